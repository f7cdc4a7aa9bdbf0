/*
 * Shows the steps of the user returned by getUserName for one month as a four-bar chart held in a
 * child chart fragment. onCreateView binds the views and then calls initData. initData gets the
 * start and end of the month at offset flag (which starts at 0) from DateUtils.getMonthStamp, sums
 * the day records in that range into four week-sized slots, and passes the totals to
 * startStepFragment. The previous and next buttons move flag by one month and repeat the same
 * query and redraw. If a range would end after the current time, flag is reset to 0.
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

/**
 * 按月步数统计Fragment
 */
public class StepMonthFragment extends BaseFragment {


    /**
     * This pattern gives the year and month of the range start, which is what the label shows.
     */
    private static final String format = "yyyy.MM";
    private static final String TAG = "StepMonthFragment";

    /**
     * 上一个月
     */
    @BindView(R.id.bt_pre)
    Button btPre;
    /**
     * 下一个月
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
     * 一个月
     */
    private String[] months = {"1", "2", "3", "4"};

    /**
     * 四周步数
     */
    private float[] steps = {8f, 9f, 6f, 5f};
    /**
     * 记录时间戳，取得查询时间范围 0 位置记录开始，1位置结束
     */
    private long[] timestamps = new long[2];
    /**
     * 记录上一个月、下一个月时的状态位
     */
    private int flag;
    /**
     * FragmentManager
     */
    private FragmentManager fragmentManager;
    /**
     * stepDayBeanDao 数据库操作Dao
     */
    private StepDayBeanDao stepDayBeanDao;
    /**
     * 根据时间范围查询数据的返回值
     */
    private List<StepDayBean> stepBeanList;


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

        // The view is inflated through the activity's inflater and is not attached to container;
        // the returned root is added by the fragment manager.
        final View rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_step_month, container, false);
        // Binding has to happen before initData, because initData writes to tvTime.
        ButterKnife.bind(this, rootView);

        initData();

        return rootView;
    }

    private void initData() {

        // The manager is stored here because startStepFragment uses it, and that method is reached
        // both from here and from onClick.
        fragmentManager = getFragmentManager();
        timestamps = DateUtils.getMonthStamp(flag);
        LogUtil.d(TAG, "月的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "月的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));
        tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
        stepDayBeanDao = MyApplication.getDaoSession().getStepDayBeanDao();
        // The field's initial values are replaced here, before they are ever drawn.
        steps = queryByLocal(timestamps);
        // The values x=4 and totalPoints=4 match the four slots that queryByLocal returns.
        startStepFragment(months, steps, 4, 4, 12, Color.parseColor("#FFFFFF"));

    }

    /**
     * Looks up the current user's records whose START_TIMESTAMP is between timestamps[0] and
     * timestamps[1], both ends included. It returns the walking plus sport total for each slot,
     * measured in units of 10,000 steps.
     */
    private float[] queryByLocal(long[] timestamps) {
        float[] weekSteps = new float[4];
        int[] walkSteps = new int[4];//步行步数
        int[] sportSteps = new int[4];//运动步数

        stepBeanList = stepDayBeanDao.queryBuilder().where(StepDayBeanDao.Properties.USERNAME.eq(getUserName()), StepDayBeanDao.Properties.START_TIMESTAMP.ge(timestamps[0]), StepDayBeanDao.Properties.START_TIMESTAMP.le(timestamps[1]))
                .orderDesc(StepDayBeanDao.Properties.START_TIMESTAMP).build().list();
        for (StepDayBean stepDayBean : stepBeanList) {
            // Records with SPORT_TYPE 2 are summed apart from every other type; the two arrays are
            // added back together below.
            if (stepDayBean.getSPORT_TYPE() == 2) {
                addRecord(sportSteps, stepDayBean, timestamps);
            } else {
                addRecord(walkSteps, stepDayBean, timestamps);
            }
        }
        for (int i = 0; i < walkSteps.length; i++) {
            // For example, 12,000 walking steps and 3,000 sport steps in one slot give 1.5.
            weekSteps[i] = (walkSteps[i] + sportSteps[i]) / 10000f;
        }
        return weekSteps;
    }

    /**
     * 查出满足条件的步数 按周累加到step[]中
     */
    private void addRecord(int[] step, StepDayBean stepDayBean, long[] timestamps) {
        // Slot i starts at timestamps[0] plus i times 604,800,000 ms (7 days), its start included,
        // and the last slot runs to the month's end. STEP values are added, not maxed.
        // i*7*24*3600 stays well inside int, and the trailing 1000L makes the product long.
        for (int i = 0; i < 4; i++) {
            // Example: a record 30 days after the start fails slots 0 to 2. It is still placed in
            // slot 3, because i == 3 accepts anything at or after the 21-day mark.
            if (timestamps[0] + i * 7 * 24 * 3600 * 1000L  <= stepDayBean.getSTART_TIMESTAMP()
                    && (stepDayBean.getSTART_TIMESTAMP() < (timestamps[0] + (i + 1) * 7 * 24 * 3600 * 1000L ) || i == 3)) {
                step[i] = step[i] + stepDayBean.getSTEP();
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
            transaction.add(R.id.fl_step_month_history, stepHistoryFragment);
        } else {
            transaction.remove(stepHistoryFragment);
            stepHistoryFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 2);
            transaction.add(R.id.fl_step_month_history, stepHistoryFragment);
        }
        transaction.commit();
    }


    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // The pre-decrement moves flag back one month before the range is fetched; there
                // is no lower limit.
                timestamps = DateUtils.getMonthStamp(--flag);
                steps = queryByLocal(timestamps);
                startStepFragment(months, steps, 4, 4, 12, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;
            case R.id.bt_next:
                timestamps = DateUtils.getMonthStamp(++flag);
                // When the new range ends after the current time, the step forward is refused.
                // flag returns to 0, the offset-0 month is shown, and a message is displayed.
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    flag = 0;
                    timestamps = DateUtils.getMonthStamp(flag);
                }
                steps = queryByLocal(timestamps);
                startStepFragment(months, steps, 4, 4, 12, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;
        }
    }
}
