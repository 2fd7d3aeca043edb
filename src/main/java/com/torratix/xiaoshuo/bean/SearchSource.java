/*
 * A search source entry: URL, name and a type flag kept as text.
 */
package com.torratix.xiaoshuo.bean;

//搜索源实体类
public class SearchSource {
    public String url;
    public String name;
    public String type;// 1正版,0非正版
}
