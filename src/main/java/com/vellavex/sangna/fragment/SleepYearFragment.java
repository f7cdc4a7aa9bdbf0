/*
 * Shows one year of the user's sleep as three charts of four months each. initData sets year to
 * the current year, computes that year's first and last timestamps and calls queryByLocal.
 * queryByLocal loads the user's sleep records that start in that span, sums the sleep time of
 * types 3 and 4 for each month, and replaces each chart with a new HealthHistoryFragment. The
 * previous and next buttons change year, rebuild the labels and timestamps, and rerun the query.
 * year, timestamps and the three chart fragments are state shared by all these steps.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.dao.SleepBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.List;

public class SleepYearFragment extends BaseFragment {
    private static final String TAG = "SleepYearFragment";
    private Activity mActivity;
    private FragmentManager fragmentManager;
    /**
     * Each field holds the chart currently shown in its frame, so that the next refresh can remove
     * it.
     */
    private Fragment historyFragment1, historyFragment2, historyFragment3;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;
    /**
     * Month labels for the three charts, four months per chart.
     */
    private String[] months1 = {"1", "2", "3", "4"};
    private String[] months2 = {"5", "6", "7", "8"};
    private String[] months3 = {"9", "10", "11", "12"};
    /**
     * These starting values are overwritten by queryByLocal before any chart is built.
     */
    private float[] sleeps1 = {8F, 9F, 6F, 5F};
    private float[] sleeps2 = {8F, 9F, 6F, 5F};
    private float[] sleeps3 = {8F, 9F, 6F, 5F};
    /**
     * getMonthStart reads this field, so it must match the year in timestamps whenever addRecord
     * runs.
     */
    private int year;//记录统计的是哪一年
    /**
     * Each of these two strings is appended to the four-digit year to form the strings passed to
     * DateUtils.strToLongTime.
     */
    private String startTimeStr = "-01-01 00:00:00";
    private String endTimeStr = "-12-31 23:59:59";
    private SleepBeanDao sleepBeanDao;
    private List<SleepBean> sleepBeanList;
    private long[] timestamps = new long[2];//时间戳，年度开始和结束的时间戳

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a container, nothing is inflated, bound or queried.
        if (container == null) {
            return null;
        }
        LayoutInflater thisInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = thisInflater.inflate(
                R.layout.frag_sleep_year, container, false);
        // Binding must come before initData, which writes to the bound TextViews.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // This must be set before queryByLocal, because its startFragment calls use it.
        fragmentManager = getFragmentManager();
        year = DateUtils.getThisYear();
        tvTime.setText(year + "");
        tvTime1.setText(year + ".01~" + year + ".04");
        tvTime2.setText(year + ".05~" + year + ".08");
        tvTime3.setText(year + ".09~" + year + ".12");
        timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
        timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
        LogUtil.d(TAG, "年的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "年的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));
        this.sleepBeanDao = MyApplication.getDaoSession().getSleepBeanDao();
        queryByLocal(timestamps);
    }

    private void queryByLocal(long[] timestamps) {//形参是一年的时间戳
        long[] counts = new long[12];
        // Both bounds are inclusive. The descending order has no effect on the monthly sums.
        sleepBeanList = sleepBeanDao.queryBuilder().where(SleepBeanDao.Properties.USERNAME.eq(getUserName()),
                SleepBeanDao.Properties.START_TIMESTAMP.ge(timestamps[0]),
                SleepBeanDao.Properties.START_TIMESTAMP.le(timestamps[1])
        ).orderDesc(SleepBeanDao.Properties.START_TIMESTAMP).build().list();
        for (SleepBean sleepBean : sleepBeanList) {
            // Only records of types 3 and 4 add to the totals. All other types are skipped.
            if (sleepBean.getSLEEP_TYPE() == 3 || sleepBean.getSLEEP_TYPE() == 4) {
                addRecord(counts, sleepBean, timestamps);
            }
        }
        // Month i goes to chart i/4, slot i%4. For example, i = 5 lands in sleeps2[1]. Each value
        // is the month's summed sleep time divided by 3600, so 28800 becomes 8.0, and a month with
        // no records becomes 0.
        for (int i = 0; i < counts.length; i++) {
            if (i < 4) {
                sleeps1[i] = ((float) (counts[i])) / 3600;
            } else if (i < 8) {
                sleeps2[i - 4] = ((float) (counts[i])) / 3600;
            } else {
                sleeps3[i - 8] = ((float) (counts[i])) / 3600;
            }
        }
        // Each call replaces the previous chart in its frame and keeps the new one for the next
        // refresh.
        historyFragment1 = startFragment(months1, sleeps1, 4, 4, 320, Color.parseColor("#FFFFFF"), historyFragment1, R.id.fl_step_year_history_1);
        historyFragment2 = startFragment(months2, sleeps2, 4, 4, 320, Color.parseColor("#FFFFFF"), historyFragment2, R.id.fl_step_year_history_2);
        historyFragment3 = startFragment(months3, sleeps3, 4, 4, 320, Color.parseColor("#FFFFFF"), historyFragment3, R.id.fl_step_year_history_3);
    }

    /**
     * Adds the record to the first month whose bounds hold its start. A start exactly on a month
     * boundary counts for the month that begins there.
     */
    private void addRecord(long[] counts, SleepBean sleepBean, long[] timestamps) {
        // Month i spans from getMonthStart(start, i) up to getMonthStart(start, i + 1). A start
        // that falls in none of the twelve spans adds nothing.
        for (int i = 0; i < 12; i++) {
            // Both bounds are rebuilt from the year start for every i, so neighbouring months
            // share an exact boundary and leave no gap.
            if (getMonthStart(timestamps[0], i) <= sleepBean.getSTART_TIMESTAMP() && sleepBean.getSTART_TIMESTAMP() < getMonthStart(timestamps[0], i + 1)) {
                counts[i] += sleepBean.getSLEEP_TIME();
                return;
            }
        }
    }

    // 从年初开始累加前 month 个月的天数，得到第 month 个月结束时的时间戳
    private long getMonthStart(long timestamp, int month) {
        // month 0 ends the recursion; addRecord passes values from 0 to 12.
        if (month == 0) {
            return timestamp;
        } else {
            // Adds, in milliseconds, the day count DateUtils gives for this month of the year
            // field. For month 2 it adds that month's length and then recurses to add month 1's,
            // so the result is the start plus both lengths.
            timestamp = timestamp + 24 * 3600 * 1000L * DateUtils.getMaxDayOfMonth(year, month);
            return getMonthStart(timestamp, month - 1);
        }
    }

    /**
     * Puts a fresh HealthHistoryFragment into layoutId, removing a non-null fragment first in the
     * same transaction, and returns it so that the next refresh removes it. commit() is
     * asynchronous, so the change is applied later on the main thread.
     */
    private Fragment startFragment(String[] months, float[] values, int x, int totalPoints, int y, int color, Fragment fragment, int layoutId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = HealthHistoryFragment.newInstance(months, values, x, totalPoints, y, color, 3);
        transaction.add(layoutId, fragment);
        transaction.commit();
        return fragment;
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // Moving back has no lower limit on year.
                --year;
                tvTime.setText(year + "");//标题
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");
                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                queryByLocal(timestamps);
                break;
            case R.id.bt_next:
                ++year;
                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                // A year whose last second is still ahead of now is not shown. year falls back to
                // the current year, so pressing next from the current year shows the message and
                // reloads that same year.
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    year = DateUtils.getThisYear();
                    timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                    timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                }
                // The labels are set after the check, so they always show the year that is
                // queried.
                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");
                queryByLocal(timestamps);
                break;
        }
    }

}
