/*
 * One source listing for a novel: ids, a time and order value, the site id and name, and the link,
 * all public Strings; toString prints every field.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

//来源实体类
public class SourceBean implements Serializable {
    public String id;
    public String time;
    /**
     * Kept as a String here, while Book.oid is an int, so values passed between them need
     * conversion.
     */
    public String oid;
    public String siteid;//来源id
    public String name; //小说名称
    public String url;  //链接地址
    public String sitename; //来源名称

    @Override
    public String toString() {
        return "SourceBean{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", oid='" + oid + '\'' +
                ", siteid='" + siteid + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", sitename='" + sitename + '\'' +
                '}';
    }

}
