/*
 * Describes one redirect target: a title, a source url, a category suburl and content text used
 * for matching, plus two flags that switch matching on. All state is private and reached through
 * getters and setters, and toString prints every field.
 */
package com.torratix.xiaoshuo.bean;

//获取用于重定向跳转的实体
public class HtmlModel {
    private String title;//标题
    private String url;//源地址
    private String suburl;//分类地址
    private String content;//包含的内容,用于匹配
    /**
     * False by default, so a new model does no title matching until setRec(true) is called.
     */
    private boolean rec;//是否需要匹配,ture要匹配标题
    private boolean novel;//小说名是否要匹配,与rec要同时使用

    /**
     * Boolean getters here use the get prefix, as do getRec and the setters' pairs.
     */
    public boolean getNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public boolean getRec() {
        return rec;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    public String getSuburl() {
        return suburl;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "HtmlModel{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", suburl='" + suburl + '\'' +
                ", content='" + content + '\'' +
                ", rec=" + rec +
                ", novel=" + novel +
                '}';
    }
}
