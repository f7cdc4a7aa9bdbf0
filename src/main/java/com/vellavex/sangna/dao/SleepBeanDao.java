/*
 * Maps SleepBean objects to the eight-column SLEEP_BEAN table, following the same scheme as
 * ECGBeanDao. The Properties ordinals set one column order, used by createTable, both bindValues
 * overloads and both readEntity methods, with bind index ordinal + 1 and cursor position offset +
 * ordinal. No property is a key, so the key methods return null or false, and an inserted row's id
 * is not written back.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.SleepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_BEAN".
 */
public class SleepBeanDao extends AbstractDao<SleepBean, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SLEEP_BEAN";

    /**
     * Properties of entity SleepBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column order differs from ECGBeanDao: WEAR_TYPE comes before USERNAME, so indexes
         * from one class cannot be reused in the other. Underscored names again map to columns
         * with a doubled underscore, as SLEEP_TIME maps to SLEEP__TIME.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property MAC_ADDRESS = new Property(1, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        public final static Property WEAR_TYPE = new Property(2, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property USERNAME = new Property(3, String.class, "USERNAME", false, "USERNAME");
        /**
         * START_TIMESTAMP and SLEEP_TIME are boxed Long with nullable columns, unlike ECGBean's
         * primitive TIMESTAMP. Only SLEEP_TYPE and SYNC must always hold values.
         */
        public final static Property START_TIMESTAMP = new Property(4, Long.class, "START_TIMESTAMP", false, "START__TIMESTAMP");
        public final static Property SLEEP_TIME = new Property(5, Long.class, "SLEEP_TIME", false, "SLEEP__TIME");
        public final static Property SLEEP_TYPE = new Property(6, int.class, "SLEEP_TYPE", false, "SLEEP__TYPE");
        public final static Property SYNC = new Property(7, int.class, "SYNC", false, "SYNC");
    }


    /**
     * Builds the DAO without an owning session.
     */
    public SleepBeanDao(DaoConfig config) {
        super(config);
    }

    public SleepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must stay in step with the Properties ordinals. ID has no PRIMARY KEY
        // or NOT NULL, so values may repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"MAC__ADDRESS\" TEXT," + // 1: MAC_ADDRESS
                "\"WEAR__TYPE\" TEXT," + // 2: WEAR_TYPE
                "\"USERNAME\" TEXT," + // 3: USERNAME
                "\"START__TIMESTAMP\" INTEGER," + // 4: START_TIMESTAMP
                "\"SLEEP__TIME\" INTEGER," + // 5: SLEEP_TIME
                "\"SLEEP__TYPE\" INTEGER NOT NULL ," + // 6: SLEEP_TYPE
                "\"SYNC\" INTEGER NOT NULL );"); // 7: SYNC
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepBean entity) {
        // Clearing first means a null field's skipped index reads as NULL: an entity with
        // SLEEP_TIME null leaves index 6 NULL instead of reusing the previous entity's value.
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
            // START_TIMESTAMP, ordinal 4, binds at index 5 only when it is set; a null leaves that
            // column NULL.
            stmt.bindLong(5, START_TIMESTAMP);
        }

        Long SLEEP_TIME = entity.getSLEEP_TIME();
        if (SLEEP_TIME != null) {
            stmt.bindLong(6, SLEEP_TIME);
        }
        // SLEEP_TYPE and SYNC are ints and are always bound, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getSLEEP_TYPE());
        stmt.bindLong(8, entity.getSYNC());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepBean entity) {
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

        Long SLEEP_TIME = entity.getSLEEP_TIME();
        if (SLEEP_TIME != null) {
            stmt.bindLong(6, SLEEP_TIME);
        }
        stmt.bindLong(7, entity.getSLEEP_TYPE());
        stmt.bindLong(8, entity.getSYNC());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so no key is ever taken from a row.
        return null;
    }

    @Override
    public SleepBean readEntity(Cursor cursor, int offset) {
        // Six nullable columns are checked with isNull, including both Long times, so a NULL start
        // time comes back as null rather than as a number. SLEEP_TYPE and SYNC are read directly.
        SleepBean entity = new SleepBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MAC_ADDRESS
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // WEAR_TYPE
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // USERNAME
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // START_TIMESTAMP
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // SLEEP_TIME
                cursor.getInt(offset + 6), // SLEEP_TYPE
                cursor.getInt(offset + 7) // SYNC
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepBean entity, int offset) {
        // Refills an existing instance field by field in constructor order, so every field is
        // overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWEAR_TYPE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUSERNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSTART_TIMESTAMP(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSLEEP_TIME(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSLEEP_TYPE(cursor.getInt(offset + 6));
        entity.setSYNC(cursor.getInt(offset + 7));
     }

    @Override
    protected final Void updateKeyAfterInsert(SleepBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SleepBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SleepBean entity) {
        // Tells the base class that no entity has a key, whatever its id field holds.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
