/*
 * Starts an activity by its class with an empty explicit Intent, optionally finishing the calling
 * activity.
 */
package com.vellavex.sangna.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        activity.finish();
    }
}
