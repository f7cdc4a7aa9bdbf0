/*
 * Runs the password-reset screen: the user asks the server for a verification code, then submits a
 * user name, the code and a new password typed twice. onClick routes each tap by view id. The
 * get-code path only checks that a user name was entered before calling netCodeRequest. The OK
 * path runs verification, which stops with a message at the first failed check and otherwise
 * hashes the password and calls netRequest. Both request methods read the userName, newPassWord
 * and verificationCode fields, so those fields must be filled in first. On a result of 1, the
 * reset request stores the login details and opens LoginActivity.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.RegularUtil;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgetPasswordActivity";
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_confirm_password)
    EditText edConfirmPassword;
    @BindView(R.id.ed_code_number)
    EditText edCodeNumber;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.act_forget_password)
    LinearLayout actForgetPassword;
    @BindView(R.id.bt_get_code_number)
    Button btGetCodeNumber;
    /**
     * Filled from the text boxes right before a request is sent; netRequest and netCodeRequest
     * read these fields rather than the views.
     */
    private String userName;
    private String newPassWord;
    private String confirmNewPassWord;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_password);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.bt_ok,R.id.act_forget_password,R.id.bt_get_code_number})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the background layout only hides the keyboard.
            case R.id.act_forget_password:
                hideSoftInputView();
                break;
            case R.id.bt_ok:
                verification();
                break;
            case R.id.bt_get_code_number:
                // Only emptiness is checked here; unlike verification, the email format is not
                // checked before asking for a code.
                userName = edUsername.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToolUtils.showMessage(R.string.user_name_is_empty);
                    return;
                }
                netCodeRequest();
                break;
        }
    }

    /**
     * 验证信息是否符合要求
     * 符合：进行网络请求
     * 不符合：提示错误信息
     */
    private void verification() {
        // Each value is trimmed, so input made only of spaces counts as empty.
        userName = edUsername.getText().toString().trim();
        newPassWord = edPassword.getText().toString().trim();
        confirmNewPassWord = edConfirmPassword.getText().toString().trim();
        verificationCode = edCodeNumber.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToolUtils.showMessage(R.string.user_name_is_empty);
            return;
        }
        // Checks run in this order and the first failure wins. For example, a valid email with an
        // empty code shows verification_code_is_empty even if both password boxes are also empty.
        if (!RegularUtil.isEmailFormat(userName)) {
            ToolUtils.showMessage(R.string.format_wrong);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToolUtils.showMessage(R.string.verification_code_is_empty);
            return;
        }
        if (TextUtils.isEmpty(newPassWord) || TextUtils.isEmpty(confirmNewPassWord)) {
            ToolUtils.showMessage(R.string.password_is_empty);
            return;
        }
        // The passwords are compared after trimming, so 'abc ' and 'abc' count as equal.
        if (!newPassWord.equals(confirmNewPassWord)) {
            ToolUtils.showMessage(R.string.password_is_different);
            return;
        }
        // newPassWord is replaced by its Md5Utils hash, so the server receives the hash and not
        // the typed text.
        newPassWord = Md5Utils.encode(newPassWord);
        netRequest();
    }

    /**
     * 进行网络请求
     * 成功：跳转回登录页面
     * 失败：提示错误信息
     */
    private void netRequest() {
        String url = "http://203.0.113.1:8082/app/forgotPassword";

        LogUtil.d(TAG, "url: " + url);
        // The three values travel as query parameters of a GET request.
        OkHttpUtils.get()
                .url(url)
                .addParams("USERNAME", userName)
                .addParams("PASSWORD", newPassWord)
                .addParams("CODE_NUMBER", verificationCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {   //网络出错
                        // A network failure shows the shared network message and logs the
                        // exception; the boxes keep their text, so tapping OK again re-reads and
                        // re-hashes them.
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        // A response that ToolUtils.fromJson turns into null is dropped with no
                        // message.
                        if (netBean == null) {
                            return;
                        }

                        // Only results 1, 0 and 2 have a branch; any other value shows nothing.
                        switch (netBean.result) {
                            case 1:     //成功
                                SPUtils.put(ForgetPasswordActivity.this, "user_name", userName);
                                // The stored password is read from the text box because
                                // newPassWord now holds the hash.
                                SPUtils.put(ForgetPasswordActivity.this, "password", edPassword.getText().toString().trim());
                                IntentUtils.startActivity(ForgetPasswordActivity.this, LoginActivity.class);
                                break;
                            case 0:     //密码错误
                                ToolUtils.showMessage(R.string.user_name_or_password_wrong);
                                break;
                            case 2:
                                ToolUtils.showMessage(R.string.user_name_exist);
                                break;
                        }
                    }
                });
    }

    /**
     * 进行获取验证码请求
     */
    private void netCodeRequest() {
        String url = "http://203.0.113.1:8082/app/getCodeNumber";

        LogUtil.d(TAG, "url: " + url);
        // Sends only the user name. The result codes are handled as in netRequest, except that
        // case 1 just shows a success message.
        OkHttpUtils.get()
                .url(url)
                .addParams("USERNAME", userName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {   //网络出错
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        if (netBean == null) {
                            return;
                        }

                        switch (netBean.result) {
                            case 1://获取成功
                                ToolUtils.showMessage(R.string.get_code_number_succeed);
                                break;
                            case 0:     //密码错误
                                ToolUtils.showMessage(R.string.user_name_or_password_wrong);
                                break;
                            case 2:     //用户名已存在
                                ToolUtils.showMessage(R.string.user_name_exist);
                                break;
                        }
                    }
                });
    }
}
