/*
 * A user-info row that inflates a top label, a bottom value and an icon, fills them from XML
 * attributes, and lets code replace and read the bottom value.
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
 * Discription 用户信息界面
 */

public class UserInfoChildLayout extends AutoRelativeLayout {

    /**
     * Kept as a field because setText and getText work on it after construction; they need the
     * two-argument constructor, as the one-argument one inflates nothing.
     */
    private TextView tv_bottom;

    public UserInfoChildLayout(Context context) {
        super(context);
    }

    public UserInfoChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_user_info, this);
        TextView tv_top = (TextView) findViewById(R.id.tv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoChildLayout);
        String text_top = a.getString(R.styleable.UserInfoChildLayout_uic_top_text);
        String text_bottom = a.getString(R.styleable.UserInfoChildLayout_uic_bottom_text);
        // Missing texts show empty; a missing icon falls back to the user_info_birthday mipmap.
        int drawable = a.getResourceId(R.styleable.UserInfoChildLayout_uic_user_icon, R.mipmap.user_info_birthday);

        a.recycle();

        tv_top.setText(text_top);
        tv_bottom.setText(text_bottom);
        iv_icon.setImageResource(drawable);
    }

    public void setText(String text) {
        tv_bottom.setText(text);
    }

    public String getText() {
        // Surrounding whitespace is removed from the returned value.
        return tv_bottom.getText().toString().trim();
    }
}
