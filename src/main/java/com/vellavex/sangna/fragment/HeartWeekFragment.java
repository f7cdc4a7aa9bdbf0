/*
 * Shows the per-day average of HRV_DES5 across a seven-day window as a seven-point chart, for the
 * ECG records stored locally under getUserName(). The window is held in preTimestamp and
 * nextTimestamp: initData opens it from this week's Monday stamp to today's stamp, and the buttons
 * shift it by whole weeks. After each change, queryByLocal reads the records in the window and
 * addRecord sorts them into day buckets counted from preTimestamp. startFragment then swaps in a
 * chart fragment built from the seven averages. timestamps is set once in initData and serves as
 * the forward limit.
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

public class HeartWeekFragment extends BaseFragment
{
    private static final String TAG = "HeartWeekFragment";   //TAG
    private static final String format = "yyyy.MM.dd";       //时间格式

    //控件
    @BindView(R.id.tv_time)
    TextView tvTime;           //时间控件
    @BindView(R.id.bt_pre)
    Button btPre;              //上一周
    @BindView(R.id.bt_next)
    Button btNext;             //下一周

    /**
     * 变量
     */
    private Activity mActivity;                          //Activity
    private FragmentManager fragmentManager;             //FragmentManager
    private Fragment historyFragment;                    //历史图表Fragment
    private float[] hearts = {70, 80, 65, 80, 90, 68, 59}; //heart
    /**
     * Filled in initData with seven day names, Monday first, matching the seven buckets counted
     * from the Monday stamp.
     */
    private String[] week;                               //星期一、二、三、四、五、六、日
    /**
     * Set only in initData; index 0 is today's stamp and index 1 is Monday's, which the next
     * button uses as its limit and reset point.
     */
    private long[] timestamps = new long[2];             //今天及星期一的时间戳
    /**
     * This is both the query start and the origin of the day buckets in addRecord, so the two must
     * always agree.
     */
    private long preTimestamp;                           //显示区间起始时间戳
    /**
     * Inclusive upper bound of the query window.
     */
    private long nextTimestamp;                          //显示区间结束时间戳
    private List<ECGBean> ecgBeanList;
    private ECGBeanDao ecgBeanDao;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without a container nothing is inflated and initData is skipped.
        if (container == null)
        {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_heart_week, container, false);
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

        week = new String[]{getString(R.string.mon), getString(R.string.tue), getString(R.string.wen),
                getString(R.string.thu), getString(R.string.fri), getString(R.string.sat),
                getString(R.string.sum)};

        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();

        timestamps = DateUtils.getThisWeekStamp();
        LogUtil.d(TAG, "今天 " + DateUtils.longTimeToStr(timestamps[0]));
        LogUtil.d(TAG, "星期一 " + DateUtils.longTimeToStr(timestamps[1]));

        // The first window starts at Monday and ends today, so buckets for days after today get no
        // records and stay empty on the chart.
        preTimestamp = timestamps[1];
        nextTimestamp = timestamps[0];
        //时间
        tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));

        // The argument must equal preTimestamp, since addRecord buckets from the field rather than
        // the argument.
        hearts = queryByLocal(preTimestamp);
        //初始化fragment
        startFragment(week, hearts, 7, 7, 120, Color.parseColor("#FFFFFF"));
    }

    /**
     * 从本地数据库获取数据
     */
    private float[] queryByLocal(long timestamp)
    {
        float[] result = new float[7];
        long[] sums = new long[7];
        // counts is a float array, so 150 over 2 records averages to 75.0 by floating-point
        // division.
        float[] counts = new float[7];
        QueryBuilder<ECGBean> queryBuilder = ecgBeanDao.queryBuilder()
                .where(ECGBeanDao.Properties.USERNAME.eq(getUserName()), ECGBeanDao.Properties.TIMESTAMP.ge(timestamp), ECGBeanDao.Properties.TIMESTAMP.le(nextTimestamp))
                .orderDesc(ECGBeanDao.Properties.TIMESTAMP);
        ecgBeanList = queryBuilder.build().list();

        for (ECGBean ecgBean : ecgBeanList)
        {
            addRecord(sums, counts, ecgBean);
        }
        // 每天的平均值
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
     * 按天累计HRV_DES5值及有效点数
     *
     * @param sums 每天HRV_DES5之和
     * @param counts       有效点数
     * @param value      心电记录
     */
    private void addRecord(long[] sums, float[] counts, ECGBean value)
    {
        // Example: a record 30 hours after preTimestamp is 108,000,000 ms in, between 86,400,000
        // and 172,800,000, so it lands in bucket 1, under the second label.
        for (int i = 0; i < 7; i++)
        {
            if (preTimestamp + i * 24 * 3600 * 1000L < value.getTIMESTAMP() && value.getTIMESTAMP() < preTimestamp + (i + 1) * 24 * 3600 * 1000L)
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
        // Removing the old chart and adding the new one in one transaction keeps a single chart in
        // fl_step_week_history; the commit takes effect later, not during this call.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (historyFragment == null)
        {
            historyFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 3);
            transaction.add(R.id.fl_step_week_history, historyFragment);
        } else
        {
            transaction.remove(historyFragment);
            historyFragment = HealthHistoryFragment.newInstance(labels, values, x, totalPoints, y, color, 3);
            transaction.add(R.id.fl_step_week_history, historyFragment);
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
                // This must run before preTimestamp moves. The new end is the last millisecond
                // before the old start, and the new start is a week earlier.
                nextTimestamp = preTimestamp - 1;
                preTimestamp -= 7 * 24 * 3600 * 1000L;
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));
                // The query reads from preTimestamp up to the new nextTimestamp, a window of
                // exactly seven days.
                hearts = queryByLocal(preTimestamp);
                startFragment(week, hearts, 7, 7, 120, Color.parseColor("#FFFFFF"));
                break;
            case R.id.bt_next:
                // Both ends move forward 604,800,000 ms together.
                preTimestamp += 7 * 24 * 3600 * 1000L;
                nextTimestamp += 7 * 24 * 3600 * 1000L;
                // Example: from the week just before the current one, pressing next gives a window
                // that starts this Monday and ends a week later, past today's stamp. The window is
                // therefore reset to Monday through today, and the not-more-data message still
                // appears.
                if (nextTimestamp > timestamps[0])
                {
                    preTimestamp = timestamps[1];
                    nextTimestamp = timestamps[0];
                    ToolUtils.showMessage(R.string.not_more_data);
                }
                hearts = queryByLocal(preTimestamp);
                startFragment(week, hearts, 7, 7, 120, Color.parseColor("#FFFFFF"));
                tvTime.setText(DateUtils.longTimeToStr(preTimestamp, format) + "~" + DateUtils.longTimeToStr(nextTimestamp, format));
                break;
        }
    }

}
