/*
 * Maps Lock objects to the LOCK table, keyed by the key string, with one boolean isOpen flag. The
 * bindValues overloads store the flag as INTEGER 1 or 0. The readEntity forms turn it back into a
 * boolean and treat any nonzero value as true. Column order, bind indices 1 and 2, and cursor
 * offsets 0 and 1 must stay aligned with Properties.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Lock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for the LOCK table.
 */
public class LockDao extends AbstractDao<Lock, String> {

    /**
     * Must equal the table name written in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "LOCK";

    /**
     * Column properties of the Lock entity.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        /**
         * The boolean has no column type of its own here, so createTable stores it as INTEGER NOT
         * NULL.
         */
        public final static Property IsOpen = new Property(1, boolean.class, "isOpen", false, "IS_OPEN");
    }


    public LockDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LockDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_OPEN can be NOT NULL because a primitive boolean always has a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCK\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"IS_OPEN\" INTEGER NOT NULL );"); // 1: isOpen
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Lock entity) {
        // Cleared first so that a null key leaves parameter 1 NULL instead of the previous
        // entity's key. The NOT NULL primary key then rejects the row.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(2, entity.getIsOpen() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Lock entity) {
        // Same binding as above, on a raw Android SQLiteStatement.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getIsOpen() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Lock readEntity(Cursor cursor, int offset) {
        // The getShort(...) != 0 test maps 0 to false and any other stored value, such as 1 or 2,
        // to true.
        Lock entity = new Lock(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getShort(offset + 1) != 0 // isOpen
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lock entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Uses the same nonzero test as the constructor form, so both read paths agree.
        entity.setIsOpen(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Lock entity, long rowId) {
        // rowId is not used, because the key is the entity's own key string.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Lock entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getKey();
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
