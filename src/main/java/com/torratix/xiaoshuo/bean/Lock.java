/*
 * Serializable lock setting: the pattern string and whether the lock is on.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Private-reading lock. key is the pattern, e.g. "0,4,8,".
 */
public class Lock implements Serializable {
    private String key;
    private boolean isOpen;

    public Lock(String key, boolean isOpen) {
        this.key = key;
        this.isOpen = isOpen;
    }

    public Lock() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The boolean accessor pair is named getIsOpen/setIsOpen rather than isOpen, so callers must
     * use these names.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
