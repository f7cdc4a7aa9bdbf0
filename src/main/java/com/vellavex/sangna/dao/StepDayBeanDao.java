/*
 * Maps StepDayBean objects to and from a nine-column SQLite table through greenDAO's AbstractDao
 * hooks. The layout is StepBeanDao's without ACTIVITY_TIME and SYNC, so CALORIE, DISTANCE and
 * SPORT_TYPE each sit one position earlier here. Each Properties ordinal sets the column position
 * in createTable, the bind index minus one in both bindValues overloads, and the cursor offset in
 * both readEntity methods. The entity has no key, and ID is an ordinary nullable column.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.StepDayBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_DAY_BEAN".
*/
public class StepDayBeanDao extends AbstractDao<StepDayBean, Void> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STEP_DAY_BEAN";

    /**
     * Properties of entity StepDayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The false argument marks Id as not a primary key, consistent with the Void key type and
         * the plain ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The column name doubles the underscore (MAC__ADDRESS), so hand-written SQL must use that
         * form, not the Java name.
         */
        public final static Property MAC_ADDRESS = new Property(1, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        public final static Property WEAR_TYPE = new Property(2, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property USERNAME = new Property(3, String.class, "USERNAME", false, "USERNAME");
        public final static Property START_TIMESTAMP = new Property(4, Long.class, "START_TIMESTAMP", false, "START__TIMESTAMP");
        /**
         * STEP and SPORT_TYPE are primitive int and pair with NOT NULL columns; every other
         * property is boxed or a String and may be null.
         */
        public final static Property STEP = new Property(5, int.class, "STEP", false, "STEP");
        public final static Property CALORIE = new Property(6, Double.class, "CALORIE", false, "CALORIE");
        public final static Property DISTANCE = new Property(7, Double.class, "DISTANCE", false, "DISTANCE");
        public final static Property SPORT_TYPE = new Property(8, int.class, "SPORT_TYPE", false, "SPORT__TYPE");
    }


    public StepDayBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning session to AbstractDao together with the configuration.
     */
    public StepDayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has this table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity relies on; ID carries no PRIMARY KEY clause.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DAY_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"MAC__ADDRESS\" TEXT," + // 1: MAC_ADDRESS
                "\"WEAR__TYPE\" TEXT," + // 2: WEAR_TYPE
                "\"USERNAME\" TEXT," + // 3: USERNAME
                "\"START__TIMESTAMP\" INTEGER," + // 4: START_TIMESTAMP
                "\"STEP\" INTEGER NOT NULL ," + // 5: STEP
                "\"CALORIE\" REAL," + // 6: CALORIE
                "\"DISTANCE\" REAL," + // 7: DISTANCE
                "\"SPORT__TYPE\" INTEGER NOT NULL );"); // 8: SPORT_TYPE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDayBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped and must
        // end up NULL, not keep the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The index is the ordinal plus one, because statement parameters are one-based.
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
        // STEP is always bound because it is primitive; with STEP 800 and a null DISTANCE,
        // parameter 6 gets 800 and parameter 8 stays NULL.
        stmt.bindLong(6, entity.getSTEP());
 
        Double CALORIE = entity.getCALORIE();
        if (CALORIE != null) {
            // CALORIE binds to 7 here, not 8 as in StepBeanDao, because there is no ACTIVITY_TIME
            // column before it.
            stmt.bindDouble(7, CALORIE);
        }
 
        Double DISTANCE = entity.getDISTANCE();
        if (DISTANCE != null) {
            stmt.bindDouble(8, DISTANCE);
        }
        stmt.bindLong(9, entity.getSPORT_TYPE());
    }

    /**
     * Android SQLiteStatement twin of the binding above; any change to one overload must be copied
     * to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDayBean entity) {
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
 
        Double CALORIE = entity.getCALORIE();
        if (CALORIE != null) {
            stmt.bindDouble(7, CALORIE);
        }
 
        Double DISTANCE = entity.getDISTANCE();
        if (DISTANCE != null) {
            stmt.bindDouble(8, DISTANCE);
        }
        stmt.bindLong(9, entity.getSPORT_TYPE());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public StepDayBean readEntity(Cursor cursor, int offset) {
        // Reads columns relative to offset; at offset 0 CALORIE is column 6 and SPORT_TYPE is
        // column 8. isNull checks turn SQL NULL into Java null for the boxed fields.
        StepDayBean entity = new StepDayBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MAC_ADDRESS
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WEAR_TYPE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // USERNAME
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // START_TIMESTAMP
            cursor.getInt(offset + 5), // STEP
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // CALORIE
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // DISTANCE
            cursor.getInt(offset + 8) // SPORT_TYPE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepDayBean entity, int offset) {
        // Refills an existing instance field by field, using the same offsets as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWEAR_TYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUSERNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSTART_TIMESTAMP(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // STEP and SPORT_TYPE skip the isNull check because their columns are NOT NULL.
        entity.setSTEP(cursor.getInt(offset + 5));
        entity.setCALORIE(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setDISTANCE(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setSPORT_TYPE(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(StepDayBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(StepDayBean entity) {
        // No entity has a key, so null is returned for each.
        return null;
    }

    @Override
    public boolean hasKey(StepDayBean entity) {
        // Returns false for every entity, whether or not its id field is set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as updateable, although no key is available to address a row.
        return true;
    }

}
