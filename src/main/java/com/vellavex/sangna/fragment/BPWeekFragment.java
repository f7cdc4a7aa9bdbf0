/*
 * Shows one user's BP_HIGH and BP_LOW records for one week as a column chart of daily averages,
 * with buttons to move a week back or forward. initData takes the starting range from
 * DateUtils.getThisWeekStamp. queryByLocal loads the user's records in that range, addRecord sorts
 * them into seven day slots, and startFragment puts a new HealthHistoryColumnFragment into
 * fl_week_history. preTimestamp and nextTimestamp hold the range being shown, are read by all of
 * these methods, and must be set before queryByLocal runs.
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

public class BPWeekFragment extends BaseFragment {

    private static final String TAG = "BPWeekFragment";
    private Activity mActivity;


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_pre)
    Button btPre;
    @BindView(R.id.bt_next)
    Button btNext;

    private FragmentManager fragmentManager;


    private static final String format = "yyyy.MM.dd";
    private Fragment historyFragment;


    private String[] week;
    /**
     * Average low (bpLs) and high (bpHs) for each day, where index 0 is the day that starts at
     * preTimestamp; every query overwrites them.
     */
    private float[] bpLs = {0, 0, 0, 0, 0, 0, 0};
    private float[] bpHs = {0, 0, 0, 0, 0, 0, 0};
    private BPBeanDao bpBeanDao;
    private List<BPBean> bpBeanList;
    private long preTimestamp; // 当前显示周的起始时间
    private long nextTimestamp; // 当前显示周的结束时间

    /**
     * Bounds of this week: element 1 is used as the start and element 0 as the end. Forward steps
     * are clamped against element 0.
     */
    private long[] timestamps = new long[2];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, the method returns null before binding, so initData never runs and
        // the bound fields stay null.
        if (container == null)
            return null;

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_bp_week, container, false);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        fragmentManager = getFragmentManager();

        // Seven labels, in the same order as the day indexes that addRecord counts from
        // preTimestamp.
        week = new String[]{getString(R.string.mon), getString(R.string.tue),
                getString(R.string.wen), getString(R.string.thu), getString(R.string.fri),
                getString(R.string.sat), getString(R.string.sum)};

        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();

        // 获取本周的时间戳
        timestamps = DateUtils.getThisWeekStamp();
        LogUtil.d(TAG, "今天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "星期一 " + DateUtils.longTimeToStr(timestamps[1]));

        preTimestamp = timestamps[1];
        nextTimestamp = timestamps[0];

        tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                + DateUtils.longTimeToStr(nextTimestamp, format));

        queryByLocal(preTimestamp);

    }

    // 本地查询
    private void queryByLocal(long preTimestamp) {
        // bps and ponetials collect each day's BP_HIGH and BP_LOW sums, and bpSizes counts the
        // records. They are local arrays, so every query starts from zero.
        long[] bps = new long[7];
        float[] bpSizes = new float[7];
        long[] ponetials = new long[7];

        QueryBuilder<BPBean> qb = bpBeanDao.queryBuilder();

        // 按时间降序
        bpBeanList = qb.where(BPBeanDao.Properties.USERNAME.eq(getUserName()),
                BPBeanDao.Properties.TIMESTAMP.ge(preTimestamp),
                BPBeanDao.Properties.TIMESTAMP.le(nextTimestamp))
                .orderDesc(BPBeanDao.Properties.TIMESTAMP)
                .build().list();

        for (BPBean bpBean : bpBeanList) {
            addRecord(bps, ponetials, bpSizes, bpBean);
        }

        for (int i = 0; i < bpSizes.length; i++) {
            if (bpSizes[i] != 0) {
                // Dividing a long sum by a float count gives a float average. For example, highs
                // of 120 and 130 on one day give 250 / 2 = 125.0. Days with no records become 0.
                bpHs[i] = bps[i] / bpSizes[i];
                bpLs[i] = ponetials[i] / bpSizes[i];
            } else {
                bpHs[i] = 0;
                bpLs[i] = 0;
            }
        }
        // The low averages are the first series and the high averages the second; 7 is passed as
        // both the label count and the point count.
        startFragment(week, bpLs, bpHs, 7, 7, Color.parseColor("#0779D2"), Color.parseColor("#FD4F0B"));
    }

    // 累加每天的高压、低压及次数
    private void addRecord(long[] bpHs, long[] bpLs, float[] bpSizes, BPBean bpBean) {
        for (int i = 0; i < 7; i++) {
            // Day i lies strictly between preTimestamp plus i days and plus i + 1 days of
            // 86,400,000 ms each. For example, a record 90,000,000 ms after the start falls in day
            // 1. The first match ends the loop, so each record is counted once.
            if (preTimestamp + i * 24 * 3600 * 1000L < bpBean.getTIMESTAMP()
                    && bpBean.getTIMESTAMP() < preTimestamp + (i + 1) * 24 * 3600 * 1000L) {
                bpHs[i] += bpBean.getBP_HIGH();
                bpLs[i] += bpBean.getBP_LOW();
                bpSizes[i] += 1;
                break;
            }
        }
    }

    /**
     * @param labels   标签
     * @param values1   数据1
     * @param values2   数据2
     * @param x  数据1对应的标签的个数
     * @param totalPoints  数据2对应的标签的个数
     * @param color1   数据1的颜色
     * @param color2   数据2的颜色
     */
    private void startFragment(String[] labels, float[] values1, float[] values2, int x,
                               int totalPoints, int color1, int color2) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Later calls remove the previous chart and add the new one in the same transaction, so
        // only the newest chart is added back.
        if (historyFragment == null) {
            historyFragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2,
                    x, totalPoints, color1, color2);
            transaction.add(R.id.fl_week_history, historyFragment);
        } else {
            transaction.remove(historyFragment);
            historyFragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2,
                    x, totalPoints, color1, color2);
            transaction.add(R.id.fl_week_history, historyFragment);
        }
        transaction.commit();
    }

    @OnClick({R.id.bt_next, R.id.bt_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
                // The previous week ends the last millisecond before the current start and starts
                // seven days earlier. 3600 * 24 * 7 * 1000 = 604,800,000 fits in an int.
                nextTimestamp = preTimestamp - 1;
                preTimestamp = preTimestamp - 3600 * 24 * 7 * 1000;
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                        + DateUtils.longTimeToStr(nextTimestamp, format));
                queryByLocal(preTimestamp);
                break;
            case R.id.bt_next:
                // Both bounds move forward a full week. If the new end passes timestamps[0], the
                // range snaps back to this week's bounds and a message is shown instead of an
                // empty week.
                preTimestamp += 3600 * 24 * 7 * 1000;
                nextTimestamp += 3600 * 24 * 7 * 1000;

                if (nextTimestamp > timestamps[0]) {
                    preTimestamp = timestamps[1];
                    nextTimestamp = timestamps[0];
                    ToolUtils.showMessage(R.string.not_more_data);
                }

                queryByLocal(preTimestamp);

                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~"
                        + DateUtils.longTimeToStr(nextTimestamp, format));
                break;
        }
    }
}
