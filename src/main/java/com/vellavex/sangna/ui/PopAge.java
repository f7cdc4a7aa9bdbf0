/*
 * Shows a full-screen popup with an age picker and OK and Cancel buttons, and hands the chosen
 * value to a SetText listener when OK is pressed. The window and its click handlers are built on
 * the first showPopupWindow call and reused afterwards, so the listener passed first stays bound
 * and text keeps its value between showings. The picker updates text only after it settles on a
 * row.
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

public class PopAge {
    private PopupWindow popWindow;
    private LayoutInflater layoutInflater;
    private RelativeLayout pop_layout;
    private Button bt_ok;
    private Button bt_cancel;
    private String text;

    public PopAge(Context context){
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showPopupWindow(View parentView, final SetText listener) {
        // Built once; later calls only re-apply the window settings and show it again.
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_age, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, listener);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    private void initPop(View popView, final SetText listener) {
        bt_ok = (Button) popView.findViewById(R.id.bt_ok);
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        Picker3View pickerView_age = (Picker3View) popView.findViewById(R.id.pv_text);

        List<String> list = new ArrayList<String>();
        // Preset to match the default row below, so pressing OK before the picker reports still
        // gives this value.
        text="27";
        for (int i = 1; i < 130; i++) {
            list.add("" + i);
        }
        // The list holds 129 entries, "1" to "129"; 129 - 103 = 26, which is the index of "27".
        pickerView_age.setData(list, list.size() - 103);
        pickerView_age.setOnSelectListener(new Picker3View.onSelectListener() {
            @Override
            public void onSelect(String text) {
            PopAge.this.text = text;
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Dismisses first and then reports text: the last value the picker reported, or
            	// "27".
            	popWindow.dismiss();
                listener.listenResult(text);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Tapping the popup's background layout closes it like Cancel, without reporting a value.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
