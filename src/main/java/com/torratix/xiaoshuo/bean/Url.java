/*
 * Serializable set of page addresses for one book, all Strings, each with a plain getter and
 * setter; bookId ties the set to its book.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Page addresses of one book, keyed by bookId.
 */
public class Url implements Serializable {
    /**
     * bookId is the key; every other field holds a page address, and nothing here checks or builds
     * them.
     */
    private String bookId;
    private String first;
    private String info;
    private String dir;
    private String down;
    private String readend;
    private String chapterlist;
    private String addmark;
    private String vote;
    private String comment;

    /**
     * The constructor takes ten Strings in field order, starting with bookId. Because they share
     * one type, passing, for example, dir and down in swapped positions still compiles and stores
     * each address under the wrong name.
     */
    public Url(String bookId, String first, String info, String dir, String down, String readend,
            String chapterlist, String addmark, String vote, String comment) {
        this.bookId = bookId;
        this.first = first;
        this.info = info;
        this.dir = dir;
        this.down = down;
        this.readend = readend;
        this.chapterlist = chapterlist;
        this.addmark = addmark;
        this.vote = vote;
        this.comment = comment;
    }

    /**
     * The no-arg constructor leaves every address null, so a caller must check a field before
     * building a request from it.
     */
    public Url() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getReadend() {
        return readend;
    }

    public void setReadend(String readend) {
        this.readend = readend;
    }

    public String getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(String chapterlist) {
        this.chapterlist = chapterlist;
    }

    public String getAddmark() {
        return addmark;
    }

    public void setAddmark(String addmark) {
        this.addmark = addmark;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
