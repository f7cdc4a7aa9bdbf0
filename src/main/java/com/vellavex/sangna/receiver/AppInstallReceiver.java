/*
 * Reacts to a package broadcast whose data string contains this app's package name by starting
 * that package's launch activity in a new task. The package name is the data string minus its
 * first eight characters. Any exception, including one from a null data string, is caught and
 * printed.
 */
package com.vellavex.sangna.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 监听手机自动下载和安装应用广播
 * 当检测到手机下载和安装了此应用，立即打开它
 */
public class AppInstallReceiver extends BroadcastReceiver {
    private static final String TAG = "AppInstallReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getDataString().contains("com.vellavex.sangna")) {
                Intent open = new Intent();
                PackageManager packageManager = context.getPackageManager();
                try {
                    // 去掉 "package:" 前缀得到包名
                    open = packageManager.getLaunchIntentForPackage(intent.getDataString().substring(8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
