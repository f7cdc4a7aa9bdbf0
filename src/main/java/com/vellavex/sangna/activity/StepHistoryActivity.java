/*
 * Shows step history as week, month, year or all-time fragments switched by four buttons, and on
 * creation condenses raw step records into per-day entries. onCreate first shows the week
 * fragment. It then reads the last processed start time stored under "timestamp_calculate" and
 * passes it to queryLocal. queryLocal loads this user's newer StepBean records in ascending start
 * order, groups them into day windows, keeps the best records through getMax, and writes one
 * StepDayBean per window through insertDay. It saves the newest start time back under the same
 * key, so a later run skips records already condensed.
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
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.bean.StepDayBean;
import com.vellavex.sangna.dao.StepBeanDao;
import com.vellavex.sangna.dao.StepDayBeanDao;
import com.vellavex.sangna.fragment.StepAllFragment;
import com.vellavex.sangna.fragment.StepMonthFragment;
import com.vellavex.sangna.fragment.StepWeekFragment;
import com.vellavex.sangna.fragment.StepYearFragment;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.SPUtils;

import java.util.List;

public class StepHistoryActivity extends BaseActivity {

    private StepWeekFragment weekFragment;
    private StepMonthFragment monthFragment;
    private StepYearFragment yearFragment;
    private StepAllFragment allFragment;
    @BindView(R.id.bt_week)
    Button btWeek;
    @BindView(R.id.bt_month)
    Button btMonth;
    @BindView(R.id.bt_year)
    Button btYear;
    @BindView(R.id.bt_all)
    Button btAll;
    private List<StepBean> stepBeanList;
    /**
     * The last processed START_TIMESTAMP; queryLocal only takes records strictly after it.
     */
    private long timestamp;
    private StepBeanDao stepBeanDao;
    private StepDayBeanDao stepDayBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_step_history);
        ButterKnife.bind(this);
        showDetails(0);
        // The default of 0L means the first run includes every record whose start time is greater
        // than 0.
        timestamp = (long) SPUtils.get(this, "timestamp_calculate", 0L);
        queryLocal(timestamp);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    // Groups step records newer than the given timestamp into per-day entries
    private void queryLocal(long timestamp) {
        // stepDayBean holds the best SPORT_TYPE 0x02 record of the current group, otherStepDayBean
        // the best record of any other type.
        StepDayBean stepDayBean = new StepDayBean();
        StepDayBean otherStepDayBean = new StepDayBean();
        // Both DAOs are set here before any insert; insertDay uses stepDayBeanDao and needs this
        // to have run first.
        stepBeanDao = MyApplication.getDaoSession().getStepBeanDao();
        stepDayBeanDao = MyApplication.getDaoSession().getStepDayBeanDao();
        // Filtering by the current user and sorting ascending by start time both matter, because
        // the grouping below expects each record to be no earlier than the one before it.
        stepBeanList = stepBeanDao.queryBuilder()
                .where(StepBeanDao.Properties.USERNAME.eq(getUserName()),StepBeanDao.Properties.START_TIMESTAMP.gt(timestamp))
                .orderAsc(StepBeanDao.Properties.START_TIMESTAMP)
                .build()
                .list();

        // The start of the current group's day
        long dayStart = 0;
        if (stepBeanList.size() > 0) {
            dayStart = DateUtils.getDayStartTimestamp(stepBeanList.get(0).getSTART_TIMESTAMP());
            // The last record in the ascending list has the newest start time, so saving it makes
            // the next query begin after this batch.
            SPUtils.put(this,"timestamp_calculate",stepBeanList.get(stepBeanList.size()-1).getSTART_TIMESTAMP());
        }
        // With an empty list, dayStart stays 0 and both the loop and the final insert are skipped,
        // so nothing is written and the stored timestamp is unchanged.
        for (StepBean stepBean:stepBeanList) {
            // A record more than a day after the group's start closes the group.
            if ((stepBean.getSTART_TIMESTAMP() - dayStart) > 24 * 60 * 60 * 1000) {
                insertDay(stepDayBean, otherStepDayBean, dayStart);
                // Fresh objects are needed so that the inserted entity is not changed afterwards,
                // and no value of this day is carried into the next.
                stepDayBean = new StepDayBean();
                otherStepDayBean = new StepDayBean();
                // The new group starts at the day start of the record that closed the old one, so
                // days without records get no entry. For example, with dayStart D, a record at D +
                // 86,400,000 ms still joins the group, and one at D + 86,400,001 ms opens a new
                // one.
                dayStart = DateUtils.getDayStartTimestamp(stepBean.getSTART_TIMESTAMP());
            }
            // Records with SPORT_TYPE 0x02 go into stepDayBean, and all other types go into
            // otherStepDayBean.
            if (stepBean.getSPORT_TYPE() == 0x02){
                getMax(stepDayBean,stepBean);
            } else {
                getMax(otherStepDayBean, stepBean);
            }
        }
        // The newest day's group is written too, since no later record closes it.
        if (stepBeanList.size() > 0) {
            insertDay(stepDayBean, otherStepDayBean, dayStart);
        }
    }

    /**
     * Writes a day: the best record of type 0x02 plus the best of the other types. Missing
     * distances and calories count as 0; the time is that of a best record, else the day's start.
     */
    private void insertDay(StepDayBean stepDayBean, StepDayBean otherStepDayBean, long dayStart) {
        // Example: a type 0x02 best of 3000 steps and a best of 1200 steps from other types store
        // 4200; a distance of 2.1 plus null stores 2.1.
        stepDayBean.setSTEP(stepDayBean.getSTEP() + otherStepDayBean.getSTEP());
        stepDayBean.setDISTANCE(orZero(stepDayBean.getDISTANCE()) + orZero(otherStepDayBean.getDISTANCE()));
        stepDayBean.setCALORIE(orZero(stepDayBean.getCALORIE()) + orZero(otherStepDayBean.getCALORIE()));
        if (stepDayBean.getSTART_TIMESTAMP() == null) {
            stepDayBean.setSTART_TIMESTAMP(otherStepDayBean.getSTART_TIMESTAMP() != null ? otherStepDayBean.getSTART_TIMESTAMP() : dayStart);
        }
        // The entry is tagged with the same user name that was used to select its records.
        stepDayBean.setUSERNAME(getUserName());
        stepDayBeanDao.insert(stepDayBean);
    }

    /**
     * Turns a missing Double into 0, so the sums in insertDay never unbox null.
     */
    private static double orZero(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * Replaces the held values only when the record has strictly more steps, and then copies all
     * four fields from that one record. For example, steps 500, 800, 800 in start order keep the
     * first 800 record, so a tie keeps the earlier time.
     */
    private void getMax(StepDayBean stepDayBean, StepBean stepBean) {
        if (stepDayBean.getSTEP() < stepBean.getSTEP()) {
            stepDayBean.setSTEP(stepBean.getSTEP());
            stepDayBean.setDISTANCE(stepBean.getDISTANCE());
            stepDayBean.setCALORIE(stepBean.getCALORIE());
            stepDayBean.setSTART_TIMESTAMP(stepBean.getSTART_TIMESTAMP());
        }
    }

    /**
     * Each button maps to a type for showDetails: week 0, month 1, year 2, all 3. Any other id
     * does nothing.
     */
    @OnClick({R.id.bt_week, R.id.bt_month, R.id.bt_year, R.id.bt_all})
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
            case R.id.bt_all:
                showDetails(3);
                break;
            default:
                break;
        }
    }

    /**
     * Hides all fragments created so far and updates the buttons before showing the chosen one, in
     * one transaction. For types 0–3, exactly one of the four fragments is visible after the
     * commit.
     */
    private void showDetails(int type) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        modifyStatus(type);
        switch (type) {
            case 0:
                // The first selection adds a new fragment to the container; later selections only
                // show the same instance again.
                if (weekFragment == null) {
                    weekFragment = new StepWeekFragment();
                    transaction.add(R.id.fl_health_history_container,weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case 1:
                if (monthFragment == null) {
                    monthFragment = new StepMonthFragment();
                    transaction.add(R.id.fl_health_history_container,monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
            case 2:
                if (yearFragment == null) {
                    yearFragment = new StepYearFragment();
                    transaction.add(R.id.fl_health_history_container,yearFragment);
                } else {
                    transaction.show(yearFragment);
                }
                break;
            case 3:
                if (allFragment == null) {
                    allFragment = new StepAllFragment();
                    transaction.add(R.id.fl_health_history_container,allFragment);
                } else {
                    transaction.show(allFragment);
                }
                break;

        }
        // A type outside 0–3 reaches here having only hidden fragments, so none of the four is
        // shown.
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
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
    }
    /**
     * Marks exactly one of the four buttons selected for types 0–3; any other value leaves the
     * buttons as they were.
     */
    private void modifyStatus(int type) {
        switch (type) {
            case 0:
                btWeek.setSelected(true);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                btAll.setSelected(false);
                break;
            case 1:
                btWeek.setSelected(false);
                btMonth.setSelected(true);
                btYear.setSelected(false);
                btAll.setSelected(false);
                break;
            case 2:
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(true);
                btAll.setSelected(false);
                break;
            case 3:
                btWeek.setSelected(false);
                btMonth.setSelected(false);
                btYear.setSelected(false);
                btAll.setSelected(true);
                break;
        }
    }
}
