package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * One entry of a book's chapter list (/novel/dir.json). url, the chapter page, is the key;
 * bookId and siteid tie it to the book and the site it was listed for.
 */
public class BookChapterBean implements Serializable {
    private String url;
    private String name;
    private String bookId;
    private String siteid;

    public BookChapterBean(String url, String name, String bookId, String siteid) {
        this.url = url;
        this.name = name;
        this.bookId = bookId;
        this.siteid = siteid;
    }

    public BookChapterBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
