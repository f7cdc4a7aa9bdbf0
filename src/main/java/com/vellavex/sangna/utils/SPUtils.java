/*
 * Stores values in the private preference file sangna_data. put and get pick the preference type
 * from the runtime class of the value or of the default. Bitmaps are stored as Base64 text of
 * their PNG bytes through the same put and get. Each put writes with commit, so the value is on
 * disk when put returns.
 */
package com.vellavex.sangna.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class SPUtils {

    private static final String FILE_NAME = "sangna_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's type; any other object is stored as its text.
     */
    public static void put(Context context, String key, Object object) {
        // A new editor is opened per call, so each put writes a single key.
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object matches no branch and throws at toString.
            editor.putString(key, object.toString());
        }
        // commit writes synchronously on the calling thread; a later get sees the value at once.
        editor.commit();
    }

    /**
     * Reads the value of the default's type; the default when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type decides which getter runs. Reading a key that was stored with another
        // type throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of any other type, returns null without reading.
        return null;
    }

    public static void saveBitmapToSharedPreferences(Context context, String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        put(context, key, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
    }

    public static Bitmap getBitmapFromSharedPreferences(Context context, String key) {
        // The "" default makes an empty string mean nothing was stored. The cast holds because a
        // String default returns a String.
        String text = (String) get(context, key, "");
        if (text.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        // decodeByteArray returns null when the stored bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
