/*
 * Listens to status-bar notifications and forwards those from selected messaging and social apps
 * to the band. Each posted notification with both a title and a text goes to sendMessage.
 * sendMessage sends "title : text" under an app label, but only while the shared BLE link is up
 * and that app's own preference, read with true as the default, is on. Notifications from other
 * packages, and all removals, are ignored.
 */
package com.vellavex.sangna.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.vellavex.sangna.utils.SPUtils;

public class NotificationService extends NotificationListenerService{
    private static final String TAG = "NotificationService";

    @Override
    public IBinder onBind(Intent intent) {
        // Delegates to the superclass, whose binder is what lets the system deliver notification
        // callbacks.
        return super.onBind(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onNotificationPosted(StatusBarNotification sbn) {
        /**
         * 在收到消息时触发
         */
        Bundle extras = sbn.getNotification().extras;
        // 获取接收消息APP的包名
        String notificationPkg = sbn.getPackageName();
        // 获取接收消息的抬头
        CharSequence notificationTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
        // 获取接收消息的内容
        CharSequence notificationText = extras.getCharSequence(Notification.EXTRA_TEXT);

        // A notification missing either field, such as one with only a title, is dropped.
        if(notificationTitle != null && notificationText != null){
            sendMessage(notificationPkg,notificationTitle.toString(), notificationText.toString());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**********************发送消息**********************/
    private void sendMessage(String notificationPkg,String notificationTitle,String notificationText){
        // getInstance may start the BLE service and returns null until the service has been
        // created, in which case the message is dropped.
        if(BluetoothLeService.getInstance() != null) {
            if (BluetoothLeService.getInstance().bleService.isConnect()) {

                //QQ消息推送
                if ("com.tencent.mobileqq".equals(notificationPkg) && (boolean) SPUtils.get(this, "isQQ", true)) {
                    BluetoothLeService.getInstance().bleService.appMessage("QQ",
                            notificationTitle+" : "+notificationText);

                }else if ("com.tencent.mm".equals(notificationPkg) && (boolean) SPUtils.get(this, "isWeixin", true)) {
                    //微信消息推送
                    BluetoothLeService.getInstance().bleService.appMessage("WeChat",
                            notificationTitle+" : "+notificationText);

                }else if("com.whatsapp".equals(notificationPkg) && (boolean) SPUtils.get(this, "isWhatsapp", true)){
                    //whatsapp应用推送
                    BluetoothLeService.getInstance().bleService.appMessage("WhatsApp",
                            notificationTitle+" : "+notificationText);

                }else if ("com.facebook.katana".equals(notificationPkg) && (boolean) SPUtils.get(this, "isFacebook", true)) {
                    // facebook应用推送
                    BluetoothLeService.getInstance().bleService.appMessage("Facebook",
                            notificationTitle+" : "+notificationText);

                }else if ("com.twitter.android".equals(notificationPkg) && (boolean) SPUtils.get(this, "isTwitter", true)) {
                    // twitter应用推送
                    BluetoothLeService.getInstance().bleService.appMessage("Twitter",
                            notificationTitle+" : "+notificationText);

                }else if ("com.instagram.android".equals(notificationPkg) && (boolean) SPUtils.get(this, "isInstagram", true)) {
                    //instagram应用推送
                    BluetoothLeService.getInstance().bleService.appMessage("Instagram",
                            notificationTitle+" : "+notificationText);
                }else if ("com.google.android.apps.plus".equals(notificationPkg) && (boolean) SPUtils.get(this, "isGoogle", true)) {
                    //google应用推送
                    BluetoothLeService.getInstance().bleService.appMessage("Google+",
                            notificationTitle+" : "+notificationText);
                }
            }
        }
    }
}
