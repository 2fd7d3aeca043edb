/*
 * Describes one content site: its id, name, URL, key, ordering value and host, all Strings behind
 * getters and setters. Book loads a Source by siteid, and Book.setSource copies getSiteid into the
 * book's own siteid, so siteid acts as the lookup key. Changing siteid on an attached Source
 * therefore changes which key a Book records when the Source is next set.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

public class Source implements Serializable {
    private String siteid;
    private String sitename;
    private String siteurl;
    private String sitekey;
    private String orderid;
    private String sitehost;

    /**
     * Parameter order matches field order; all six are Strings, so mixing up arguments such as
     * siteurl and sitehost compiles without error.
     */
    public Source(String siteid, String sitename, String siteurl, String sitekey,
            String orderid, String sitehost) {
        this.siteid = siteid;
        this.sitename = sitename;
        this.siteurl = siteurl;
        this.sitekey = sitekey;
        this.orderid = orderid;
        this.sitehost = sitehost;
    }

    /**
     * Empty instance for code that fills fields through setters afterwards.
     */
    public Source() {
    }

    public String getSitehost() {
        return sitehost;
    }

    public void setSitehost(String sitehost) {
        this.sitehost = sitehost;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSitekey() {
        return sitekey;
    }

    public void setSitekey(String sitekey) {
        this.sitekey = sitekey;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
