/*
 * Shows a full-screen sex chooser with male and female rows, reports the label of the tapped row
 * to a SetText callback, and closes the window at once. The layout and its handlers are built only
 * on the first showPopupWindow call, so the first callback stays bound for later shows. isSelect
 * records the last row tapped and decides which of the two indicator images shows the pressed dot.
 * Because the same view is reused, that marking is still shown the next time the popup opens.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.vellavex.sangna.R;
import com.vellavex.sangna.interfaces.SetText;

public class PopSetSex {
    /**
     * true means male and false means female. It starts as male, but this code sets the indicator
     * images only inside the row handlers.
     */
    private boolean isSelect = true;
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private Button bt_cancel;
    private RelativeLayout pop_layout;
    private RelativeLayout rl_male;
    private RelativeLayout rl_female;
    private ImageView iv_switch_male;
    private ImageView iv_switch_female;
    private Context context;

    public PopSetSex(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept so the male and female labels can be resolved when a row is tapped.
        this.context = context;
    }

    public void showPopupWindow(View rootView, final SetText sText) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_set_sex, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, sText);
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
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        rl_male = (RelativeLayout) popView.findViewById(R.id.rl_male);
        rl_female = (RelativeLayout) popView.findViewById(R.id.rl_female);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        iv_switch_male = (ImageView) popView.findViewById(R.id.iv_switch_male);
        iv_switch_female = (ImageView) popView.findViewById(R.id.iv_switch_female);
        rl_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = true;
                // Exactly one indicator gets the pressed image: male when isSelect is true, female
                // otherwise.
                iv_switch_male.setImageResource(isSelect ? R.mipmap.clock_dot_press : R.mipmap.clock_dot_normal);
                iv_switch_female.setImageResource(!isSelect ? R.mipmap.clock_dot_press : R.mipmap.clock_dot_normal);
                popWindow.dismiss();
                // The callback receives the text of R.string.male as resolved through the stored
                // Context, not a flag.
                sText.listenResult(context.getString(R.string.male));
            }
        });
        rl_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = false;
                iv_switch_male.setImageResource(isSelect ? R.mipmap.clock_dot_press : R.mipmap.clock_dot_normal);
                iv_switch_female.setImageResource(!isSelect ? R.mipmap.clock_dot_press : R.mipmap.clock_dot_normal);
                popWindow.dismiss();
                sText.listenResult(context.getString(R.string.female));
            }
        });
        // Cancel and the outer layout close the window without a callback and leave isSelect and
        // the indicators unchanged.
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
