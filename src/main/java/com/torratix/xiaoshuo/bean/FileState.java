package com.torratix.xiaoshuo.bean;

/**
 * A row of local_info: one book download with its state and chapters done. id is the book id
 * (the table's url column).
 */
public class FileState {
    private String name;
    private String id;
    private int state;
    private int completeSize;
    private int fileSize;

    public FileState(String name, String id, int state, int completeSize, int fileSize) {
        this.name = name;
        this.id = id;
        this.state = state;
        this.completeSize = completeSize;
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public int getFileSize() {
        return fileSize;
    }
}
