/*
 * Maps StepBean objects to and from rows of an eleven-column SQLite table; greenDAO's AbstractDao
 * calls these hooks when it writes, loads or refreshes entities. Each Properties ordinal is used
 * in four places: as the column position in createTable, as the statement parameter index minus
 * one in both bindValues overloads, and as the cursor offset in both readEntity methods. Those
 * four places must change together. The entity has no key: the key methods return null or false,
 * and ID is a plain nullable INTEGER column, not a primary key, so rows are never looked up by id
 * through this DAO.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.StepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_BEAN".
*/
public class StepBeanDao extends AbstractDao<StepBean, Void> {

    /**
     * Must match the quoted table name that createTable and dropTable use.
     */
    public static final String TABLENAME = "STEP_BEAN";

    /**
     * Properties of entity StepBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The fourth argument, false, marks Id as not a primary key, which agrees with the plain
         * ID column and the Void key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The column name doubles the underscore of the property name (MAC_ADDRESS becomes
         * MAC__ADDRESS), so raw SQL must use the column name, while QueryBuilder conditions should
         * go through these Property objects.
         */
        public final static Property MAC_ADDRESS = new Property(1, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        public final static Property WEAR_TYPE = new Property(2, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property USERNAME = new Property(3, String.class, "USERNAME", false, "USERNAME");
        public final static Property START_TIMESTAMP = new Property(4, Long.class, "START_TIMESTAMP", false, "START__TIMESTAMP");
        /**
         * STEP, SPORT_TYPE and SYNC are primitive int, so they cannot be null and map to NOT NULL
         * columns; the boxed Long, Double and String properties map to nullable columns.
         */
        public final static Property STEP = new Property(5, int.class, "STEP", false, "STEP");
        public final static Property ACTIVITY_TIME = new Property(6, Long.class, "ACTIVITY_TIME", false, "ACTIVITY__TIME");
        public final static Property CALORIE = new Property(7, Double.class, "CALORIE", false, "CALORIE");
        public final static Property DISTANCE = new Property(8, Double.class, "DISTANCE", false, "DISTANCE");
        public final static Property SPORT_TYPE = new Property(9, int.class, "SPORT_TYPE", false, "SPORT__TYPE");
        public final static Property SYNC = new Property(10, int.class, "SYNC", false, "SYNC");
    }


    public StepBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning session to AbstractDao along with the table configuration.
     */
    public StepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions read in readEntity; ID has no PRIMARY KEY
        // clause, so it may hold duplicates or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"MAC__ADDRESS\" TEXT," + // 1: MAC_ADDRESS
                "\"WEAR__TYPE\" TEXT," + // 2: WEAR_TYPE
                "\"USERNAME\" TEXT," + // 3: USERNAME
                "\"START__TIMESTAMP\" INTEGER," + // 4: START_TIMESTAMP
                "\"STEP\" INTEGER NOT NULL ," + // 5: STEP
                "\"ACTIVITY__TIME\" INTEGER," + // 6: ACTIVITY_TIME
                "\"CALORIE\" REAL," + // 7: CALORIE
                "\"DISTANCE\" REAL," + // 8: DISTANCE
                "\"SPORT__TYPE\" INTEGER NOT NULL ," + // 9: SPORT_TYPE
                "\"SYNC\" INTEGER NOT NULL );"); // 10: SYNC
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepBean entity) {
        // The statement is reused from entity to entity, and clearing it first is what leaves a
        // skipped null field as SQL NULL; without it, the previous entity's value would stay bound
        // in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based, so each is the Property ordinal plus one: id, at
            // ordinal 0, binds to 1.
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
 
        Long START_TIMESTAMP = entity.getSTART_TIMESTAMP();
        if (START_TIMESTAMP != null) {
            stmt.bindLong(5, START_TIMESTAMP);
        }
        // Primitive fields are bound with no null check; for example, STEP 1200 binds to parameter
        // 6, while a null CALORIE leaves parameter 8 NULL.
        stmt.bindLong(6, entity.getSTEP());
 
        Long ACTIVITY_TIME = entity.getACTIVITY_TIME();
        if (ACTIVITY_TIME != null) {
            stmt.bindLong(7, ACTIVITY_TIME);
        }
 
        Double CALORIE = entity.getCALORIE();
        if (CALORIE != null) {
            stmt.bindDouble(8, CALORIE);
        }
 
        Double DISTANCE = entity.getDISTANCE();
        if (DISTANCE != null) {
            stmt.bindDouble(9, DISTANCE);
        }
        stmt.bindLong(10, entity.getSPORT_TYPE());
        stmt.bindLong(11, entity.getSYNC());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; the two must stay identical or the two write paths would store different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepBean entity) {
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
 
        Long START_TIMESTAMP = entity.getSTART_TIMESTAMP();
        if (START_TIMESTAMP != null) {
            stmt.bindLong(5, START_TIMESTAMP);
        }
        stmt.bindLong(6, entity.getSTEP());
 
        Long ACTIVITY_TIME = entity.getACTIVITY_TIME();
        if (ACTIVITY_TIME != null) {
            stmt.bindLong(7, ACTIVITY_TIME);
        }
 
        Double CALORIE = entity.getCALORIE();
        if (CALORIE != null) {
            stmt.bindDouble(8, CALORIE);
        }
 
        Double DISTANCE = entity.getDISTANCE();
        if (DISTANCE != null) {
            stmt.bindDouble(9, DISTANCE);
        }
        stmt.bindLong(10, entity.getSPORT_TYPE());
        stmt.bindLong(11, entity.getSYNC());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StepBean readEntity(Cursor cursor, int offset) {
        // Column reads start at offset, so with offset 0 STEP comes from column 5, and with offset
        // 3 it comes from column 8. Nullable columns are checked with isNull so that SQL NULL
        // becomes Java null rather than 0.
        StepBean entity = new StepBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MAC_ADDRESS
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WEAR_TYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // USERNAME
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // START_TIMESTAMP
            cursor.getInt(offset + 5), // STEP
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ACTIVITY_TIME
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // CALORIE
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // DISTANCE
            cursor.getInt(offset + 9), // SPORT_TYPE
            cursor.getInt(offset + 10) // SYNC
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructing readEntity, so any reordering must be made in both methods.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWEAR_TYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUSERNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSTART_TIMESTAMP(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // STEP, SPORT_TYPE and SYNC are read without isNull because their columns are declared NOT
        // NULL.
        entity.setSTEP(cursor.getInt(offset + 5));
        entity.setACTIVITY_TIME(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCALORIE(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setDISTANCE(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSPORT_TYPE(cursor.getInt(offset + 9));
        entity.setSYNC(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(StepBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(StepBean entity) {
        // Returns null for every entity, since no property is a key.
        return null;
    }

    @Override
    public boolean hasKey(StepBean entity) {
        // Reports that no StepBean carries a key, whatever its id field holds.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities updateable, even though getKey gives no key by which a row could be
        // located.
        return true;
    }

}
