/*
 * Maps ECGBean objects to rows of the nineteen-column ECGBEAN table and reads them back. The
 * Properties ordinals fix one column order, and createTable, both bindValues overloads and both
 * readEntity methods all follow it: ordinal n is bind index n + 1 and cursor position offset + n.
 * No property is a key, so the key methods return null or false, and an inserted row's id is not
 * written back to the entity. createTable and dropTable are static and run SQL directly on a
 * Database, apart from any DAO instance.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.ECGBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECGBEAN".
 */
public class ECGBeanDao extends AbstractDao<ECGBean, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ECGBEAN";

    /**
     * Properties of entity ECGBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name,
         * and none is flagged as key. Where the property name has an underscore, the column name
         * doubles it: MAC_ADDRESS is stored in MAC__ADDRESS, so raw SQL must use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property USERNAME = new Property(1, String.class, "USERNAME", false, "USERNAME");
        public final static Property MAC_ADDRESS = new Property(2, String.class, "MAC_ADDRESS", false, "MAC__ADDRESS");
        /**
         * From TIMESTAMP on, primitive types line up with NOT NULL columns. Only id, USERNAME,
         * MAC_ADDRESS and WEAR_TYPE are boxed or String and may be null.
         */
        public final static Property TIMESTAMP = new Property(3, long.class, "TIMESTAMP", false, "TIMESTAMP");
        public final static Property HRV = new Property(4, float.class, "HRV", false, "HRV");
        public final static Property HRV_DES0 = new Property(5, int.class, "HRV_DES0", false, "HRV__DES0");
        public final static Property HRV_DES1 = new Property(6, int.class, "HRV_DES1", false, "HRV__DES1");
        public final static Property HRV_DES2 = new Property(7, int.class, "HRV_DES2", false, "HRV__DES2");
        public final static Property HRV_DES3 = new Property(8, int.class, "HRV_DES3", false, "HRV__DES3");
        public final static Property HRV_DES4 = new Property(9, int.class, "HRV_DES4", false, "HRV__DES4");
        public final static Property HRV_DES5 = new Property(10, int.class, "HRV_DES5", false, "HRV__DES5");
        public final static Property ANALYZE0 = new Property(11, int.class, "ANALYZE0", false, "ANALYZE0");
        public final static Property ANALYZE1 = new Property(12, int.class, "ANALYZE1", false, "ANALYZE1");
        public final static Property ANALYZE2 = new Property(13, int.class, "ANALYZE2", false, "ANALYZE2");
        public final static Property ANALYZE3 = new Property(14, int.class, "ANALYZE3", false, "ANALYZE3");
        public final static Property ANALYZE4 = new Property(15, int.class, "ANALYZE4", false, "ANALYZE4");
        public final static Property ANALYZE5 = new Property(16, int.class, "ANALYZE5", false, "ANALYZE5");
        public final static Property WEAR_TYPE = new Property(17, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        public final static Property SYNC = new Property(18, int.class, "SYNC", false, "SYNC");
    }


    /**
     * Builds the DAO without an owning session.
     */
    public ECGBeanDao(DaoConfig config) {
        super(config);
    }

    public ECGBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "ECGBEAN", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay in step with the Properties ordinals. ID is a plain
        // INTEGER with no PRIMARY KEY or NOT NULL, so values may repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECGBEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"USERNAME\" TEXT," + // 1: USERNAME
                "\"MAC__ADDRESS\" TEXT," + // 2: MAC_ADDRESS
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: TIMESTAMP
                "\"HRV\" REAL NOT NULL ," + // 4: HRV
                "\"HRV__DES0\" INTEGER NOT NULL ," + // 5: HRV_DES0
                "\"HRV__DES1\" INTEGER NOT NULL ," + // 6: HRV_DES1
                "\"HRV__DES2\" INTEGER NOT NULL ," + // 7: HRV_DES2
                "\"HRV__DES3\" INTEGER NOT NULL ," + // 8: HRV_DES3
                "\"HRV__DES4\" INTEGER NOT NULL ," + // 9: HRV_DES4
                "\"HRV__DES5\" INTEGER NOT NULL ," + // 10: HRV_DES5
                "\"ANALYZE0\" INTEGER NOT NULL ," + // 11: ANALYZE0
                "\"ANALYZE1\" INTEGER NOT NULL ," + // 12: ANALYZE1
                "\"ANALYZE2\" INTEGER NOT NULL ," + // 13: ANALYZE2
                "\"ANALYZE3\" INTEGER NOT NULL ," + // 14: ANALYZE3
                "\"ANALYZE4\" INTEGER NOT NULL ," + // 15: ANALYZE4
                "\"ANALYZE5\" INTEGER NOT NULL ," + // 16: ANALYZE5
                "\"WEAR__TYPE\" TEXT," + // 17: WEAR_TYPE
                "\"SYNC\" INTEGER NOT NULL );"); // 18: SYNC
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECGBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ECGBean entity) {
        // Clearing first matters because nullable fields are bound only when they are non-null. A
        // skipped index then stays NULL, instead of keeping the value bound for the previous
        // entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are ordinal plus one because SQLite parameters start at 1, so id, with
            // ordinal 0, goes to index 1.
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
        stmt.bindLong(4, entity.getTIMESTAMP());
        // HRV is a float widened to double for the REAL column, and readEntity narrows it back
        // with getFloat, so a stored 0.1f reads back as 0.1f.
        stmt.bindDouble(5, entity.getHRV());
        // The int fields are widened to long for binding, which keeps every int value exact.
        stmt.bindLong(6, entity.getHRV_DES0());
        stmt.bindLong(7, entity.getHRV_DES1());
        stmt.bindLong(8, entity.getHRV_DES2());
        stmt.bindLong(9, entity.getHRV_DES3());
        stmt.bindLong(10, entity.getHRV_DES4());
        stmt.bindLong(11, entity.getHRV_DES5());
        stmt.bindLong(12, entity.getANALYZE0());
        stmt.bindLong(13, entity.getANALYZE1());
        stmt.bindLong(14, entity.getANALYZE2());
        stmt.bindLong(15, entity.getANALYZE3());
        stmt.bindLong(16, entity.getANALYZE4());
        stmt.bindLong(17, entity.getANALYZE5());

        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            // WEAR_TYPE has ordinal 17, hence bind index 18.
            stmt.bindString(18, WEAR_TYPE);
        }
        stmt.bindLong(19, entity.getSYNC());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ECGBean entity) {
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
        stmt.bindLong(4, entity.getTIMESTAMP());
        stmt.bindDouble(5, entity.getHRV());
        stmt.bindLong(6, entity.getHRV_DES0());
        stmt.bindLong(7, entity.getHRV_DES1());
        stmt.bindLong(8, entity.getHRV_DES2());
        stmt.bindLong(9, entity.getHRV_DES3());
        stmt.bindLong(10, entity.getHRV_DES4());
        stmt.bindLong(11, entity.getHRV_DES5());
        stmt.bindLong(12, entity.getANALYZE0());
        stmt.bindLong(13, entity.getANALYZE1());
        stmt.bindLong(14, entity.getANALYZE2());
        stmt.bindLong(15, entity.getANALYZE3());
        stmt.bindLong(16, entity.getANALYZE4());
        stmt.bindLong(17, entity.getANALYZE5());

        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(18, WEAR_TYPE);
        }
        stmt.bindLong(19, entity.getSYNC());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so no key is ever taken from a row.
        return null;
    }

    @Override
    public ECGBean readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal; the offset lets this entity's columns start
        // partway through a wider row. Only the four nullable columns are checked with isNull, so
        // NULL becomes null, and the rest are NOT NULL and read directly.
        ECGBean entity = new ECGBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // USERNAME
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MAC_ADDRESS
                cursor.getLong(offset + 3), // TIMESTAMP
                cursor.getFloat(offset + 4), // HRV
                cursor.getInt(offset + 5), // HRV_DES0
                cursor.getInt(offset + 6), // HRV_DES1
                cursor.getInt(offset + 7), // HRV_DES2
                cursor.getInt(offset + 8), // HRV_DES3
                cursor.getInt(offset + 9), // HRV_DES4
                cursor.getInt(offset + 10), // HRV_DES5
                cursor.getInt(offset + 11), // ANALYZE0
                cursor.getInt(offset + 12), // ANALYZE1
                cursor.getInt(offset + 13), // ANALYZE2
                cursor.getInt(offset + 14), // ANALYZE3
                cursor.getInt(offset + 15), // ANALYZE4
                cursor.getInt(offset + 16), // ANALYZE5
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // WEAR_TYPE
                cursor.getInt(offset + 18) // SYNC
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ECGBean entity, int offset) {
        // Refills an existing instance in the same column order as the constructor form, and sets
        // every field, so no value from before is left behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUSERNAME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMAC_ADDRESS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTIMESTAMP(cursor.getLong(offset + 3));
        entity.setHRV(cursor.getFloat(offset + 4));
        entity.setHRV_DES0(cursor.getInt(offset + 5));
        entity.setHRV_DES1(cursor.getInt(offset + 6));
        entity.setHRV_DES2(cursor.getInt(offset + 7));
        entity.setHRV_DES3(cursor.getInt(offset + 8));
        entity.setHRV_DES4(cursor.getInt(offset + 9));
        entity.setHRV_DES5(cursor.getInt(offset + 10));
        entity.setANALYZE0(cursor.getInt(offset + 11));
        entity.setANALYZE1(cursor.getInt(offset + 12));
        entity.setANALYZE2(cursor.getInt(offset + 13));
        entity.setANALYZE3(cursor.getInt(offset + 14));
        entity.setANALYZE4(cursor.getInt(offset + 15));
        entity.setANALYZE5(cursor.getInt(offset + 16));
        entity.setWEAR_TYPE(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSYNC(cursor.getInt(offset + 18));
    }

    @Override
    protected final Void updateKeyAfterInsert(ECGBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ECGBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ECGBean entity) {
        // Tells the base class that no entity has a key, whatever its id field holds.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
