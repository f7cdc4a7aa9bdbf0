/* Stand-in for ShareSDK's WeChat app-extension object: the field the app reads. */
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXAppExtendObject implements Serializable {
    public String extInfo;
}
