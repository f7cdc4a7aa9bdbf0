/*
 * Shows one user's yearly BP_HIGH and BP_LOW history as three column charts of four months each,
 * with buttons to move a year back or forward. initData and onClick set the field year and the
 * timestamps array to that year's first and last second. queryByLocal then loads the user's
 * records in that range, addRecord sorts them into twelve months using getMonthStart, and the
 * monthly averages are split into three groups for startFragment. year and timestamps must always
 * describe the same year, because getMonthStart reads year while addRecord reads timestamps[0].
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

public class BPYearFragment extends BaseFragment {
    private static final String TAG = "BPYearFragment";

    private Activity mActivity;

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

    private FragmentManager fragmentManager;


    /**
     * Each field holds the chart last added to its frame, so the next query can remove it before
     * adding a new one.
     */
    private Fragment historyFragment1, historyFragment2, historyFragment3;

    /**
     * Labels for the three charts; position j in group g, counting from 0, stands for month 4 * g
     * + j + 1.
     */
    private String[] months1 = {"1", "2", "3", "4"};
    private String[] months2 = {"5", "6", "7", "8"};
    private String[] months3 = {"9", "10", "11", "12"};
    /**
     * The pets arrays hold each month's average low and the bps arrays its average high, grouped
     * four months per chart; every query rewrites them.
     */
    private float[] pets1 = {0, 0, 0, 0};
    private float[] bps1 = {0, 0, 0, 0};
    private float[] pets2 = {0, 0, 0, 0};
    private float[] bps2 = {0, 0, 0, 0};
    private float[] pets3 = {0, 0, 0, 0};
    private float[] bps3 = {0, 0, 0, 0};
    private BPBeanDao bpBeanDao;
    private List<BPBean> bpBeanList;
    /**
     * year + startTimeStr gives the year's first second and year + endTimeStr its last, both
     * parsed by DateUtils.strToLongTime.
     */
    private String startTimeStr = "-01-01 00:00:00";
    private String endTimeStr = "-12-31 23:59:59";
    private int year;
    /**
     * queryByLocal receives this same array, while addRecord reads the field directly. Both must
     * therefore refer to the current year's bounds.
     */
    private long[] timestamps = new long[2];


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, null is returned before binding, so initData never runs.
        if (container == null)
            return null;

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_bp_year, container, false);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        fragmentManager = getFragmentManager();

        // The header and the three period labels are all built from year, the same way onClick
        // builds them.
        year = DateUtils.getThisYear();
        tvTime.setText(year + "");
        tvTime1.setText(year + ".01~" + year + ".04");
        tvTime2.setText(year + ".05~" + year + ".08");
        tvTime3.setText(year + ".09~" + year + ".12");

        timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
        timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);

        LogUtil.d(TAG, "年的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "年的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));

        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();

        queryByLocal(timestamps);
    }


    private void queryByLocal(long[] timestamps) {
        // Indexes 0 to 11 are months in order, holding the sums of highs and lows and a record
        // count. They are created fresh for each query.
        long[] bpHs = new long[12];
        float[] bpSizes = new float[12];
        long[] bpLs = new long[12];

        QueryBuilder<BPBean> builder = bpBeanDao.queryBuilder();
        bpBeanList = builder.where(BPBeanDao.Properties.USERNAME.eq(getUserName()),
                BPBeanDao.Properties.TIMESTAMP.ge(timestamps[0]),
                BPBeanDao.Properties.TIMESTAMP.le(timestamps[1]))
                .orderDesc(BPBeanDao.Properties.TIMESTAMP)
                .build().list();
        for (BPBean bpBean : bpBeanList) {
            // 累加每个月的高压、低压及次数
            addRecord(bpHs, bpLs, bpSizes, bpBean);
        }
        // A long sum divided by a float count gives the average, and months with no records become
        // 0. Index i goes to group i / 4 at position i % 4; for example, index 9 fills bps3[1] and
        // pets3[1].
        for (int i = 0; i < bpSizes.length; i++) {
            if (i < 4) {
                if (bpSizes[i] != 0) {
                    bps1[i] = bpHs[i] / bpSizes[i];
                    pets1[i] = bpLs[i] / bpSizes[i];
                } else {
                    bps1[i] = 0;
                    pets1[i] = 0;
                }
            } else if (i < 8) {
                if (bpSizes[i] != 0) {
                    bps2[i - 4] = bpHs[i] / bpSizes[i];
                    pets2[i - 4] = bpLs[i] / bpSizes[i];
                } else {
                    bps2[i - 4] = 0;
                    pets2[i - 4] = 0;
                }
            } else {
                if (bpSizes[i] != 0) {
                    bps3[i - 8] = bpHs[i] / bpSizes[i];
                    pets3[i - 8] = bpLs[i] / bpSizes[i];
                } else {
                    bps3[i - 8] = 0;
                    pets3[i - 8] = 0;
                }
            }
        }

        // The lows are the first series and the highs the second. Each returned fragment is stored
        // back in its field so the next query replaces it rather than adding another.
        historyFragment1 = startFragment(months1, pets1, bps1, 4, 4, Color.parseColor("#0779D2"),
                Color.parseColor("#FD4F0B"), historyFragment1, R.id.fl_year_history_1);
        historyFragment2 = startFragment(months2, pets2, bps2, 4, 4, Color.parseColor("#0779D2"),
                Color.parseColor("#FD4F0B"), historyFragment2, R.id.fl_year_history_2);
        historyFragment3 = startFragment(months3, pets3, bps3, 4, 4, Color.parseColor("#0779D2"),
                Color.parseColor("#FD4F0B"), historyFragment3, R.id.fl_year_history_3);


    }

    /**
     * Month i runs from getMonthStart(start, i), included, to getMonthStart(start, i + 1). The first
     * match ends the loop, so each record counts once.
     */
    private void addRecord(long[] bpHs, long[] bpLs, float[] bpSizes, BPBean bpBean) {
        for (int i = 0; i < 12; i++) {
            // For example, if getMaxDayOfMonth(year, 1) returns 31, month 0 spans from
            // timestamps[0] up to 2,678,400,000 ms later. A record that matches none of the twelve
            // slots is not counted.
            if (getMonthStart(timestamps[0], i) <= bpBean.getTIMESTAMP()
                    && bpBean.getTIMESTAMP() < getMonthStart(timestamps[0], (i + 1))) {
                bpHs[i] += bpBean.getBP_HIGH();
                bpLs[i] += bpBean.getBP_LOW();
                bpSizes[i] += 1;
                break;
            }
        }
    }

    /**
     * @param timestamp 时间戳
     * @param month          月份
     * @return 根据月份得到时间戳
     */
    private long getMonthStart(long timestamp, int month) {
        // With month 0 the year's start is returned unchanged. Otherwise getMaxDayOfMonth(year, k)
        // days are added for each k from month down to 1.
        if (month == 0) {
            return timestamp;
        } else {
            int dayOfMonth = DateUtils.getMaxDayOfMonth(year, month);

            // dayOfMonth * 24 * 3600 stays an int, at most 31 * 86,400 = 2,678,400, and only the
            // final multiply by 1000L widens it to long. Month lengths come from the field year,
            // not from timestamp, so that field must hold the year being walked.
            timestamp += dayOfMonth * 24 * 3600 * 1000L;
            return getMonthStart(timestamp, month - 1);
        }
    }


    /**
     * @param labels   标签
     * @param values1     数据1
     * @param values2     数据2
     * @param x           标签的个数
     * @param totalPoints 有数据的个数
     * @param color1   数据1的颜色
     * @param color2   数据2的颜色
     * @param fragment 要替换的旧Fragment，可为null
     * @param fl_id    FrameLayout的id
     * @return 新添加的Fragment
     */
    private Fragment startFragment(String[] labels, float[] values1, float[] values2, int x,
                               int totalPoints, int color1, int color2, Fragment fragment, int fl_id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With a null fragment the new chart is only added. Otherwise the old one is removed and
        // the new one added in the same commit.
        if (fragment == null) {
            fragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2,
                    x, totalPoints, color1, color2);
            transaction.add(fl_id, fragment);
        } else {
            transaction.remove(fragment);
            fragment = HealthHistoryColumnFragment.newInstance(labels, values1, values2,
                    x, totalPoints, color1, color2);
            transaction.add(fl_id, fragment);
        }
        transaction.commit();
        return fragment;
    }

    @OnClick({R.id.bt_next, R.id.bt_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pre:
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

                // A year whose last second is still ahead of the system clock is treated as beyond
                // the data, so the view returns to DateUtils.getThisYear and shows a message. The
                // labels are set after this check, so they show the year that is actually queried.
                if (timestamps[1] > System.currentTimeMillis()) {
                    ToolUtils.showMessage(R.string.not_more_data);
                    year = DateUtils.getThisYear();
                    timestamps[0] = DateUtils.strToLongTime(year + startTimeStr);
                    timestamps[1] = DateUtils.strToLongTime(year + endTimeStr);
                }

                tvTime.setText(year + "");
                tvTime1.setText(year + ".01~" + year + ".04");
                tvTime2.setText(year + ".05~" + year + ".08");
                tvTime3.setText(year + ".09~" + year + ".12");

                queryByLocal(timestamps);
                break;
        }
    }
}
