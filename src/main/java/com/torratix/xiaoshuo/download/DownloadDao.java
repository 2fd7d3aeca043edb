package com.torratix.xiaoshuo.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratix.xiaoshuo.bean.DownloadInfo;
import com.torratix.xiaoshuo.bean.FileState;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the DownloadDbHelper tables. Both key a book by its id in the url column:
 * download_info holds each thread's chapter range, local_info one row per book with the
 * chapters done.
 */
public class DownloadDao {

	private final DownloadDbHelper dbHelper;

	public DownloadDao(Context context) {
		dbHelper = new DownloadDbHelper(context);
	}

	/** True while no thread ranges are stored for the book. */
	public synchronized boolean isFirstDownload(String bookId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try (Cursor cursor = db.rawQuery("select count(*) from download_info where url=?", new String[]{bookId})) {
			return !cursor.moveToFirst() || cursor.getInt(0) == 0;
		}
	}

	public synchronized void saveInfos(List<DownloadInfo> infos) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (DownloadInfo info : infos) {
				ContentValues values = new ContentValues();
				values.put("thread_id", info.getThreadId());
				values.put("start_pos", info.getStartPos());
				values.put("end_pos", info.getEndPos());
				values.put("compelete_size", info.getCompeleteSize());
				values.put("url", info.getId());
				db.insert("download_info", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized List<DownloadInfo> getInfos(String bookId) {
		List<DownloadInfo> list = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try (Cursor cursor = db.rawQuery("select thread_id, start_pos, end_pos, compelete_size, url from download_info where url=?",
				new String[]{bookId})) {
			while (cursor.moveToNext()) {
				list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4)));
			}
		}
		return list;
	}

	/** Stores the chapters done so far by one thread. */
	public synchronized void updateInfos(int threadId, int compeleteSize, String bookId) {
		ContentValues values = new ContentValues();
		values.put("compelete_size", compeleteSize);
		dbHelper.getWritableDatabase().update("download_info", values, "thread_id=? and url=?",
				new String[]{String.valueOf(threadId), bookId});
	}

	/** The book's row of local_info; a book without one has nothing done yet. */
	public synchronized FileState getLocalInfo(String bookId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try (Cursor cursor = db.rawQuery("select name, url, state, completeSize, fileSize from local_info where url=?",
				new String[]{bookId})) {
			if (cursor.moveToFirst()) {
				return readState(cursor);
			}
		}
		return new FileState(null, bookId, 0, 0, 0);
	}

	/** Records the chapters done and the state of the book's download, adding its row if missing. */
	public synchronized void updateLocalInfo(String completeSize, int state, String bookId) {
		ContentValues values = new ContentValues();
		values.put("completeSize", Integer.parseInt(completeSize));
		values.put("state", state);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.update("local_info", values, "url=?", new String[]{bookId}) == 0) {
			values.put("url", bookId);
			db.insert("local_info", null, values);
		}
	}

	public synchronized List<FileState> queryAll() {
		List<FileState> list = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try (Cursor cursor = db.rawQuery("select name, url, state, completeSize, fileSize from local_info", null)) {
			while (cursor.moveToNext()) {
				list.add(readState(cursor));
			}
		}
		return list;
	}

	/** Forgets the book's download: its thread ranges and its local_info row. */
	public synchronized void delete(String bookId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("download_info", "url=?", new String[]{bookId});
		db.delete("local_info", "url=?", new String[]{bookId});
	}

	private FileState readState(Cursor cursor) {
		return new FileState(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4));
	}
}
