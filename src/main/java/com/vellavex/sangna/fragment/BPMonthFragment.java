/*
 * Shows one month of stored blood-pressure readings for the current user as four weekly averages
 * in a bar chart. flag is passed to DateUtils.getMonthStamp, which returns a start and end
 * timestamp. queryByLocal loads the readings in that range, and addRecord sorts each reading into
 * a week bucket. The averages go to a newly created HealthHistoryColumnFragment, which replaces
 * the previous one. The previous and next buttons change flag and run the query again.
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
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.dao.BPBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BPMonthFragment extends BaseFragment {
    private static final String TAG = "BPMonthFragment";
    private static final String format = "yyyy.MM";
    private Activity mActivity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Month offset passed to getMonthStamp. It starts at 0 and is decremented by the previous
     * button and incremented by the next button.
     */
    private int flag;
    private BPBeanDao bpBeanDao;
    private List<BPBean> bpBeanList;
    private FragmentManager fragmentManager;
    private Fragment historyFragment;          //历史测量
    /**
     * Labels for the four week columns. bpLs and bpHs hold the weekly low and high averages and
     * are overwritten on every query.
     */
    private String[] months = {"1", "2", "3", "4"};      //x轴标注
    private float[] bpLs = {0, 0, 0, 0};        //第一组数值
    private float[] bpHs = {0, 0, 0, 0};        //第二组数值
    /**
     * Index 0 is the range start and index 1 the range end, as used by the query bounds and by
     * addRecord.
     */
    private long[] timestamps = new long[2];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_bp_month, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        fragmentManager = getFragmentManager();
        timestamps = DateUtils.getMonthStamp(flag);        //获取时间戳
        LogUtil.d(TAG, "月的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "月的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));
        tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));        //设置时间显示
        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();
        queryByLocal(timestamps);
    }

    /**
     * 获取本地数据
     */
    private void queryByLocal(long[] stamp) {
        // The counts are floats so that dividing a long sum by them gives a fractional average:
        // highSums 245 over counts 2 gives 122.5.
        long[] highSums = new long[4]; //收缩压总和
        float[] counts = new float[4]; //4周每周取到多少个值
        long[] lowSums = new long[4]; //舒张压总和
        QueryBuilder<BPBean> qb = bpBeanDao.queryBuilder();
        // Both bounds are inclusive (ge and le). The descending order does not change the sums or
        // averages.
        bpBeanList = qb
                .where(BPBeanDao.Properties.USERNAME.eq(getUserName()),
                        BPBeanDao.Properties.TIMESTAMP.ge(stamp[0]),
                        BPBeanDao.Properties.TIMESTAMP.le(stamp[1]))
                .orderDesc(BPBeanDao.Properties.TIMESTAMP)
                .build()
                .list();
        for (BPBean bpBean : bpBeanList) {
            addRecord(highSums, lowSums, counts, bpBean);
        }
        for (int i = 0; i < counts.length; i++) {
            // A week with no reading is set to 0 instead of dividing by zero.
            if (counts[i] != 0) {
                // A long divided by a float gives a float, so the fractional part is kept.
                bpHs[i] = highSums[i] / counts[i];
                bpLs[i] = lowSums[i] / counts[i];
            } else {
                bpHs[i] = 0;
                bpLs[i] = 0;
            }
        }
        // The low averages go first with the first colour and the high averages second; x and
        // totalPoints are both 4, one per week.
        startFragment(months, bpLs, bpHs, 4, 4, Color.parseColor("#0779D2"), Color.parseColor("#FD4F0B"));//启动历史数据fragment

    }

    /**
     * A week is 604,800,000 ms. A reading 10 days after timestamps[0] (864,000,000 ms) falls into
     * week 1, since 604,800,000 ≤ 864,000,000 < 1,209,600,000. Week 3 has no upper bound, so it
     * also takes the days after day 28. The bounds come from the field timestamps, not from the
     * array passed to queryByLocal; the callers shown always pass that same field.
     */
    private void addRecord(long[] highSums, long[] lowSums, float[] counts, BPBean bpBean) {
        //按周累加收缩压、舒张压及测量次数
        for (int i = 0; i < 4; i++) {
            // Week i runs from timestamps[0] + i weeks to the next week; the last week also takes
            // days 29 to 31.
            if ((timestamps[0] + i * 7 * 24 * 60 * 60 * 1000L <= bpBean.getTIMESTAMP()) && (bpBean.getTIMESTAMP() < timestamps[0] + (i + 1) * 7 * 24 * 60 * 60 * 1000L || i == 3)) {
                highSums[i] += bpBean.getBP_HIGH();
                lowSums[i] += bpBean.getBP_LOW();
                counts[i]++;
                // Stopping at the first matching week counts each reading once.
                break;
            }
        }
    }

    /**
     * 历史数据柱状图
     */
    private void startFragment(String[] labels, float[] values1, float[] values2, int x, int totalPoints, int color1, int color2) {
        // The chart is replaced rather than updated: any existing instance is removed and a new
        // one built from the new values is added in the same transaction. This keeps a single
        // chart in fl_month_history.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (historyFragment == null) {
            historyFragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2, x, totalPoints, color1, color2);
            fragmentTransaction.add(R.id.fl_month_history, historyFragment);
        } else {
            fragmentTransaction.remove(historyFragment);
            historyFragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2, x, totalPoints, color1, color2);
            fragmentTransaction.add(R.id.fl_month_history, historyFragment);
        }
        // FragmentTransaction.commit schedules the change; it is not applied immediately.
        fragmentTransaction.commit();
    }

    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // Moving back has no lower limit on flag.
                flag--;
                timestamps = DateUtils.getMonthStamp(flag);
                queryByLocal(timestamps);
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;
            case R.id.bt_next:
                flag++;
                timestamps = DateUtils.getMonthStamp(flag);
                // If the new month's end lies after the current time, a message is shown and flag
                // is reset to 0 before the query runs.
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    flag = 0;
                    timestamps = DateUtils.getMonthStamp(flag);
                }
                queryByLocal(timestamps);
                // The label is set from the start of whichever month was finally queried,
                // including after the reset to 0.
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;
        }
    }
}
