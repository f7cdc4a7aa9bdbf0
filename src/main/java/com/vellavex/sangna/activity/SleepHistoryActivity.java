/*
 * Shows sleep history as one of three fragments (week, month, year) in a single container,
 * switched by three buttons. onClick maps each button to a type from 0 to 2 for showDetails.
 * showDetails hides every fragment created so far, marks the matching button selected, and then
 * shows or creates the chosen fragment, all in one transaction. Fragments are kept in fields and
 * only hidden, never removed, so each is created at most once per activity instance. Views must be
 * bound before the first showDetails, because modifyStatus calls methods on the buttons.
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
import com.vellavex.sangna.fragment.SleepMonthFragment;
import com.vellavex.sangna.fragment.SleepWeekFragment;
import com.vellavex.sangna.fragment.SleepYearFragment;

public class SleepHistoryActivity extends BaseActivity {
    /**
     * Each fragment stays null until its tab is first chosen; the non-null ones are the ones
     * already added to the container.
     */
    private SleepWeekFragment weekFragment;
    private SleepMonthFragment monthFragment;
    private SleepYearFragment yearFragment;
    @BindView(R.id.bt_week)
    Button btWeek;
    @BindView(R.id.bt_month)
    Button btMonth;
    @BindView(R.id.bt_year)
    Button btYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sleep_history);
        // Binding must come before showDetails(0), which calls setSelected on the buttons and
        // would find them null otherwise.
        ButterKnife.bind(this);

        // The week view, type 0, is what opens first.
        showDetails(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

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

    private void showDetails(int type) {
        // All steps go into one transaction, so hiding the previous fragment and showing the next
        // are committed together.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        modifyStatus(type);
        switch (type) {
            case 0:
                // The first choice of a tab adds a new fragment; later choices only show the same
                // instance again.
                if (weekFragment == null) {
                    weekFragment = new SleepWeekFragment();
                    transaction.add(R.id.fl_health_history_container,weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case 1:
                if (monthFragment == null) {
                    monthFragment = new SleepMonthFragment();
                    transaction.add(R.id.fl_health_history_container,monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
            case 2:
                if (yearFragment == null) {
                    yearFragment = new SleepYearFragment();
                    transaction.add(R.id.fl_health_history_container,yearFragment);
                } else {
                    transaction.show(yearFragment);
                }
                break;
        }
        // With a type outside 0–2 this commits a transaction that only hides fragments, so none of
        // the three is shown.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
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
     * Marks exactly one button selected for types 0–2. Type 3 clears all three, and any other
     * value leaves them unchanged.
     */
    private void modifyStatus(int type) {
        switch (type) {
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
        }
    }
}
