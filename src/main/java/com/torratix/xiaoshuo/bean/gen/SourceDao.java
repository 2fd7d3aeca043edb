/*
 * Maps Source objects to rows of the SOURCE table through greenDAO's AbstractDao, keyed by the
 * text SITEID column. createTable and dropTable manage the schema. bindValues writes an entity's
 * six string fields into a statement by 1-based parameter index, and readKey and the two
 * readEntity methods read them back from a cursor by 0-based column index plus an offset. Both
 * directions, and the Properties ordinals, depend on one fixed column order: SITEID, SITENAME,
 * SITEURL, SITEKEY, ORDERID, SITEHOST.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Source;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class SourceDao
  extends AbstractDao<Source, String>
{
  public static final String TABLENAME = "SOURCE";
  
  public SourceDao(org.greenrobot.greendao.internal.DaoConfig config)
  {
    super(config);
  }
  
  public SourceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  /**
   * With ifNotExists false the statement fails when SOURCE already exists, and with true it does
   * nothing in that case. SITEID is declared PRIMARY KEY NOT NULL, so it is the only column that
   * rejects NULL.
   */
  public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists)
  {
    db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SOURCE\" (\"SITEID\" TEXT PRIMARY KEY NOT NULL ," + "\"SITENAME\" TEXT," + "\"SITEURL\" TEXT," + "\"SITEKEY\" TEXT," + "\"ORDERID\" TEXT," + "\"SITEHOST\" TEXT);");
  }
  
  /**
   * With ifExists false, SQLite raises an error when SOURCE is absent.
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
    db.execSQL(builder.append(str).append("\"SOURCE\"").toString());
  }
  
  /**
   * Parameter n holds column n-1 of the CREATE order, so sitekey (column 3) goes to parameter 4.
   * clearBindings runs first because a prepared statement may be reused. A null field is then left
   * unbound and stored as NULL instead of keeping the previous entity's value. A null siteid
   * therefore fails the NOT NULL key on insert.
   */
  protected final void bindValues(DatabaseStatement stmt, Source source)
  {
    stmt.clearBindings();
    String siteid = source.getSiteid();
    if (siteid != null) {
      stmt.bindString(1, siteid);
    }
    String sitename = source.getSitename();
    if (sitename != null) {
      stmt.bindString(2, sitename);
    }
    String siteurl = source.getSiteurl();
    if (siteurl != null) {
      stmt.bindString(3, siteurl);
    }
    String sitekey = source.getSitekey();
    if (sitekey != null) {
      stmt.bindString(4, sitekey);
    }
    String orderid = source.getOrderid();
    if (orderid != null) {
      stmt.bindString(5, orderid);
    }
    String sitehost = source.getSitehost();
    if (sitehost != null) {
      stmt.bindString(6, sitehost);
    }
  }
  
  /**
   * This binds exactly as the DatabaseStatement overload does, but for the raw Android statement,
   * so if a column is added both overloads must change together.
   */
  protected final void bindValues(SQLiteStatement statement, Source source)
  {
    statement.clearBindings();
    String siteid = source.getSiteid();
    if (siteid != null) {
      statement.bindString(1, siteid);
    }
    String sitename = source.getSitename();
    if (sitename != null) {
      statement.bindString(2, sitename);
    }
    String siteurl = source.getSiteurl();
    if (siteurl != null) {
      statement.bindString(3, siteurl);
    }
    String sitekey = source.getSitekey();
    if (sitekey != null) {
      statement.bindString(4, sitekey);
    }
    String orderid = source.getOrderid();
    if (orderid != null) {
      statement.bindString(5, orderid);
    }
    String sitehost = source.getSitehost();
    if (sitehost != null) {
      statement.bindString(6, sitehost);
    }
  }
  
  public String getKey(Source source)
  {
    if (source != null) {
      return source.getSiteid();
    }
    return null;
  }
  
  protected final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * The key comes from column offset+0, which matches getKey returning siteid.
   */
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
   * offset is where this table's columns start in the cursor row. With offset 2, siteid comes from
   * column 2 and sitehost from column 7. Each column is checked with isNull, so an SQL NULL
   * becomes a null field.
   */
  public Source readEntity(Cursor cursor, int offset)
  {
    String siteid;
    if (cursor.isNull(offset + 0)) {
      siteid = null;
    } else {
      siteid = cursor.getString(offset + 0);
    }
    String sitename;
    if (cursor.isNull(offset + 1)) {
      sitename = null;
    } else {
      sitename = cursor.getString(offset + 1);
    }
    String siteurl;
    if (cursor.isNull(offset + 2)) {
      siteurl = null;
    } else {
      siteurl = cursor.getString(offset + 2);
    }
    String sitekey;
    if (cursor.isNull(offset + 3)) {
      sitekey = null;
    } else {
      sitekey = cursor.getString(offset + 3);
    }
    String orderid;
    if (cursor.isNull(offset + 4)) {
      orderid = null;
    } else {
      orderid = cursor.getString(offset + 4);
    }
    String sitehost;
    if (cursor.isNull(offset + 5)) {
      sitehost = null;
    } else {
      sitehost = cursor.getString(offset + 5);
    }
    return new Source(siteid, sitename, siteurl, sitekey, orderid, sitehost);
  }
  
  /**
   * Refills an existing instance in place, in the same column order as the constructor-based
   * overload, reusing one local for each value.
   */
  public void readEntity(Cursor cursor, Source source, int offset)
  {
    String str;
    if (cursor.isNull(offset + 0)) {
      str = null;
    } else {
      str = cursor.getString(offset + 0);
    }
    source.setSiteid(str);
    if (cursor.isNull(offset + 1)) {
      str = null;
    } else {
      str = cursor.getString(offset + 1);
    }
    source.setSitename(str);
    if (cursor.isNull(offset + 2)) {
      str = null;
    } else {
      str = cursor.getString(offset + 2);
    }
    source.setSiteurl(str);
    if (cursor.isNull(offset + 3)) {
      str = null;
    } else {
      str = cursor.getString(offset + 3);
    }
    source.setSitekey(str);
    if (cursor.isNull(offset + 4)) {
      str = null;
    } else {
      str = cursor.getString(offset + 4);
    }
    source.setOrderid(str);
    if (cursor.isNull(offset + 5)) {
      str = null;
    } else {
      str = cursor.getString(offset + 5);
    }
    source.setSitehost(str);
  }
  
  /**
   * rowId is ignored because the key is the caller-supplied text siteid, not SQLite's rowid, so
   * the entity's own siteid is returned unchanged.
   */
  protected final String updateKeyAfterInsert(Source source, long rowId)
  {
    return source.getSiteid();
  }
  
  /**
   * Column metadata for queries. Each ordinal matches the cursor index that readEntity uses, and
   * only Siteid is flagged as the primary key.
   */
  public static class Properties
  {
    public static final Property Orderid = new Property(4, String.class, "orderid", false, "ORDERID");
    public static final Property Siteid;
    public static final Property Sitehost;
    public static final Property Sitekey;
    public static final Property Sitename;
    public static final Property Siteurl;
    
    static
    {
      Siteid = new Property(0, String.class, "siteid", true, "SITEID");
      Sitename = new Property(1, String.class, "sitename", false, "SITENAME");
      Siteurl = new Property(2, String.class, "siteurl", false, "SITEURL");
      Sitekey = new Property(3, String.class, "sitekey", false, "SITEKEY");
      Sitehost = new Property(5, String.class, "sitehost", false, "SITEHOST");
    }
  }
}
