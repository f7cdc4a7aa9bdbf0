/*
 * Checks the server for a newer app build, asks the user whether to update, downloads the package
 * and opens the system installer only after the download passes two checks. checkVersion fetches
 * the version info and stores the server's MD5 under Config.APP_FILE_MD5. If the server's version
 * code is higher than the installed one, it shows the dialog. The dialog's OK button calls
 * downloadFile, whose response handler reads that stored MD5 back, so a download can only pass
 * once a version check has succeeded. The downloaded file must also match the installed app's
 * package name and signing certificates.
 */
package com.vellavex.sangna.utils;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.AppInfoBean;
import com.vellavex.sangna.bean.NetBean2;
import com.vellavex.sangna.interfaces.SetAppVersionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Request;

import static android.content.ContentValues.TAG;

public class AppInfoUtils {
    private static NotificationManager manager;

    private AppInfoUtils() {
    }

    /**
     * Reads the versionName of this app's own package; if the package lookup fails it returns the
     * empty string.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns this app's versionCode, or 0 if the package lookup fails. checkVersion compares it
     * with the server's appVersion.
     */
    public static int getAppVersionCode(Context context) {
        int version = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void checkVersion(final Context context, final String userName, final String password,
                                    final SetAppVersionListener listener) {
        // Sends the credentials as request parameters. On a network error, an unreadable answer or
        // a result other than 1, the listener is not called at all.
        OkHttpUtils
                .get()//
                .url(Config.BASE_PATH + Config.SOFTWARE_INFO)//
                .addParams("USERNAME", userName)//
                .addParams("PASSWORD", password)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // fromJson already shows the network message and returns null for an empty
                        // or unreadable answer, so only the null check is needed here.
                        NetBean2<AppInfoBean> netBean2 = ToolUtils.fromJson(response, new TypeToken<NetBean2<AppInfoBean>>() {
                        }.getType());
                        if (netBean2 != null && netBean2.result == 1) {
                            // The MD5 is stored before the version comparison, so it is refreshed
                            // even when no update is offered. downloadFile later checks against
                            // this stored value.
                            SPUtils.put(context, Config.APP_FILE_MD5, netBean2.data.appFileMD5);
                            // Example: installed code 12 and server appVersion 13 shows the dialog
                            // and reports true; 13 against 13 reports false.
                            if (getAppVersionCode(context) < netBean2.data.appVersion) {
                                showMyDialog(context, userName, password);
                                if (listener != null) {
                                    listener.appVersionListener(true);
                                }
                            } else {
                                if (listener != null)
                                    listener.appVersionListener(false);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the update prompt in a custom layout. No only closes it, while OK starts the download
     * with the same credentials and then closes it.
     */
    private static void showMyDialog(final Context context, final String userName, final String password) {
        View view = View.inflate(context, R.layout.dialog_custom, null);
        final Dialog alertDialog = new Dialog(context, R.style.theme_dialog);
        alertDialog.setContentView(view);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        Button bt_no = (Button) view.findViewById(R.id.bt_no);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_connect);
        tv_message.setText(R.string.find_app_software_new_version);
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadFile(context, userName, password);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns without requesting anything when there is no SD path. Otherwise the package is
     * written as sangna.apk in that directory.
     */
    private static void downloadFile(final Context context, String userName, String password) {
        if (TextUtils.isEmpty(FileUitls.getSDPath())) {
            return;
        }
        OkHttpUtils.get()//
                .url(Config.BASE_PATH + Config.APP_DOWNLOAD)//
                .addParams("USERNAME", userName)//
                .addParams("PASSWORD", password)//
                .build()//
                .execute(new FileCallBack(FileUitls.getSDPath(), "sangna.apk") {

                    @Override
                    public void onBefore(Request request, int id) {
                        notificationProgress(context);
                    }

                    @Override
                    public void inProgress(final float progress, long total, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError :" + e.getMessage());
                        ToolUtils.showMessage(R.string.download_software_failed);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        LogUtil.d(TAG, "onResponse :" + file.getAbsolutePath());
                        // Both checks must pass. The MD5 comparison ignores case because
                        // getMd5ByFile gives lowercase hex while the stored server value may not.
                        // Any mismatch deletes the file and shows the failure message.
                        if (Md5Utils.getMd5ByFile(file)
                                .equalsIgnoreCase((String) SPUtils.get(context, Config.APP_FILE_MD5, ""))
                                && isSignedLikeInstalledApp(context, file)) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            Uri data = Uri.fromFile(file);
                            String type = "application/vnd.android.package-archive";
                            intent.setDataAndType(data, type);
                            // NEW_TASK is set because the context passed in need not be an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ToolUtils.showMessage(R.string.download_software_failed);
                            LogUtil.d(TAG, "file md5 = " + Md5Utils.getMd5ByFile(file));
                            file.delete();
                        }
                    }
                });
    }

    private static void notificationProgress(Context context) {
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its set of signatures equals the installed app's set. Comparing sets means
     * order and duplicates do not matter. An unreadable archive, an unsigned archive or a failed
     * lookup gives false.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
