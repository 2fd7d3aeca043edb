/*
 * Holds one book's site statistics, keyed by bookId: visit counts by total, month, week and day,
 * popularity, votes, downloads and rating fields. Every value is kept as a String as received, so
 * callers must parse numbers themselves and handle null or non-numeric text. The public fields and
 * the getter and setter pairs reach the same data.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Identifies the book these figures belong to.
     */
    public String bookId;
    /**
     * 总综合访问量
     */
    public String allvisit;
    /**
     * 月访问量
     */
    public String monthvisit;
    /**
     * 周访问量
     */
    public String weekvisit;
    /**
     * 日访问量
     */
    public String dayvisit;
    /**
     * 总人气
     */
    public String marknum;
    /**
     * 总投票
     */
    public String votenum;
    /**
     * 总下载
     */
    public String downnum;
    /**
     * 站点评分
     */
    public String star;
    /**
     * 评分人数
     */
    public String starnum;
    /**
     * 评分值
     */
    public String starval;

    public String getStarval() {
        return starval;
    }

    public void setStarval(String starval) {
        this.starval = starval;
    }

    public String getStarnum() {
        return starnum;
    }

    public void setStarnum(String starnum) {
        this.starnum = starnum;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getVotenum() {
        return votenum;
    }

    public void setVotenum(String votenum) {
        this.votenum = votenum;
    }

    public String getMarknum() {
        return marknum;
    }

    public void setMarknum(String marknum) {
        this.marknum = marknum;
    }

    public String getDayvisit() {
        return dayvisit;
    }

    public void setDayvisit(String dayvisit) {
        this.dayvisit = dayvisit;
    }

    public String getWeekvisit() {
        return weekvisit;
    }

    public void setWeekvisit(String weekvisit) {
        this.weekvisit = weekvisit;
    }

    public String getMonthvisit() {
        return monthvisit;
    }

    public void setMonthvisit(String monthvisit) {
        this.monthvisit = monthvisit;
    }

    public String getAllvisit() {
        return allvisit;
    }

    public void setAllvisit(String allvisit) {
        this.allvisit = allvisit;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }


    /**
     * Argument order follows field declaration order; every argument is a String, so swapping two
     * neighbours, for example monthvisit and weekvisit, compiles but misassigns the counts.
     */
    public Data(String bookId, String allvisit, String monthvisit, String weekvisit, String dayvisit, String marknum, String votenum, String downnum, String star, String starnum, String starval) {
        this.bookId = bookId;
        this.allvisit = allvisit;
        this.monthvisit = monthvisit;
        this.weekvisit = weekvisit;
        this.dayvisit = dayvisit;
        this.marknum = marknum;
        this.votenum = votenum;
        this.downnum = downnum;
        this.star = star;
        this.starnum = starnum;
        this.starval = starval;
    }

    /**
     * Lets code create an empty instance and fill fields later; since a full constructor exists,
     * Java would not supply this one otherwise.
     */
    public Data() {
    }
}
