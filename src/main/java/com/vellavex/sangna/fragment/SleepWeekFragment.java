/*
 * Shows one week of the user's sleep as seven daily totals in hours, charted by a
 * HealthHistoryFragment in fl_step_week_history. initData takes two stamps from
 * DateUtils.getThisWeekStamp, using index 1 as the range start (preTimestamp) and index 0 as its
 * end (nextTimestamp). queryByLocal reads the user's SleepBean rows in that range, and addRecord
 * puts each into a day bucket counted from preTimestamp. The buttons shift the range by seven
 * days, and moving past the initial end restores the initial range.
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

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepWeekFragment extends BaseFragment {

    private static final String TAG = "SleepWeekFragment";

    private Activity mActivity;
    private FragmentManager fragmentManager;
    private Fragment historyFragment;

    private String[] week;
    /**
     * Replaced by queryByLocal's result in initData before any chart is built.
     */
    private float[] sleeps = {7f, 8f, 6f, 8f, 9f, 6f, 5f};

    private static final String format = "yyyy.MM.dd";

    /**
     * Assigned once in initData and only read afterwards: index 0 is the initial range end and the
     * forward limit, and index 1 is the initial range start.
     */
    private long[] timestamps = new long[2];
    /**
     * Inclusive upper bound of the shown range; queryByLocal reads it from this field, not from a
     * parameter.
     */
    private long nextTimestamp;
    /**
     * Lower bound of the shown range and the origin of the seven day buckets in addRecord.
     */
    private long preTimestamp;

    private SleepBeanDao sleepBeanDao;
    private List<SleepBean> sleepBeanList;

    @BindView(R.id.tv_time)
    TextView tvTime;//标题时间
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container nothing is inflated, bound or queried.
        if (container == null) {
            return null;
        }
        View view = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.frag_sleep_week, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;

    }

    private void initData() {
        fragmentManager = getFragmentManager();

        // Label i names day bucket i counted from preTimestamp, so this order must match
        // addRecord.
        week = new String[]{
                getString(R.string.mon),
                getString(R.string.tue),
                getString(R.string.wen),
                getString(R.string.thu),
                getString(R.string.fri),
                getString(R.string.sat),
                getString(R.string.sum)};

        sleepBeanDao = MyApplication.getDaoSession().getSleepBeanDao();

        timestamps = DateUtils.getThisWeekStamp();
        LogUtil.d(TAG, "今天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "星期一 " + DateUtils.longTimeToStr(timestamps[1]));

        // Index 1 becomes the start and index 0 the end, which the title shows as start~end.
        preTimestamp = timestamps[1];
        nextTimestamp = timestamps[0];
        tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                + DateUtils.longTimeToStr(nextTimestamp, format));

        sleeps = queryByLocal(preTimestamp);//计算睡眠

        startSleepFragment(week, sleeps, 7, 7, 12, Color.parseColor("#FFFFFF"));
    }

    //查询本地数据库的睡眠数据
    private float[] queryByLocal(long startTimestamp) {
        // Only the lower bound is a parameter; the upper bound is the field nextTimestamp, so
        // callers must set it first. An empty result gives seven zeros.
        float[] sleep = new float[7];
        long[] sleepSums = new long[7];

        QueryBuilder<SleepBean> sleepBeanQueryBuilder = sleepBeanDao.queryBuilder();

        sleepBeanList = sleepBeanQueryBuilder
                .where(SleepBeanDao.Properties.USERNAME.eq(getUserName()),
                        SleepBeanDao.Properties.START_TIMESTAMP.ge(startTimestamp),
                        SleepBeanDao.Properties.START_TIMESTAMP.le(nextTimestamp))
                .orderDesc(SleepBeanDao.Properties.START_TIMESTAMP) //根据开始时间降序排序
                .build()
                .list();

        // Types other than 3 and 4 match no case and are skipped.
        for (SleepBean sleepBean : sleepBeanList) {
            switch (sleepBean.getSLEEP_TYPE()) {
                case 3:
                case 4:
                    addRecord(sleepSums, sleepBean);
                    break;
            }
        }

        for (int i = 0; i < sleepSums.length; i++) {
            // Dividing by 3600 treats the sum as seconds, so 28800 becomes 8.0 hours.
            sleep[i] = ((float) sleepSums[i]) / 3600;//转小时
        }
        return sleep;
    }

    //计算睡眠时间
    private void addRecord(long[] sleepSums, SleepBean sleepBean) {
        // Bucket i spans i to i+1 days after preTimestamp, and both bounds are strict. A start 30
        // hours in lands in bucket 1, while a start exactly on a day boundary, preTimestamp itself
        // included, matches no bucket and is not added.
        for (int i = 0; i < 7; i++) {
            //如果是每一天
            if (preTimestamp + i * 24 * 3600 * 1000L < sleepBean.getSTART_TIMESTAMP()
                    && sleepBean.getSTART_TIMESTAMP() < preTimestamp + (i + 1) * 24 * 3600 * 1000L) {
                sleepSums[i] += sleepBean.getSLEEP_TIME();//累加睡眠时长
                break;
            }
        }
    }

    private void startSleepFragment(String[] labels, float[] values,
                                    int x, int totalPoints, int y, int color) {
        // Replaces the chart in one transaction: any previous instance is removed and a fresh one
        // is added to fl_step_week_history.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (historyFragment == null) {
            historyFragment = HealthHistoryFragment.newInstance(labels, values,
                    x, totalPoints, y, color, 2);
            fragmentTransaction.add(R.id.fl_step_week_history, historyFragment);
        } else {
            fragmentTransaction.remove(historyFragment);//移除之前的
            historyFragment = HealthHistoryFragment.newInstance(labels, values,
                    x, totalPoints, y, color, 2);
            fragmentTransaction.add(R.id.fl_step_week_history, historyFragment);
        }

        fragmentTransaction.commit();
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre://上一周
                // The end is computed from the old start before the start moves back.
                nextTimestamp = preTimestamp - 1;
                // If preTimestamp was P, the new range runs from P minus seven days to P minus one
                // millisecond, directly before the range just shown.
                preTimestamp = preTimestamp - 7 * 24 * 3600 * 1000L;
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                        + DateUtils.longTimeToStr(nextTimestamp, format));
                sleeps = queryByLocal(preTimestamp);//计算睡眠
                startSleepFragment(week, sleeps, 7, 7, 12, Color.parseColor("#FFFFFF"));
                break;

            case R.id.bt_next://下一周
                preTimestamp = preTimestamp + 7 * 24 * 3600 * 1000L;
                nextTimestamp = nextTimestamp + 7 * 24 * 3600 * 1000L;
                // If the shifted end passes the initial end, the range goes back to the initial
                // pair from initData and a message is shown, so forward moves stop at the starting
                // week.
                if (nextTimestamp > timestamps[0]) {
                    preTimestamp = timestamps[1];
                    nextTimestamp = timestamps[0];
                    ToolUtils.showMessage(R.string.not_more_data);
                }
                sleeps = queryByLocal(preTimestamp);
                startSleepFragment(week, sleeps, 7, 7, 12, Color.parseColor("#FFFFFF"));
                // The title is set after any reset, so it matches the range just queried.
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                        + DateUtils.longTimeToStr(nextTimestamp, format));
                break;
        }
    }

}
