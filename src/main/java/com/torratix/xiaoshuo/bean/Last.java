package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Latest chapter of a book on one site. id is the key that Book.last_id points at; time is the
 * server's update time text and name the chapter title.
 */
public class Last implements Serializable {
    public String id;
    public String name;
    public String time;
    public String siteid;
    public String oid;
    public String url;

    public Last(String id, String name, String time, String siteid, String oid, String url) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.siteid = siteid;
        this.oid = oid;
        this.url = url;
    }

    public Last() {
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
