package com.vellavex.sangna.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Discription 选择
 */

public class SelectOneLayout extends AutoRelativeLayout {

    private Picker3View pv_year;

    private String time;

    private SetText setText;

    /**
     * This constructor inflates nothing and leaves pv_year null, so setdata needs the two-argument
     * constructor.
     */
    public SelectOneLayout(Context context) {
        super(context);
    }

    public SelectOneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_one, this);
        pv_year = (Picker3View) findViewById(R.id.pv_year);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectOneLayout);
        // Styleable index 2 is start (default 0), 1 is end (default 60) and 0 is location (default
        // 8).
        int start = a.getInteger(2, 0);
        int end = a.getInteger(1, 60);
        int location = a.getInteger(0, 8);

        a.recycle();

        setdata(start, end, location);

        pv_year.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Each pick is passed on only if a listener has been set, so the listener is
                // optional.
                time = text;
                if (setText != null) {
                    setText.listenResult(time);
                }
            }
        });
    }

    /**
     * 回调函数
     */
    public void setOnChangeListener(SetText setText) {
        this.setText = setText;
    }

    /**
     * 设置数字选择范围
     */
    public void setdata(int start, int end, int location) {
        List data = new ArrayList<>();
        // This is half the range width, not its midpoint. For example 0..60 gives "30".
        time = (end - start) / 2 + "";

        // Both ends are included, so 0..60 gives 61 entries, "00".."60". If start > end the list
        // is empty.
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
        }
        pv_year.setData(data, location);
    }
}
