/*
 * Holds app-wide singletons in static fields: the application Context, a Handler on the main
 * looper and the DaoSession. All three are set in onCreate, so the getters return null if they are
 * called before the Application has been created.
 */
package com.vellavex.sangna.activity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellavex.sangna.dao.DaoMaster;
import com.vellavex.sangna.dao.DaoSession;

public class MyApplication extends Application {

    private static Context context;
    private static Handler handler;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        daoSession = DaoMaster.newDevSession(context, "sangna.db");
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Posts to the main thread.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
