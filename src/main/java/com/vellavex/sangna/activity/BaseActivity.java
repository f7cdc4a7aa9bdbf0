/*
 * Base activity for these screens, extending `AutoLayoutActivity`. It provides a keyboard-hiding
 * helper, getters that read stored login and device values through `SPUtils` with fallbacks, and a
 * JSON serializer.
 */
package com.vellavex.sangna.activity;

import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vellavex.sangna.utils.SPUtils;
import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Skips hiding when the window's soft input mode is already the hidden state, and needs a
        // focused view because the window token comes from it.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public String getUserName() {
        // The result is cast to `String`; the third argument is the fallback handed to `SPUtils`.
        return (String) SPUtils.get(this, "user_name", "");
    }

    public String getPassword() {
        return (String) SPUtils.get(this, "password", "");
    }

    public String getWearType() {
        // Unlike the other getters, this falls back to "TBAN" rather than an empty string.
        return (String) SPUtils.get(this, "wear_type", "TBAN");
    }

    public String getMacAddress() {
        return (String) SPUtils.get(this, "address", "");
    }

    public String gsonToJson(Object user) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields annotated with `@Expose` are written; all other fields are left out of the
        // JSON.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(user);
    }
}
