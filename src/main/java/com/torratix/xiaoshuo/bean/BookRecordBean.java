/*
 * Plain serializable value holder. Each setter stores its value as given, with no range checks, so
 * a negative chapter or page passes through unchanged.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Reading position of one book: chapter index, its title, the page in it and the site read from.
 */
public class BookRecordBean implements Serializable {
    private String bookId;
    private int chapter;
    private String chapterName;
    private int pagePos;
    private String sistid;

    /**
     * The all-args constructor fills every field; bookId names the book that this position belongs
     * to.
     */
    public BookRecordBean(String bookId, int chapter, String chapterName, int pagePos, String sistid) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.chapterName = chapterName;
        this.pagePos = pagePos;
        this.sistid = sistid;
    }

    /**
     * The no-arg constructor leaves the ints at 0 and the strings null, which reads as chapter 0,
     * page 0, with no book or site.
     */
    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getSistid() {
        return sistid;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }
}
