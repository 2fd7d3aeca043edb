/*
 * Creates the SQLite database that stores download progress. download_info holds one row per
 * download thread, with its chapter range, completed position and book key. local_info holds a
 * per-book name, state and sizes.
 */
package com.torratix.xiaoshuo.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "Download";
	private static final int DATABASE_VERSION = 1;

	// 下载详情信息记录表
	private static final String CREATE_DOWNLOAD_INFO_TABLE = "create table download_info "
			+ "(_id integer primary key autoincrement,"
			+ "thread_id integer,"
			+ "start_pos integer, "
			+ "end_pos integer, "
			+ "compelete_size integer," + "url varchar)";

	// 下载基本信息记录表
	private static final String CREATE_LOCAL_INFO_TABLE = "create table local_info "
			+ "(_id integer primary key autoincrement,"
			+ "name varchar,"
			+ "url varchar, "
			+ "state integer, "
			+ "completeSize integer," + "fileSize integer)";

	public DownloadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_DOWNLOAD_INFO_TABLE);
		db.execSQL(CREATE_LOCAL_INFO_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
