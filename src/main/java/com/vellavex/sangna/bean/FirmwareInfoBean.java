/*
 * Plain holder for a firmware name, file MD5 and integer version.
 */
package com.vellavex.sangna.bean;

public class FirmwareInfoBean {
    public String firmwareName;
    public String firmwareFileMD5;
    public int firmwareVersion;
}
