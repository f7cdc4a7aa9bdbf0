/*
 * Plain holder for an app's name, file MD5 and integer version.
 */
package com.vellavex.sangna.bean;

public class AppInfoBean {
    public String appName;
    public String appFileMD5;
    public int appVersion;
}
