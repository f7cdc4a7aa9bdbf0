/*
 * A title bar that inflates a back button and a title, sets the title text, colour and back icon
 * from XML attributes, and finishes the hosting Activity when back is clicked. setText and
 * setBackInVisible change it after inflation and rely on the two-argument constructor having run,
 * since the one-argument one inflates nothing.
 */
package com.vellavex.sangna.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellavex.sangna.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TitleLayout extends AutoRelativeLayout {

    private RelativeLayout rl_back;

    private TextView tv_title;

    public TitleLayout(Context context) {
        super(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_title, this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        final ImageView imageView = (ImageView) findViewById(R.id.iv_back);

        // The cast needs the view's context to be an Activity; the icon is marked selected before
        // the screen closes.
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setSelected(true);
                ((Activity) getContext()).finish();
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        String title = a.getString(R.styleable.TitleLayout_tl_title);
        // tl_title_color is read as a resource id and resolved with getColor, so it must reference
        // a colour resource; white is the default.
        int title_color = a.getResourceId(R.styleable.TitleLayout_tl_title_color, R.color.white);
        int back_image = a.getResourceId(R.styleable.TitleLayout_tl_back_icon, R.drawable.icon_back);

        a.recycle();

        tv_title.setText(title);
        tv_title.setTextColor(getResources().getColor(title_color));
        imageView.setImageResource(back_image);
    }

    /**
     * INVISIBLE keeps the back area's space, so the title does not shift.
     */
    public void setBackInVisible() {
        rl_back.setVisibility(View.INVISIBLE);
    }

    public void setText(String text) {
        tv_title.setText(text);
    }
}
