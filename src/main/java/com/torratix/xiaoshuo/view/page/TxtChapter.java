/*
 * Holds one chapter's identifiers, title and character range as plain fields with getters and
 * setters, and can be written through Java serialization.
 */
package com.torratix.xiaoshuo.view.page;

import java.io.Serializable;

/**
 * A chapter as the reader pages it: title and link on site sistId, and for a local text file the
 * char range start to end.
 */
public class TxtChapter implements Serializable {
    private String bookId;
    private String link;
    private String sistId;
    private String title;
    /**
     * id is a Long and may be null, unlike start and end, which are 0 after the no-argument
     * constructor.
     */
    private Long id;
    private long start;
    private long end;

    /**
     * Takes every field in declaration order; the no-argument constructor leaves the strings and
     * id null for the setters to fill.
     */
    public TxtChapter(String bookId, String link, String sistId, String title, Long id, long start, long end) {
        this.bookId = bookId;
        this.link = link;
        this.sistId = sistId;
        this.title = title;
        this.id = id;
        this.start = start;
        this.end = end;
    }

    public TxtChapter() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSistId() {
        return sistId;
    }

    public void setSistId(String sistId) {
        this.sistId = sistId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public String toString() {
        // The string leaves out id, start and end.
        return "TxtChapter{bookId='" + bookId + "', sistId='" + sistId + "', title='" + title
                + "', link='" + link + "'}";
    }
}
