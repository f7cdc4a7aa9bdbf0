/*
 * Lets the signed-in user view and edit a profile and a head image. initData builds one popup per
 * editable item and loads the stored head bitmap from SharedPreferences. It then looks up the
 * user's UserInfoBean by user name: a stored row fills the views, otherwise a new bean gets a
 * default birthday. Each popup result updates both its view and the shared userInfoBean, and the
 * birthday array and thisYear keep age and birth year consistent. Save writes the bean locally and
 * then posts it as JSON; onActivityResult handles the capture, pick and crop results for the head
 * image.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.dao.UserInfoBeanDao;
import com.vellavex.sangna.interfaces.SetText;
import com.vellavex.sangna.ui.CircleImageView;
import com.vellavex.sangna.ui.ClipViewLayout;
import com.vellavex.sangna.ui.PopAge;
import com.vellavex.sangna.ui.PopHeight;
import com.vellavex.sangna.ui.PopImageHead;
import com.vellavex.sangna.ui.PopSetSex;
import com.vellavex.sangna.ui.PopSetText;
import com.vellavex.sangna.ui.PopSetectDate;
import com.vellavex.sangna.ui.PopWeight;
import com.vellavex.sangna.ui.UserInfoChildLayout;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 用户信息页
 */
public class UserInfoActivity extends BaseActivity {

    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_user_setting_head_image)
    CircleImageView ivUserSettingHeadImage;
    @BindView(R.id.uc_age)
    UserInfoChildLayout ucAge;
    @BindView(R.id.uc_height)
    UserInfoChildLayout ucHeight;
    @BindView(R.id.uc_weight)
    UserInfoChildLayout ucWeight;
    @BindView(R.id.uc_birthday)
    UserInfoChildLayout ucBirthday;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    /**
     * One popup per editable item, built once in initData and reused for every tap.
     */
    private PopSetText popSetNikename;
    private PopSetSex popSetSex;
    private PopSetectDate popSetDate;
    private PopHeight popHeight;
    private PopWeight popWeight;
    private PopAge popAge;
    private PopImageHead popImageHead;
    private UserInfoBeanDao userInfoBeanDao;
    /**
     * Holds every pending edit until bt_save stores it; it is either the loaded row or a new bean.
     */
    private UserInfoBean userInfoBean;
    /**
     * Year, month and day parts of the shown birthday; the age popup rewrites only index 0.
     */
    private String[] birthday;
    /**
     * True once a row for this user exists locally, which makes save replace that row instead of
     * inserting the first one.
     */
    private boolean isExist = false;
    /**
     * Read once in initData; age is this year minus birth year, with month and day ignored.
     */
    private int thisYear;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        ButterKnife.bind(this);
        // initData needs the bound views, so it runs after ButterKnife.bind.
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        popSetNikename = new PopSetText(this);
        popSetDate = new PopSetectDate(this);
        popHeight = new PopHeight(this);
        popWeight = new PopWeight(this);
        popSetSex = new PopSetSex(this);
        popImageHead = new PopImageHead(this, this);
        popAge = new PopAge(this);
        popImageHead.createCameraTempFile(savedInstanceState);
        //获取头像
        bitmap = SPUtils.getBitmapFromSharedPreferences(this, "image_head");
        if (bitmap != null) {
            ivUserSettingHeadImage.setImageBitmap(bitmap);
        }

        userInfoBeanDao = MyApplication.getDaoSession().getUserInfoBeanDao();
        // A null result, handled below, means no profile is stored yet for this user name.
        userInfoBean = userInfoBeanDao.queryBuilder().where(UserInfoBeanDao.Properties.USERNAME.eq(getUserName())).build().unique();
        if (userInfoBean != null) {
            isExist = true;
            tvName.setText(userInfoBean.getNIKENAME());
            // Gender 0 is shown as male and any other value as female.
            tvGender.setText(getString(userInfoBean.getGENDER() == 0 ? R.string.male : R.string.female));
            ucHeight.setText(userInfoBean.getHEIGHT() + "cm");
            ucWeight.setText(userInfoBean.getWEIGHT() + "kg");
            ucBirthday.setText(userInfoBean.getBIRTHDAY());
        } else {
            isExist = false;
            userInfoBean = new UserInfoBean();
            // The view and the bean get the same default, so the birthday split below has a value
            // to parse.
            ucBirthday.setText("1990-02-02");
            userInfoBean.setBIRTHDAY("1990-02-02");
        }

        // Example: 1990-02-02 splits into 1990, 02 and 02, and the age shown is thisYear minus
        // 1990 followed by the annum string.
        birthday = ucBirthday.getText().split("-");
        thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String year = birthday[0];
        // Age is only computed when the year part is not empty.
        if (!TextUtils.isEmpty(year)) {
            LogUtil.d(TAG, "年---====" + year);
            //记录当前年-记录的年
            int recordYear = thisYear - Integer.parseInt(year);
            ucAge.setText(recordYear + getString(R.string.annum));
        }
    }

    @OnClick({R.id.tv_name, R.id.iv_user_setting_head_image, R.id.uc_age, R.id.uc_height, R.id.uc_weight, R.id.uc_birthday, R.id.bt_save, R.id.rl_gender})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name: {
                // Each popup reports its choice through a SetText callback, which updates the view
                // and the bean; nothing is stored until save.
                popSetNikename.showPopupWindow(tvName, getString(R.string._nikename), new SetText() {
                    @Override
                    public void listenResult(String result) {
                        tvName.setText(result);
                        userInfoBean.setNIKENAME(result);
                    }
                });
                break;
            }
            case R.id.iv_user_setting_head_image: {
                popImageHead.showPopupWindow(ivUserSettingHeadImage);
            }
            break;
            case R.id.uc_age: {
                popAge.showPopupWindow(ucAge, new SetText() {
                    @Override
                    public void listenResult(String result) {
                        ucAge.setText(result + getString(R.string.annum));
                        // This reverses the age rule: choosing 30 sets the birth year to thisYear
                        // minus 30 and keeps month and day, so age and birthday agree.
                        birthday[0] = (thisYear - Integer.parseInt(result)) + "";
                        String userBirthday = birthday[0] + "-" + birthday[1] + "-" + birthday[2];
                        ucBirthday.setText(userBirthday);
                        userInfoBean.setBIRTHDAY(userBirthday);
                    }
                });
            }
            break;
            case R.id.uc_height: {
                popHeight.showPopupWindow(ucHeight, new SetText() {
                    @Override
                    public void listenResult(String result) {
                        ucHeight.setText(result + "cm");
                        // Height is stored as whole centimetres and weight below as a float of
                        // kilograms, so each result string must parse as that type.
                        userInfoBean.setHEIGHT(Integer.parseInt(result));
                    }
                });
            }
            break;
            case R.id.uc_weight: {
                popWeight.showPopupWindow(ucWeight, new SetText() {
                    @Override
                    public void listenResult(String result) {
                        ucWeight.setText(result + "kg");
                        userInfoBean.setWEIGHT(Float.parseFloat(result));
                    }
                });
            }
            break;
            case R.id.rl_gender: {
                popSetSex.showPopupWindow(rlGender, new SetText() {
                    @Override
                    public void listenResult(String result) {

                        tvGender.setText(result);
                        // Any result other than the male string is stored as 1.
                        if (getString(R.string.male).equals(result)) {
                            userInfoBean.setGENDER(0);
                        } else {
                            userInfoBean.setGENDER(1);
                        }
                    }
                });
            }
            break;
            case R.id.uc_birthday: {
                popSetDate.showPopupWindow(ucBirthday, new SetText() {
                    @Override
                    public void listenResult(String result) {
                        // Replaces the array so a later age change keeps the month and day chosen
                        // here.
                        birthday = result.split("-");
                        ucAge.setText(thisYear - Integer.parseInt(birthday[0]) + getString(R.string.annum));
                        ucBirthday.setText(result);
                        userInfoBean.setBIRTHDAY(result);
                    }
                });
            }
            break;
            case R.id.bt_save: {
                // Every row with this user name is deleted and the bean inserted, leaving one row
                // per user name.
                if (isExist) {
                    userInfoBeanDao.queryBuilder().where(UserInfoBeanDao.Properties.USERNAME.eq(getUserName()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    userInfoBeanDao.insert(userInfoBean);
                } else {
                    // A new bean has no user name yet, so it is set before the first insert;
                    // isExist then sends later saves through the delete branch.
                    userInfoBean.setUSERNAME(getUserName());
                    userInfoBeanDao.insert(userInfoBean);
                    isExist = true;
                }
                // The toast follows the local write; the server call starts after it and only
                // reports failures to the user.
                Toast.makeText(this, R.string.save_succeed, Toast.LENGTH_SHORT).show();
                netRequest();
            }
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In each case a result code other than RESULT_OK, such as a cancel, is ignored.
        switch (requestCode) {
            // 拍照返回
            case PopImageHead.REQUEST_CAPTURE: {
                // 当取到值的时候才进行剪切
                if (resultCode == RESULT_OK) {
                    popImageHead.gotoClipActivity();
                }
            }
            break;
            // 相册选图返回
            case PopImageHead.REQUEST_PICK: {
                if (resultCode == RESULT_OK) {
                    // For a gallery pick, the chosen image's uri comes back as the result intent's
                    // data.
                    Uri uri = data.getData();
                    popImageHead.gotoClipActivity(uri);
                }
            }
            break;
            // 裁剪返回
            case PopImageHead.REQUEST_CROP_PHOTO: {
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The cropped uri is turned into a file path and decoded; the bitmap is shown
                    // and saved under image_head, the key initData reads on the next start.
                    String cropImagePath = ClipViewLayout.getRealFilePathFromUri(getApplicationContext(), uri);
                    bitmap = BitmapFactory.decodeFile(cropImagePath);
                    ivUserSettingHeadImage.setImageBitmap(bitmap);
                    SPUtils.saveBitmapToSharedPreferences(this, "image_head", bitmap);
                }
            }
            break;
        }
    }

    /**
     * 网络请求
     */
    private void netRequest() {
        // Gson turns the bean's fields into the JSON sent as the data parameter, together with the
        // user name and password.
        String json = new Gson().toJson(userInfoBean);
        String url = "http://203.0.113.10:8082/app/modifyUserInfo";
        LogUtil.d(TAG, "url: " + url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Handling stops if the parsed bean is null; otherwise its result code is
                        // read.
                        NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        if (netBean == null) {
                            return;
                        }
                        int result = netBean.result;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
