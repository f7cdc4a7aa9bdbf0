/*
 * Checks running processes and services through ActivityManager, and starts a service only when
 * the check finds it is not already running.
 */
package com.vellavex.sangna.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.vellavex.sangna.service.BluetoothLeService;

import java.util.List;

public class Utils {



    //判断进程是否在运行
    public static boolean isProcessRunning(Context ctx, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Scans every listed process without stopping early; any name match makes the result true.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    //判断服务是否在运行
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are returned, so a service beyond that list is
        // reported as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static void startBLEService(Context context) {
        // The string must match BluetoothLeService's fully qualified class name, or the check
        // never matches and the service is started on every call.
        if (!Utils.isServiceRunning(context, "com.vellavex.sangna.service.BluetoothLeService")) {
            Intent intent = new Intent(context, BluetoothLeService.class);
            context.startService(intent);
        }
    }


    /**
     * The name should be cls's fully qualified name. With any other name the check fails and
     * startService is called every time.
     */
    public static void startService(Context context, String name, Class<?> cls) {
        if (!Utils.isServiceRunning(context, name)) {
            Intent intent = new Intent(context, cls);
            context.startService(intent);
        }
    }
}
