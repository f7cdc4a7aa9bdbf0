/*
 * A settings row that inflates a text and an icon view and fills them from the scl_text and
 * scl_icon XML attributes.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellavex.sangna.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Discription 设置界面
 */

public class SettingChildLayout extends AutoRelativeLayout {

    /**
     * This constructor inflates nothing, so the row has no children.
     */
    public SettingChildLayout(Context context) {
        super(context);
    }

    public SettingChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_setting_child, this);
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingChildLayout);
        String text = a.getString(R.styleable.SettingChildLayout_scl_text);
        // A missing scl_text gives a null text and an empty label; a missing scl_icon falls back
        // to the setting_message_push mipmap.
        int drawable = a.getResourceId(R.styleable.SettingChildLayout_scl_icon, R.mipmap.setting_message_push);

        a.recycle();

        tv_text.setText(text);
        iv_icon.setImageResource(drawable);
    }
}
