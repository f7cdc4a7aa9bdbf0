/*
 * Shows heart history for a week, month or year, one fragment at a time in the
 * fl_health_history_container layout. Both onCreate and each button tap go through showDetails. In
 * one transaction, showDetails hides every fragment made so far, marks the matching button as
 * selected, then adds the chosen fragment the first time or shows the existing one. The three
 * fragment fields are the shared state: each fragment is created once and reused afterwards.
 */
package com.vellavex.sangna.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.fragment.HeartMonthFragment;
import com.vellavex.sangna.fragment.HeartWeekFragment;
import com.vellavex.sangna.fragment.HeartYearFragment;

/**
 * 心跳历史详细信息
 */
public class HeartHistoryActivity extends BaseActivity {

    @BindView(R.id.bt_week)
    Button btWeek;
    @BindView(R.id.bt_month)
    Button btMonth;
    @BindView(R.id.bt_year)
    Button btYear;
    /**
     * These stay null until their range is first shown; hideFragments and showDetails treat null
     * as not yet added.
     */
    private HeartWeekFragment weekFragment;
    private HeartMonthFragment monthFragment;
    private HeartYearFragment yearFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_heart_history);
        ButterKnife.bind(this);
        //默认显示周
        showDetails(0);
    }


    @OnClick({R.id.bt_week, R.id.bt_month, R.id.bt_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_week:      //周
                showDetails(0);
                break;
            case R.id.bt_month:     //月
                showDetails(1);
                break;
            case R.id.bt_year:      //年
                showDetails(2);
                break;
        }
    }

    /**
     * 显示详情
     */
    private void showDetails(int status) {
        //获取fragment管理类
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        //隐藏其他fragment
        hideFragments(fragmentTransaction);
        //修改参数状态
        modifyStatus(status);
        // Trace of week, then month, then week: week is added; then week is hidden and month is
        // added; then both are hidden and week is shown again without being recreated. Any status
        // other than 0 to 2 adds or shows nothing.
        switch (status) {
            case 0:     //周
                // The add happens in the same transaction that hid the others, so the new fragment
                // appears alone.
                if (weekFragment == null) {
                    weekFragment = new HeartWeekFragment();
                    //添加fragment
                    fragmentTransaction.add(R.id.fl_health_history_container, weekFragment);
                } else {
                    fragmentTransaction.show(weekFragment);
                }
                break;
            case 1:     //月
                if (monthFragment == null) {
                    monthFragment = new HeartMonthFragment();
                    fragmentTransaction.add(R.id.fl_health_history_container, monthFragment);
                } else {
                    fragmentTransaction.show(monthFragment);
                }
                break;
            case 2:     //年
                if (yearFragment == null) {
                    yearFragment = new HeartYearFragment();
                    fragmentTransaction.add(R.id.fl_health_history_container, yearFragment);
                } else {
                    fragmentTransaction.show(yearFragment);
                }
                break;
        }
        // TRANSIT_NONE switches ranges without animation, and commit applies the hide, add and
        // show steps together.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();
    }

    /**
     * 隐藏其他fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // hide is only called on fragments that have already been created.
        if (weekFragment != null) {
            fragmentTransaction.hide(weekFragment);
        }
        if (monthFragment != null) {
            fragmentTransaction.hide(monthFragment);
        }
        if (yearFragment != null) {
            fragmentTransaction.hide(yearFragment);
        }
    }

    /**
     * 修改按钮状态
     */
    private void modifyStatus(int status) {
        // Exactly one button is selected for 0, 1 or 2, and case 3 deselects all three; any other
        // value leaves the buttons as they were.
        switch (status) {
            case 0:     //周
                btWeek.setSelected(true);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                break;
            case 1:     //月
                btWeek.setSelected(false);
                btMonth.setSelected(true);
                btYear.setSelected(false);
                break;
            case 2:     //年
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(true);
                break;
            case 3:
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                break;
        }
    }

    /**
     * 不保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
