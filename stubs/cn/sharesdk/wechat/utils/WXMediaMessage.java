/* Stand-in for ShareSDK's WeChat message (WeChat is a host that is not rebuilt): the field the app reads. */
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXMediaMessage implements Serializable {
    public Object mediaObject;
}
