/*
 * Registers the DAO classes for schema version 1 and creates and drops their tables as a group. An
 * open helper builds the tables when the database file is first created. The development variant
 * wipes and rebuilds every table on any version change. A DaoMaster wraps an open database,
 * registers one config per DAO class, and produces DaoSessions that share those configs. A typical
 * call sequence is open helper, then writable database, then DaoMaster, then newSession.
 */
package com.vellavex.sangna.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to the open helpers. When a stored database has a different version,
     * Android's upgrade path runs, and with DevOpenHelper that discards all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passes the caller's ifNotExists flag on to each DAO's createTable in turn.
        BPBeanDao.createTable(db, ifNotExists);
        ClockBeanDao.createTable(db, ifNotExists);
        ECGBeanDao.createTable(db, ifNotExists);
        SleepBeanDao.createTable(db, ifNotExists);
        StepBeanDao.createTable(db, ifNotExists);
        StepDayBeanDao.createTable(db, ifNotExists);
        SuggestBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops each table; with ifExists true, tables that are already missing are skipped
        // without error.
        BPBeanDao.dropTable(db, ifExists);
        ClockBeanDao.dropTable(db, ifExists);
        ECGBeanDao.dropTable(db, ifExists);
        SleepBeanDao.dropTable(db, ifExists);
        StepBeanDao.dropTable(db, ifExists);
        StepDayBeanDao.dropTable(db, ifExists);
        SuggestBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is new. It passes false, so each CREATE TABLE fails
            // if its table somehow already exists.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and then rebuilt empty, so all stored rows are lost whatever
            // the old and new versions are.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database through DevOpenHelper, so any schema version change
        // wipes its contents.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering each DAO class builds its DaoConfig in daoConfigMap, which every session
        // created later receives.
        registerDaoClass(BPBeanDao.class);
        registerDaoClass(ClockBeanDao.class);
        registerDaoClass(ECGBeanDao.class);
        registerDaoClass(SleepBeanDao.class);
        registerDaoClass(StepBeanDao.class);
        registerDaoClass(StepDayBeanDao.class);
        registerDaoClass(SuggestBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope type.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
