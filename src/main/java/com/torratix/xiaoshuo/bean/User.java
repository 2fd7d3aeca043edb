/*
 * Serializable signed-in user with an id, display name and avatar, each read and written by a
 * plain getter and setter.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Signed-in user, parsed from the whole /third/login.json body. userid is the key.
 */
public class User implements Serializable {
    private String userid;
    private String name;
    private String avatar;

    public User(String userid, String name, String avatar) {
        this.userid = userid;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * The no-arg constructor leaves all fields null, so a user whose userid is never set has no
     * key.
     */
    public User() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
