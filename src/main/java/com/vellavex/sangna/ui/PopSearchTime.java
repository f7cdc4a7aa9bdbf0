/*
 * Builds its layout only on the first showPopupWindow call. It fills the year picker with every
 * year from 2017 through the current calendar year and the month picker with zero-padded 01 to 12.
 * The two-element times array holds the current year and month: the pickers' selection events
 * overwrite its entries, and OK joins them with a hyphen for the SetText callback. Later calls
 * re-show the same window, so the last selection, the title text and the first callback carry
 * over.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Full-screen year and month picker that reports the choice as "yyyy-MM".
 */
public class PopSearchTime {
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private TextView tv_pop_title;
    private Button bt_ok;
    private Button bt_cancel;
    private RelativeLayout pop_layout;
    /**
     * Index 0 is the year and index 1 the two-digit month; both are set in initPop before any
     * button can be pressed.
     */
    private String[] times = new String[2];

    public PopSearchTime(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showPopupWindow(View rootView, final SetText text) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_search_time, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, text);
        }
        //设置弹框的动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //居中显示
        popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void initPop(View popView, final SetText sText) {
        bt_ok = (Button) popView.findViewById(R.id.bt_ok);
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        tv_pop_title = (TextView) popView.findViewById(R.id.tv_pop_title);
        Picker3View pv_year = (Picker3View) popView.findViewById(R.id.pv_start_time);
        Picker3View pv_month = (Picker3View) popView.findViewById(R.id.pv_end_time);
        List<String> data_year = new ArrayList<>();
        List<String> data_month = new ArrayList<>();
        // Matches the month picker's starting index below: 12 / 2 - 2 = 4, and entry 4 is "05".
        times[1] = "05";
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 2017; i <= year; i++) {
            data_year.add(i + "");
        }
        // Starts at the middle year, which is also the year returned until another is picked.
        pv_year.setData(data_year, data_year.size() / 2);
        // With five years listed the index is 5 / 2 = 2, the third year; with only one year listed
        // it is 0.
        times[0] = data_year.get(data_year.size() / 2);
        for (int i = 1; i < 13; i++) {
            // Months below 10 get a leading zero, so the month part of the result is always two
            // digits, "01" to "12".
            data_month.add((i < 10 ? "0" : "") + i);
        }
        pv_month.setData(data_month, data_month.size() / 2 - 2);
        pv_year.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                times[0] = text;
            }
        });
        pv_month.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                times[1] = text;
                // Only a month selection refreshes the title, and it shows whichever year is
                // currently stored.
                tv_pop_title.setText(times[0] + "-" + times[1]);
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Reports the stored pair even if neither picker was touched, which gives the
                // middle year and "05".
                sText.listenResult(times[0] + "-" + times[1]);
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //点击空白处时，隐藏掉pop窗口
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

    }
}
