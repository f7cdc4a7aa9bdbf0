/*
 * Shows one user's step totals for a calendar year as three charts of four months each, and lets
 * the user move between years. onCreateView binds the views and calls initData, which sets year,
 * computes the year's bounds and runs queryByLocal. queryByLocal reads matching StepDayBean rows,
 * sums them per month through addRecord and getMonthStart, scales the totals and replaces the
 * three child charts. onClick changes year, then refreshes the labels, the timestamps and the
 * query; year and timestamps are the shared state every query reads.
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
import com.vellavex.sangna.bean.StepDayBean;
import com.vellavex.sangna.dao.StepDayBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 步数年统计
 */

public class StepYearFragment extends BaseFragment {
    private static final String TAG = "StepYearFragment";
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;

    private Activity mActivity;
    private FragmentManager fragmentManager;
    /**
     * Child chart fragments for months 1–4, 5–8 and 9–12. They are null until the first query and
     * are replaced on every query.
     */
    private Fragment stepHistoryFragment1;
    private Fragment stepHistoryFragment2;
    private Fragment stepHistoryFragment3;

    /**
     * Year shown on screen. getMonthStart reads it, so it must be updated before timestamps are
     * recomputed and queryByLocal runs.
     */
    private int year;

    private String[] months1 = {"1", "2", "3", "4"};
    private String[] months2 = {"5", "6", "7", "8"};
    private String[] months3 = {"9", "10", "11", "12"};

    /**
     * queryByLocal writes all twelve month slots, so these initial values are overwritten before
     * any chart is built.
     */
    private float[] steps1 = {80, 90, 60, 50};
    private float[] steps2 = {80, 90, 60, 50};
    private float[] steps3 = {80, 90, 60, 50};

    /**
     * Appended to the year and parsed by DateUtils.strToLongTime; for year Y they form "Y-01-01
     * 00:00:00" and "Y-12-31 23:59:59".
     */
    private String startTimeStr = "-01-01 00:00:00";
    private String endTimeStr = "-12-31 23:59:59";
    /**
     * Index 0 holds the year's first second and index 1 its last; the query includes both bounds.
     */
    private long[] timestamps = new long[2];
    private StepDayBeanDao stepDayBeanDao;
    private List<StepDayBean> stepBeanList;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container, no view is created and initData is skipped, so the DAO and fragment
        // manager stay unset.
        if (container == null) return null;

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_step_year, container, false);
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

        // The DAO must be fetched before queryByLocal, which reads it.
        stepDayBeanDao = MyApplication.getDaoSession().getStepDayBeanDao();
        queryByLocal(timestamps);
    }

    private void queryByLocal(long[] timestamps) {
        int[] runningSteps = new int[12];
        int[] walkingSteps = new int[12];

        // Rows must belong to the current user and have a START_TIMESTAMP within both bounds,
        // inclusive. The descending order has no effect on the sums.
        QueryBuilder<StepDayBean> builder = stepDayBeanDao.queryBuilder().where(StepDayBeanDao.Properties.USERNAME.eq(getUserName()),
                StepDayBeanDao.Properties.START_TIMESTAMP.ge(timestamps[0]),
                StepDayBeanDao.Properties.START_TIMESTAMP.le(timestamps[1])
        );
        stepBeanList = builder.orderDesc(StepDayBeanDao.Properties.START_TIMESTAMP).build().list();

        for (StepDayBean stepDayBean : stepBeanList) {
            // Type 2 counts as walking and every other type as running. Both arrays are added
            // together below, so the split does not change the charts.
            if (stepDayBean.getSPORT_TYPE() == 2) {
                addRecord(walkingSteps, stepDayBean, timestamps);
            } else {
                addRecord(runningSteps, stepDayBean, timestamps);
            }
        }

        // 每月步数以万步为单位，分三组各四个月显示
        for (int i = 0; i < walkingSteps.length; i++) {
            if (i < 4) {
                // Example: 12000 walking plus 8000 running steps in month index 0 give steps1[0] =
                // 2.0.
                steps1[i] = (walkingSteps[i] + runningSteps[i]) / 10000f;
            } else if (i < 8) {
                steps2[i - 4] = (walkingSteps[i] + runningSteps[i]) / 10000f;
            } else {
                steps3[i - 8] = (walkingSteps[i] + runningSteps[i]) / 10000f;
            }
        }


        // Each call replaces the earlier chart in its container. All three groups pass the same 4,
        // 4, 120 and white color.
        stepHistoryFragment1 = startStepFragment(months1, steps1, 4, 4, 120, Color.parseColor("#FFFFFF"),
                stepHistoryFragment1, R.id.fl_step_year_history_1);
        stepHistoryFragment2 = startStepFragment(months2, steps2, 4, 4, 120, Color.parseColor("#FFFFFF"),
                stepHistoryFragment2, R.id.fl_step_year_history_2);
        stepHistoryFragment3 = startStepFragment(months3, steps3, 4, 4, 120, Color.parseColor("#FFFFFF"),
                stepHistoryFragment3, R.id.fl_step_year_history_3);
    }

    // 将记录的步数累加到其开始时间所在的月份
    private void addRecord(int[] steps, StepDayBean stepDayBean, long[] timestamps) {

        // Month i spans getMonthStart(start, i), included, to getMonthStart(start, i + 1), excluded.
        // A record is added to the first matching month only.
        for (int i = 0; i < 12; i++) {
            // A record whose START_TIMESTAMP falls before month 0's start, or at or after month
            // 12's start, is added to no month.
            if (getMonthStart(timestamps[0], i) <= stepDayBean.getSTART_TIMESTAMP() &&
                    stepDayBean.getSTART_TIMESTAMP() < getMonthStart(timestamps[0], i + 1)) {
                steps[i] += stepDayBean.getSTEP();
                break;
            }
        }
    }

    /**
     * Start of the given 0-based month: timestamp, the year's start, plus the days of the months
     * before it in the field year.
     */
    private long getMonthStart(long timestamp, int month) {
        if (month == 0) {
            return timestamp;
        } else {
            // Adds getMaxDayOfMonth(year, month) days in milliseconds and recurses with month - 1,
            // so month 2 yields the start plus the days reported for months 2 and 1. The trailing
            // 1000L turns the product into a long before it would overflow an int.
            long last = timestamp + DateUtils.getMaxDayOfMonth(year, month) * 24 * 3600 * 1000L;
            return getMonthStart(last, month - 1);
        }

    }


    private Fragment startStepFragment(String[] labels, float[] values, int x, int totalPoints, int y, int color,
                                   Fragment fragment, int llHistory) {
        // When a fragment already exists, it is removed and a new instance is added in the same
        // transaction, so the container holds one chart after commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color,3);
            transaction.add(llHistory, fragment);
        } else {
            transaction.remove(fragment);
            fragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color,3);
            transaction.add(llHistory, fragment);
        }
        transaction.commit();
        return fragment;
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Any target year whose last second is later than the current time, including the
                // current year itself, shows not_more_data and resets year to
                // DateUtils.getThisYear().
                year++;

                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);

                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    year = DateUtils.getThisYear();
                    timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                    timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                }

                // The labels are set after the check so they show the year that is actually
                // queried.
                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");

                queryByLocal(timestamps);

                break;

            case R.id.bt_pre:
                // This branch has no lower limit. A year with no rows leaves all twelve months at
                // zero.
                year--;

                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");

                timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);

                queryByLocal(timestamps);
                break;
        }

    }

}
