/*
 * Ties the sixteen entity DAOs into one schema at version 21. Static helpers create or drop every
 * table, and the constructor registers each DAO class so its configuration lands in daoConfigMap.
 * newSession hands that map to a DaoSession. OpenHelper builds the tables when the database file
 * is first created, and DevOpenHelper handles a version change by dropping and recreating them
 * all, losing stored rows. newDevSession chains these steps: it opens a writable database through
 * DevOpenHelper, wraps it, then starts a session.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes an existing database at an older version go
     * through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 21;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Lists all sixteen DAOs; a DAO added to the schema needs a line here, one in
        // dropAllTables and a registration in the constructor.
        AuthorDao.createTable(db, ifNotExists);
        BookDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        DataDao.createTable(db, ifNotExists);
        DownBeanDao.createTable(db, ifNotExists);
        KeyWordDao.createTable(db, ifNotExists);
        LastDao.createTable(db, ifNotExists);
        LockDao.createTable(db, ifNotExists);
        NovelDao.createTable(db, ifNotExists);
        SourceDao.createTable(db, ifNotExists);
        LookDao.createTable(db, ifNotExists);
        UrlDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        TxtChapterDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a table that is not present is skipped instead of raising an error.
        AuthorDao.dropTable(db, ifExists);
        BookDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        DataDao.dropTable(db, ifExists);
        DownBeanDao.dropTable(db, ifExists);
        KeyWordDao.dropTable(db, ifExists);
        LastDao.dropTable(db, ifExists);
        LockDao.dropTable(db, ifExists);
        NovelDao.dropTable(db, ifExists);
        SourceDao.dropTable(db, ifExists);
        LookDao.dropTable(db, ifExists);
        UrlDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        TxtChapterDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Goes through DevOpenHelper, so opening a file written at an older schema version wipes
        // every table.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration records a DaoConfig for the class in daoConfigMap. DaoSession looks up
        // these entries by class and fails if one is absent.
        registerDaoClass(AuthorDao.class);
        registerDaoClass(BookDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(DataDao.class);
        registerDaoClass(DownBeanDao.class);
        registerDaoClass(KeyWordDao.class);
        registerDaoClass(LastDao.class);
        registerDaoClass(LockDao.class);
        registerDaoClass(NovelDao.class);
        registerDaoClass(SourceDao.class);
        registerDaoClass(LookDao.class);
        registerDaoClass(UrlDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(TxtChapterDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session as the default type; the overload below lets the caller choose.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Every session receives the same config map and clones its own entries from it, so
        // sessions keep separate identity caches.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables in onCreate.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs for a new database, where none of the tables
            // exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that tables absent from the old file do not make the
            // drop fail; onCreate then rebuilds the current schema with every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
