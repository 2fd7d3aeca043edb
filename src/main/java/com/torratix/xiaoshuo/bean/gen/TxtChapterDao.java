/*
 * Stores TxtChapter objects in the TXT_CHAPTER table through greenDAO, keyed by the autoincrement
 * _id column. The key sits at column index 4, after four text columns, so readKey, both readEntity
 * methods and bindValues all address it by that position (parameter 5). START and END are
 * primitive longs and NOT NULL, so they are always bound and read without a null check. After an
 * insert, updateKeyAfterInsert copies SQLite's new rowid into the entity.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.view.page.TxtChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class TxtChapterDao
  extends AbstractDao<TxtChapter, Long>
{
  public static final String TABLENAME = "TXT_CHAPTER";
  
  public TxtChapterDao(org.greenrobot.greendao.internal.DaoConfig config)
  {
    super(config);
  }
  
  public TxtChapterDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists)
  {
    // _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and AUTOINCREMENT keeps the ids of
    // deleted rows from being handed out again.
    db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TXT_CHAPTER\" (\"BOOK_ID\" TEXT," + "\"LINK\" TEXT," + "\"SIST_ID\" TEXT," + "\"TITLE\" TEXT," + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"START\" INTEGER NOT NULL ," + "\"END\" INTEGER NOT NULL );");
  }
  
  public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists)
  {
    StringBuilder builder = new StringBuilder().append("DROP TABLE ");
    String str;
    if (ifExists) {
      str = "IF EXISTS ";
    } else {
      str = "";
    }
    db.execSQL(builder.append(str).append("\"TXT_CHAPTER\"").toString());
  }
  
  /**
   * Parameters 1 to 4 hold the text fields and parameter 5 holds the id. A null id leaves
   * parameter 5 NULL, so on insert SQLite assigns the next rowid. start and end are always bound
   * at 6 and 7 because their columns reject NULL. clearBindings keeps values from a previously
   * bound chapter out of the parameters that are skipped.
   */
  protected final void bindValues(DatabaseStatement stmt, TxtChapter chapter)
  {
    stmt.clearBindings();
    String bookId = chapter.getBookId();
    if (bookId != null) {
      stmt.bindString(1, bookId);
    }
    String link = chapter.getLink();
    if (link != null) {
      stmt.bindString(2, link);
    }
    String sistId = chapter.getSistId();
    if (sistId != null) {
      stmt.bindString(3, sistId);
    }
    String title = chapter.getTitle();
    if (title != null) {
      stmt.bindString(4, title);
    }
    Long id = chapter.getId();
    if (id != null) {
      stmt.bindLong(5, id.longValue());
    }
    stmt.bindLong(6, chapter.getStart());
    stmt.bindLong(7, chapter.getEnd());
  }
  
  /**
   * Mirrors the DatabaseStatement overload, so the parameter numbers in the two must stay
   * identical.
   */
  protected final void bindValues(SQLiteStatement statement, TxtChapter chapter)
  {
    statement.clearBindings();
    String bookId = chapter.getBookId();
    if (bookId != null) {
      statement.bindString(1, bookId);
    }
    String link = chapter.getLink();
    if (link != null) {
      statement.bindString(2, link);
    }
    String sistId = chapter.getSistId();
    if (sistId != null) {
      statement.bindString(3, sistId);
    }
    String title = chapter.getTitle();
    if (title != null) {
      statement.bindString(4, title);
    }
    Long id = chapter.getId();
    if (id != null) {
      statement.bindLong(5, id.longValue());
    }
    statement.bindLong(6, chapter.getStart());
    statement.bindLong(7, chapter.getEnd());
  }
  
  public Long getKey(TxtChapter chapter)
  {
    if (chapter != null) {
      return chapter.getId();
    }
    return null;
  }
  
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * Reads the key from column offset+4, not offset+0, because _id is the fifth column. A NULL
   * there yields a null key.
   */
  public Long readKey(Cursor cursor, int offset)
  {
    Long id;
    if (cursor.isNull(offset + 4)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(offset + 4));
    }
    return id;
  }
  
  /**
   * With offset 0, bookId comes from column 0, id from column 4, start from column 5 and end from
   * column 6. start and end use getLong directly because the schema forbids NULL in them.
   */
  public TxtChapter readEntity(Cursor cursor, int offset)
  {
    String bookId;
    if (cursor.isNull(offset + 0)) {
      bookId = null;
    } else {
      bookId = cursor.getString(offset + 0);
    }
    String link;
    if (cursor.isNull(offset + 1)) {
      link = null;
    } else {
      link = cursor.getString(offset + 1);
    }
    String sistId;
    if (cursor.isNull(offset + 2)) {
      sistId = null;
    } else {
      sistId = cursor.getString(offset + 2);
    }
    String title;
    if (cursor.isNull(offset + 3)) {
      title = null;
    } else {
      title = cursor.getString(offset + 3);
    }
    Long id;
    if (cursor.isNull(offset + 4)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(offset + 4));
    }
    return new TxtChapter(bookId, link, sistId, title, id, cursor.getLong(offset + 5), cursor.getLong(offset + 6));
  }
  
  /**
   * Overwrites every field of an existing chapter from the row, including its id, in column order.
   */
  public void readEntity(Cursor cursor, TxtChapter chapter, int offset)
  {
    String str;
    if (cursor.isNull(offset + 0)) {
      str = null;
    } else {
      str = cursor.getString(offset + 0);
    }
    chapter.setBookId(str);
    if (cursor.isNull(offset + 1)) {
      str = null;
    } else {
      str = cursor.getString(offset + 1);
    }
    chapter.setLink(str);
    if (cursor.isNull(offset + 2)) {
      str = null;
    } else {
      str = cursor.getString(offset + 2);
    }
    chapter.setSistId(str);
    if (cursor.isNull(offset + 3)) {
      str = null;
    } else {
      str = cursor.getString(offset + 3);
    }
    chapter.setTitle(str);
    int idIndex = offset + 4;
    Long id;
    if (cursor.isNull(idIndex)) {
      id = null;
    } else {
      id = Long.valueOf(cursor.getLong(idIndex));
    }
    chapter.setId(id);
    chapter.setStart(cursor.getLong(offset + 5));
    chapter.setEnd(cursor.getLong(offset + 6));
  }
  
  /**
   * Because _id aliases the rowid, the rowId returned by the insert is the new key. It is stored
   * on the chapter so later updates and deletes address the same row. For example, an insert
   * returning rowId 12 sets id to 12.
   */
  protected final Long updateKeyAfterInsert(TxtChapter chapter, long rowId)
  {
    Long id = Long.valueOf(rowId);
    chapter.setId(id);
    return id;
  }
  
  /**
   * Ordinals follow column position, so Id is 4. Start and End use Long.TYPE, the primitive long
   * class, which matches their NOT NULL columns.
   */
  public static class Properties
  {
    public static final Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
    public static final Property End = new Property(6, Long.TYPE, "end", false, "END");
    public static final Property Id = new Property(4, Long.class, "id", true, "_id");
    public static final Property Link = new Property(1, String.class, "link", false, "LINK");
    public static final Property SistId;
    public static final Property Start;
    public static final Property Title;
    
    static
    {
      SistId = new Property(2, String.class, "sistId", false, "SIST_ID");
      Title = new Property(3, String.class, "title", false, "TITLE");
      Start = new Property(5, Long.TYPE, "start", false, "START");
    }
  }
}
