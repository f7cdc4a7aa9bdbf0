/*
 * A layout holding a single Picker3View wheel of zero-padded integers, with its range and start
 * index read from XML attributes, that forwards each selection to an optional SetText listener.
 */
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

    /**
     * May stay null; selections made before setOnChangeListener is called are not reported.
     */
    private SetText setText;

    /**
     * This constructor inflates nothing and leaves pv_year null, so setData needs the two-argument
     * constructor.
     */
    public SelectOneLayout(Context context) {
        super(context);
    }

    public SelectOneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_one, this);
        // pv_year must be found before setData below, which fills it.
        pv_year = (Picker3View) findViewById(R.id.pv_year);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectOneLayout);
        int start = a.getInteger(R.styleable.SelectOneLayout_so_min, 0);
        int end = a.getInteger(R.styleable.SelectOneLayout_so_max, 60);
        // Defaults are 0 to 60 with start index 8, which with those defaults opens on "08".
        int location = a.getInteger(R.styleable.SelectOneLayout_so_location, 8);

        a.recycle();

        setData(start, end, location);

        pv_year.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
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
    public void setData(int start, int end, int location) {
        List data = new ArrayList<>();
        // time becomes half the range width as text, e.g. 0 to 60 gives "30"; it is not tied to
        // location.
        time = (end - start) / 2 + "";

        // Both ends are included
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
        }
        // location is an index into data, not a value: start 5 with location 8 opens on "13".
        pv_year.setData(data, location);
    }
}
