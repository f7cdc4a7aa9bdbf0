/*
 * Shows a full-screen height picker offering whole numbers from 50 to 299 and passes the chosen
 * value, as a string, to a SetText callback when OK is pressed. The window and its picker are
 * built only on the first showPopupWindow call. Later calls re-show the same window, so the last
 * selection and the first callback carry over. The text field holds the current choice: it starts
 * at the picker's initial value and is overwritten by each selection event.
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

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;

import java.util.ArrayList;
import java.util.List;

public class PopHeight {
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private Button bt_ok;
    private Button bt_cancel;
    private RelativeLayout pop_layout;
    /**
     * Last value selected in the picker; this is what OK reports.
     */
    private String text;

    public PopHeight(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showPopupWindow(View rootView, final SetText text) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_height, null);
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
        Picker3View pv = (Picker3View) popView.findViewById(R.id.pv_text);
        List<String> data = new ArrayList<>();
        // Matches the starting index below: the list holds 250 values from 50 to 299, size / 2 =
        // 125, and entry 125 is 50 + 125 = 175.
        text = "175";
        for (int i = 50; i < 300; i++) {
            data.add(i + "");
        }
        pv.setData(data, data.size() / 2);
        // If no selection event arrives, OK reports the default set above.
        pv.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text1) {
                text = text1;
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // The result is sent after the window has been dismissed. Cancel and the outer
                // layout close it without any callback.
                sText.listenResult(text);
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
