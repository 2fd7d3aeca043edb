/*
 * Maps Book objects to rows of the BOOK SQLite table through greenDAO's AbstractDao, keyed by the
 * String id column. The Properties ordinals fix one column order that createTable, bindValues and
 * readEntity all follow, binding to 1-based statement slots and reading from 0-based cursor
 * offsets. Besides the plain path, a deep path builds one SELECT that left-joins five related
 * tables. loadCurrentDeep then walks each joined row block by block to attach the related entities
 * to the Book. The deep path needs the DaoSession that only the two-argument constructor stores,
 * and attachEntity hands that session to every Book it attaches.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Book;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class BookDao extends AbstractDao<Book, String> {

    /**
     * Same table name as the literal quoted in createTable, dropTable and the FROM clause of the
     * deep query.
     */
    public static final String TABLENAME = "BOOK";
    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep call methods on
     * it to reach the related DAOs, so an instance built with the one-argument constructor cannot
     * run deep queries.
     */
    private DaoSession daoSession;
    /**
     * Deep SELECT prefix, built on the first getSelectDeep call and reused after that; null until
     * then.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so the deep-query methods below cannot be used on an instance built
     * this way.
     */
    public BookDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }


    /**
     * Keeps the session so that related DAOs can be reached for the deep queries, and so that
     * attachEntity can pass the session on to loaded Books.
     */
    public BookDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes id the primary key. Each ordinal equals the cursor
         * offset that readEntity reads and is one less than the slot that bindValues uses; for
         * example, name has ordinal 1, is read at offset 1 and is bound to slot 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category_id = new Property(2, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Last_id = new Property(3, String.class, "last_id", false, "LAST_ID");
        public final static Property Siteid = new Property(4, String.class, "siteid", false, "SITEID");
        public final static Property Novel_name = new Property(5, String.class, "novel_name", false, "NOVEL_NAME");
        public final static Property Novel_cover = new Property(6, String.class, "novel_cover", false, "NOVEL_COVER");
        public final static Property Last_time = new Property(7, String.class, "last_time", false, "LAST_TIME");
        public final static Property Last_name = new Property(8, String.class, "last_name", false, "LAST_NAME");
        public final static Property Initial = new Property(9, String.class, "initial", false, "INITIAL");
        /**
         * Boolean and int properties map to NOT NULL INTEGER columns, and booleans are stored as 1
         * or 0.
         */
        public final static Property IsCollect = new Property(10, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property Oid = new Property(11, int.class, "oid", false, "OID");
        public final static Property IsFromSD = new Property(12, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(14, String.class, "time", false, "TIME");
        public final static Property IsUpdate = new Property(15, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(16, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(17, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsYf = new Property(18, boolean.class, "isYf", false, "IS_YF");
        public final static Property LastRead = new Property(19, String.class, "lastRead", false, "LAST_READ");
        public final static Property ChaptersCount = new Property(20, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(21, String.class, "lastChapter", false, "LAST_CHAPTER");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "BOOK" (...), which
        // does nothing instead of failing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay aligned with the Properties ordinals, the bindValues
        // slots and the readEntity offsets. Primitive fields get NOT NULL because the entity has
        // no null value to store for them.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CATEGORY_ID\" TEXT," + // 2: category_id
                "\"LAST_ID\" TEXT," + // 3: last_id
                "\"SITEID\" TEXT," + // 4: siteid
                "\"NOVEL_NAME\" TEXT," + // 5: novel_name
                "\"NOVEL_COVER\" TEXT," + // 6: novel_cover
                "\"LAST_TIME\" TEXT," + // 7: last_time
                "\"LAST_NAME\" TEXT," + // 8: last_name
                "\"INITIAL\" TEXT," + // 9: initial
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 10: isCollect
                "\"OID\" INTEGER NOT NULL ," + // 11: oid
                "\"IS_FROM_SD\" INTEGER NOT NULL ," + // 12: isFromSD
                "\"TITLE\" TEXT," + // 13: title
                "\"TIME\" TEXT," + // 14: time
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 15: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 16: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 17: isSm
                "\"IS_YF\" INTEGER NOT NULL ," + // 18: isYf
                "\"LAST_READ\" TEXT," + // 19: lastRead
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 20: chaptersCount
                "\"LAST_CHAPTER\" TEXT);"); // 21: lastChapter
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which turns dropping a missing table into a no-op instead of an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose placeholders follow the createTable column order, so slot n holds
     * the field at Properties ordinal n-1; for example, initial at ordinal 9 goes to slot 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing comes first because a null String field is skipped rather than bound. On a
        // reused statement it would otherwise keep the previous entity's value instead of becoming
        // SQL NULL.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, and the NOT NULL constraint on the ID column makes
        // SQLite reject that row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }

        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }

        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }

        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }

        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }

        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }

        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        // Booleans are written as 1 or 0, which matches the != 0 test in readEntity; for example,
        // isCollect true binds 1 to slot 11.
        stmt.bindLong(11, entity.getIsCollect() ? 1L : 0L);
        // oid, and chaptersCount further down, are ints widened to long. They are bound without a
        // null check because their columns are NOT NULL.
        stmt.bindLong(12, entity.getOid());
        stmt.bindLong(13, entity.getIsFromSD() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
        stmt.bindLong(16, entity.getIsUpdate() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsLocal() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsSm() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsYf() ? 1L : 0L);

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(20, lastRead);
        }
        stmt.bindLong(21, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }

        String last_id = entity.getLast_id();
        if (last_id != null) {
            stmt.bindString(4, last_id);
        }

        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(5, siteid);
        }

        String novel_name = entity.getNovel_name();
        if (novel_name != null) {
            stmt.bindString(6, novel_name);
        }

        String novel_cover = entity.getNovel_cover();
        if (novel_cover != null) {
            stmt.bindString(7, novel_cover);
        }

        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(8, last_time);
        }

        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
        stmt.bindLong(11, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(12, entity.getOid());
        stmt.bindLong(13, entity.getIsFromSD() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(15, time);
        }
        stmt.bindLong(16, entity.getIsUpdate() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsLocal() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsSm() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsYf() ? 1L : 0L);

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(20, lastRead);
        }
        stmt.bindLong(21, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(22, lastChapter);
        }
    }

    /**
     * The base class registers the entity first, and then the Book gets a reference to this DAO's
     * session.
     */
    @Override
    protected final void attachEntity(Book entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of the row block that starts at offset, and a NULL id reads as
     * null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new Book from the row block that starts at offset, which is 0 for plain queries,
     * and passes the columns to the constructor in ordinal order. String columns map NULL to null.
     * Boolean columns are read as shorts and any nonzero value counts as true, so a stored 1 gives
     * true.
     */
    @Override
    public Book readEntity(Cursor cursor, int offset) {
        Book entity = new Book( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // novel_name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // novel_cover
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initial
                cursor.getShort(offset + 10) != 0, // isCollect
                cursor.getInt(offset + 11), // oid
                cursor.getShort(offset + 12) != 0, // isFromSD
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // time
                cursor.getShort(offset + 15) != 0, // isUpdate
                cursor.getShort(offset + 16) != 0, // isLocal
                cursor.getShort(offset + 17) != 0, // isSm
                cursor.getShort(offset + 18) != 0, // isYf
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastRead
                cursor.getInt(offset + 20), // chaptersCount
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // lastChapter
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Book in place from the row at offset, using the same
     * conversions as the overload that constructs a new Book.
     */
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNovel_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNovel_cover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsCollect(cursor.getShort(offset + 10) != 0);
        entity.setOid(cursor.getInt(offset + 11));
        entity.setIsFromSD(cursor.getShort(offset + 12) != 0);
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsUpdate(cursor.getShort(offset + 15) != 0);
        entity.setIsLocal(cursor.getShort(offset + 16) != 0);
        entity.setIsSm(cursor.getShort(offset + 17) != 0);
        entity.setIsYf(cursor.getShort(offset + 18) != 0);
        entity.setLastRead(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChaptersCount(cursor.getInt(offset + 20));
        entity.setLastChapter(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * The key stays the caller-supplied id, so the SQLite rowId returned by the insert does not
     * change it.
     */
    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(Book entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base class that Book instances may be changed after construction, as the
     * setter-based readEntity overload does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The column lists are emitted in the order T, T0, T1, T2, T3, T4, which is exactly the order
     * loadCurrentDeep uses to step its offsets. Reordering the tables here needs the same change
     * there.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getNovelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getAuthorDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getCategoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getLastDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getSourceDao().getAllColumns());
            // LEFT JOIN keeps every BOOK row even when it has no related row, and the related
            // columns then come back NULL. AUTHOR is matched on NAME and SOURCE on SITEID; the
            // other joins match on ID columns.
            builder.append(" FROM BOOK T");
            builder.append(" LEFT JOIN NOVEL T0 ON T.\"ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN AUTHOR T1 ON T.\"NAME\"=T1.\"NAME\"");
            builder.append(" LEFT JOIN CATEGORY T2 ON T.\"CATEGORY_ID\"=T2.\"ID\"");
            builder.append(" LEFT JOIN LAST T3 ON T.\"LAST_ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN SOURCE T4 ON T.\"SITEID\"=T4.\"SITEID\"");
            // The trailing space lets loadDeep append "WHERE " and lets queryDeep append a
            // caller's clause without a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Loads current row from cursor, which must be at the correct position. Resolves all connected
     * entities.
     */
    protected Book loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Book's own columns start at offset 0, and lock is passed to loadCurrent for the
        // identity scope.
        Book entity = loadCurrent(cursor, 0, lock);
        // offset then steps past each joined table's column count in turn. BOOK has 22 columns, so
        // the NOVEL block starts at index 22 and the AUTHOR block starts at 22 plus NOVEL's column
        // count.
        int offset = getAllColumns().length;

        // loadCurrentOther reads the related entity from its column block. In greenDAO this
        // returns null when that block's key is NULL, which is what an unmatched LEFT JOIN
        // produces.
        entity.setNovel(loadCurrentOther(daoSession.getNovelDao(), cursor, offset));
        offset += daoSession.getNovelDao().getAllColumns().length;

        entity.setAuthor(loadCurrentOther(daoSession.getAuthorDao(), cursor, offset));
        offset += daoSession.getAuthorDao().getAllColumns().length;

        entity.setCategory(loadCurrentOther(daoSession.getCategoryDao(), cursor, offset));
        offset += daoSession.getCategoryDao().getAllColumns().length;

        entity.setLast(loadCurrentOther(daoSession.getLastDao(), cursor, offset));
        offset += daoSession.getLastDao().getAllColumns().length;

        // offset is not advanced after SOURCE because SOURCE is the last block.
        entity.setSource(loadCurrentOther(daoSession.getSourceDao(), cursor, offset));

        return entity;
    }

    /**
     * Loads a deep (i.e. the object graph reachable from the given object) object from the DB
     * using the given identity scope (if available).
     */
    public Book loadDeep(Long key) {
        // Runs the deep query filtered on the primary key. assertSinglePk throws unless the entity
        // has exactly one key column, because the WHERE clause binds only one value; a null key
        // returns null before any query runs.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is bound as its decimal string, so 42L becomes "42", and fills the ? placeholder
        // that appendColumnsEqValue emits.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null. More than one row is reported as an IllegalStateException that
            // includes the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single row is read outside any batch lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the null return and the exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new Book objects.
     */
    public List<Book> loadAllDeepFromCursor(Cursor cursor) {
        // Reads from the first row to the end of the cursor but does not close it;
        // loadDeepAllAndCloseCursor adds the close.
        int count = cursor.getCount();
        List<Book> list = new ArrayList<Book>(count);

        if (cursor.moveToFirst()) {
            // For a batch the identity scope is locked once and reserves room for count entries,
            // so each row is loaded with lock false instead of locking once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception thrown while reading a row from leaving
                // the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor gives an empty list, not null.
        return list;
    }

    /**
     * Closes the cursor even when reading a row throws.
     */
    protected List<Book> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<Book> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT. It must therefore begin with a clause
        // keyword such as WHERE, refer to BOOK columns through alias T and to related tables
        // through T0 to T4, and supply one selectionArg for each ? placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
