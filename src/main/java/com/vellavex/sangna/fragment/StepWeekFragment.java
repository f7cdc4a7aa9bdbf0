/*
 * Shows the current user's steps for one week as a seven-bar chart held in a child chart fragment,
 * with one bar per day starting at preTimestamp. initData takes this week's range from
 * DateUtils.getThisWeekStamp, where index 1 is the start and index 0 the end. It copies that range
 * into preTimestamp and nextTimestamp, and then queries and draws. queryByLocal and getMax both
 * read those two fields, so the fields must be updated before every query. The buttons move the
 * range by seven days; stepping past this week's range brings back this week.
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
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.dao.StepBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.List;

/**
 * 按周步数统计Fragment
 */
public class StepWeekFragment extends BaseFragment {


    /**
     * This day-level pattern is used for both ends of the range label.
     */
    private static final String format = "yyyy.MM.dd";
    private static final String TAG = "StepWeekFragment";
    /**
     * 上一周
     */
    @BindView(R.id.bt_pre)
    Button btPre;
    /**
     * 下一周
     */
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * 标识时间的View
     */
    @BindView(R.id.tv_time)
    TextView tvTime;


    private Activity mActivity;
    /**
     * 步行Fragment的引用
     */
    private Fragment stepHistoryFragment;
    /**
     * 一周
     */
    private String[] week;
    /**
     * 一周步数
     */
    private float[] steps = {0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /**
     * 记录时间戳，取得查询时间范围 0 位置记录结束，1位置记录开始
     */
    private long[] timestamps = new long[2];
    /**
     * 当前显示周的开始时间戳
     */
    private long preTimestamp;
    /**
     * 当前显示周的结束时间戳
     */
    private long nextTimestamp;
    /**
     * FragmentManager
     */
    private FragmentManager fragmentManager;
    /**
     * stepBeanDao 数据库操作Dao
     */
    private StepBeanDao stepBeanDao;
    /**
     * 根据时间范围查询数据的返回值
     */
    private List<StepBean> stepBeanList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            // 没有容器时不创建视图
            return null;
        }

        final View rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_step_week, container, false);
        ButterKnife.bind(this, rootView);

        initData();

        return rootView;
    }

    private void initData() {

        fragmentManager = getFragmentManager();
        // The labels run Monday first, matching slot i, which lies i days after preTimestamp.
        week = new String[]{getString(R.string.mon), getString(R.string.tue), getString(R.string.wen), getString(R.string.thu),
                getString(R.string.fri), getString(R.string.sat), getString(R.string.sum)};
        stepBeanDao = MyApplication.getDaoSession().getStepBeanDao();
        // timestamps keeps this week's range for the life of the view; bt_next compares against it
        // and falls back to it.
        timestamps = DateUtils.getThisWeekStamp();
        LogUtil.d(TAG, "今天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "星期一 " + DateUtils.longTimeToStr(timestamps[1]));
        // At first the range ends at timestamps[0], so it can be shorter than seven days.
        preTimestamp = timestamps[1];
        nextTimestamp = timestamps[0];
        tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));
        // queryByLocal takes the start as a parameter but reads the end from nextTimestamp, so
        // both fields must be set first.
        steps = queryByLocal(preTimestamp);
        startStepFragment(week, steps, 7, 7, 12, Color.parseColor("#FFFFFF"));

    }

    /**
     * Gives each day's largest walking record plus its largest sport record, in units of 1,000
     * steps. For example, 4,200 and 800 give 5.0. Records are matched by user and by a
     * START_TIMESTAMP between timestamp and nextTimestamp, both ends included.
     */
    private float[] queryByLocal(long timestamp) {
        float[] weekSteps = new float[7];
        int[] walkSteps = new int[7];//步行步数
        int[] sportSteps = new int[7];//运动步数

        stepBeanList = stepBeanDao.queryBuilder().where(StepBeanDao.Properties.USERNAME.eq(getUserName()), StepBeanDao.Properties.START_TIMESTAMP.ge(timestamp),
                StepBeanDao.Properties.START_TIMESTAMP.le(nextTimestamp)).orderDesc(StepBeanDao.Properties.START_TIMESTAMP).build().list();
        for (StepBean stepBean : stepBeanList) {
            if (stepBean.getSPORT_TYPE() == 2) {
                // SPORT_TYPE 2 is tracked apart from every other type, so each day gets one
                // maximum of each kind.
                getMax(sportSteps, stepBean);
            } else {
                getMax(walkSteps, stepBean);
            }
        }
        for (int i = 0; i < walkSteps.length; i++) {
            weekSteps[i] = (walkSteps[i] + sportSteps[i]) / 1000f;
        }
        return weekSteps;
    }

    /**
     * 查出满足条件的步数 计入每天step[]中（取最大值）
     */
    private void getMax(int[] step, StepBean stepBean) {
        // Slot i lies strictly between preTimestamp plus i days and preTimestamp plus i+1 days.
        // For example, a record 50 hours after the start lands in slot 2.
        for (int i = 0; i < 7; i++) {
            if ((preTimestamp + i * 24 * 3600 * 1000L) < stepBean.getSTART_TIMESTAMP() && stepBean.getSTART_TIMESTAMP() < (preTimestamp + (i + 1) * 24 * 3600 * 1000L)) {
                // The day keeps its largest STEP value rather than a sum, so several records for
                // the same day do not add up.
                if (step[i] < stepBean.getSTEP()) {
                    step[i] = stepBean.getSTEP();
                }
                break;
            }
        }
    }


    private void startStepFragment(String[] labels, float[] values, int x, int totalPoints, int y, int color) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first call adds a chart. Later calls remove the old chart and add a new one in the
        // same transaction, so the container holds one chart at a time.
        if (stepHistoryFragment == null) {
            stepHistoryFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 2);
            transaction.add(R.id.fl_step_week_history, stepHistoryFragment);
        } else {
            transaction.remove(stepHistoryFragment);
            stepHistoryFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 2);
            transaction.add(R.id.fl_step_week_history, stepHistoryFragment);
        }
        transaction.commit();
    }


    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // The end is computed from the old start before the start moves back 7 days, so
                // the new range ends at the last millisecond before the previous start (Sunday's
                // end).
                nextTimestamp = preTimestamp - 1;
                preTimestamp = preTimestamp - 7 * 24 * 3600 * 1000L;
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));
                steps = queryByLocal(preTimestamp);
                startStepFragment(week, steps, 7, 7, 12, Color.parseColor("#FFFFFF"));
                break;
            case R.id.bt_next:
                // Both ends move forward seven days; from a past full week, this gives the
                // following full week.
                preTimestamp = preTimestamp + 7 * 24 * 3600 * 1000L;
                nextTimestamp = nextTimestamp + 7 * 24 * 3600 * 1000L;
                // A shifted end past this week's end is refused. The range returns to this week as
                // shown at start, and a message is displayed. For example, pressing next while
                // this week is shown puts the end seven days past timestamps[0], which triggers
                // this reset.
                if (nextTimestamp > timestamps[0]) {
                    preTimestamp = timestamps[1];
                    nextTimestamp = timestamps[0];
                    ToolUtils.showMessage(R.string.not_more_data);
                }
                steps = queryByLocal(preTimestamp);
                startStepFragment(week, steps, 7, 7, 12, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));
                break;
        }
    }
}
