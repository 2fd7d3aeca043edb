package com.torratix.xiaoshuo.bean.gen;

import android.database.sqlite.SQLiteDatabase;

import com.torratix.xiaoshuo.MyApplication;

/**
 * Opens the app database once and holds its session. The session keeps an identity scope, so a
 * loaded entity stays the same object while it is in use.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "xiaoshuo_db";

    private static volatile DaoDbHelper sInstance;
    private SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;
    private DaoSession mSession;

    private DaoDbHelper() {
        //封装数据库的创建、更新、删除
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME, null);
        mDb = openHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
