/*
 * A category entry with name, id, key and num, all text.
 */
package com.torratix.xiaoshuo.bean;

//分类实体
public class TypeBean {
    public String name;
    public String id;
    public String key;
    public String num;
}
