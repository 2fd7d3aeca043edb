/*
 * Holds one book's record, combining fields received from a remote source with local reading
 * state, and loads its linked Novel, Author, Category, Last and Source objects lazily through a
 * greenDAO DaoSession. Each to-one link is stored three ways: a key string (id, name, category_id,
 * last_id or siteid), a cached object, and a resolved-key marker. A getter reloads the object only
 * when the marker no longer matches the key, and a setter writes object, key and marker together.
 * The chapter list is a to-many link loaded by id and cleared by resetBookChapterList. A session
 * must be attached through __setDaoSession before refresh, update, delete or any getter that has
 * to load.
 */
package com.torratix.xiaoshuo.bean;

import com.torratix.xiaoshuo.bean.gen.BookDao;
import com.torratix.xiaoshuo.bean.gen.DaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Serializable so a Book can be passed whole; the DAO, session and resolved-key fields are
 * transient, so a deserialized copy has no session and its loading getters throw DaoException.
 */
public class Book implements Serializable {
    /**
     * Key for loading the Novel and for querying chapters; setNovel overwrites it with the novel's
     * id.
     */
    public String id;
    /**
     * Key for loading the Author, not a separate author id; setAuthor overwrites it with the
     * author's name.
     */
    public String name;
    /**
     * Key for loading the Category; setCategory replaces it with the category's id.
     */
    public String category_id; //分类
    public String last_id; //最新id
    public String siteid; // 所属源
    public String novel_name;
    public String novel_cover; // 封面
    public String last_time;   // 最后更新时间
    public String last_name;   // 最后更新章节
    public String initial;//初始来源
    /**
     * Cached linked objects; read them through their getters, which load from the session whenever
     * the matching key has changed.
     */
    public Novel novel;
    public Author author;
    public Category category;
    public Last last;
    public Source source;

    //本地属性

    public boolean isCollect = false; //是否收藏
    public int oid = 0;  //数据库顺序
    public boolean isFromSD = false;
    public String title; //本地书籍的标题
    /**
     * Defaults to the creation moment in milliseconds, stored as a decimal string.
     */
    public String time = System.currentTimeMillis() + "";
    /**
     * Null means not loaded yet: getBookChapterList queries on null, and resetBookChapterList sets
     * it back to null.
     */
    private List<BookChapterBean> bookChapterList;
    private boolean isUpdate = false;
    private boolean isLocal = false;
    private boolean isSm = false;
    private boolean isYf = false;
    private String lastRead;
    private int chaptersCount;
    private String lastChapter;
    /**
     * Set only by __setDaoSession, together with daoSession; null here means detached.
     */
    private transient BookDao myDao;
    /**
     * Each resolved key records the key value the cached object was loaded or set for; null forces
     * a load on the next getter call.
     */
    private transient String source__resolvedKey;
    private transient String last__resolvedKey;
    private transient DaoSession daoSession;
    private transient String category__resolvedKey;
    private transient String author__resolvedKey;
    private transient String novel__resolvedKey;


    /**
     * Starts detached with no session and every field at its default, for code that fills fields
     * one by one.
     */
    public Book() {
    }

    /**
     * Copies every argument, including cached relations, resolved keys, DAO and session; initial,
     * isCollect, oid, isSm and isYf keep their defaults.
     */
    public Book(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, Novel novel, Author author, Category category, Last last, Source source, boolean isFromSD, String title, String time, List<BookChapterBean> bookChapterList, boolean isUpdate, boolean isLocal, String lastRead, int chaptersCount, String lastChapter, String source__resolvedKey, String last__resolvedKey, String category__resolvedKey, String author__resolvedKey, String novel__resolvedKey, BookDao myDao, DaoSession daoSession) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.last_time = last_time;
        this.last_name = last_name;
        this.novel = novel;
        this.author = author;
        this.category = category;
        this.last = last;
        this.source = source;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.bookChapterList = bookChapterList;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.source__resolvedKey = source__resolvedKey;
        this.last__resolvedKey = last__resolvedKey;
        this.category__resolvedKey = category__resolvedKey;
        this.author__resolvedKey = author__resolvedKey;
        this.novel__resolvedKey = novel__resolvedKey;
        this.myDao = myDao;
        this.daoSession = daoSession;
    }

    /**
     * Sets the column fields only; relations, chapter list, resolved keys and session stay null,
     * so the first relation getter call loads and needs a session attached.
     */
    public Book(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, String initial, boolean isCollect, int oid, boolean isFromSD, String title, String time, boolean isUpdate, boolean isLocal, boolean isSm, boolean isYf, String lastRead, int chaptersCount, String lastChapter) {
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
        this.oid = oid;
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
     * Convenient call for {@link BookDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Shared guard for refresh, update and delete: a Book never attached, or detached with
        // null, has no DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link BookDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link BookDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }


    /**
     * Writes object, derived siteid and marker under one lock, so getSource returns this object
     * without a load; null clears siteid as well.
     */
    public void setSource(Source source) {
        synchronized (this) {
            this.source = source;
            siteid = source == null ? null : source.getSiteid();
            source__resolvedKey = siteid;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Source getSource() {
        String __key = this.siteid;
        // Loads when nothing has been resolved yet or siteid changed since, for example after
        // setSiteid; != compares references, so an equal but distinct String also causes a load.
        if (source__resolvedKey == null || source__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; if no row matches, null is cached and returned just
            // like a found object.
            Source sourceNew = daoSession.getSourceDao().load(__key);
            // Object and marker are written as a pair under the same lock the setter uses.
            synchronized (this) {
                source = sourceNew;
                source__resolvedKey = __key;
            }
        }
        return source;
    }

    /**
     * Same pattern as setSource, with last_id as the key.
     */
    public void setLast(Last last) {
        synchronized (this) {
            this.last = last;
            last_id = last == null ? null : last.getId();
            last__resolvedKey = last_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Last getLast() {
        String __key = this.last_id;
        if (last__resolvedKey == null || last__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Last lastNew = daoSession.getLastDao().load(__key);
            synchronized (this) {
                last = lastNew;
                last__resolvedKey = __key;
            }
        }
        return last;
    }

    /**
     * Same pattern, with category_id as the key.
     */
    public void setCategory(Category category) {
        synchronized (this) {
            this.category = category;
            category_id = category == null ? null : category.getId();
            category__resolvedKey = category_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Category getCategory() {
        String __key = this.category_id;
        if (category__resolvedKey == null || category__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Category categoryNew = daoSession.getCategoryDao().load(__key);
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    /**
     * Same pattern, but the key is this book's name, so setting an author overwrites name with the
     * author's name, and null clears name.
     */
    public void setAuthor(Author author) {
        synchronized (this) {
            this.author = author;
            name = author == null ? null : author.getName();
            author__resolvedKey = name;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Author getAuthor() {
        // The Author is looked up by this book's name value.
        String __key = this.name;
        if (author__resolvedKey == null || author__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Author authorNew = daoSession.getAuthorDao().load(__key);
            synchronized (this) {
                author = authorNew;
                author__resolvedKey = __key;
            }
        }
        return author;
    }

    /**
     * Replaces the book's own id with the novel's id, which also changes the key used for chapter
     * queries; null clears id.
     */
    public void setNovel(Novel novel) {
        synchronized (this) {
            this.novel = novel;
            id = novel == null ? null : novel.getId();
            novel__resolvedKey = id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Novel getNovel() {
        // The Novel is looked up by this book's id.
        String __key = this.id;
        if (novel__resolvedKey == null || novel__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Novel novelNew = daoSession.getNovelDao().load(__key);
            synchronized (this) {
                novel = novelNew;
                novel__resolvedKey = __key;
            }
        }
        return novel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsFromSD() {
        return this.isFromSD;
    }

    public void setIsFromSD(boolean isFromSD) {
        this.isFromSD = isFromSD;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isUpdate and getIsUpdate read the same field.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * isLocal and getIsLocal read the same field, as setLocal and setIsLocal write it.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * Stamps every chapter with this book's current id, so set id or the novel first. The list
     * must not be null because it is iterated, and nothing is written to the database here.
     */
    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
        for (BookChapterBean bookChapterBean : bookChapterList) {
            bookChapterBean.setBookId(getId());
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BookChapterBean> getBookChapterList() {
        // Loads chapters for the current id on first access; the null check is repeated under the
        // lock so a list set meanwhile is kept instead of being replaced by this query.
        if (bookChapterList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries chapters whose book id equals this id; if id changes later, the cached list
            // stays until resetBookChapterList.
            List<BookChapterBean> bookChapterListNew = daoSession.getBookChapterBeanDao()
                    ._queryBook_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }

    @Override
    public String toString() {
        // Reads fields directly and never calls the lazy getters, so it does not touch the session
        // itself and works on a detached Book; it also prints the chapter list, DAO and session.
        return "Book{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", category_id='" + category_id + '\'' +
                ", last_id='" + last_id + '\'' +
                ", siteid='" + siteid + '\'' +
                ", novel_name='" + novel_name + '\'' +
                ", novel_cover='" + novel_cover + '\'' +
                ", last_time='" + last_time + '\'' +
                ", last_name='" + last_name + '\'' +
                ", initial='" + initial + '\'' +
                ", isCollect=" + isCollect +
                ", novel=" + novel +
                ", author=" + author +
                ", category=" + category +
                ", last=" + last +
                ", source=" + source +
                ", isFromSD=" + isFromSD +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", bookChapterList=" + bookChapterList +
                ", isUpdate=" + isUpdate +
                ", isLocal=" + isLocal +
                ", isSm=" + isSm +
                ", isYf=" + isYf +
                ", lastRead='" + lastRead + '\'' +
                ", chaptersCount=" + chaptersCount +
                ", lastChapter='" + lastChapter + '\'' +
                ", source__resolvedKey='" + source__resolvedKey + '\'' +
                ", last__resolvedKey='" + last__resolvedKey + '\'' +
                ", category__resolvedKey='" + category__resolvedKey + '\'' +
                ", author__resolvedKey='" + author__resolvedKey + '\'' +
                ", novel__resolvedKey='" + novel__resolvedKey + '\'' +
                ", myDao=" + myDao +
                ", daoSession=" + daoSession +
                '}';
    }

    public boolean getIsSm() {
        return this.isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsYf() {
        return this.isYf;
    }

    public void setIsYf(boolean isYf) {
        this.isYf = isYf;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean collect) {
        isCollect = collect;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Attaching sets both session and DAO; passing null detaches, after which refresh, update,
        // delete and uncached relation getters throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookDao() : null;
    }
}
