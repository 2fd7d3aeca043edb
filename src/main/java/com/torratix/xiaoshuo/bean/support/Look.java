/*
 * Holds one browsed book for the history list. It has public fields plus getters and setters, and
 * Serializable lets it travel whole between components. The five synchronized relation setters
 * store the related object and copy its key into the matching key field. The plain key setters
 * change only the key and leave the related object alone, so the two can disagree. The flag fields
 * have fixed defaults, and time defaults to the creation time in milliseconds.
 */
package com.torratix.xiaoshuo.bean.support;

import com.torratix.xiaoshuo.bean.Author;
import com.torratix.xiaoshuo.bean.Category;
import com.torratix.xiaoshuo.bean.Last;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.Source;
import com.torratix.xiaoshuo.bean.gen.DaoSession;

import java.io.Serializable;

/**
 * A browsed book (history). Same columns and relations as Book, without oid; the relation setters
 * also write the key fields, as in Book.
 */
public class Look implements Serializable {
    /**
     * Key of the browsed book, set directly or copied from novel by setNovel.
     */
    public String id;
    /**
     * Copied from author.getName() by setAuthor.
     */
    public String name;
    public String category_id;
    public String last_id;
    public String siteid;
    public String novel_name;
    public String novel_cover;
    public String last_time;
    public String last_name;
    public String initial;
    /**
     * Relation objects are serialized together with the Look, so a non-null one whose class is not
     * Serializable makes serialization throw NotSerializableException.
     */
    public Novel novel;
    public Author author;
    public Category category;
    public Last last;
    public Source source;

    /**
     * Default false; set only through setIsCollect or the full constructor.
     */
    public boolean isCollect = false;
    public boolean isFromSD = false;
    public String title;
    /**
     * Both constructors first set this to the current time in milliseconds as a decimal string,
     * and the full constructor then replaces it with its argument, even a null one.
     */
    public String time = System.currentTimeMillis() + "";
    /**
     * This flag and the fields below it are reached only through their getters and setters.
     */
    private boolean isUpdate = false;
    private boolean isLocal = false;
    private boolean isSm = false;
    private boolean isYf = false;
    private String lastRead;
    private int chaptersCount;
    private String lastChapter;

    /**
     * Leaves every relation null, the flags false, and time at its creation-time default.
     */
    public Look() {
    }

    /**
     * Parameters follow the field order; relation objects stay null, so the key fields hold
     * whatever is passed in.
     */
    public Look(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, String initial, boolean isCollect, boolean isFromSD, String title, String time, boolean isUpdate, boolean isLocal, boolean isSm, boolean isYf, String lastRead, int chaptersCount, String lastChapter) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.last_time = last_time;
        this.last_name = last_name;
        this.initial = initial;
        this.isCollect = isCollect;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isYf = isYf;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
    }

    /**
     * Passing null clears both novel and id.
     */
    public synchronized void setNovel(Novel novel) {
        this.novel = novel;
        id = novel == null ? null : novel.getId();
    }

    /**
     * Passing null clears both author and name.
     */
    public synchronized void setAuthor(Author author) {
        this.author = author;
        name = author == null ? null : author.getName();
    }

    /**
     * Passing null clears both category and category_id.
     */
    public synchronized void setCategory(Category category) {
        this.category = category;
        category_id = category == null ? null : category.getId();
    }

    /**
     * Passing null clears both last and last_id.
     */
    public synchronized void setLast(Last last) {
        this.last = last;
        last_id = last == null ? null : last.getId();
    }

    /**
     * The site key comes from source.getSiteid(); passing null clears both.
     */
    public synchronized void setSource(Source source) {
        this.source = source;
        siteid = source == null ? null : source.getSiteid();
    }

    public String getId() {
        return id;
    }

    /**
     * Changes only the key; novel keeps its old object.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getLast_id() {
        return last_id;
    }

    /**
     * Changes only the key; last keeps its old object.
     */
    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getSiteid() {
        return siteid;
    }

    /**
     * Changes only the key; source keeps its old object.
     */
    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean getIsFromSD() {
        return isFromSD;
    }

    public void setIsFromSD(boolean isFromSD) {
        this.isFromSD = isFromSD;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsSm() {
        return isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsYf() {
        return isYf;
    }

    public void setIsYf(boolean isYf) {
        this.isYf = isYf;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    /** Called by LookDao when the entity is attached; Look has no lazy relations to load. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
