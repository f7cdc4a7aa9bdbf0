/*
 * Maps ClockBean objects to rows of the CLOCK_BEAN SQLite table through greenDAO's AbstractDao,
 * with no primary key (the key type is Void). The thirteen-column layout is fixed in five places:
 * the Properties ordinals, the createTable column order, the 1-based indices in both bindValues
 * overloads, and the cursor offsets in both readEntity overloads. These five must change together.
 * Wrapper and String fields are nullable columns. The six int fields, HOUR through CLOCK_MODE, are
 * NOT NULL columns.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.ClockBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOCK_BEAN".
*/
public class ClockBeanDao extends AbstractDao<ClockBean, Void> {

    /**
     * createTable and dropTable spell the table name literally in their SQL, so renaming it means
     * editing them as well as this constant.
     */
    public static final String TABLENAME = "CLOCK_BEAN";

    /**
     * Properties of entity ClockBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal used as the cursor offset and, plus one, as the bind
         * index, along with the Java type, the property name, a primary-key flag that is false
         * throughout, and a column name with each underscore doubled.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The column order differs from BPBeanDao: here MAC_ADDRESS is ordinal 1 and USERNAME is
         * 3. Code copied between the two DAOs must have its indices rechecked.
         */
        public final static Property MAC_ADDRESS = new Property(1, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        public final static Property WEAR_TYPE = new Property(2, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property USERNAME = new Property(3, String.class, "USERNAME", false, "USERNAME");
        public final static Property TIMESTAMP = new Property(4, Long.class, "TIMESTAMP", false, "TIMESTAMP");
        public final static Property HOUR = new Property(5, int.class, "HOUR", false, "HOUR");
        public final static Property MINUTE = new Property(6, int.class, "MINUTE", false, "MINUTE");
        public final static Property IS_OPEN = new Property(7, int.class, "IS_OPEN", false, "IS__OPEN");
        /**
         * ID_CLOCK is its own NOT NULL column, ID__CLOCK, separate from the nullable Id column,
         * ID.
         */
        public final static Property ID_CLOCK = new Property(8, int.class, "ID_CLOCK", false, "ID__CLOCK");
        public final static Property WEEK_REPEAT = new Property(9, int.class, "WEEK_REPEAT", false, "WEEK__REPEAT");
        public final static Property CLOCK_MODE = new Property(10, int.class, "CLOCK_MODE", false, "CLOCK__MODE");
        public final static Property TIME_TEXT = new Property(11, String.class, "TIME_TEXT", false, "TIME__TEXT");
        public final static Property WEEK_TEXT = new Property(12, String.class, "WEEK_TEXT", false, "WEEK__TEXT");
    }


    /**
     * Creates the DAO from its table config alone, without a session.
     */
    public ClockBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public ClockBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing CLOCK_BEAN table is left alone; with false, SQLite
        // reports an error if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"MAC__ADDRESS\" TEXT," + // 1: MAC_ADDRESS
                "\"WEAR__TYPE\" TEXT," + // 2: WEAR_TYPE
                "\"USERNAME\" TEXT," + // 3: USERNAME
                "\"TIMESTAMP\" INTEGER," + // 4: TIMESTAMP
                "\"HOUR\" INTEGER NOT NULL ," + // 5: HOUR
                "\"MINUTE\" INTEGER NOT NULL ," + // 6: MINUTE
                "\"IS__OPEN\" INTEGER NOT NULL ," + // 7: IS_OPEN
                "\"ID__CLOCK\" INTEGER NOT NULL ," + // 8: ID_CLOCK
                "\"WEEK__REPEAT\" INTEGER NOT NULL ," + // 9: WEEK_REPEAT
                "\"CLOCK__MODE\" INTEGER NOT NULL ," + // 10: CLOCK_MODE
                "\"TIME__TEXT\" TEXT," + // 11: TIME_TEXT
                "\"WEEK__TEXT\" TEXT);"); // 12: WEEK_TEXT
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockBean entity) {
        // The statement is reused between entities. Clearing first ensures that each nullable
        // field left unbound below is written as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are the ordinal plus one. For example, TIME_TEXT (ordinal 11) binds at 12,
        // and WEEK_TEXT (ordinal 12) binds at 13.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MAC_ADDRESS = entity.getMAC_ADDRESS();
        if (MAC_ADDRESS != null) {
            stmt.bindString(2, MAC_ADDRESS);
        }
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(3, WEAR_TYPE);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(4, USERNAME);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(5, TIMESTAMP);
        }
        // The six int fields are bound unconditionally, matching their NOT NULL columns, so an
        // unset field is stored as 0.
        stmt.bindLong(6, entity.getHOUR());
        stmt.bindLong(7, entity.getMINUTE());
        stmt.bindLong(8, entity.getIS_OPEN());
        stmt.bindLong(9, entity.getID_CLOCK());
        stmt.bindLong(10, entity.getWEEK_REPEAT());
        stmt.bindLong(11, entity.getCLOCK_MODE());
 
        // The two trailing text columns are nullable, so they are bound only when present.
        String TIME_TEXT = entity.getTIME_TEXT();
        if (TIME_TEXT != null) {
            stmt.bindString(12, TIME_TEXT);
        }
 
        String WEEK_TEXT = entity.getWEEK_TEXT();
        if (WEEK_TEXT != null) {
            stmt.bindString(13, WEEK_TEXT);
        }
    }

    /**
     * This overload repeats the binding on Android's SQLiteStatement and must be kept in step with
     * the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MAC_ADDRESS = entity.getMAC_ADDRESS();
        if (MAC_ADDRESS != null) {
            stmt.bindString(2, MAC_ADDRESS);
        }
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(3, WEAR_TYPE);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(4, USERNAME);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(5, TIMESTAMP);
        }
        stmt.bindLong(6, entity.getHOUR());
        stmt.bindLong(7, entity.getMINUTE());
        stmt.bindLong(8, entity.getIS_OPEN());
        stmt.bindLong(9, entity.getID_CLOCK());
        stmt.bindLong(10, entity.getWEEK_REPEAT());
        stmt.bindLong(11, entity.getCLOCK_MODE());
 
        String TIME_TEXT = entity.getTIME_TEXT();
        if (TIME_TEXT != null) {
            stmt.bindString(12, TIME_TEXT);
        }
 
        String WEEK_TEXT = entity.getWEEK_TEXT();
        if (WEEK_TEXT != null) {
            stmt.bindString(13, WEEK_TEXT);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ClockBean readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so a row embedded later in a wider cursor
        // still lines up. Nullable columns are tested with isNull so that NULL becomes a Java
        // null.
        ClockBean entity = new ClockBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MAC_ADDRESS
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WEAR_TYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // USERNAME
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // TIMESTAMP
            cursor.getInt(offset + 5), // HOUR
            cursor.getInt(offset + 6), // MINUTE
            cursor.getInt(offset + 7), // IS_OPEN
            cursor.getInt(offset + 8), // ID_CLOCK
            cursor.getInt(offset + 9), // WEEK_REPEAT
            cursor.getInt(offset + 10), // CLOCK_MODE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TIME_TEXT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // WEEK_TEXT
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClockBean entity, int offset) {
        // Refills an existing instance through its setters using the same offsets as the
        // constructing overload, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWEAR_TYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUSERNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTIMESTAMP(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHOUR(cursor.getInt(offset + 5));
        entity.setMINUTE(cursor.getInt(offset + 6));
        entity.setIS_OPEN(cursor.getInt(offset + 7));
        entity.setID_CLOCK(cursor.getInt(offset + 8));
        entity.setWEEK_REPEAT(cursor.getInt(offset + 9));
        entity.setCLOCK_MODE(cursor.getInt(offset + 10));
        entity.setTIME_TEXT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWEEK_TEXT(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ClockBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ClockBean entity) {
        // The key type is Void, so no key is ever extracted from a ClockBean.
        return null;
    }
    
    @Override
    public boolean hasKey(ClockBean entity) {
        // Always reports that an entity has no key, whatever its id holds.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks ClockBean instances as mutable, in line with the setter-based readEntity overload.
        return true;
    }
    
}
