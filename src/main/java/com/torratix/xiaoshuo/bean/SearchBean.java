/*
 * One search result: novel, category, author and Last entries.
 */
package com.torratix.xiaoshuo.bean;

//搜索结果实体类
public class SearchBean {
    public Novel novel;
    public Category category;
    public Author author;
    public Last last;
}
