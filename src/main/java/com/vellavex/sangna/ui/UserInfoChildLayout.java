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

    private TextView tv_bottom;

    /**
     * This constructor inflates nothing and leaves tv_bottom null, so setText and getText need the
     * two-argument constructor.
     */
    public UserInfoChildLayout(Context context) {
        super(context);
    }

    public UserInfoChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_user_info, this);
        TextView tv_top = (TextView) findViewById(R.id.tv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);

        // Index 1 is the top text, 0 is the bottom text and 2 is the icon (default
        // user_info_birthday).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoChildLayout);
        String text_top = a.getString(1);
        String text_bottom = a.getString(0);
        int drawable = a.getResourceId(2, R.mipmap.user_info_birthday);

        a.recycle();

        tv_top.setText(text_top);
        tv_bottom.setText(text_bottom);
        iv_icon.setImageResource(drawable);
    }

    public void setText(String text) {
        tv_bottom.setText(text);
    }

    public String getText() {
        // The value is trimmed, so spaces alone read as "".
        return tv_bottom.getText().toString().trim();
    }
}
