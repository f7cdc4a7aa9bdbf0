/*
 * Maps UserInfoBean objects to rows of the USER_INFO_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable build the schema as SQL strings. The two bindValues
 * overloads write an entity's fields into a prepared statement by column position, and the two
 * readEntity overloads read them back from a cursor by the same positions. The Property ordinals,
 * the column order in createTable, the bind indexes and the cursor offsets must all stay in step.
 * The key type is Void, so the DAO has no usable primary key: every key method returns null and
 * hasKey returns false.
 */
package com.vellavex.sangna.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellavex.sangna.bean.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Void> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an ordinal, which is the column's position in the table and in a
         * cursor, with the Java field name and the SQL column name. The false argument means ID is
         * not treated as a primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property USERNAME = new Property(1, String.class, "USERNAME", false, "USERNAME");
        public final static Property NIKENAME = new Property(2, String.class, "NIKENAME", false, "NIKENAME");
        public final static Property GENDER = new Property(3, int.class, "GENDER", false, "GENDER");
        public final static Property HEIGHT = new Property(4, int.class, "HEIGHT", false, "HEIGHT");
        public final static Property WEIGHT = new Property(5, float.class, "WEIGHT", false, "WEIGHT");
        public final static Property BIRTHDAY = new Property(6, String.class, "BIRTHDAY", false, "BIRTHDAY");
        /**
         * An underscore in a field name becomes a double underscore in the column name, so
         * STEP_TARGET is stored in column STEP__TARGET and PHONE_NUMBER in PHONE__NUMBER.
         */
        public final static Property STEP_TARGET = new Property(7, int.class, "STEP_TARGET", false, "STEP__TARGET");
        public final static Property PHONE_NUMBER = new Property(8, String.class, "PHONE_NUMBER", false, "PHONE__NUMBER");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the one-argument constructor passes no session.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields (gender, height, weight, step target) are NOT NULL, while
        // the id and the string columns accept NULL. ID is a plain INTEGER column, not a PRIMARY
        // KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"USERNAME\" TEXT," + // 1: USERNAME
                "\"NIKENAME\" TEXT," + // 2: NIKENAME
                "\"GENDER\" INTEGER NOT NULL ," + // 3: GENDER
                "\"HEIGHT\" INTEGER NOT NULL ," + // 4: HEIGHT
                "\"WEIGHT\" REAL NOT NULL ," + // 5: WEIGHT
                "\"BIRTHDAY\" TEXT," + // 6: BIRTHDAY
                "\"STEP__TARGET\" INTEGER NOT NULL ," + // 7: STEP_TARGET
                "\"PHONE__NUMBER\" TEXT);"); // 8: PHONE_NUMBER
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused between entities and null fields are skipped rather than bound.
        // Without the clear, a null field would keep the previous entity's value in its slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so the column with Property ordinal n binds at n +
            // 1: id binds at 1, PHONE_NUMBER at 9.
            stmt.bindLong(1, id);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(2, USERNAME);
        }
 
        String NIKENAME = entity.getNIKENAME();
        if (NIKENAME != null) {
            stmt.bindString(3, NIKENAME);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getGENDER());
        stmt.bindLong(5, entity.getHEIGHT());
        // The float weight is widened to double for the REAL column.
        stmt.bindDouble(6, entity.getWEIGHT());
 
        String BIRTHDAY = entity.getBIRTHDAY();
        if (BIRTHDAY != null) {
            stmt.bindString(7, BIRTHDAY);
        }
        stmt.bindLong(8, entity.getSTEP_TARGET());
 
        String PHONE_NUMBER = entity.getPHONE_NUMBER();
        if (PHONE_NUMBER != null) {
            stmt.bindString(9, PHONE_NUMBER);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // This is the same binding as the DatabaseStatement overload, but for Android's
        // SQLiteStatement; any change must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String USERNAME = entity.getUSERNAME();
        if (USERNAME != null) {
            stmt.bindString(2, USERNAME);
        }
 
        String NIKENAME = entity.getNIKENAME();
        if (NIKENAME != null) {
            stmt.bindString(3, NIKENAME);
        }
        stmt.bindLong(4, entity.getGENDER());
        stmt.bindLong(5, entity.getHEIGHT());
        stmt.bindDouble(6, entity.getWEIGHT());
 
        String BIRTHDAY = entity.getBIRTHDAY();
        if (BIRTHDAY != null) {
            stmt.bindString(7, BIRTHDAY);
        }
        stmt.bindLong(8, entity.getSTEP_TARGET());
 
        String PHONE_NUMBER = entity.getPHONE_NUMBER();
        if (PHONE_NUMBER != null) {
            stmt.bindString(9, PHONE_NUMBER);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no primary key, so no key can be read from a row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the ID column, so the other columns follow from it: with
        // offset 0, GENDER is read from column 3 and PHONE_NUMBER from column 8. Nullable columns
        // are checked with isNull so that SQL NULL becomes Java null rather than 0. The NOT NULL
        // columns are read directly.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // USERNAME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NIKENAME
            cursor.getInt(offset + 3), // GENDER
            cursor.getInt(offset + 4), // HEIGHT
            cursor.getFloat(offset + 5), // WEIGHT
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BIRTHDAY
            cursor.getInt(offset + 7), // STEP_TARGET
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // PHONE_NUMBER
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUSERNAME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNIKENAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGENDER(cursor.getInt(offset + 3));
        entity.setHEIGHT(cursor.getInt(offset + 4));
        entity.setWEIGHT(cursor.getFloat(offset + 5));
        entity.setBIRTHDAY(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSTEP_TARGET(cursor.getInt(offset + 7));
        entity.setPHONE_NUMBER(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserInfoBean entity) {
        // Entities carry no key, so none can be reported.
        return null;
    }
    
    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Returning false marks every entity as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this DAO may be updated.
        return true;
    }
    
}
