/*
 * Wraps one GreenDao DaoSession in a lazily built singleton and offers reads and writes for books,
 * reading records, chapter lists, users, lock data, keywords and download rows, plus chapter text
 * files under the book cache path. Book saves stamp the entity's time with the current
 * milliseconds as a decimal string before an insert-or-replace. saveBook, saveBooks and
 * deleteBookById then call noData() on BookListFragment.currentInstance when one is set, so the
 * shelf view refreshes after every change to the list. Chapter lists are written asynchronously,
 * while chapter text is written synchronously and needs the book row to exist first.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.KeyWord;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.gen.BookChapterBeanDao;
import com.torratix.xiaoshuo.bean.gen.BookDao;
import com.torratix.xiaoshuo.bean.gen.BookRecordBeanDao;
import com.torratix.xiaoshuo.bean.gen.DaoDbHelper;
import com.torratix.xiaoshuo.bean.gen.DaoSession;
import com.torratix.xiaoshuo.bean.gen.DownBeanDao;
import com.torratix.xiaoshuo.bean.gen.LookDao;
import com.torratix.xiaoshuo.bean.gen.UserDao;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.util.FileUtils;
import com.torratix.xiaoshuo.fragment.BookListFragment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍持久层
 */

public class BookRepository {

    private static final String TAG = "BookRepository";
    /**
     * volatile makes the fully constructed instance visible to other threads that pass the
     * unlocked null check in getInstance.
     */
    private static volatile BookRepository instance;

    /**
     * Taken from DaoDbHelper once in the constructor and shared by every query here, including
     * callers that use getDaoSession.
     */
    private DaoSession daoSession;
    private BookDao bookDao;//本地书籍表

    private BookRepository() {
        //初始化GreenDao
        daoSession = DaoDbHelper.getInstance().getSession();
        bookDao = daoSession.getBookDao();
    }

    /**
     * 获取单例
     */
    public static BookRepository getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (BookRepository.class) {
                if (instance == null) {
                    instance = new BookRepository();
                }
            }
        }
        return instance;

    }


    //删除书籍，包括文件夹
    public void deleteBook(String bookId) {
        // Removes the row, then the cache folder named by the same id under BOOK_CACHE_PATH, plain
        // or hidden (a private book's).
        bookDao.deleteByKey(bookId);
        FileUtils.deleteFolder(PathConstants.BOOK_CACHE_PATH + bookId);
        FileUtils.deleteFolder(PathConstants.BOOK_CACHE_PATH + "." + bookId);
    }

    /**
     * Returns before the rows are written, because the insert runs in a transaction on an async
     * session; rows with an existing key are replaced, not duplicated.
     */
    public void saveChapters(final List<BookChapterBean> data) {
        daoSession.startAsyncSession()
                .runInTx(() -> insertChapters(data));
    }

    private void insertChapters(List<BookChapterBean> data) {
        daoSession.getBookChapterBeanDao().insertOrReplaceInTx(data);
    }

    public void saveChapterFile(String bookId,String chapterName,String content,String siteId) {
        // bookId must be the id of a stored book. The folder is bookId/siteId, prefixed
        // with '.' when that book's getIsSm() is true.
        File filePath = getInstance().getBookById(bookId).getIsSm() ? BookManager.getChapterFile("." + bookId + File.separator + siteId, chapterName) : BookManager.getChapterFile(bookId + File.separator + siteId, chapterName);
        // FileWriter without append replaces any earlier text for this chapter and encodes with
        // the platform default charset.
        Writer writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(filePath));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            // An IOException is printed and swallowed, so callers get no sign that the chapter was
            // not stored.
            e.printStackTrace();
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(writer);
        }


    }

    //写入提示文件
    public void writeTipFile() {
        // Same fixed path each call, so the notice text is rewritten rather than appended.
        File filePath = FileUtils.createFile(PathConstants.BOOK_CACHE_PATH+"tip"+File.separator+".nb");
        Writer writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(filePath));
            writer.write("网红追书温馨提示:当前页面为第三方链接，正在以净化模式运行，如果您发现该链接侵犯了您的版权，请通过“权利人保护指引”联系我们，我们会第一时间屏蔽，谢谢！");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(writer);
        }
    }

    public BookRecordBean getRecordByBookId(String bookId) {

        // GreenDao's unique() returns null when no record matches and throws when more than one
        // row has this book id.
        return daoSession.getBookRecordBeanDao().queryBuilder().where(BookRecordBeanDao.Properties.BookId.eq(bookId)).unique();
    }

    public void saveRecord(BookRecordBean bookRecordBean) {
        daoSession.getBookRecordBeanDao().insertOrReplace(bookRecordBean);
    }

    public void saveBook(Book book) {

        if (book != null) {
            // Refreshed on every save, so the book counts as just touched.
            book.setTime(System.currentTimeMillis() + "");
            bookDao.insertOrReplaceInTx(book);
        }
        // Runs even when book is null, so the shelf view is told to refresh either way.
        if (BookListFragment.currentInstance != null) {
            BookListFragment.currentInstance.noData();
        }
    }
    /**
     * Same write as saveBook but without the shelf notification.
     */
    public void updateBook(Book book){
        if (book != null) {
            book.setTime(System.currentTimeMillis() + "");
            bookDao.insertOrReplaceInTx(book);

        }

    }

    //保存look
    public void saveLook(Look look) {

        if (look != null) {
            look.setTime(System.currentTimeMillis() + "");
            daoSession.getLookDao().insertOrReplaceInTx(look);
        }

    }

    public void saveBooks(List<Book> books) {

        bookDao.insertOrReplaceInTx(books);

        if (BookListFragment.currentInstance != null) {
            BookListFragment.currentInstance.noData();
        }
    }

    public List<Book> getBooksByLastTime() {

        // Sorted on Last_time, newest first, not on the time stamp set by saveBook.
        return bookDao.queryBuilder().orderDesc(BookDao.Properties.Last_time).list();

    }
 //获取lookbook表按时间排序
    public List<Look> getLooksByLastTime() {

        return daoSession.getLookDao().queryBuilder().orderDesc(LookDao.Properties.Last_time).list();

    }


    public Book getBookById(String id) {
        return bookDao.queryBuilder()
                .where(BookDao.Properties.Id.eq(id))
                .unique();


    }

    /**
     * Looks the entity up by id and deletes that object, then notifies the shelf view.
     */
    public void deleteBookById(String id) {
        Book book=getBookById(id);
        bookDao.delete(book);

        if (BookListFragment.currentInstance != null) {
            BookListFragment.currentInstance.noData();
        }
    }


    public BookDao getBookDao() {
        return bookDao;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Needs book.novel set; copies id, name and cover from it, and a null book.last gives empty
     * last_time and last_name instead of nulls.
     */
    public static Book fillBookFields(Book book){
        //从novel中取出部分信息
        book.id = book.novel.getId();
        book.novel_name = book.novel.getName();
        book.novel_cover = book.novel.getCover();

        if (book.last != null) {
            book.last_time = book.last.time;
            book.last_name = book.last.name;
        } else {
            book.last_time = "";
            book.last_name = "";
        }
        return book;
    }

    public List<BookChapterBean> getChapters(String bookId,String siteid) {

        // Both conditions must match, so the same book keeps a separate chapter list for each site
        // id.
        return daoSession.getBookChapterBeanDao().queryBuilder().where(BookChapterBeanDao.Properties.BookId.eq(bookId)
                , BookChapterBeanDao.Properties.Siteid.eq(siteid))
                .list();
    }
    //保存用户信息
    public void saveUser(User user) {
        // An existing row with the same Userid is updated in place; otherwise the user is
        // inserted.
        if (daoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.Userid.eq(user.getUserid())).unique() != null) {
            daoSession.getUserDao().update(user);
        } else {
            daoSession.getUserDao().insertOrReplace(user);
        }
    }

    //获取用户信息,单用户
    public User getUser() {
        // Assumes at most one user row; unique() throws if several are stored and returns null
        // when none are.
        return daoSession.getUserDao().queryBuilder().unique();
    }

    //清除所有用户
    public void clearUsers(){
        daoSession.getUserDao().deleteAll();
    }

    //保存锁屏信息
    public void saveLock(Lock lock){
        daoSession.getLockDao().insertOrReplace(lock);
    }
    //获取锁屏信息
    public Lock getLock(){
        // Like getUser, expects at most one lock row.
        return daoSession.getLockDao().queryBuilder().unique();
    }
    //清除锁屏信息
    public void clearLocks(){
        daoSession.getLockDao().deleteAll();
    }

    //保存关键字
    public void saveKeyWords(List<String> list){
        // Wraps each string in a KeyWord and writes the whole batch in one transaction.
        List<KeyWord> keywords=new ArrayList<>();
        for (String word:list){
            keywords.add(new KeyWord(word));
        }
        daoSession.getKeyWordDao().insertOrReplaceInTx(keywords);
    }

    //获取关键字
    public List<KeyWord> getKeyWords(){
        return daoSession.getKeyWordDao().queryBuilder().list();
    }
    //获取下载状态
    public DownBean getDownBeanByNovelId(String novelId){
        // unique() gives null when this novel has no download row.
        return daoSession.getDownBeanDao().queryBuilder()
                .where(DownBeanDao.Properties.NovelId.eq(novelId)).unique();
    }
}
