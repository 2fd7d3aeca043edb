/*
 * Persists Url objects in the URL table through greenDAO, one row per book, keyed by the
 * caller-supplied text BOOK_ID. Except for the key, all ten columns are nullable text, so each
 * field follows one pattern. A non-null string is bound at parameter ordinal+1 and read back from
 * cursor column offset+ordinal after an isNull check. The column order in createTable, the bind
 * indices, the cursor indices, the Url constructor argument order and the Properties ordinals must
 * all agree. Adding or reordering a column means changing each of them.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Url;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class UrlDao
  extends AbstractDao<Url, String>
{
  public static final String TABLENAME = "URL";
  
  public UrlDao(org.greenrobot.greendao.internal.DaoConfig config)
  {
    super(config);
  }
  
  public UrlDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  /**
   * BOOK_ID is the only column declared PRIMARY KEY NOT NULL, and the other nine accept NULL.
   * Without ifNotExists, running this against an existing URL table throws.
   */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists)
  {
    db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"URL\" (\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + "\"FIRST\" TEXT," + "\"INFO\" TEXT," + "\"DIR\" TEXT," + "\"DOWN\" TEXT," + "\"READEND\" TEXT," + "\"CHAPTERLIST\" TEXT," + "\"ADDMARK\" TEXT," + "\"VOTE\" TEXT," + "\"COMMENT\" TEXT);");
  }
  
  /**
   * Without ifExists, the DROP fails when URL does not exist.
   */
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists)
  {
    StringBuilder builder = new StringBuilder().append("DROP TABLE ");
    String str;
    if (ifExists) {
      str = "IF EXISTS ";
    } else {
      str = "";
    }
    db.execSQL(builder.append(str).append("\"URL\"").toString());
  }
  
  /**
   * The bind index is the column ordinal plus one, so comment (ordinal 9) goes to parameter 10 and
   * readend (ordinal 5) to parameter 6. clearBindings runs first because a prepared statement may
   * be reused. A field that is null now is skipped, and clearing makes it NULL instead of keeping
   * the last entity's value. A null bookId leaves the key NULL, and the insert fails its NOT NULL
   * constraint.
   */
  protected final void bindValues(DatabaseStatement stmt, Url url)
  {
    stmt.clearBindings();
    String bookId = url.getBookId();
    if (bookId != null) {
      stmt.bindString(1, bookId);
    }
    String first = url.getFirst();
    if (first != null) {
      stmt.bindString(2, first);
    }
    String info = url.getInfo();
    if (info != null) {
      stmt.bindString(3, info);
    }
    String dir = url.getDir();
    if (dir != null) {
      stmt.bindString(4, dir);
    }
    String down = url.getDown();
    if (down != null) {
      stmt.bindString(5, down);
    }
    String readend = url.getReadend();
    if (readend != null) {
      stmt.bindString(6, readend);
    }
    String chapterlist = url.getChapterlist();
    if (chapterlist != null) {
      stmt.bindString(7, chapterlist);
    }
    String addmark = url.getAddmark();
    if (addmark != null) {
      stmt.bindString(8, addmark);
    }
    String vote = url.getVote();
    if (vote != null) {
      stmt.bindString(9, vote);
    }
    String comment = url.getComment();
    if (comment != null) {
      stmt.bindString(10, comment);
    }
  }
  
  /**
   * Same mapping for the raw Android SQLiteStatement, so the two overloads must change together.
   */
  protected final void bindValues(SQLiteStatement statement, Url url)
  {
    statement.clearBindings();
    String bookId = url.getBookId();
    if (bookId != null) {
      statement.bindString(1, bookId);
    }
    String first = url.getFirst();
    if (first != null) {
      statement.bindString(2, first);
    }
    String info = url.getInfo();
    if (info != null) {
      statement.bindString(3, info);
    }
    String dir = url.getDir();
    if (dir != null) {
      statement.bindString(4, dir);
    }
    String down = url.getDown();
    if (down != null) {
      statement.bindString(5, down);
    }
    String readend = url.getReadend();
    if (readend != null) {
      statement.bindString(6, readend);
    }
    String chapterlist = url.getChapterlist();
    if (chapterlist != null) {
      statement.bindString(7, chapterlist);
    }
    String addmark = url.getAddmark();
    if (addmark != null) {
      statement.bindString(8, addmark);
    }
    String vote = url.getVote();
    if (vote != null) {
      statement.bindString(9, vote);
    }
    String comment = url.getComment();
    if (comment != null) {
      statement.bindString(10, comment);
    }
  }
  
  /**
   * Returns null for a null Url and otherwise returns bookId, the same value readKey takes from
   * column offset+0.
   */
  public String getKey(Url url)
  {
    if (url != null) {
      return url.getBookId();
    }
    return null;
  }
  
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  public String readKey(Cursor cursor, int offset)
  {
    String str;
    if (cursor.isNull(offset + 0)) {
      str = null;
    } else {
      str = cursor.getString(offset + 0);
    }
    return str;
  }
  
  /**
   * offset marks where this table's ten columns begin in the cursor row, so the same method works
   * when they follow other columns. With offset 3, bookId is read from column 3 and comment from
   * column 12. The values are passed to the Url constructor in column order.
   */
  public Url readEntity(Cursor cursor, int offset)
  {
    String bookId;
    if (cursor.isNull(offset + 0)) {
      bookId = null;
    } else {
      bookId = cursor.getString(offset + 0);
    }
    String first;
    if (cursor.isNull(offset + 1)) {
      first = null;
    } else {
      first = cursor.getString(offset + 1);
    }
    String info;
    if (cursor.isNull(offset + 2)) {
      info = null;
    } else {
      info = cursor.getString(offset + 2);
    }
    String dir;
    if (cursor.isNull(offset + 3)) {
      dir = null;
    } else {
      dir = cursor.getString(offset + 3);
    }
    String down;
    if (cursor.isNull(offset + 4)) {
      down = null;
    } else {
      down = cursor.getString(offset + 4);
    }
    String readend;
    if (cursor.isNull(offset + 5)) {
      readend = null;
    } else {
      readend = cursor.getString(offset + 5);
    }
    String chapterlist;
    if (cursor.isNull(offset + 6)) {
      chapterlist = null;
    } else {
      chapterlist = cursor.getString(offset + 6);
    }
    String addmark;
    if (cursor.isNull(offset + 7)) {
      addmark = null;
    } else {
      addmark = cursor.getString(offset + 7);
    }
    String vote;
    if (cursor.isNull(offset + 8)) {
      vote = null;
    } else {
      vote = cursor.getString(offset + 8);
    }
    String comment;
    if (cursor.isNull(offset + 9)) {
      comment = null;
    } else {
      comment = cursor.getString(offset + 9);
    }
    return new Url(bookId, first, info, dir, down, readend, chapterlist, addmark, vote, comment);
  }
  
  /**
   * Overwrites all ten fields of the given instance from one row, bookId included, reusing one
   * local string for each column in turn.
   */
  public void readEntity(Cursor cursor, Url url, int offset)
  {
    String str;
    if (cursor.isNull(offset + 0)) {
      str = null;
    } else {
      str = cursor.getString(offset + 0);
    }
    url.setBookId(str);
    if (cursor.isNull(offset + 1)) {
      str = null;
    } else {
      str = cursor.getString(offset + 1);
    }
    url.setFirst(str);
    if (cursor.isNull(offset + 2)) {
      str = null;
    } else {
      str = cursor.getString(offset + 2);
    }
    url.setInfo(str);
    if (cursor.isNull(offset + 3)) {
      str = null;
    } else {
      str = cursor.getString(offset + 3);
    }
    url.setDir(str);
    if (cursor.isNull(offset + 4)) {
      str = null;
    } else {
      str = cursor.getString(offset + 4);
    }
    url.setDown(str);
    if (cursor.isNull(offset + 5)) {
      str = null;
    } else {
      str = cursor.getString(offset + 5);
    }
    url.setReadend(str);
    if (cursor.isNull(offset + 6)) {
      str = null;
    } else {
      str = cursor.getString(offset + 6);
    }
    url.setChapterlist(str);
    if (cursor.isNull(offset + 7)) {
      str = null;
    } else {
      str = cursor.getString(offset + 7);
    }
    url.setAddmark(str);
    if (cursor.isNull(offset + 8)) {
      str = null;
    } else {
      str = cursor.getString(offset + 8);
    }
    url.setVote(str);
    if (cursor.isNull(offset + 9)) {
      str = null;
    } else {
      str = cursor.getString(offset + 9);
    }
    url.setComment(str);
  }
  
  /**
   * rowId is unused because the key is the text BOOK_ID that the caller set, not SQLite's integer
   * rowid, so the existing bookId is returned.
   */
  protected final String updateKeyAfterInsert(Url url, long rowId)
  {
    return url.getBookId();
  }
  
  /**
   * Query metadata in which each Property's first argument is the column's ordinal and only BookId
   * is flagged as the primary key. The fields are declared in alphabetical order, not column
   * order, so rely on the ordinals.
   */
  public static class Properties
  {
    public static final Property Addmark = new Property(7, String.class, "addmark", false, "ADDMARK");
    public static final Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
    public static final Property Chapterlist = new Property(6, String.class, "chapterlist", false, "CHAPTERLIST");
    public static final Property Comment = new Property(9, String.class, "comment", false, "COMMENT");
    public static final Property Dir = new Property(3, String.class, "dir", false, "DIR");
    public static final Property Down = new Property(4, String.class, "down", false, "DOWN");
    public static final Property First = new Property(1, String.class, "first", false, "FIRST");
    public static final Property Info = new Property(2, String.class, "info", false, "INFO");
    public static final Property Readend = new Property(5, String.class, "readend", false, "READEND");
    public static final Property Vote = new Property(8, String.class, "vote", false, "VOTE");
  }
}
