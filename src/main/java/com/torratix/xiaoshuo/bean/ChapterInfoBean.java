/*
 * Holds a chapter's title and body text. Unlike the other beans it is not Serializable, and both
 * fields start null.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Text of one fetched chapter.
 */
public class ChapterInfoBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
