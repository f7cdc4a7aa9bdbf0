/*
 * Lets the user change their password. On the change button, `verification` reads and trims the
 * three fields. It rejects the input if any field is empty or if the new password and its
 * confirmation differ, then hashes the old and new passwords with `Md5Utils`. `netRequest` posts
 * the hashes together with the stored user name, and the reply, parsed into `NetBean`, picks the
 * message shown. `originalPassword` and `newPassword` carry the hashed values from `verification`
 * to `netRequest`, so `verification` must run first. Tapping `act_message_push` only hides the
 * keyboard.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePasswordActivity extends BaseActivity {
    private static final String TAG = "ChangePasswordActivity";
    @BindView(R.id.ed_original_password)
    EditText edOriginalPassword;
    @BindView(R.id.ed_new_password)
    EditText edNewPassword;
    @BindView(R.id.ed_confirm_new_password)
    EditText edConfirmNewPassword;
    @BindView(R.id.bt_change)
    Button btChange;

    /**
     * These fields briefly hold the trimmed input, then, once checks pass, the hashed values that
     * `netRequest` sends.
     */
    private String originalPassword;
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.act_message_push, R.id.bt_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_message_push:
                hideSoftInputView();
                break;
            case R.id.bt_change:
                verification();
                break;
        }
    }


    private void verification() {
        originalPassword = edOriginalPassword.getText().toString().trim();
        newPassword = edNewPassword.getText().toString().trim();
        String confirm = edConfirmNewPassword.getText().toString().trim();

        // The check runs after trimming, so a field holding only spaces, such as "   ", becomes ""
        // and is rejected.
        if (TextUtils.isEmpty(originalPassword) ||
                TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirm)) {
            ToolUtils.showMessage(R.string.password_is_empty);
            return;
        }

        // The comparison uses the trimmed text, so "abc " and "abc" count as equal.
        if (!newPassword.equals(confirm)) {
            ToolUtils.showMessage(R.string.password_is_different);
            return;
        }

        // Hashing happens only after every check passes; it overwrites the fields in place, so
        // `netRequest` sends hashes, never the typed text.
        originalPassword = Md5Utils.encode(originalPassword);
        newPassword = Md5Utils.encode(newPassword);
        netRequest();
    }

    private void netRequest() {
        String url = "http://203.0.113.10:8082/app/modifyPassword";
        LogUtil.d(TAG, "url: " + url);
        // Sends a form POST with `USERNAME`, `PASSWORD` (the hashed old value) and `NEW_PASSWORD`
        // (the hashed new value).
        OkHttpUtils
                .post()
                .url(url)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", originalPassword)
                .addParams("NEW_PASSWORD", newPassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        // When parsing yields null, the response is dropped and no message is
                        // shown.
                        if (netBean == null) {
                            return;
                        }
                        // Result 0 reports a wrong user name or password, and 1 reports success;
                        // any other result shows nothing.
                        switch (netBean.result) {
                            case 0:
                                ToolUtils.showMessage(R.string.user_name_or_password_wrong);
                                break;
                            case 1:
                                // Stores the trimmed text read again from the new-password field
                                // rather than the hashed `newPassword`; this is the value
                                // `getPassword` later returns.
                                SPUtils.put(ChangePasswordActivity.this, "password", edNewPassword.getText().toString().trim());
                                ToolUtils.showMessage(R.string.change_password_succeed);
                                break;
                        }
                    }
                });

    }
}
