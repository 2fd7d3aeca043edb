/*
 * Serializable book description whose public fields are also reachable through one getter and
 * setter each. Every field, including flags such as isgood, status and isover, is a String, so
 * callers compare text rather than booleans or numbers.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Book description from the server. id is the key that Book.id points at.
 */
public class Novel implements Serializable {
    public String id;
    public String name;
    public String cover;   // 封面
    /**
     * pinyin and initial are plain stored strings; nothing here derives them from name.
     */
    public String pinyin;
    public String initial;
    public String caption;
    public String intro;   // 简介
    /**
     * postdate stays as the received text; nothing here parses it into a date.
     */
    public String postdate;
    /**
     * These flags stay Strings, so a missing value is null rather than false or 0.
     */
    public String isgood;
    public String status;
    public String isover;  // 是否完本

    /**
     * The constructor takes eleven Strings in field order. Since they all share one type, swapping
     * two arguments still compiles and silently puts values in the wrong fields.
     */
    public Novel(String id, String name, String cover, String pinyin, String initial, String caption,
            String intro, String postdate, String isgood, String status, String isover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.pinyin = pinyin;
        this.initial = initial;
        this.caption = caption;
        this.intro = intro;
        this.postdate = postdate;
        this.isgood = isgood;
        this.status = status;
        this.isover = isover;
    }

    /**
     * The no-arg constructor leaves every field null, so getCover can return null; RankInfoAdapter
     * turns that into an empty URI.
     */
    public Novel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsover() {
        return isover;
    }

    public void setIsover(String isover) {
        this.isover = isover;
    }
}
