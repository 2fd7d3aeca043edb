/*
 * Maps DownBean objects to rows of the DOWN_BEAN table for greenDAO, keyed by the novelId string.
 * createTable and dropTable build and remove the schema. The two bindValues overloads copy an
 * entity's seven fields into statement parameters 1 to 7, and readKey and the two readEntity forms
 * copy them back from cursor columns starting at a given offset. The column order is shared by
 * Properties, the CREATE TABLE text, the bind indices and the cursor offsets, so all four must
 * change together.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.DownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for the DOWN_BEAN table.
 */
public class DownBeanDao extends AbstractDao<DownBean, String> {

    /**
     * Must match the table name written literally in createTable and dropTable, neither of which
     * reads this constant.
     */
    public static final String TABLENAME = "DOWN_BEAN";

    /**
     * Column properties of the DownBean entity.
     */
    public static class Properties {
        /**
         * The first argument is the column position and the fourth marks the primary key.
         * Positions 0 to 6 follow the CREATE TABLE column order, and each field binds at its
         * position + 1.
         */
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property NovelName = new Property(1, String.class, "novelName", false, "NOVEL_NAME");
        public final static Property Sistid = new Property(2, String.class, "sistid", false, "SISTID");
        public final static Property ThreadId = new Property(3, int.class, "threadId", false, "THREAD_ID");
        public final static Property Start = new Property(4, int.class, "start", false, "START");
        public final static Property End = new Property(5, int.class, "end", false, "END");
        public final static Property CompeleteSize = new Property(6, int.class, "compeleteSize", false, "COMPELETE_SIZE");
    }


    public DownBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DownBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "DOWN_BEAN" (, so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted, which lets a keyword such as END serve as a column name.
        // The four int columns are NOT NULL because a Java int cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_BEAN\" (" +
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"NOVEL_NAME\" TEXT," + // 1: novelName
                "\"SISTID\" TEXT," + // 2: sistid
                "\"THREAD_ID\" INTEGER NOT NULL ," + // 3: threadId
                "\"START\" INTEGER NOT NULL ," + // 4: start
                "\"END\" INTEGER NOT NULL ," + // 5: end
                "\"COMPELETE_SIZE\" INTEGER NOT NULL );"); // 6: compeleteSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownBean entity) {
        // Clearing first matters because a null string field is skipped below. Without it, that
        // parameter would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        // A null novelId leaves parameter 1 NULL, and the NOT NULL primary key rejects that row
        // when the statement runs.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String novelName = entity.getNovelName();
        if (novelName != null) {
            stmt.bindString(2, novelName);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(3, sistid);
        }
        // The primitive ints are always bound, widened to long.
        stmt.bindLong(4, entity.getThreadId());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
        stmt.bindLong(7, entity.getCompeleteSize());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but on a raw Android
        // SQLiteStatement, so the two must be kept in step.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String novelName = entity.getNovelName();
        if (novelName != null) {
            stmt.bindString(2, novelName);
        }
 
        String sistid = entity.getSistid();
        if (sistid != null) {
            stmt.bindString(3, sistid);
        }
        stmt.bindLong(4, entity.getThreadId());
        stmt.bindLong(5, entity.getStart());
        stmt.bindLong(6, entity.getEnd());
        stmt.bindLong(7, entity.getCompeleteSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, and offset shifts it when the entity's columns do
        // not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + 0 to offset + 6, so with offset 3 novelId comes from
        // column 3 and compeleteSize from column 9. Only the TEXT columns need null checks, since
        // the INTEGER ones are NOT NULL.
        DownBean entity = new DownBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // novelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sistid
            cursor.getInt(offset + 3), // threadId
            cursor.getInt(offset + 4), // start
            cursor.getInt(offset + 5), // end
            cursor.getInt(offset + 6) // compeleteSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownBean entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor form
        // above.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNovelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSistid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThreadId(cursor.getInt(offset + 3));
        entity.setStart(cursor.getInt(offset + 4));
        entity.setEnd(cursor.getInt(offset + 5));
        entity.setCompeleteSize(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DownBean entity, long rowId) {
        // rowId is ignored because the key is the entity's own novelId, not the SQLite row id.
        return entity.getNovelId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
