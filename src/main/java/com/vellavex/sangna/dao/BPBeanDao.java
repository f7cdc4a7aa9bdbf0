/*
 * Maps BPBean objects to rows of the BPBEAN SQLite table through greenDAO's AbstractDao, with no
 * primary key (the key type is Void). Five places describe the same eleven-column layout: the
 * Properties ordinals, the column order in createTable, the 1-based parameter indices in both
 * bindValues overloads, and the cursor offsets in both readEntity overloads. A column can only be
 * added, removed or moved by changing all five together. Nullable wrapper fields map to nullable
 * columns, and primitive fields map to NOT NULL columns.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.BPBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BPBEAN".
*/
public class BPBeanDao extends AbstractDao<BPBean, Void> {

    /**
     * createTable and dropTable spell the table name literally instead of reading this constant,
     * so renaming the table means editing their SQL too.
     */
    public static final String TABLENAME = "BPBEAN";

    /**
     * Properties of entity BPBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal (the column's position in the row and cursor), the Java
         * type, the property name, a primary-key flag that is false for every column here, and the
         * SQL column name. Column names double each underscore, so MAC_ADDRESS is stored as
         * MAC__ADDRESS; query through these constants rather than typed names.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property USERNAME = new Property(1, String.class, "USERNAME", false, "USERNAME");
        public final static Property MAC_ADDRESS = new Property(2, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        public final static Property TIMESTAMP = new Property(3, Long.class, "TIMESTAMP", false, "TIMESTAMP");
        public final static Property CALIBRATION_HIGH = new Property(4, int.class, "CALIBRATION_HIGH", false, "CALIBRATION__HIGH");
        public final static Property CALIBRATION_LOW = new Property(5, int.class, "CALIBRATION_LOW", false, "CALIBRATION__LOW");
        /**
         * PTT is bound with bindDouble into a REAL column and read back with getFloat, so it
         * round-trips at float precision.
         */
        public final static Property PTT = new Property(6, float.class, "PTT", false, "PTT");
        public final static Property BP_HIGH = new Property(7, int.class, "BP_HIGH", false, "BP__HIGH");
        public final static Property BP_LOW = new Property(8, int.class, "BP_LOW", false, "BP__LOW");
        public final static Property WEAR_TYPE = new Property(9, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property SYNC = new Property(10, int.class, "SYNC", false, "SYNC");
    }


    public BPBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BPBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL becomes CREATE TABLE IF NOT EXISTS "BPBEAN" (...) and is a no-op on an
        // existing table; with false, SQLite fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no PRIMARY KEY or UNIQUE constraint, so rows may share an id or have none.
        db.execSQL("CREATE TABLE " + constraint + "\"BPBEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"USERNAME\" TEXT," + // 1: USERNAME
                "\"MAC__ADDRESS\" TEXT," + // 2: MAC_ADDRESS
                "\"TIMESTAMP\" INTEGER," + // 3: TIMESTAMP
                "\"CALIBRATION__HIGH\" INTEGER NOT NULL ," + // 4: CALIBRATION_HIGH
                "\"CALIBRATION__LOW\" INTEGER NOT NULL ," + // 5: CALIBRATION_LOW
                "\"PTT\" REAL NOT NULL ," + // 6: PTT
                "\"BP__HIGH\" INTEGER NOT NULL ," + // 7: BP_HIGH
                "\"BP__LOW\" INTEGER NOT NULL ," + // 8: BP_LOW
                "\"WEAR__TYPE\" TEXT," + // 9: WEAR_TYPE
                "\"SYNC\" INTEGER NOT NULL );"); // 10: SYNC
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPBean entity) {
        // The statement is reused across entities, so clearing first makes each skipped nullable
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // The index is the ordinal plus one because statement parameters are 1-based; for example,
        // WEAR_TYPE (ordinal 9) binds at 10.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(2, USERNAME);
        }
 
        String MAC_ADDRESS = entity.getMAC_ADDRESS();
        if (MAC_ADDRESS != null) {
            stmt.bindString(3, MAC_ADDRESS);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(4, TIMESTAMP);
        }
        // Primitive fields are always bound, so an unset value is stored as 0, never NULL.
        stmt.bindLong(5, entity.getCALIBRATION_HIGH());
        stmt.bindLong(6, entity.getCALIBRATION_LOW());
        stmt.bindDouble(7, entity.getPTT());
        stmt.bindLong(8, entity.getBP_HIGH());
        stmt.bindLong(9, entity.getBP_LOW());
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(10, WEAR_TYPE);
        }
        stmt.bindLong(11, entity.getSYNC());
    }

    /**
     * This overload does the same binding on Android's SQLiteStatement and must stay identical to
     * the one above, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BPBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(2, USERNAME);
        }
 
        String MAC_ADDRESS = entity.getMAC_ADDRESS();
        if (MAC_ADDRESS != null) {
            stmt.bindString(3, MAC_ADDRESS);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(4, TIMESTAMP);
        }
        stmt.bindLong(5, entity.getCALIBRATION_HIGH());
        stmt.bindLong(6, entity.getCALIBRATION_LOW());
        stmt.bindDouble(7, entity.getPTT());
        stmt.bindLong(8, entity.getBP_HIGH());
        stmt.bindLong(9, entity.getBP_LOW());
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(10, WEAR_TYPE);
        }
        stmt.bindLong(11, entity.getSYNC());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BPBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so a row starting mid-cursor still maps
        // correctly. Nullable columns are checked with isNull first, so NULL becomes a Java null.
        BPBean entity = new BPBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // USERNAME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MAC_ADDRESS
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // TIMESTAMP
            cursor.getInt(offset + 4), // CALIBRATION_HIGH
            cursor.getInt(offset + 5), // CALIBRATION_LOW
            cursor.getFloat(offset + 6), // PTT
            cursor.getInt(offset + 7), // BP_HIGH
            cursor.getInt(offset + 8), // BP_LOW
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // WEAR_TYPE
            cursor.getInt(offset + 10) // SYNC
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BPBean entity, int offset) {
        // This overload refreshes an existing instance using the same offsets as the constructing
        // overload, and it overwrites every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUSERNAME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTIMESTAMP(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCALIBRATION_HIGH(cursor.getInt(offset + 4));
        entity.setCALIBRATION_LOW(cursor.getInt(offset + 5));
        entity.setPTT(cursor.getFloat(offset + 6));
        entity.setBP_HIGH(cursor.getInt(offset + 7));
        entity.setBP_LOW(cursor.getInt(offset + 8));
        entity.setWEAR_TYPE(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSYNC(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(BPBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BPBean entity) {
        // Together with hasKey, this reports that a BPBean carries no key, so its id is never used
        // as one.
        return null;
    }
    
    @Override
    public boolean hasKey(BPBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks BPBean instances as mutable, in line with the setters that the refreshing
        // readEntity calls.
        return true;
    }
    
}
