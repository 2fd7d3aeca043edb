/*
 * Holds one DAO per entity for a single session over a shared database. The constructor copies
 * each DaoConfig from the master's map, gives the copy an identity scope of the requested type,
 * builds the DAO over that copy, and registers the DAO under its entity class. Because the scopes
 * live on the copies, objects cached by one session are not seen by another, and clear() empties
 * only this session's caches. The getters return the same DAO instances for the session's whole
 * lifetime.
 */
package com.torratix.xiaoshuo.bean.gen;

import com.torratix.xiaoshuo.bean.Author;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.Category;
import com.torratix.xiaoshuo.bean.Data;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.KeyWord;
import com.torratix.xiaoshuo.bean.Last;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.Source;
import com.torratix.xiaoshuo.bean.Url;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, whose entity-based operations find the right DAO through the class
 * registrations made at the end of the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each carries this session's identity scope, which clear() reaches
     * through these fields.
     */
    private final DaoConfig authorDaoConfig;
    private final DaoConfig bookDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig dataDaoConfig;
    private final DaoConfig downBeanDaoConfig;
    private final DaoConfig keyWordDaoConfig;
    private final DaoConfig lastDaoConfig;
    private final DaoConfig lockDaoConfig;
    private final DaoConfig novelDaoConfig;
    private final DaoConfig sourceDaoConfig;
    private final DaoConfig lookDaoConfig;
    private final DaoConfig urlDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig txtChapterDaoConfig;

    /**
     * Built once in the constructor and never reassigned, so callers may keep references to them.
     */
    private final AuthorDao authorDao;
    private final BookDao bookDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CategoryDao categoryDao;
    private final DataDao dataDao;
    private final DownBeanDao downBeanDao;
    private final KeyWordDao keyWordDao;
    private final LastDao lastDao;
    private final LockDao lockDao;
    private final NovelDao novelDao;
    private final SourceDao sourceDao;
    private final LookDao lookDao;
    private final UrlDao urlDao;
    private final UserDao userDao;
    private final TxtChapterDao txtChapterDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below; a missing one makes get
     * return null and the following clone() call throws a NullPointerException.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database so every DAO in the session runs on the same
        // connection.
        super(db);

        // clone each config and set up its identity scope
        authorDaoConfig = daoConfigMap.get(AuthorDao.class).clone();
        // The scope is set on the clone, not on the map entry, so sessions built from the same
        // master do not end up sharing one cache.
        authorDaoConfig.initIdentityScope(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        dataDaoConfig = daoConfigMap.get(DataDao.class).clone();
        dataDaoConfig.initIdentityScope(type);

        downBeanDaoConfig = daoConfigMap.get(DownBeanDao.class).clone();
        downBeanDaoConfig.initIdentityScope(type);

        keyWordDaoConfig = daoConfigMap.get(KeyWordDao.class).clone();
        keyWordDaoConfig.initIdentityScope(type);

        lastDaoConfig = daoConfigMap.get(LastDao.class).clone();
        lastDaoConfig.initIdentityScope(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).clone();
        lockDaoConfig.initIdentityScope(type);

        novelDaoConfig = daoConfigMap.get(NovelDao.class).clone();
        novelDaoConfig.initIdentityScope(type);

        sourceDaoConfig = daoConfigMap.get(SourceDao.class).clone();
        sourceDaoConfig.initIdentityScope(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).clone();
        lookDaoConfig.initIdentityScope(type);

        urlDaoConfig = daoConfigMap.get(UrlDao.class).clone();
        urlDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        txtChapterDaoConfig = daoConfigMap.get(TxtChapterDao.class).clone();
        txtChapterDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are cloned and scoped, since each DAO takes its
        // config at construction.
        authorDao = new AuthorDao(authorDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        // The two-argument constructor hands this session to the DAO, as CategoryDao shows.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        dataDao = new DataDao(dataDaoConfig, this);
        downBeanDao = new DownBeanDao(downBeanDaoConfig, this);
        keyWordDao = new KeyWordDao(keyWordDaoConfig, this);
        lastDao = new LastDao(lastDaoConfig, this);
        lockDao = new LockDao(lockDaoConfig, this);
        novelDao = new NovelDao(novelDaoConfig, this);
        sourceDao = new SourceDao(sourceDaoConfig, this);
        lookDao = new LookDao(lookDaoConfig, this);
        urlDao = new UrlDao(urlDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        txtChapterDao = new TxtChapterDao(txtChapterDaoConfig, this);

        // Maps each entity class to its DAO; an entity class without a line here cannot be handled
        // through the session's class-based calls.
        registerDao(Author.class, authorDao);
        registerDao(Book.class, bookDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(Category.class, categoryDao);
        registerDao(Data.class, dataDao);
        registerDao(DownBean.class, downBeanDao);
        registerDao(KeyWord.class, keyWordDao);
        registerDao(Last.class, lastDao);
        registerDao(Lock.class, lockDao);
        registerDao(Novel.class, novelDao);
        registerDao(Source.class, sourceDao);
        registerDao(Look.class, lookDao);
        registerDao(Url.class, urlDao);
        registerDao(User.class, userDao);
        registerDao(TxtChapter.class, txtChapterDao);
    }
    
    /** Clears the identity scope of every DAO. */
    public void clear() {
        // Dropping cached entities means later loads read rows from the database again instead of
        // returning previously cached instances.
        authorDaoConfig.getIdentityScope().clear();
        bookDaoConfig.getIdentityScope().clear();
        bookChapterBeanDaoConfig.getIdentityScope().clear();
        bookRecordBeanDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        dataDaoConfig.getIdentityScope().clear();
        downBeanDaoConfig.getIdentityScope().clear();
        keyWordDaoConfig.getIdentityScope().clear();
        lastDaoConfig.getIdentityScope().clear();
        lockDaoConfig.getIdentityScope().clear();
        novelDaoConfig.getIdentityScope().clear();
        sourceDaoConfig.getIdentityScope().clear();
        lookDaoConfig.getIdentityScope().clear();
        urlDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        txtChapterDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance built in the constructor; no new DAO is made per call.
     */
    public AuthorDao getAuthorDao() {
        return authorDao;
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public DataDao getDataDao() {
        return dataDao;
    }

    public DownBeanDao getDownBeanDao() {
        return downBeanDao;
    }

    public KeyWordDao getKeyWordDao() {
        return keyWordDao;
    }

    public LastDao getLastDao() {
        return lastDao;
    }

    public LockDao getLockDao() {
        return lockDao;
    }

    public NovelDao getNovelDao() {
        return novelDao;
    }

    public SourceDao getSourceDao() {
        return sourceDao;
    }

    public LookDao getLookDao() {
        return lookDao;
    }

    public UrlDao getUrlDao() {
        return urlDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TxtChapterDao getTxtChapterDao() {
        return txtChapterDao;
    }

}
