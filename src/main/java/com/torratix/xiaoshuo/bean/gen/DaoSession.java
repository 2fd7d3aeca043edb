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

import org.greenrobot.a.c_2;
import org.greenrobot.a.e.d_2;
import org.greenrobot.a.f.a_2;

public class DaoSession extends c_2 {

    private final a_2 authorDaoConfig;
    private final a_2 bookDaoConfig;
    private final a_2 bookChapterBeanDaoConfig;
    private final a_2 bookRecordBeanDaoConfig;
    private final a_2 categoryDaoConfig;
    private final a_2 dataDaoConfig;
    private final a_2 downBeanDaoConfig;
    private final a_2 keyWordDaoConfig;
    private final a_2 lastDaoConfig;
    private final a_2 lockDaoConfig;
    private final a_2 novelDaoConfig;
    private final a_2 sourceDaoConfig;
    private final a_2 lookDaoConfig;
    private final a_2 urlDaoConfig;
    private final a_2 userDaoConfig;
    private final a_2 txtChapterDaoConfig;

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
     * return null and the following a() call throws a NullPointerException.
     */
    public DaoSession(org.greenrobot.a.d.a_2 db, d_2 type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // clone each config and set up its identity scope
        authorDaoConfig = daoConfigMap.get(AuthorDao.class).a();
        authorDaoConfig.a(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).a();
        bookDaoConfig.a(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).a();
        bookChapterBeanDaoConfig.a(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).a();
        bookRecordBeanDaoConfig.a(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).a();
        categoryDaoConfig.a(type);

        dataDaoConfig = daoConfigMap.get(DataDao.class).a();
        dataDaoConfig.a(type);

        downBeanDaoConfig = daoConfigMap.get(DownBeanDao.class).a();
        downBeanDaoConfig.a(type);

        keyWordDaoConfig = daoConfigMap.get(KeyWordDao.class).a();
        keyWordDaoConfig.a(type);

        lastDaoConfig = daoConfigMap.get(LastDao.class).a();
        lastDaoConfig.a(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).a();
        lockDaoConfig.a(type);

        novelDaoConfig = daoConfigMap.get(NovelDao.class).a();
        novelDaoConfig.a(type);

        sourceDaoConfig = daoConfigMap.get(SourceDao.class).a();
        sourceDaoConfig.a(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).a();
        lookDaoConfig.a(type);

        urlDaoConfig = daoConfigMap.get(UrlDao.class).a();
        urlDaoConfig.a(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).a();
        userDaoConfig.a(type);

        txtChapterDaoConfig = daoConfigMap.get(TxtChapterDao.class).a();
        txtChapterDaoConfig.a(type);

        // The DAOs receive the per-session config fields, not the map entries, so later changes
        // made here through those fields go to these DAOs.
        authorDao = new AuthorDao(authorDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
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

        // Each entity class must be paired with the DAO whose generic type it is, for example
        // Category with CategoryDao; Look and TxtChapter come from other packages but follow the
        // same rule.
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
        // Every config set up in the constructor must appear in this list; one left out is not
        // touched by clear().
        authorDaoConfig.b().a();
        bookDaoConfig.b().a();
        bookChapterBeanDaoConfig.b().a();
        bookRecordBeanDaoConfig.b().a();
        categoryDaoConfig.b().a();
        dataDaoConfig.b().a();
        downBeanDaoConfig.b().a();
        keyWordDaoConfig.b().a();
        lastDaoConfig.b().a();
        lockDaoConfig.b().a();
        novelDaoConfig.b().a();
        sourceDaoConfig.b().a();
        lookDaoConfig.b().a();
        urlDaoConfig.b().a();
        userDaoConfig.b().a();
        txtChapterDaoConfig.b().a();
    }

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
