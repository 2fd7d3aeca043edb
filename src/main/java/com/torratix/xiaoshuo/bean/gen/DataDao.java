/*
 * Maps Data objects to rows of the DATA table, one row per book id. The row holds eleven TEXT
 * columns: the BOOK_ID key followed by ten figures kept as strings rather than numbers. Properties
 * fixes the ordinal of each field, which is its position in the CREATE statement and its cursor
 * offset, and, plus one, its bind index. bindValues writes an entity into a reused prepared
 * statement, while the readEntity overloads and readKey read columns back starting at a given
 * cursor offset. The key is the entity's bookId, not the SQLite row id, so a caller must set it
 * before insert.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torratix.xiaoshuo.bean.Data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DATA".
 */
public class DataDao extends AbstractDao<Data, String> {

    public static final String TABLENAME = "DATA";

    /**
     * Properties of entity Data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make bookId the primary key; the remaining ten properties
         * follow in the same order as the table columns.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Allvisit = new Property(1, String.class, "allvisit", false, "ALLVISIT");
        public final static Property Monthvisit = new Property(2, String.class, "monthvisit", false, "MONTHVISIT");
        public final static Property Weekvisit = new Property(3, String.class, "weekvisit", false, "WEEKVISIT");
        public final static Property Dayvisit = new Property(4, String.class, "dayvisit", false, "DAYVISIT");
        public final static Property Marknum = new Property(5, String.class, "marknum", false, "MARKNUM");
        public final static Property Votenum = new Property(6, String.class, "votenum", false, "VOTENUM");
        public final static Property Downnum = new Property(7, String.class, "downnum", false, "DOWNNUM");
        public final static Property Star = new Property(8, String.class, "star", false, "STAR");
        public final static Property Starnum = new Property(9, String.class, "starnum", false, "STARNUM");
        /**
         * Example of the ordinal rule: Starval has ordinal 10, is bound at index 11 and is read
         * from cursor offset + 10.
         */
        public final static Property Starval = new Property(10, String.class, "starval", false, "STARVAL");
    }


    public DataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // If ifNotExists is false and the table already exists, execSQL fails instead of leaving
        // the table alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every value column is TEXT, so comparisons or sorting on them in SQL follow string
        // order: "9" sorts after "10".
        db.execSQL("CREATE TABLE " + constraint + "\"DATA\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"ALLVISIT\" TEXT," + // 1: allvisit
                "\"MONTHVISIT\" TEXT," + // 2: monthvisit
                "\"WEEKVISIT\" TEXT," + // 3: weekvisit
                "\"DAYVISIT\" TEXT," + // 4: dayvisit
                "\"MARKNUM\" TEXT," + // 5: marknum
                "\"VOTENUM\" TEXT," + // 6: votenum
                "\"DOWNNUM\" TEXT," + // 7: downnum
                "\"STAR\" TEXT," + // 8: star
                "\"STARNUM\" TEXT," + // 9: starnum
                "\"STARVAL\" TEXT);"); // 10: starval
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Data entity) {
        // Reset before binding because the statement is reused across entities: any null field
        // below is skipped, and only this reset makes that slot SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId is left unbound, so the insert tries to store NULL into the NOT NULL
            // key column and SQLite rejects the row.
            stmt.bindString(1, bookId);
        }

        String allvisit = entity.getAllvisit();
        if (allvisit != null) {
            stmt.bindString(2, allvisit);
        }

        String monthvisit = entity.getMonthvisit();
        if (monthvisit != null) {
            stmt.bindString(3, monthvisit);
        }

        String weekvisit = entity.getWeekvisit();
        if (weekvisit != null) {
            stmt.bindString(4, weekvisit);
        }

        String dayvisit = entity.getDayvisit();
        if (dayvisit != null) {
            stmt.bindString(5, dayvisit);
        }

        String marknum = entity.getMarknum();
        if (marknum != null) {
            stmt.bindString(6, marknum);
        }

        String votenum = entity.getVotenum();
        if (votenum != null) {
            stmt.bindString(7, votenum);
        }

        String downnum = entity.getDownnum();
        if (downnum != null) {
            stmt.bindString(8, downnum);
        }

        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(9, star);
        }

        String starnum = entity.getStarnum();
        if (starnum != null) {
            stmt.bindString(10, starnum);
        }

        String starval = entity.getStarval();
        if (starval != null) {
            stmt.bindString(11, starval);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Data entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any field change
        // must be made in both, with the same indexes.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String allvisit = entity.getAllvisit();
        if (allvisit != null) {
            stmt.bindString(2, allvisit);
        }

        String monthvisit = entity.getMonthvisit();
        if (monthvisit != null) {
            stmt.bindString(3, monthvisit);
        }

        String weekvisit = entity.getWeekvisit();
        if (weekvisit != null) {
            stmt.bindString(4, weekvisit);
        }

        String dayvisit = entity.getDayvisit();
        if (dayvisit != null) {
            stmt.bindString(5, dayvisit);
        }

        String marknum = entity.getMarknum();
        if (marknum != null) {
            stmt.bindString(6, marknum);
        }

        String votenum = entity.getVotenum();
        if (votenum != null) {
            stmt.bindString(7, votenum);
        }

        String downnum = entity.getDownnum();
        if (downnum != null) {
            stmt.bindString(8, downnum);
        }

        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(9, star);
        }

        String starnum = entity.getStarnum();
        if (starnum != null) {
            stmt.bindString(10, starnum);
        }

        String starval = entity.getStarval();
        if (starval != null) {
            stmt.bindString(11, starval);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0, which lets a caller get the key without
        // building a whole Data object.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Data readEntity(Cursor cursor, int offset) {
        // Null columns become null fields. Each argument's position must match the Data
        // constructor's parameter order, bookId first and starval last.
        Data entity = new Data( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // allvisit
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // monthvisit
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weekvisit
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dayvisit
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // marknum
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // votenum
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // downnum
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // star
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // starnum
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // starval
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Data entity, int offset) {
        // Overwrites every field of an existing instance, so after a refresh the object matches
        // the row exactly, nulls included.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAllvisit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonthvisit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeekvisit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDayvisit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarknum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVotenum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownnum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarnum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStarval(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(Data entity, long rowId) {
        // rowId is not used because the table key is BOOK_ID, which the caller already set; the
        // entity's own value is returned unchanged.
        return entity.getBookId();
    }

    @Override
    public String getKey(Data entity) {
        // Returns null for a null entity rather than throwing.
        return entity != null ? entity.getBookId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True signals that a Data object may be updated in place, which the three-argument
        // readEntity supports.
        return true;
    }

}
