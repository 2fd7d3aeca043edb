/*
 * Maps Novel entities to rows of the NOVEL table and back, as an AbstractDao keyed by the String
 * ID column. All 11 columns are nullable text apart from the primary key, so binding and reading
 * follow one pattern: a null field leaves its parameter NULL, and a NULL column reads back as
 * null. The Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and the 0-based
 * cursor offsets share one column order. LookDao's deep load relies on this table's column count
 * when it slices joined rows.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Novel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "NOVEL".
*/
public class NovelDao extends AbstractDao<Novel, String> {

    /**
     * Name used by the quoted CREATE and DROP statements here and unquoted in the LEFT JOIN of
     * LookDao's deep SELECT, which joins on this table's ID.
     */
    public static final String TABLENAME = "NOVEL";

    /**
     * Properties of entity Novel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * Ordinal 0 is the only primary-key property, so readKey reads offset + 0 and getKey
         * returns getId.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public final static Property Initial = new Property(4, String.class, "initial", false, "INITIAL");
        public final static Property Caption = new Property(5, String.class, "caption", false, "CAPTION");
        public final static Property Intro = new Property(6, String.class, "intro", false, "INTRO");
        public final static Property Postdate = new Property(7, String.class, "postdate", false, "POSTDATE");
        /**
         * Flag-like values such as isgood and isover are String properties stored as TEXT, not the
         * 1/0 integers LookDao uses for its booleans.
         */
        public final static Property Isgood = new Property(8, String.class, "isgood", false, "ISGOOD");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Isover = new Property(10, String.class, "isover", false, "ISOVER");
    }


    public NovelDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed to the superclass: no field keeps it, and no attachEntity
     * override here hands it to entities.
     */
    public NovelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS "NOVEL", so
        // repeated creation does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries NOT NULL; every other column accepts NULL, which bindValues produces by
        // skipping null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER\" TEXT," + // 2: cover
                "\"PINYIN\" TEXT," + // 3: pinyin
                "\"INITIAL\" TEXT," + // 4: initial
                "\"CAPTION\" TEXT," + // 5: caption
                "\"INTRO\" TEXT," + // 6: intro
                "\"POSTDATE\" TEXT," + // 7: postdate
                "\"ISGOOD\" TEXT," + // 8: isgood
                "\"STATUS\" TEXT," + // 9: status
                "\"ISOVER\" TEXT);"); // 10: isover
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the column with ordinal n-1; for example, cover binds at 3 and isover at
     * 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Novel entity) {
        // Clearing the reused statement first keeps a previous entity's value from staying bound
        // where this entity's field is null.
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
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(5, initial);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(6, caption);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(7, intro);
        }
 
        String postdate = entity.getPostdate();
        if (postdate != null) {
            stmt.bindString(8, postdate);
        }
 
        String isgood = entity.getIsgood();
        if (isgood != null) {
            stmt.bindString(9, isgood);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String isover = entity.getIsover();
        if (isover != null) {
            stmt.bindString(11, isover);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; an index change has
     * to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Novel entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(5, initial);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(6, caption);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(7, intro);
        }
 
        String postdate = entity.getPostdate();
        if (postdate != null) {
            stmt.bindString(8, postdate);
        }
 
        String isgood = entity.getIsgood();
        if (isgood != null) {
            stmt.bindString(9, isgood);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String isover = entity.getIsover();
        if (isover != null) {
            stmt.bindString(11, isover);
        }
    }

    /**
     * offset is the first column of the Novel slice: 0 for a plain query and 21 inside LookDao's
     * joined row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Novel from the 11 columns starting at offset, in property order, turning NULL
     * text into null.
     */
    @Override
    public Novel readEntity(Cursor cursor, int offset) {
        Novel entity = new Novel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // initial
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // caption
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intro
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // postdate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isgood
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // isover
        );
        return entity;
    }
     
    /**
     * Refreshes every field of an existing Novel from the row, using the same offsets and NULL
     * handling as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, Novel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInitial(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCaption(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPostdate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsgood(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Returns the entity's own String ID, so the SQLite rowId from the insert is not used as the
     * key.
     */
    @Override
    protected final String updateKeyAfterInsert(Novel entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public String getKey(Novel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
