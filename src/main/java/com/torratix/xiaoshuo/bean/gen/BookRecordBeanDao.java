/*
 * Maps BookRecordBean objects to the BOOK_RECORD_BEAN table through greenDAO's AbstractDao, with
 * the String bookId as the primary key. Properties, createTable, bindValues and readEntity share
 * one column order: bookId, chapter, chapterName, pagePos, sistid. These columns are bound at
 * statement slots 1 to 5 and read at cursor offsets 0 to 4. Unlike the Book DAO, it keeps no
 * session reference and has no join queries, so each row maps to one object.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "BOOK_RECORD_BEAN".
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    /**
     * Same table name as the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes bookId the key. The int properties chapter and
         * pagePos become NOT NULL INTEGER columns.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property PagePos = new Property(3, int.class, "pagePos", false, "PAGE_POS");
        public final static Property Sistid = new Property(4, String.class, "sistid", false, "SISTID");
    }


    public BookRecordBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to the base class; this class does not store it.
     */
    public BookRecordBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the call into a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER\" INTEGER NOT NULL ," + // 1: chapter
                "\"CHAPTER_NAME\" TEXT," + // 2: chapterName
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 3: pagePos
                "\"SISTID\" TEXT);"); // 4: sistid
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Cleared first so that a null chapterName or sistid leaves SQL NULL instead of the
        // previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // chapter and pagePos are ints and are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getPagePos());
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(5, sistid);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so keep the two
        // methods in step.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getPagePos());
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(5, sistid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL BOOK_ID reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. String columns map NULL to null, and the
        // int columns are read directly because they are NOT NULL.
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // chapter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterName
            cursor.getInt(offset + 3), // pagePos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sistid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Refills an existing record in place from the row at offset, using the same conversions
        // as the constructing overload.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPagePos(cursor.getInt(offset + 3));
        entity.setSistid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // The key stays the bookId set by the caller and is not replaced by the SQLite rowId.
        return entity.getBookId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BookRecordBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that record instances may be changed after construction, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
