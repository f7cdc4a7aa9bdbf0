/*
 * Shared helpers: toasts that are always shown on the main thread, Gson parsing that warns the
 * user when it fails, and a share dialog with fixed title, text and location.
 */
package com.vellavex.sangna.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.onekeyshare.OnekeyShare;
import com.vellavex.sangna.onekeyshare.OnekeyShareTheme;

import java.lang.reflect.Type;

/**
 * 公用方法工具类
 *
 */
@SuppressWarnings("ALL")
public class ToolUtils {

    /**
     * 显示Toast
     *
     * @param strId 描述信息在strings.xml中的ID
     */
    public static void showMessage(final int strId) {
        // Decides by thread name whether it can toast directly or must post to the app Handler.
        if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
            Toast.makeText(MyApplication.getContext(), strId, Toast.LENGTH_SHORT).show();
        } else {
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), strId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Reads the server's answer. An empty or unreadable one shows the network message and gives null.
     */
    public static <T> T fromJson(String json, Type type) {
        T bean = null;
        try {
            bean = new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.d("ToolUtils", "unreadable answer: " + e);
        }
        if (bean == null) {
            networkWrongMessage();
        }
        return bean;
    }

    public static void networkWrongMessage() {
        // Posting and then calling showMessage means the toast appears on the Handler's thread.
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showMessage(R.string.network_wrong);
            }
        });
    }



    public static void showShare(Context context, String platform, boolean
            showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        // The share is silent when the content editor is not shown. A null platform leaves the
        // platform choice open.
        oks.setSilent(!showContentEdit);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // onekeyShareTheme类使用经典主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        // 分享时title字段的文本
        oks.setTitle(context.getString(R.string.taiyi_health));
        // text是分享文本
        oks.setText(context.getString(R.string.health_info));
        // latitude是纬度数据
        oks.setLatitude(23.169f);
        // longitude是经度数据
        oks.setLongitude(112.908f);

        oks.show(context);
    }


}
