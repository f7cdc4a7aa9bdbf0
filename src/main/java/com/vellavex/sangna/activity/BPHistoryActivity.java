/*
 * Shows a history screen with week, month and year tabs, each a fragment placed in one shared
 * container. A tab index (0 week, 1 month, 2 year) flows from `onClick` into `showDetails`. In a
 * single fragment transaction, `showDetails` hides every fragment created so far, marks the
 * matching button as selected, and either adds the tab's fragment on first use or shows the
 * existing one. The three fragment fields are created lazily and then reused, so switching tabs
 * keeps each fragment alive rather than recreating it. `onCreate` opens the week tab.
 */
package com.vellavex.sangna.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.fragment.BPMonthFragment;
import com.vellavex.sangna.fragment.BPWeekFragment;
import com.vellavex.sangna.fragment.BPYearFragment;

public class BPHistoryActivity extends BaseActivity {
    @BindView(R.id.bt_week)
    Button btWeek;
    @BindView(R.id.bt_month)
    Button btMonth;
    @BindView(R.id.bt_year)
    Button btYear;

    /**
     * Each fragment field stays null until its tab is first opened; after that the same instance
     * is hidden and shown, never added again.
     */
    private BPWeekFragment weekFragment;
    private BPMonthFragment monthFragment;
    private BPYearFragment yearFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bp_history);
        // Binding must happen before `showDetails(0)`, because `modifyStatus` calls methods on the
        // button fields, which are null until bound.
        ButterKnife.bind(this);
        showDetails(0);
    }

    // 不调用 super，不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Maps the clicked button to a tab index; for example, tapping `bt_month` calls
     * `showDetails(1)`.
     */
    @OnClick({R.id.bt_week, R.id.bt_month, R.id.bt_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_week:
                showDetails(0);
                break;
            case R.id.bt_month:
                showDetails(1);
                break;
            case R.id.bt_year:
                showDetails(2);
                break;
            default:
                break;
        }
    }

    /**
     * Trace: with week open, tapping month hides week, finds `monthFragment` null, creates it and
     * adds it; tapping week afterwards hides both and shows week again. A status outside 0 to 2
     * hides all created fragments and shows none.
     */
    private void showDetails(int status) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding everything first leaves only the chosen fragment visible; when the chosen
        // fragment already exists, the later show in the same transaction overrides its hide.
        hideFragments(transaction);
        modifyStatus(status);
        switch (status) {
            case 0:
                if (weekFragment == null) {
                    weekFragment = new BPWeekFragment();
                    transaction.add(R.id.fl_health_history_container, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case 1:
                if (monthFragment == null) {
                    monthFragment = new BPMonthFragment();
                    transaction.add(R.id.fl_health_history_container, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
            case 2:
                if (yearFragment == null) {
                    yearFragment = new BPYearFragment();
                    transaction.add(R.id.fl_health_history_container, yearFragment);
                } else {
                    transaction.show(yearFragment);
                }
                break;
            default:
                break;
        }
        // `TRANSIT_NONE` switches tabs without an animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // The commit is applied asynchronously on the main thread, not inside this call.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (weekFragment != null) {
            transaction.hide(weekFragment);
        }
        if (monthFragment != null) {
            transaction.hide(monthFragment);
        }
        if (yearFragment != null) {
            transaction.hide(yearFragment);
        }
    }

    /**
     * Keeps exactly one button selected for status 0 to 2. Case 3 deselects all three, and any
     * other value leaves the selection unchanged.
     */
    private void modifyStatus(int status) {
        switch (status) {
            case 0:
                btWeek.setSelected(true);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                break;
            case 1:
                btWeek.setSelected(false);
                btMonth.setSelected(true);
                btYear.setSelected(false);
                break;
            case 2:
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(true);
                break;
            case 3:
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                break;
            default:
                break;
        }
    }
}
