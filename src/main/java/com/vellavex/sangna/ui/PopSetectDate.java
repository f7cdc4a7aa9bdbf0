/*
 * Shows a full-screen popup with three Picker3View wheels for year, month and day, and returns the
 * picked date as "year-month-day" through a SetText callback. showPopupWindow inflates and wires
 * the popup only on its first call and reuses it afterwards, so the callback passed the first time
 * is the one OK keeps using. The times array is shared by the wheel listeners, the title and the
 * OK button: each wheel writes its own slot, the title echoes all three, and OK joins them.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Discription 选择日期
 */

public class PopSetectDate {

    private Button bt_ok; //确定
    private Button bt_cancel; //取消
    private RelativeLayout pop_layout; //popup视图

    private PopupWindow popWindow;
    private LayoutInflater layoutInflater = null;
    /**
     * Holds the year, month and day texts at indexes 0, 1 and 2; it outlives a dismiss, so
     * reopening keeps the last picked values.
     */
    private String[] times = new String[3];

    private TextView tv_pop_title;

    public PopSetectDate(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 显示出popwindow
     */
    public void showPopupWindow(View view, final SetText setText) {
        // initPop runs only while popWindow is null, so the setText of later calls is ignored.
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_select_date, null);
            popWindow = new PopupWindow(popView,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            initPop(popView, setText);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void initPop(View popView, final SetText setText) {

        bt_ok = (Button) popView.findViewById(R.id.bt_ok);
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        tv_pop_title = (TextView) popView.findViewById(R.id.tv_pop_title);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);

        Picker3View pv_year = (Picker3View) popView.findViewById(R.id.pv_year); //年份
        Picker3View pv_month = (Picker3View) popView.findViewById(R.id.pv_month);
        Picker3View pv_day = (Picker3View) popView.findViewById(R.id.pv_day);

        List<String> data_year = new ArrayList<>();
        List<String> data_month = new ArrayList<>();
        List<String> data_day = new ArrayList<>();

        // These defaults match the wheels' start indexes set below, so OK gives the shown date
        // even if no wheel is moved.
        times[1] = "02";
        times[2] = "02";

        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1886; i <= year; i++) {
            data_year.add(i + "");
        }
        // Years run from 1886 to the current year Y, giving Y - 1885 entries; index size - 28 is Y
        // - 1913, which holds 1886 + Y - 1913 = Y - 27, so the wheel opens 27 years back.
        pv_year.setData(data_year, data_year.size() - 28);
        times[0] = data_year.get(data_year.size() - 28);
        tv_pop_title.setText(times[0] + "-" + times[1] + "-" + times[2]);

        for (int i = 1; i < 13; i++) {
            // Months are zero-padded, "01".."12", in the same form as the default.
            data_month.add((i < 10 ? "0" : "") + i);
        }
        // Index 12 - 11 = 1 is "02", the same as the default in times[1].
        pv_month.setData(data_month, data_month.size() - 11);

        // The day list is always 01 to 31, whatever year and month are chosen; index 31 - 30 = 1
        // is "02".
        for (int i = 1; i < 32; i++) {
            data_day.add((i < 10 ? "0" : "") + i);
        }
        pv_day.setData(data_day, data_day.size() - 30);

        // Each wheel listener writes its own slot and redraws the title, so the title always shows
        // the current combination.
        pv_year.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                times[0] = text;
                tv_pop_title.setText(times[0] + "-" + times[1]
                        + "-" + times[2]);
            }
        });

        pv_month.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                times[1] = text;
                tv_pop_title.setText(times[0] + "-" + times[1]
                        + "-" + times[2]);
            }
        });

        pv_day.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                times[2] = text;
                tv_pop_title.setText(times[0] + "-" + times[1]
                        + "-" + times[2]);
            }
        });

        bt_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the result goes out, as year-month-day.
                popWindow.dismiss();
                setText.listenResult(times[0] + "-" + times[1]
                        + "-" + times[2]);
            }
        });

        // Cancel and a click on pop_layout both close the popup without calling setText.
        bt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        pop_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
