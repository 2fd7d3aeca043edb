/*
 * Maps Last objects to the LAST table, keyed by the id string, with five further optional text
 * columns. createTable and dropTable manage the schema. The bindValues overloads write the fields
 * to statement parameters 1 to 6, and readKey and the two readEntity forms read them back from
 * cursor columns offset + 0 to offset + 5. Properties positions, the CREATE TABLE order, the bind
 * indices and the cursor offsets form one shared ordering and must change together.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Last;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for the LAST table.
 */
public class LastDao extends AbstractDao<Last, String> {

    /**
     * The same name is repeated as a literal in the SQL below, so keep them equal.
     */
    public static final String TABLENAME = "LAST";

    /**
     * Column properties of the Last entity.
     */
    public static class Properties {
        /**
         * Position 0 and the true flag make id the primary key. Every other column sits at
         * position n and binds at index n + 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Siteid = new Property(3, String.class, "siteid", false, "SITEID");
        public final static Property Oid = new Property(4, String.class, "oid", false, "OID");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
    }


    public LastDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LastDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call fails because the table already exists; with true,
        // that call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL. Every other column accepts NULL, which matches the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" TEXT," + // 2: time
                "\"SITEID\" TEXT," + // 3: siteid
                "\"OID\" TEXT," + // 4: oid
                "\"URL\" TEXT);"); // 5: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Last entity) {
        // Parameters are reset to NULL first, since each null field below skips its bind and would
        // otherwise keep the value from the entity bound before.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, and the NOT NULL primary key rejects that row when
        // the statement runs.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(5, oid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Last entity) {
        // Mirrors the DatabaseStatement overload on a raw Android SQLiteStatement, so both must
        // bind the same indices.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(4, siteid);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(5, oid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the key is obtained without building a Last.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Last readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL is passed on as null. With offset 4,
        // id comes from column 4 and url from column 9.
        Last entity = new Last(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // siteid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // oid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Last entity, int offset) {
        // Overwrites all six fields of an existing object, so a NULL column clears a field that
        // previously held a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Last entity, long rowId) {
        // The key is the entity's own id, so the generated rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Last entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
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
