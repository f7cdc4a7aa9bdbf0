/*
 * Shows a full-screen dialog with a title and a single text field and, on OK, passes the trimmed
 * input to a SetText callback. The layout, title, input type and callback are all fixed during the
 * first showPopupWindow call. Later calls re-show the same window, so a different title or
 * callback passed then is not applied, and the field keeps whatever was typed last.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;

public class PopSetText {
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private TextView tv_pop_title;
    private EditText ec_set_text;
    private Button bt_ok;
    private Button bt_cancel;
    private RelativeLayout pop_layout;
    /**
     * Used to compare the title with the sports-target string resource.
     */
    private Context context;

    public PopSetText(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void showPopupWindow(View rootView, String title, final SetText text) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_set_text, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, title, text);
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

    private void initPop(View popView, String title, final SetText sText) {
        bt_ok = (Button) popView.findViewById(R.id.bt_ok);
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        ec_set_text = (EditText) popView.findViewById(R.id.ec_set_text);
        tv_pop_title = (TextView) popView.findViewById(R.id.tv_pop_title);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        tv_pop_title.setText(title);
        // The numeric keyboard is used only when the title equals that resource's text, so a
        // caller must pass exactly that string to get it. Any other title keeps the layout's input
        // type.
        if (context.getString(R.string.sports_target).equals(title)) {
            ec_set_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Trimming drops leading and trailing spaces; an empty field yields an empty
                // string, which is still reported.
                sText.listenResult(ec_set_text.getText().toString().trim());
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
