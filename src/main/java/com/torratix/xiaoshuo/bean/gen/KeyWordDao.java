/*
 * Maps KeyWord objects, each holding one keyword string, to the single-column KEY_WORD table. The
 * table has no primary key, so the DAO's key type is Void, and readKey, getKey and
 * updateKeyAfterInsert all return null. As a result, rows cannot be looked up or told apart by
 * key. Binding and reading use only parameter 1 and column offset + 0, and a null string is stored
 * as SQL NULL.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.KeyWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for the KEY_WORD table.
 */
public class KeyWordDao extends AbstractDao<KeyWord, Void> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "KEY_WORD";

    /**
     * Column properties of the KeyWord entity.
     */
    public static class Properties {
        /**
         * The false flag means keyword is not a primary key. The schema also sets no unique
         * constraint, so the same keyword can be stored in many rows.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
    }


    public KeyWordDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public KeyWordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEYWORD has no NOT NULL, so a KeyWord whose keyword is null is still inserted, as a NULL
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_WORD\" (" +
                "\"KEYWORD\" TEXT);"); // 0: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_WORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyWord entity) {
        // Cleared first so that a null keyword leaves parameter 1 NULL rather than the previous
        // entity's string.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyWord entity) {
        // Same binding as the overload above, on a raw Android SQLiteStatement.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is nothing to read, because the table has no key column.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public KeyWord readEntity(Cursor cursor, int offset) {
        // Only column offset + 0 belongs to this entity, so with offset 2 the keyword comes from
        // column 2.
        KeyWord entity = new KeyWord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyWord entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(KeyWord entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(KeyWord entity) {
        // Returns null for every entity passed in.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
