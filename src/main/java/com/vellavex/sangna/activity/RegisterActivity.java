/*
 * Reads the registration form, checks the entries in a fixed order and, once every check passes,
 * posts them to a registration endpoint with the password replaced by its MD5 digest. A captcha
 * image from CodeUtils is shown on start and redrawn on tap, and the typed code is compared with
 * CodeUtils.getCheckCode(). register() fills the fields that netRequest() and its response
 * callback read later, so it has to run before the request is sent. On a success result the user
 * is inserted into the local database, the username and typed password are saved through SPUtils,
 * and the login screen opens.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.dao.UserInfoBeanDao;
import com.vellavex.sangna.ui.CodeUtils;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.RegularUtil;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_nikename)
    EditText edNikename;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_confirm_password)
    EditText edConfirmPassword;
    @BindView(R.id.ed_code_number)
    EditText edCodeNumber;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.act_register)
    LinearLayout actRegister;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    /**
     * Also decides which gender image shows as selected; it starts as male and modifySex flips it.
     */
    private boolean isMale = true;  //默认为男性
    private String userName;
    private String nickName;
    /**
     * Sent as 0 for male and 1 for female, taken from isMale in register().
     */
    private int gender;
    /**
     * Holds the typed password until validation passes, then its MD5 digest, which is the value
     * sent.
     */
    private String newPassWord;
    private String phone;
    private UserInfoBeanDao userInfoBeanDao;
    /**
     * One instance for the life of the activity; it is filled and inserted only on a success
     * response.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        // Has to come after setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);

        //显示验证码
        ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());

        // The DAO comes from the application-wide session.
        userInfoBeanDao = MyApplication.getDaoSession().getUserInfoBeanDao();
        userInfoBean = new UserInfoBean();
    }

    @OnClick({R.id.iv_male, R.id.iv_female, R.id.bt_register, R.id.act_register, R.id.iv_code})
    public void onClick(View view) {
        // All annotated views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.act_register:
                // A tap on the root layout only hides the keyboard.
                hideSoftInputView();
                break;
            case R.id.iv_male:
                // Both images call the same toggle, so tapping either one flips the choice, even
                // the one that is already selected.
                modifySex();
                break;
            case R.id.iv_female:
                modifySex();
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.iv_code:
                // Tapping the captcha image replaces it with a newly created one.
                ivCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
        }
    }

    /**
     * 选择性别
     */
    private void modifySex() {
        // The flag is flipped first, then both images are redrawn from the new value, so exactly
        // one shows the pressed dot.
        isMale = !isMale;
        ivMale.setImageResource(isMale ? R.mipmap.dot_press : R.mipmap.dot_normal);
        ivFemale.setImageResource(isMale ? R.mipmap.dot_normal : R.mipmap.dot_press);
    }

    private void register() {
        // Every input is trimmed, so an entry of only spaces counts as empty.
        userName = edUsername.getText().toString().trim();
        phone = edPhone.getText().toString().trim();
        String checkCode = edCodeNumber.getText().toString().trim();
        nickName = edNikename.getText().toString().trim();
        // Gender is read here with the rest of the form, so the request and the saved record use
        // the same value.
        gender = isMale ? 0 : 1;
        newPassWord = edPassword.getText().toString().trim();
        String confirmPassword = edConfirmPassword.getText().toString().trim();

        // The checks run in this order and stop at the first failure, which shows a single
        // message.
        if (TextUtils.isEmpty(userName)) {
            ToolUtils.showMessage(R.string.user_name_is_empty);
            return;
        }

        if (!RegularUtil.isEmailFormat(userName)){
            ToolUtils.showMessage(R.string.format_wrong);
            return;
        }

        if (TextUtils.isEmpty(phone)){
            ToolUtils.showMessage(R.string.phone_is_empty);
            return;
        }

        // Only the length is checked: "1380013800" has 10 characters and is rejected.
        if (phone.length() != 11){
            ToolUtils.showMessage(R.string.phone_is_wrong);
            return;
        }

        if (TextUtils.isEmpty(checkCode)) {
            ToolUtils.showMessage(R.string.verification_code_is_empty);
            return;
        }

        if (TextUtils.isEmpty(nickName)) {
            ToolUtils.showMessage(R.string.nick_name_is_empty);
            return;
        }

        if (TextUtils.isEmpty(newPassWord)||TextUtils.isEmpty(confirmPassword)) {
            ToolUtils.showMessage(R.string.password_is_empty);
            return;
        }

        // Both values are compared after trimming, so "abc " and "abc" match.
        if (!newPassWord.equals(confirmPassword)) {
            ToolUtils.showMessage(R.string.password_is_different);
            return;
        }

        // Case is ignored, so a typed "aB3d" matches a generated "AB3D".
        if (!checkCode.equalsIgnoreCase(CodeUtils.getCheckCode())){
            ToolUtils.showMessage(R.string.verification_code_is_wrong);
            return;
        }

        // Only the digest is sent; edPassword still holds the plain text.
        newPassWord = Md5Utils.encode(newPassWord);
        // Reached only when every check above has passed.
        netRequest();
    }

    private void netRequest() {
        String url = "http://203.0.113.1:8082/app/registered";

        LogUtil.d(TAG, "url: " + url);
        OkHttpUtils.post()
                .url(url)
                .addParams("USERNAME", userName)
                .addParams("PASSWORD", newPassWord)
                .addParams("NIKENAME", nickName)
                .addParams("GENDER", "" + gender)
                .addParams("PHONE_NUMBER", "" + phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure a generic message is shown and nothing is stored.
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If fromJson gives null, the callback returns below without showing any
                        // message.
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        if (netBean == null) {
                            return;
                        }
                        // Result 0 means failure, 1 success and 2 username already taken; any
                        // other value does nothing.
                        switch (netBean.result) {
                            case 0:
                                ToolUtils.showMessage(R.string.register_fail);
                                break;
                            case 1:
                                ToolUtils.showMessage(R.string.register_success);

                                // The local record gets the username, nickname, gender and phone,
                                // but no password.
                                userInfoBean.setUSERNAME(userName);
                                userInfoBean.setNIKENAME(nickName);
                                userInfoBean.setGENDER(gender);
                                userInfoBean.setPHONE_NUMBER(phone);
                                userInfoBeanDao.insert(userInfoBean);

                                SPUtils.put(RegisterActivity.this, "user_name", userName);
                                // The field is read again here, so the stored password is the
                                // typed text, not the digest that was sent.
                                SPUtils.put(RegisterActivity.this, "password", edPassword.getText().toString().trim());
                                // The login screen opens only after the user has been saved.
                                IntentUtils.startActivity(RegisterActivity.this, LoginActivity.class);
                                break;
                            case 2:
                                ToolUtils.showMessage(R.string.user_name_exist);
                                break;
                        }
                    }
                });
    }
}
