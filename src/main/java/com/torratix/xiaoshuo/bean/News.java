package com.torratix.xiaoshuo.bean;

//通知
public class News {
    /**
     * The sequence number is text; parse it before comparing numerically.
     */
    public String id;         //序号
    public String url;      //源地址,不含域名
    public String title;    //标题
}
