package com.torratix.xiaoshuo.bean;

//来源站点实体
public class Site {
    public String key; //关键字
    public String id;  // ID  siteid
    public String url; // 链接
    public String name;// 来源名称
    public String desc;// 描述
    /**
     * Both this flag and weight are text; parse them before comparing.
     */
    public String isoriginal; // 是否正版
    public String weight;    // 权重

}
