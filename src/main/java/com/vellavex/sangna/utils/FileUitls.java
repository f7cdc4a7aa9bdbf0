package com.vellavex.sangna.utils;

import android.os.Environment;

public class FileUitls {

    /**
     * The external storage root, or "" when no card is mounted.
     */
    public static String getSDPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
