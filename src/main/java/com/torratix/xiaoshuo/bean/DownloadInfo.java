package com.torratix.xiaoshuo.bean;

/**
 * One download thread's share of a book, a row of download_info: chapters startPos to endPos,
 * compeleteSize of them done. id is the book id (the table's url column).
 */
public class DownloadInfo {
    private int threadId;
    private int startPos;
    private int endPos;
    private int compeleteSize;
    private String id;

    public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String id) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getCompeleteSize() {
        return compeleteSize;
    }

    public String getId() {
        return id;
    }
}
