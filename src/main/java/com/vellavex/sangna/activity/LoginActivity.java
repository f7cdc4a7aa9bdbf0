/*
 * Runs the login screen: it checks the typed user name and password, posts them to the server and,
 * on a result of 1, saves the login details and moves on to MainActivity. onClick routes each tap
 * by view id: to login, to RegisterActivity, to ForgetPasswordActivity, or to hiding the keyboard.
 * Every time the screen resumes, the text boxes are refilled from getUserName and getPassword.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.rl_forget_password)
    RelativeLayout rlForgetPassword;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    /**
     * Set from the text boxes on login. password is then replaced by its hash, and netRequest
     * reads both fields.
     */
    private String userName;
    private String password;
    private int index = 0;
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        mHandler = MyApplication.getHandler();
    }

    @OnClick({R.id.bt_login, R.id.bt_register, R.id.ll_login, R.id.rl_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:     //登录
                userName = etUserName.getText().toString().trim();
                password = etPassWord.getText().toString().trim();
                // Checks stop at the first failure: an empty name, then a name not in email
                // format, then an empty password. For example, 'user' with any password shows
                // format_wrong.
                if (TextUtils.isEmpty(userName)) {
                    ToolUtils.showMessage(R.string.user_name_empty);
                    return;
                }
                if (!RegularUtil.isEmailFormat(userName)) {
                    ToolUtils.showMessage(R.string.format_wrong);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToolUtils.showMessage(R.string.password_is_empty);
                    return;
                }
                // From here on, password holds the Md5Utils hash, which is what netRequest posts.
                password = Md5Utils.encode(password);
                netRequest();
                break;
            case R.id.bt_register:  //注册
                IntentUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.rl_forget_password:
                IntentUtils.startActivity(this,ForgetPasswordActivity.class);
                break;
            case R.id.ll_login:
                hideSoftInputView();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and overwrites both the
        // fields and whatever is in the boxes.
        userName = getUserName();
        password = getPassword();
        etUserName.setText(userName);
        etPassWord.setText(password);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 开启主页面
     */
    private void startNextActivity() {
        SPUtils.put(this, "user_name", userName);
        // The password is read from the box, not the field, because the field holds the hash by
        // now.
        SPUtils.put(this, "password", etPassWord.getText().toString().trim());
        // Uses startActivityAndFinish, unlike the register and forgot-password routes, which use
        // startActivity.
        IntentUtils.startActivityAndFinish(this, MainActivity.class);
    }

    /**
     * 网络请求
     */
    private void netRequest() {
        String url = "http://203.0.113.1:8082/app/login";

        // Unlike the reset screen, login sends its parameters in a POST.
        OkHttpUtils.post()
                .url(url)
                .addParams("USERNAME", userName)
                .addParams("PASSWORD", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {   //网络出错
                        // On failure the boxes keep their text, so the next tap of login re-reads
                        // the box and hashes it again rather than reusing the hashed field.
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        // A body that fromJson turns into null is ignored with no message.
                        if (netBean == null) {
                            return;
                        }

                        // Only results 1 and 0 are handled; any other result, including 2, which
                        // the reset screen handles, shows nothing.
                        switch (netBean.result) {
                            case 1:

                                startNextActivity();
                                break;
                            case 0:     //密码错误
                                ToolUtils.showMessage(R.string.user_name_or_password_wrong);
                                break;

                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
