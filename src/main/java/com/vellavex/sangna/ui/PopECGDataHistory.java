/*
 * Shows a full-screen popup listing the given timestamps and reports the tapped row's index to a
 * caller-supplied listener. The layout is inflated and the list is wired to ECGPopAdapter only on
 * the first showPopupWindow call. Every call then re-applies the window settings and centers the
 * popup over rootView. Tapping a row calls onPosition and closes the window; tapping the outer
 * layout only closes it.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.vellavex.sangna.R;
import com.vellavex.sangna.adapter.ECGPopAdapter;
import com.vellavex.sangna.interfaces.OnRecyclerViewListenter;
import com.vellavex.sangna.interfaces.SetPositionListener;

import java.util.List;

public class PopECGDataHistory {
    private Context context;
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private RelativeLayout pop_layout;
    private RecyclerView recyclerView;
    private ECGPopAdapter ecgPopAdapter;
    /**
     * Stored as given and passed to the adapter when the popup is first built.
     */
    private List<Long> timestamps;

    public PopECGDataHistory(Context context, List<Long> timestamps) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.timestamps = timestamps;
    }

    /**
     * The listener is bound only on the first call, while popWindow is still null. A listener
     * passed on a later call is not used, and the first one keeps receiving positions.
     */
    public void showPopupWindow(View rootView, final SetPositionListener listener) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_ecg_data_history, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView, listener);
        }
        //设置弹框的动画
        popWindow.setAnimationStyle(R.style.anim_ecg_data_pop);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //居中显示
        popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void initPop(View popView, final SetPositionListener listener) {
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ecgPopAdapter = new ECGPopAdapter(context, timestamps);
        ecgPopAdapter.setOnRecyclerViewListenter(new OnRecyclerViewListenter() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is the adapter index of the tapped row, and it is reported before
                // the window closes.
                listener.onPosition(position);
                popWindow.dismiss();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        recyclerView.setAdapter(ecgPopAdapter);
        ecgPopAdapter.notifyDataSetChanged();
        //点击空白处时，隐藏掉pop窗口
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
