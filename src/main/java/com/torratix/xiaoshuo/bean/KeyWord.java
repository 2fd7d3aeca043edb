/*
 * Serializable wrapper around one search keyword string; the no-arg constructor leaves it null
 * until setKeyword is called.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * One stored search keyword.
 */
public class KeyWord implements Serializable {
    private String keyword;

    public KeyWord(String keyword) {
        this.keyword = keyword;
    }

    public KeyWord() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
