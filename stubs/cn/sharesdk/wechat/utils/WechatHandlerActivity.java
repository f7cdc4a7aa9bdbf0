/*
 * Stand-in for ShareSDK's WechatHandlerActivity (WeChat is a host that is not rebuilt): hands the
 * message of the Intent that started it to the "show" or the "get" callback, then finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_MESSAGE = "wx_message";
    public static final String EXTRA_SHOW = "wx_show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage message = (WXMediaMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (getIntent().getBooleanExtra(EXTRA_SHOW, false)) {
            onShowMessageFromWXReq(message);
        } else {
            onGetMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
