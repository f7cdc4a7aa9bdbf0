/*
 * Shows the per-week average of HRV_DES5 over one calendar month as a four-point chart, for the
 * ECG records stored locally under getUserName(). initData and each button press follow the same
 * path. DateUtils.getMonthStamp(flag) gives the month's first- and last-day stamps, queryByLocal
 * reads the matching records and addRecord sorts each into one of four week buckets. startFragment
 * then swaps in a chart fragment built from the averages. flag holds the month offset between
 * presses, and historyFragment tracks the chart on screen so it can be replaced.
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

import org.greenrobot.greendao.query.QueryBuilder;

public class HeartMonthFragment extends BaseFragment
{
    private static final String TAG = "HeartMonthFragment";   //TAG
    private static final String format = "yyyy.MM";  //时间格式
    /**
     * One label per week bucket, in the same order as the averages from queryByLocal.
     */
    private String[] months = {"1", "2", "3", "4"}; //months的label

    //控件
    @BindView(R.id.tv_time)
    TextView tvTime;           //时间控件
    @BindView(R.id.bt_pre)
    Button btPre;              //上一月
    @BindView(R.id.bt_next)
    Button btNext;             //下一月

    /**
     * 变量
     */
    private Activity mActivity;                          //Activity
    private FragmentManager fragmentManager;             //FragmentManager
    private Fragment historyFragment;                    //历史图表Fragment
    private float[] hearts = {80, 90, 69, 59}; //heart
    private long[] timestamps = new long[2];             //本月首、尾天的时间戳
    private List<ECGBean> ecgBeanList;
    private ECGBeanDao ecgBeanDao;
    /**
     * Month offset passed to DateUtils.getMonthStamp; it starts at 0 on a new fragment and changes
     * by one on each button press.
     */
    private int flag;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no container the fragment has nowhere to show a view, so nothing is inflated and
        // initData does not run.
        if (container == null)
        {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_heart_month, container, false);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        fragmentManager = getFragmentManager();

        timestamps = DateUtils.getMonthStamp(flag);
        LogUtil.d(TAG, "月的第一天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "月的最后一天 " + DateUtils.longTimeToStr(timestamps[1]));

        //时间
        tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));

        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        hearts = queryByLocal(timestamps);
        // Four slots, all holding data, with the y range fixed at 0 to 120 and a white line;
        // averages above 120 fall outside the visible range.
        startFragment(months, hearts, 4, 4, 120, Color.parseColor("#FFFFFF"));
    }

    /**
     * 从本地数据库获取数据
     *
     * @param timestamps 月首、尾天的时间戳
     */
    private float[] queryByLocal(long[] timestamps)
    {
        // Weeks with no records keep 0 here, and the chart skips zero values, so those weeks show
        // no point.
        float[] result = new float[4];
        long[] sums = new long[4];
        // counts is a float array, so the division below is floating point: sums of 131 over 2
        // records give 65.5.
        float[] counts = new float[4];
        // Both month bounds are inclusive, and the descending order has no effect on the averages.
        QueryBuilder<ECGBean> queryBuilder = ecgBeanDao.queryBuilder()
                .where(ECGBeanDao.Properties.USERNAME.eq(getUserName()), ECGBeanDao.Properties.TIMESTAMP.ge(timestamps[0]), ECGBeanDao.Properties.TIMESTAMP.le(timestamps[1]))
                .orderDesc(ECGBeanDao.Properties.TIMESTAMP);
        ecgBeanList = queryBuilder.build().list();

        for (ECGBean ecgBean : ecgBeanList)
        {
            addRecord(sums, counts, ecgBean, timestamps);
        }
        // 每周的平均值
        for (int k = 0; k < sums.length; k++)
        {
            if (counts[k] != 0)
            {
                result[k] = sums[k] / counts[k];
            }
        }

        return result;
    }

    /**
     * 按周累计HRV_DES5值及有效点数
     *
     * @param sums 每周HRV_DES5之和
     * @param counts       有效点数
     * @param value      心电记录
     * @param timestamp  月首、尾天的时间戳
     */
    private void addRecord(long[] sums, float[] counts, ECGBean value, long[] timestamp)
    {
        // Example: a record stamped 10 days after the first-day stamp is 864,000,000 ms in, which
        // is at least 604,800,000 and below 1,209,600,000, so it goes to bucket 1.
        for (int i = 0; i < 4; i++)
        {
            // A week is 604,800,000 ms, and bucket i spans start + i weeks to start + (i+1) weeks;
            // the last bucket also takes days 29 to 31. The first matching bucket takes the
            // record. i*7*24*3600 is int math but stays at or below 2,419,200.
            if (timestamp[0] + i * 7 * 24 * 3600 * 1000L <= value.getTIMESTAMP() && (value.getTIMESTAMP() < timestamp[0] + (i + 1) * 7 * 24 * 3600 * 1000L || i == 3))
            {
                sums[i] += (long) value.getHRV_DES5();
                counts[i]++;
                break;
            }
        }
    }

    /**
     * 开始Fragment
     *
     * @param labels   x轴label
     * @param x       x轴点
     * @param totalPoints  总x轴点
     * @param y       y轴最大值
     * @param color   颜色
     * @param values 每个点的数值
     */
    private void startFragment(String[] labels, float[] values, int x, int totalPoints, int y, int color)
    {
        // The old chart is removed and the new one added in the same transaction, so the container
        // holds one chart at a time; commit only schedules the change.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (historyFragment == null)
        {
            historyFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 3);
            transaction.add(R.id.fl_step_month_history, historyFragment);
        } else
        {
            transaction.remove(historyFragment);
            historyFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 3);
            transaction.add(R.id.fl_step_month_history, historyFragment);
        }
        transaction.commit();     //开始Fragment
    }

    /**
     * 点击之当前、前、后
     *
     * @param view view
     */
    @OnClick({R.id.bt_pre, R.id.bt_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_pre:
                // Stepping back has no lower limit; each press moves one month earlier.
                timestamps = DateUtils.getMonthStamp(--flag);
                hearts = queryByLocal(timestamps);
                startFragment(months, hearts, 4, 4, 120, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;

            case R.id.bt_next:
                timestamps = DateUtils.getMonthStamp(++flag);
                // Reaching a month that ends after the present, such as the current month while
                // its last day is still ahead, shows the not-more-data message and resets to flag
                // 0, the month the fragment opened on.
                if (timestamps[1] > System.currentTimeMillis())
                {
                    ToolUtils.showMessage(R.string.not_more_data);
                    flag = 0;
                    timestamps = DateUtils.getMonthStamp(flag);
                }
                hearts = queryByLocal(timestamps);
                startFragment(months, hearts, 4, 4, 120, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(timestamps[0], format));
                break;
        }
    }
}
