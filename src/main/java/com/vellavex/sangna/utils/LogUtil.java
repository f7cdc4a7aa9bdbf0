/*
 * Wraps android.util.Log so the static isDebug flag turns off all three levels.
 */
package com.vellavex.sangna.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Public and mutable, so any code can turn logging off at run time.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, msg);
    }
}
