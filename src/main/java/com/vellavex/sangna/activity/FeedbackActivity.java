/*
 * Sends a user's written feedback to a server and reports the outcome in a message. A tap on
 * submit reads and trims the text, and only non-empty text leads to netRequest, which fills the
 * shared SuggestBean, turns it into JSON and posts it with the user's credentials. A tap on the
 * outer layout hides the keyboard instead.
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
import com.vellavex.sangna.bean.SuggestBean;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {
    private static final String TAG = "FeedbackActivity";
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.act_message_push)
    LinearLayout actMessagePush;
    private String suggest;
    /**
     * One bean is reused for every submission; netRequest overwrites all four fields each time.
     */
    private SuggestBean suggestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        ButterKnife.bind(this);
        suggestBean = new SuggestBean();
    }

    @OnClick({R.id.bt_submit, R.id.act_message_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                suggest = etFeedback.getText().toString().trim();
                // Whitespace-only input trims to empty and sends nothing, with no message to the
                // user.
                if (!TextUtils.isEmpty(suggest))
                    netRequest();
                break;
            case R.id.act_message_push:
                hideSoftInputView();
                break;
        }
    }

    private void netRequest() {
        suggestBean.setUSERNAME(getUserName());
        suggestBean.setSUGGEST(suggest);
        // The timestamp is the send time in epoch milliseconds, not the time the text was typed.
        suggestBean.setTIMESTAMP(new Date().getTime());
        suggestBean.setWEAR_TYPE(getWearType());
        String data = gsonToJson(suggestBean);
        LogUtil.d(TAG, "data=" + data);
        final String url = "http://203.0.113.35:8082/app/uploadSuggest";
        LogUtil.d(TAG, "url: " + url);
        OkHttpUtils.post()
                .url(url)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request shows the generic network message and logs the
                        // exception.
                        ToolUtils.networkWrongMessage();
                        LogUtil.d(TAG, "网络出错: " + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        NetBean netBean = ToolUtils.fromJson(s, NetBean.class);
                        LogUtil.d(TAG, "response" + s);
                        // A reply that does not parse into a NetBean ends handling without any
                        // message.
                        if (netBean == null) {
                            return;
                        }
                        // Result 0 shows the wrong user name or password message and 1 the success
                        // message; any other value is ignored.
                        switch (netBean.result) {
                            case 0:
                                ToolUtils.showMessage(R.string.user_name_or_password_wrong);
                                break;
                            case 1:
                                ToolUtils.showMessage(R.string.submitted_successfully);
                                break;
                        }
                    }
                });
    }
}
