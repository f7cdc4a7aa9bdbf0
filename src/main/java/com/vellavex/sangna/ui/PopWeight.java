/*
 * Shows a full-screen popup with two Picker3View wheels, one for the whole part 00 to 199 and one
 * for the tenth .0 to .9, and returns their joined text through a SetText callback when OK is
 * pressed. The popup is inflated and wired only on the first showPopupWindow call and reused
 * later, so the first callback stays wired to OK. The wheel listeners only store their text in
 * parts; nothing is shown until OK reads it.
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

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;

import java.util.ArrayList;
import java.util.List;

/**
 * Discription 选择体重
 */

public class PopWeight {

    private Button bt_ok; //确定
    private Button bt_cancel; //取消
    private RelativeLayout pop_layout; //popup视图
    private PopupWindow popWindow;
    private LayoutInflater layoutInflater = null;
    /**
     * Index 0 is the whole-part text, index 1 the decimal text with its leading dot.
     */
    private String[] parts = new String[2];

    public PopWeight(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 显示出popwindow
     */
    public void showPopupWindow(View view, final SetText setText) {
        // Later calls skip initPop, so their setText is not used.
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_weight, null);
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
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        // The wheels are found by the layout ids pv_start_time and pv_end_time.
        Picker3View pv_whole = (Picker3View) popView.findViewById(R.id.pv_start_time);
        Picker3View pv_decimal = (Picker3View) popView.findViewById(R.id.pv_end_time);
        List<String> data_whole = new ArrayList<>();
        List<String> data_decimal = new ArrayList<>();

        // parts holds the whole part and the decimal part, and OK joins them. The default is "100"
        // + ".5" = "100.5".
        parts[0] = "100";
        parts[1] = ".5";

        // The values are 0..199, zero-padded below 10.
        for (int i = 0; i < 200; i++) {
            data_whole.add((i < 10 ? "0" : "") + i);
        }
        // Start index 200 / 2 = 100 holds "100", matching the default in parts[0].
        pv_whole.setData(data_whole, data_whole.size() / 2);

        for (int i = 0; i < 10; i++) {
            data_decimal.add("." + i);
        }
        // Start index 10 / 2 = 5 holds ".5", matching parts[1].
        pv_decimal.setData(data_decimal, data_decimal.size() / 2);

        pv_whole.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                parts[0] = text;
            }
        });

        pv_decimal.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
                parts[1] = text;
            }
        });

        bt_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Plain concatenation keeps the padding: picking "07" and ".3" gives "07.3".
                setText.listenResult(parts[0] + parts[1]);
            }
        });

        // Cancel and a click on pop_layout close the popup with no result; parts keeps its values
        // for the next show.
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
