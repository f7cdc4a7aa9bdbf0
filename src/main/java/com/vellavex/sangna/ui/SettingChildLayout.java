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
     * This constructor inflates nothing, so it shows no text or icon.
     */
    public SettingChildLayout(Context context) {
        super(context);
    }

    public SettingChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_setting_child, this);
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);

        // Index 1 is the label and index 0 is the icon. If no icon is given, setting_message_push
        // is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingChildLayout);
        String text = a.getString(1);
        int drawable = a.getResourceId(0, R.mipmap.setting_message_push);

        a.recycle();

        tv_text.setText(text);
        iv_icon.setImageResource(drawable);
    }
}
