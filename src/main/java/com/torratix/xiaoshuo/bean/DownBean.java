/*
 * Serializable download-progress record with one getter and setter per field and no validation, so
 * the stored values are exactly what the callers pass.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Download progress of one book: start is the chapter index reached, end the chapter count, and
 * compeleteSize 1 once the whole book is done.
 */
public class DownBean implements Serializable {
    private String novelId;
    private String novelName;
    private String sistid;
    private int threadId;
    /**
     * start and end are chapter positions; for example, start 40 and end 120 means 40 of 120
     * chapters have been reached.
     */
    private int start;
    private int end;
    /**
     * This acts as a done flag (1 once the whole book is cached), not a count of chapters, unlike
     * DownloadInfo's field of the same name.
     */
    private int compeleteSize;

    public DownBean(String novelId, String novelName, String sistid, int threadId, int start, int end,
            int compeleteSize) {
        this.novelId = novelId;
        this.novelName = novelName;
        this.sistid = sistid;
        this.threadId = threadId;
        this.start = start;
        this.end = end;
        this.compeleteSize = compeleteSize;
    }

    /**
     * The no-arg constructor leaves the ints at 0 and the strings null, so a fresh record reads as
     * start 0, end 0, not done.
     */
    public DownBean() {
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getSistid() {
        return sistid;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getCompeleteSize() {
        return compeleteSize;
    }

    public void setCompeleteSize(int compeleteSize) {
        this.compeleteSize = compeleteSize;
    }
}
