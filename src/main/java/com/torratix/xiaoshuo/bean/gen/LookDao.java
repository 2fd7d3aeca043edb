/*
 * Maps Look entities to rows of the LOOK table and back, as an AbstractDao keyed by the String ID
 * column. The Properties ordinals, the CREATE TABLE column list, the 1-based statement bind
 * indexes and the 0-based cursor offsets all follow one 21-column order. A column added or moved
 * therefore has to change in each of them together. Deep loading builds a single SELECT that
 * left-joins NOVEL, AUTHOR, CATEGORY, LAST and SOURCE onto LOOK. It then cuts each joined row into
 * entities by walking the column counts of the session's DAOs, in the same order as the joins.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.support.Look;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "LOOK".
*/
public class LookDao extends AbstractDao<Look, String> {

    /**
     * Table name used unquoted in the deep SELECT's FROM clause and quoted in createTable and
     * dropTable, so both spellings must change together if it is renamed.
     */
    public static final String TABLENAME = "LOOK";

    /**
     * Properties of entity Look.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * Ordinal 0 is the only property whose primary-key flag (the fourth argument) is true,
         * which is why readKey and getKey read only ID.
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
         * Boolean properties are stored as INTEGER NOT NULL columns holding 1 or 0; bindValues
         * writes them and readEntity reads any nonzero value back as true.
         */
        public final static Property IsCollect = new Property(10, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property IsFromSD = new Property(11, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(13, String.class, "time", false, "TIME");
        public final static Property IsUpdate = new Property(14, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(15, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(16, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsYf = new Property(17, boolean.class, "isYf", false, "IS_YF");
        public final static Property LastRead = new Property(18, String.class, "lastRead", false, "LAST_READ");
        /**
         * The only int property; like the booleans it is a primitive, so its column is NOT NULL
         * and bindValues always binds it instead of skipping a null.
         */
        public final static Property ChaptersCount = new Property(19, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(20, String.class, "lastChapter", false, "LAST_CHAPTER");
    }

    /**
     * Session handed to each attached entity and used by every deep-load method to reach the other
     * DAOs; it stays null when the one-argument constructor is used, so deep loading depends on
     * the two-argument constructor.
     */
    private DaoSession daoSession;


    public LookDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the superclass and in daoSession, the copy that attachEntity and
     * the deep-load code read.
     */
    public LookDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "LOOK", so
        // running it against an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive-backed columns (the booleans and CHAPTERS_COUNT) are NOT NULL, while every
        // String column except ID accepts NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"LOOK\" (" + //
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
                "\"IS_FROM_SD\" INTEGER NOT NULL ," + // 11: isFromSD
                "\"TITLE\" TEXT," + // 12: title
                "\"TIME\" TEXT," + // 13: time
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 14: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 15: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 16: isSm
                "\"IS_YF\" INTEGER NOT NULL ," + // 17: isYf
                "\"LAST_READ\" TEXT," + // 18: lastRead
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 19: chaptersCount
                "\"LAST_CHAPTER\" TEXT);"); // 20: lastChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "LOOK", which tolerates a missing table; false
        // makes a missing table an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOOK\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; parameter n carries the column of
     * property ordinal n-1, so ID goes to 1 and LAST_CHAPTER to 21.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Look entity) {
        // Clearing first matters because the statement is reused: a field that is null now must
        // not keep the value bound for the previous entity, and a parameter left unbound is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects when the row
        // is written.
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
        // Booleans become 1L or 0L; for example, isCollect true binds 1 to IS_COLLECT and false
        // binds 0.
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        stmt.bindLong(15, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(19, lastRead);
        }
        // chaptersCount is widened from int to long for binding, so every int value fits.
        stmt.bindLong(20, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(21, lastChapter);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; an index
     * change in one has to be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Look entity) {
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
        stmt.bindLong(11, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFromSD() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        stmt.bindLong(15, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsYf() ? 1L: 0L);
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(19, lastRead);
        }
        stmt.bindLong(20, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(21, lastChapter);
        }
    }

    /**
     * After the superclass attach step, hands the entity the session held in daoSession, which is
     * null for a DAO built without a session.
     */
    @Override
    protected final void attachEntity(Look entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the key from the first column of this entity's slice of the row; offset lets the same
     * code work when LOOK's columns do not start at column 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates a new Look from the 21 columns starting at offset, passed to the constructor in
     * property order; a NULL text column becomes null, and a boolean column is true for any
     * nonzero value, so a stored 1 reads back as true.
     */
    @Override
    public Look readEntity(Cursor cursor, int offset) {
        Look entity = new Look( //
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
            cursor.getShort(offset + 11) != 0, // isFromSD
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time
            cursor.getShort(offset + 14) != 0, // isUpdate
            cursor.getShort(offset + 15) != 0, // isLocal
            cursor.getShort(offset + 16) != 0, // isSm
            cursor.getShort(offset + 17) != 0, // isYf
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastRead
            cursor.getInt(offset + 19), // chaptersCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // lastChapter
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets, NULL
     * handling and boolean rule as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, Look entity, int offset) {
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
        entity.setIsFromSD(cursor.getShort(offset + 11) != 0);
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsUpdate(cursor.getShort(offset + 14) != 0);
        entity.setIsLocal(cursor.getShort(offset + 15) != 0);
        entity.setIsSm(cursor.getShort(offset + 16) != 0);
        entity.setIsYf(cursor.getShort(offset + 17) != 0);
        entity.setLastRead(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The CHAPTERS_COUNT column is NOT NULL, so it is read with getInt and no null check is
        // made.
        entity.setChaptersCount(cursor.getInt(offset + 19));
        entity.setLastChapter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * The key is the entity's own String ID, so the SQLite rowId produced by the insert is
     * ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(Look entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null for a null entity instead of failing.
     */
    @Override
    public String getKey(Look entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    //region Novel
    private String selectDeep;

    /**
     * Builds the joined SELECT once and caches it in selectDeep, so later calls return the cached
     * text. The column list order T, T0 to T4 must match the order in which loadCurrentDeep
     * advances its offset; otherwise each related entity would be read from another table's
     * columns.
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
                // Left joins keep every LOOK row even when a related row is missing, in which case
                // that table's columns come back NULL.
                builder.append(" FROM LOOK T");
                builder.append(" LEFT JOIN NOVEL T0 ON T.\"ID\"=T0.\"ID\"");
                builder.append(" LEFT JOIN AUTHOR T1 ON T.\"NAME\"=T1.\"NAME\"");
                builder.append(" LEFT JOIN CATEGORY T2 ON T.\"CATEGORY_ID\"=T2.\"ID\"");
                builder.append(" LEFT JOIN LAST T3 ON T.\"LAST_ID\"=T3.\"ID\"");
                builder.append(" LEFT JOIN SOURCE T4 ON T.\"SITEID\"=T4.\"SITEID\"");
            // The trailing space lets callers append a clause such as WHERE directly, as loadDeep
            // and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: LOOK's 21 columns come first, and each related entity starts where the
     * previous one ends. For example, NOVEL starts at offset 21, and with NOVEL's 11 columns,
     * AUTHOR starts at offset 32.
     */
    protected Look loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed through to loadCurrent; loadAllDeepFromCursor passes false because it has
        // already locked the identity scope around its whole loop, while loadDeep passes true.
        Look entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setNovel(loadCurrentOther(daoSession.getNovelDao(), cursor, offset));
        offset += daoSession.getNovelDao().getAllColumns().length;

        entity.setAuthor(loadCurrentOther(daoSession.getAuthorDao(), cursor, offset));
        offset += daoSession.getAuthorDao().getAllColumns().length;

        entity.setCategory(loadCurrentOther(daoSession.getCategoryDao(), cursor, offset));
        offset += daoSession.getCategoryDao().getAllColumns().length;

        entity.setLast(loadCurrentOther(daoSession.getLastDao(), cursor, offset));
        offset += daoSession.getLastDao().getAllColumns().length;

        entity.setSource(loadCurrentOther(daoSession.getSourceDao(), cursor, offset));

        return entity;    
    }
    

    /**
     * Loads one Look by primary key together with its related entities; a null key returns null
     * without running a query.
     */
    public Look loadDeep(Long key) {
        // Makes the base class throw unless the entity has exactly one primary-key column, because
        // the WHERE clause below binds a single argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as text through toString, as the one selection argument.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row yields null, and more than one row throws with the row count in the message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Look objects. */
    public List<Look> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes both the list and the identity scope reservation up front; an empty
        // cursor skips the loop and returns an empty list.
        int count = cursor.getCount();
        List<Look> list = new ArrayList<Look>(count);
        
        if (cursor.moveToFirst()) {
            // identityScope may be null. When it is present, the unlock() call in the finally block
            // always follows lock(), even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Takes ownership of the cursor, closing it even if loading a row throws.
     */
    protected List<Look> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Look> queryDeep(String where, String... selectionArg) {
        // where is appended to the SELECT text unchanged, so it must start with its own keyword
        // and refer to columns through the aliases T and T0 to T4, e.g. queryDeep("WHERE
        // T.\"SITEID\"=?", siteId).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    //endregion

}
