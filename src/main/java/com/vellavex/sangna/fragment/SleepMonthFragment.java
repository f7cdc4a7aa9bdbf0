/*
 * Shows one calendar month of the user's sleep as four week-sized totals in hours, charted by a
 * HealthHistoryFragment placed in fl_month_history. onCreateView inflates and binds the layout,
 * then initData gets the month's bounds from DateUtils.getMonthStamp(flag), queries local
 * SleepBean rows in that range and charts the sums. The previous and next buttons change flag by
 * one and repeat the query, the chart swap and the title update. Moving forward past the present
 * time resets flag to 0.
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

public class SleepMonthFragment extends BaseFragment {

    private static final String TAG = "SleepMonthFragment";

    private Activity mActivity;
    private FragmentManager fragmentManager;
    private Fragment historyFragment;

    private String[] months = {"1", "2", "3", "4"};
    /**
     * initData replaces these values with query results before the first chart is built, so they
     * are never charted.
     */
    private float[] sleeps = {8f, 9f, 6f, 5f};

    /**
     * flag is the argument handed to DateUtils.getMonthStamp; it starts at 0 and is changed only
     * in onClick.
     */
    private int flag;
    private static final String format = "yyyy.MM";

    /**
     * Index 0 is the lower bound and index 1 the upper bound of the inclusive START_TIMESTAMP
     * range queried in queryByLocal.
     */
    private long[] timestamps = new long[2];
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
        // With no container nothing is inflated or bound, and initData does not run.
        if (container == null) {
            return null;
        }
        View view = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.frag_sleep_month, container, false);
        // Binding must come before initData, which writes tvTime.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        fragmentManager = getFragmentManager();

        timestamps = DateUtils.getMonthStamp(flag);
        LogUtil.d(TAG, "月的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "月的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));
        tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));

        // The DAO has to be set before queryByLocal, which builds its query from it.
        sleepBeanDao = MyApplication.getDaoSession().getSleepBeanDao();
        sleeps = queryByLocal(timestamps);

        startFragment(months, sleeps, 4, 4, 80, Color.parseColor("#FFFFFF"));
    }

    //根据本地数据库进行查找睡眠数据
    private float[] queryByLocal(long[] timestamps) {
        // Sums SLEEP_TIME per week bucket for the current user's rows whose START_TIMESTAMP lies
        // in [timestamps[0], timestamps[1]]. An empty result yields four zeros, and the descending
        // order does not change the sums.
        float[] sleep = new float[4];
        long[] sleepSums = new long[4];

        QueryBuilder<SleepBean> sleepBeanQueryBuilder = sleepBeanDao.queryBuilder();

        sleepBeanList = sleepBeanQueryBuilder
                .where(SleepBeanDao.Properties.USERNAME.eq(getUserName()),
                        SleepBeanDao.Properties.START_TIMESTAMP.ge(timestamps[0]),
                        SleepBeanDao.Properties.START_TIMESTAMP.le(timestamps[1]))
                .orderDesc(SleepBeanDao.Properties.START_TIMESTAMP) //根据开始时间降序排序
                .build()
                .list();

        // Only SLEEP_TYPE 3 and 4 are added; any other type matches no case and is skipped.
        for (SleepBean sleepBean : sleepBeanList) {
            switch (sleepBean.getSLEEP_TYPE()) {
                case 3:
                case 4:
                    addRecord(sleepSums, sleepBean, timestamps);
                    break;
            }
        }

        for (int i = 0; i < sleepSums.length; i++) {
            // Dividing by 3600 treats the sum as seconds and gives hours, so 27000 becomes 7.5;
            // the float cast keeps the fraction.
            sleep[i] = ((float) sleepSums[i]) / 3600;//转小时
        }
        return sleep;
    }

    //按周累计睡眠时长
    private void addRecord(long[] sums, SleepBean sleepBean, long[] timestamps) {
        // Window i runs from start + i*7 days up to start + (i+1)*7 days, so i = 1 covers days 7
        // to 13, and the last window also takes days 28 to 30. The first matching window takes
        // the record. The trailing 1000L makes the millisecond product a long.
        for (int i = 0; i < 4; i++) {
            if (timestamps[0] + i * 7 * 24 * 3600 * 1000L <= sleepBean.getSTART_TIMESTAMP()
                    && (sleepBean.getSTART_TIMESTAMP() < timestamps[0] + (i + 1) * 7 * 24 * 3600 * 1000L || i == 3)) {
                sums[i] += sleepBean.getSLEEP_TIME();//累加睡眠时长
                break;
            }
        }
    }

    private void startFragment(String[] labels, float[] values,
                               int x, int totalPoints, int y, int color) {
        // Each call swaps the chart: any old instance is removed and a new one built from labels
        // and values is added in the same transaction, so the previous chart is not left beside
        // the new one.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (historyFragment == null) {
            historyFragment = HealthHistoryFragment.newInstance(labels, values,
                    x, totalPoints, y, color, 2);
            fragmentTransaction.add(R.id.fl_month_history, historyFragment);
        } else {
            fragmentTransaction.remove(historyFragment);//移除之前的
            historyFragment = HealthHistoryFragment.newInstance(labels, values,
                    x, totalPoints, y, color, 2);
            fragmentTransaction.add(R.id.fl_month_history, historyFragment);
        }
        fragmentTransaction.commit();
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre://上一月
                // flag is decremented before use, so from 0 the first press asks getMonthStamp for
                // -1.
                int thisFlag = --flag;
                timestamps = DateUtils.getMonthStamp(thisFlag);
                sleeps = queryByLocal(timestamps);
                startFragment(months, sleeps, 4, 4, 80, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;

            case R.id.bt_next://下一月
                thisFlag = ++flag;
                timestamps = DateUtils.getMonthStamp(thisFlag);
                //如果结束的当月时间戳 大于 当前时间
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    flag = 0;
                    timestamps = DateUtils.getMonthStamp(flag);
                }
                sleeps = queryByLocal(timestamps);
                startFragment(months, sleeps, 4, 4, 80, Color.parseColor("#FFFFFF"));
                // The title is set from timestamps after any reset, so it shows the month actually
                // charted.
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));

                break;
        }
    }
}
