/*
 * Shows a screen of nine on/off toggles and a button that opens the system notification-listener
 * settings. Each toggle has a boolean flag saved through SPUtils under a key equal to the flag's
 * name. onCreate sets the layout, binds the views, then initData loads every flag (default true)
 * and picks each toggle's image. onClick flips the tapped toggle's flag, redraws its image and
 * saves the new value, so the screen and storage stay in step. Views must be bound before initData
 * runs, because initData writes through the bound fields.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.ui.MessagePushChildLayout;
import com.vellavex.sangna.utils.SPUtils;

public class MessagePushActivity extends BaseActivity {
    @BindView(R.id.bt_setting)
    Button btSetting;
    @BindView(R.id.mc_phone)
    MessagePushChildLayout mcPhone;
    @BindView(R.id.mc_sms)
    MessagePushChildLayout mcSms;
    @BindView(R.id.mc_qq)
    MessagePushChildLayout mcQq;
    @BindView(R.id.mc_weixin)
    MessagePushChildLayout mcWeixin;
    @BindView(R.id.mc_whatsapp)
    MessagePushChildLayout mcWhatsapp;
    @BindView(R.id.mc_facebook)
    MessagePushChildLayout mcFacebook;
    @BindView(R.id.mc_twitter)
    MessagePushChildLayout mcTwitter;
    @BindView(R.id.mc_instagram)
    MessagePushChildLayout mcInstagram;
    @BindView(R.id.mc_google_)
    MessagePushChildLayout mcGoogle;
    /**
     * These start as true, but initData replaces them at startup; the stored default is also true,
     * so a first run shows every toggle on.
     */
    private boolean isPhone = true;
    private boolean isSms = true;
    private boolean isQQ = true;
    private boolean isWeixin = true;
    private boolean isWhatsapp = true;
    private boolean isFacebook = true;
    private boolean isTwitter = true;
    private boolean isInstagram = true;
    private boolean isGoogle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_push);
        // Fills the annotated fields and attaches the click listeners; it must come before
        // initData or the fields would still be null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // SPUtils.get returns an Object that is cast back to boolean; the default true applies
        // when the key has never been saved.
        isPhone = (boolean) SPUtils.get(this, "isPhone", true);
        isSms = (boolean) SPUtils.get(this, "isSms", true);
        isQQ = (boolean) SPUtils.get(this, "isQQ", true);
        isWeixin = (boolean) SPUtils.get(this, "isWeixin", true);
        isWhatsapp = (boolean) SPUtils.get(this, "isWhatsapp", true);
        isTwitter = (boolean) SPUtils.get(this, "isTwitter", true);
        isFacebook = (boolean) SPUtils.get(this, "isFacebook", true);
        isInstagram = (boolean) SPUtils.get(this, "isInstagram", true);
        isGoogle = (boolean) SPUtils.get(this, "isGoogle", true);
        // switch_on shows an enabled flag and switch_off a disabled one; onClick uses the same
        // rule, so loading and toggling draw alike.
        mcPhone.setImageResource(isPhone ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcSms.setImageResource(isSms ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcQq.setImageResource(isQQ ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcWeixin.setImageResource(isWeixin ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcWhatsapp.setImageResource(isWhatsapp ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcFacebook.setImageResource(isFacebook ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcTwitter.setImageResource(isTwitter ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcInstagram.setImageResource(isInstagram ? R.mipmap.switch_on : R.mipmap.switch_off);
        mcGoogle.setImageResource(isGoogle ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    /**
     * The binder debounces these clicks, so one tap flips a toggle at most once.
     */
    @OnClick({R.id.bt_setting, R.id.mc_phone, R.id.mc_sms, R.id.mc_qq, R.id.mc_weixin, R.id.mc_whatsapp, R.id.mc_facebook, R.id.mc_twitter, R.id.mc_instagram, R.id.mc_google_})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_setting:
                // Opens the system screen where the user grants apps notification-listener access;
                // no local flag changes.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            case R.id.mc_phone:
                // For example, with isPhone stored as false, a tap makes it true, shows switch_on
                // and saves true, so the next initData also reads true.
                isPhone = !isPhone;
                mcPhone.setImageResource(isPhone ? R.mipmap.switch_on : R.mipmap.switch_off);
                // Saved straight away, so the value survives even if the screen closes without any
                // further step.
                SPUtils.put(this, "isPhone", isPhone);
                break;
            case R.id.mc_sms:
                isSms = !isSms;
                mcSms.setImageResource(isSms ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isSms", isSms);
                break;
            case R.id.mc_qq:
                isQQ = !isQQ;
                mcQq.setImageResource(isQQ ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isQQ", isQQ);
                break;
            case R.id.mc_weixin:
                isWeixin = !isWeixin;
                mcWeixin.setImageResource(isWeixin ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isWeixin", isWeixin);
                break;
            case R.id.mc_whatsapp:
                isWhatsapp = !isWhatsapp;
                mcWhatsapp.setImageResource(isWhatsapp ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isWhatsapp", isWhatsapp);
                break;
            case R.id.mc_facebook:
                isFacebook = !isFacebook;
                mcFacebook.setImageResource(isFacebook ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isFacebook", isFacebook);
                break;
            case R.id.mc_twitter:
                isTwitter = !isTwitter;
                mcTwitter.setImageResource(isTwitter ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isTwitter", isTwitter);
                break;
            case R.id.mc_instagram:
                isInstagram = !isInstagram;
                mcInstagram.setImageResource(isInstagram ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isInstagram", isInstagram);
                break;
            // The case for the id with a trailing underscore, matching the binder's mc_google_
            // lookup.
            case R.id.mc_google_:
                isGoogle = !isGoogle;
                mcGoogle.setImageResource(isGoogle ? R.mipmap.switch_on : R.mipmap.switch_off);
                SPUtils.put(this, "isGoogle", isGoogle);
                break;
        }
    }
}
