/*
 * Maps SuggestBean objects to and from a six-column SQLite table through greenDAO's AbstractDao
 * hooks. Each Properties ordinal fixes the column position in createTable, the bind index minus
 * one in both bindValues overloads, and the cursor offset in both readEntity methods, so the four
 * places must be edited together. The entity has no key: ID is a plain nullable INTEGER, and the
 * key methods return null or false.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.SuggestBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUGGEST_BEAN".
*/
public class SuggestBeanDao extends AbstractDao<SuggestBean, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SUGGEST_BEAN";

    /**
     * Properties of entity SuggestBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The false argument marks Id as not a primary key, matching the Void key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property TIMESTAMP = new Property(1, Long.class, "TIMESTAMP", false, "TIMESTAMP");
        public final static Property SUGGEST = new Property(2, String.class, "SUGGEST", false, "SUGGEST");
        public final static Property USERNAME = new Property(3, String.class, "USERNAME", false, "USERNAME");
        /**
         * WEAR_TYPE becomes column WEAR__TYPE, with a doubled underscore, which raw SQL must use.
         */
        public final static Property WEAR_TYPE = new Property(4, String.class, "WEAR_TYPE", false, "WEAR__TYPE");
        /**
         * SYNC is the only primitive property, so it alone pairs with a NOT NULL column.
         */
        public final static Property SYNC = new Property(5, int.class, "SYNC", false, "SYNC");
    }


    public SuggestBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning session to AbstractDao with the configuration.
     */
    public SuggestBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is what readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"SUGGEST_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"TIMESTAMP\" INTEGER," + // 1: TIMESTAMP
                "\"SUGGEST\" TEXT," + // 2: SUGGEST
                "\"USERNAME\" TEXT," + // 3: USERNAME
                "\"WEAR__TYPE\" TEXT," + // 4: WEAR_TYPE
                "\"SYNC\" INTEGER NOT NULL );"); // 5: SYNC
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUGGEST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SuggestBean entity) {
        // Clearing is needed because the statement is reused: a null field is skipped and must
        // remain NULL instead of keeping an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the ordinal plus one, since binding is one-based.
            stmt.bindLong(1, id);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(2, TIMESTAMP);
        }
 
        String SUGGEST = entity.getSUGGEST();
        if (SUGGEST != null) {
            stmt.bindString(3, SUGGEST);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(4, USERNAME);
        }
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(5, WEAR_TYPE);
        }
        // SYNC is bound unconditionally; with SYNC 0 and a null SUGGEST, parameter 6 gets 0 and
        // parameter 3 stays NULL.
        stmt.bindLong(6, entity.getSYNC());
    }

    /**
     * Same bindings as above, for Android's SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SuggestBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long TIMESTAMP = entity.getTIMESTAMP();
        if (TIMESTAMP != null) {
            stmt.bindLong(2, TIMESTAMP);
        }
 
        String SUGGEST = entity.getSUGGEST();
        if (SUGGEST != null) {
            stmt.bindString(3, SUGGEST);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(4, USERNAME);
        }
 
        String WEAR_TYPE = entity.getWEAR_TYPE();
        if (WEAR_TYPE != null) {
            stmt.bindString(5, WEAR_TYPE);
        }
        stmt.bindLong(6, entity.getSYNC());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SuggestBean readEntity(Cursor cursor, int offset) {
        // Reads relative to offset, so at offset 0 SUGGEST is column 2 and SYNC is column 5;
        // isNull maps SQL NULL to Java null.
        SuggestBean entity = new SuggestBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // TIMESTAMP
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SUGGEST
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // USERNAME
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // WEAR_TYPE
            cursor.getInt(offset + 5) // SYNC
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SuggestBean entity, int offset) {
        // Overwrites each field of an existing instance in place, with the same column layout as
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTIMESTAMP(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSUGGEST(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUSERNAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWEAR_TYPE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // SYNC needs no isNull check because its column is NOT NULL.
        entity.setSYNC(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SuggestBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SuggestBean entity) {
        // Returns null for every entity, as none has a key.
        return null;
    }

    @Override
    public boolean hasKey(SuggestBean entity) {
        // Reports no key for any SuggestBean, whatever its id holds.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities updateable, though no key exists to find a row by.
        return true;
    }

}
