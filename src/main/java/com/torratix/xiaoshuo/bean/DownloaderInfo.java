package com.torratix.xiaoshuo.bean;

/**
 * Size of a book download in chapters and how many of them are done.
 */
public class DownloaderInfo {
    public int size;
    public int completeSize;
    public String bookId;

    public DownloaderInfo(int size, int completeSize, String bookId) {
        this.size = size;
        this.completeSize = completeSize;
        this.bookId = bookId;
    }
}
