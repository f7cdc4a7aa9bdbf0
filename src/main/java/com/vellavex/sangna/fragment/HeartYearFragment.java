/*
 * Shows one year of a user's stored ECG records as three charts, each covering four months.
 * onCreateView inflates and binds the layout and then calls initData. initData sets the year to
 * the current one, writes the labels, computes the year's first and last instant into timestamps,
 * and calls queryByLocal. queryByLocal loads that user's records in the range, averages HRV_DES5
 * per month with addRecord and getMonthStart, and swaps in three new HealthHistoryFragment charts
 * through startFragment. The bt_pre and bt_next clicks change year and timestamps together and run
 * the same query again. fragmentManager is set in initData, so it must run before startFragment.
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
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.List;

/**
 * 心率年
 */
public class HeartYearFragment extends BaseFragment {
    private static final String TAG = "HeartYearFragment";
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
     * The charts shown, as startFragment returns them, so that the next refresh removes them.
     */
    private Fragment historyFragment1;
    private Fragment historyFragment2;
    private Fragment historyFragment3;
    private FragmentManager fragmentManager;
    /**
     * This is the year on display. getMonthStart reads it for month lengths, so it must always
     * match timestamps[0].
     */
    private int year;
    /**
     * These are the x-axis labels for the first, second and third chart, one per month.
     */
    private String[] months1 = {"1", "2", "3", "4"};
    private String[] months2 = {"5", "6", "7", "8"};
    private String[] months3 = {"9", "10", "11", "12"};
    /**
     * Monthly averages for the three charts, indexed month-within-third (0..3). queryByLocal
     * writes every entry; a month with no records gets 0.
     */
    private float[] hearts1 = {0, 0, 0, 0};
    private float[] hearts2 = {0, 0, 0, 0};
    private float[] hearts3 = {0, 0, 0, 0};
    /**
     * Both suffixes are appended to the year number, so for year Y they give "Y-01-01 00:00:00"
     * and "Y-12-31 23:59:59" for DateUtils.strToLongTime.
     */
    private String startTimeStr = "-01-01 00:00:00";
    private String endTimeStr = "-12-31 23:59:59";
    private Activity mActivity;
    /**
     * Index 0 holds the start and index 1 holds the end of the displayed year in milliseconds.
     * initData and onClick rewrite this array in place before each query.
     */
    private long[] timestamps = new long[2];
    private ECGBeanDao ecgBeanDao;
    private List<ECGBean> ecgBeanList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated and initData does not run, so the fields stay
        // unset.
        if (container == null) {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_heart_year, container, false);
        // Binding has to come before initData, which writes to tvTime and the three range labels.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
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

        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        queryByLocal(timestamps);
    }

    /**
     * Loads the current user's records with start <= TIMESTAMP <= end, averages HRV_DES5 per
     * month, then rebuilds all three charts.
     */
    private void queryByLocal(long[] timestamps) {
        // sums is long and counts is float, so sums[i] / counts[i] is float division. For example,
        // sums 150 and counts 2 give 75.0 rather than a truncated integer.
        long[] sums = new long[12];
        float[] counts = new float[12];
        // The descending order has no effect on the averages. Only which records fall in the range
        // matters.
        ecgBeanList = ecgBeanDao.queryBuilder()
                .where(ECGBeanDao.Properties.USERNAME.eq(getUserName()), ECGBeanDao.Properties.TIMESTAMP.ge(timestamps[0]), ECGBeanDao.Properties.TIMESTAMP.le(timestamps[1]))
                .orderDesc(ECGBeanDao.Properties.TIMESTAMP)
                .build()
                .list();
        for (ECGBean ecgBean : ecgBeanList) {
            addRecord(sums, counts, ecgBean, timestamps);
        }
        // Months 0-3 go to hearts1, 4-7 to hearts2 and 8-11 to hearts3. Months with no records are
        // shown as 0 instead of 0/0.
        for (int i = 0; i < sums.length; i++) {
            if (i < 4) {
                // Each average fills slot i of its chart, and the two branches below shift the
                // slot by 4 or 8.
                hearts1[i] = counts[i] != 0 ? sums[i] / counts[i] : 0;
            } else if (i < 8) {
                hearts2[i - 4] = counts[i] != 0 ? sums[i] / counts[i] : 0;
            } else {
                hearts3[i - 8] = counts[i] != 0 ? sums[i] / counts[i] : 0;
            }
        }
        // Each third of the year gets its own container: 4 months, axis top 120, white.
        historyFragment1 = startFragment(months1, hearts1, 4, 4, 120, Color.parseColor("#FFFFFF"), historyFragment1, R.id.fl_step_year_history_1);
        historyFragment2 = startFragment(months2, hearts2, 4, 4, 120, Color.parseColor("#FFFFFF"), historyFragment2, R.id.fl_step_year_history_2);
        historyFragment3 = startFragment(months3, hearts3, 4, 4, 120, Color.parseColor("#FFFFFF"), historyFragment3, R.id.fl_step_year_history_3);
    }

    /**
     * Adds the record to the month that holds its timestamp, a month's first instant included.
     */
    private void addRecord(long[] sums, float[] counts, ECGBean ecgBean, long[] ymd) {
        // The month is found by a linear scan from January. The break stops a record from being
        // counted in two months.
        for (int i = 0; i < 12; i++) {
            // A March record (i = 2) matches when getMonthStart(start, 2) <= t <
            // getMonthStart(start, 3). Both bounds are recomputed by recursion on every iteration.
            if (getMonthStart(ymd[0], i) <= ecgBean.getTIMESTAMP() && ecgBean.getTIMESTAMP() < getMonthStart(ymd[0], i + 1)) {
                sums[i] += ecgBean.getHRV_DES5();
                counts[i]++;
                break;
            }
        }
    }

    // Start of the given 0-based month, counted from the year's first day
    private long getMonthStart(long yearStart, int month) {
        // The recursion adds getMaxDayOfMonth(year, k) days for k = month down to 1 onto
        // yearStart. For example, month 2 returns yearStart + (days(year,2) + days(year,1)) ×
        // 86,400,000 ms. Month 0 returns yearStart unchanged.
        long time = 0;
        if (month == 0) {
            time = yearStart;
        } else {
            // The product becomes long when it is multiplied by 1000L.
            time = getMonthStart(yearStart + DateUtils.getMaxDayOfMonth(year, month) * 24 * 3600 * 1000L, month - 1);
        }
        return time;
    }

    /**
     * Adds a new HealthHistoryFragment to container id, removing the one given first, and returns
     * the new one so that the next refresh removes it.
     */
    private Fragment startFragment(String[] labels, float[] values, int x, int totalPoints, int y, int color, Fragment fragment, int id) {
        // commit only schedules the transaction, so the removal and the add apply together later
        // on the main thread.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // The label and value arrays are passed as they are, so later writes to hearts1..3 reach
        // the same arrays this chart was given.
        fragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 3);
        transaction.add(id, fragment);
        transaction.commit();
        return fragment;
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // There is no lower limit, so bt_pre can step back to any year, and a year with no
                // records shows all zeros.
                year--;
                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");
                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                queryByLocal(timestamps);
                break;
            case R.id.bt_next:
                year++;
                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                // If the new year has not ended yet, the message is shown and the screen returns
                // to the current year.
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    year = DateUtils.getThisYear();
                    timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                    timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                }

                // The labels are written after the check, so they show the year that was actually
                // kept.
                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");
                queryByLocal(timestamps);
                break;
        }
    }
}
