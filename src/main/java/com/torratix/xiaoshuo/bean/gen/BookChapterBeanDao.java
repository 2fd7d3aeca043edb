/*
 * greenDAO DAO that stores BookChapterBean rows in BOOK_CHAPTER_BEAN, with the URL text as the
 * primary key and NAME, BOOK_ID and SITEID as nullable text. bindValues puts the four fields into
 * statement slots 1 to 4 in column order, and readEntity reads them back from cursor columns
 * offset to offset+3 in the same order. The Properties ordinals, the CREATE TABLE column order,
 * the bind slots and the cursor reads must therefore all change together.
 * _queryBook_BookChapterList serves Book's to-many chapter list by BOOK_ID, building its query
 * once and reusing it.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BOOK_CHAPTER_BEAN". URL, the chapter page, is the key, so storing a list again
 * replaces its rows. BOOK_ID is the foreign key of Book's to-many bookChapterList.
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 must match bind slot 1 and cursor offset+0; the true flag marks URL as the
         * primary key.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * BOOK_ID is the column that _queryBook_BookChapterList filters on.
         */
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property Siteid = new Property(3, String.class, "siteid", false, "SITEID");
    }

    /**
     * Built lazily on first use and kept for the DAO's lifetime; it is created inside the lock in
     * _queryBook_BookChapterList.
     */
    private Query<BookChapterBean> book_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // URL is the only NOT NULL column, so a chapter whose url is null is rejected on insert,
        // while nulls in the other columns are stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"NAME\" TEXT," + // 1: name
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"SITEID\" TEXT);"); // 3: siteid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // clearBindings resets every slot to NULL first, so a null field is written as NULL rather
        // than as a value left over from the previous entity.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must use the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this table's block, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Arguments follow the constructor order (url, name, bookId, siteid); for example, offset 4 in
     * a joined cursor reads columns 4 to 7.
     */
    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // siteid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Fills an existing object in place from the same four columns, writing null wherever a
        // column is NULL.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // Returns url because the key is the text column; the numeric rowId is not used.
        return entity.getUrl();
    }
    
    @Override
    public String getKey(BookChapterBean entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "bookChapterList" to-many relationship of Book. */
    public List<BookChapterBean> _queryBook_BookChapterList(String bookId) {
        // The lock lets only one thread build and store the shared query. forCurrentThread then
        // gives each thread its own instance, so setParameter on one thread does not disturb
        // another.
        synchronized (this) {
            if (book_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) reserves a parameter at index 0, which each call fills with the
                // requested book id.
                queryBuilder.where(Properties.BookId.eq(null));
                book_BookChapterListQuery = queryBuilder.build();
            }
        }
        Query<BookChapterBean> query = book_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        // No ordering is added to the query, so the list comes back in whatever order the database
        // returns.
        return query.list();
    }

}
