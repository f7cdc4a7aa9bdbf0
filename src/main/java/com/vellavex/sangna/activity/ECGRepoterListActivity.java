/*
 * Lists the signed-in user's stored ECG records by timestamp and returns the one the user taps to
 * the calling activity. onCreate loads the 15 newest records, keeps them in ecgBeanList and copies
 * their timestamps, in the same order, into the list given to the adapter; the month picker
 * replaces both with that month's records. A tap reads the HRV value and the six description and
 * six analysis values at the tapped position, stores them in the static arrays, puts them in the
 * result intent and finishes.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.adapter.ECGRepoterAdapter;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.interfaces.OnRecyclerViewListenter;
import com.vellavex.sangna.interfaces.SetText;
import com.vellavex.sangna.ui.PopSearchTime;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ECGRepoterListActivity extends BaseActivity {
    private static final String TAG = "ECGRepoterListActivity";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search_time)
    TextView tvSearchTime;
    private ECGBeanDao ecgBeanDao;
    private List<Long> timestamps;
    /**
     * Public and static, so the last selected record's values stay reachable from other classes
     * after this activity finishes; each tap overwrites all six entries of both arrays.
     */
    public static int analyze[] = new int[6];
    public static int HRV_des[] = new int[6];
    private List<ECGBean> ecgBeanList;
    private ECGRepoterAdapter ecgRepoterAdapter;
    private PopSearchTime popSearchTime;
    private float hrv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.act_ecg_repoter_list);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popSearchTime = new PopSearchTime(this);
        timestamps = new ArrayList<>();
        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        // Descending timestamp order plus limit 15 keeps only the newest fifteen records; a user
        // with no records gets an empty list.
        ecgBeanList = ecgBeanDao.queryBuilder().where(ECGBeanDao.Properties.USERNAME.eq(getUserName())).limit(15).orderDesc(ECGBeanDao.Properties.TIMESTAMP).list();
        for (ECGBean temp : ecgBeanList) {
            timestamps.add(temp.getTIMESTAMP());
        }
        ecgRepoterAdapter = new ECGRepoterAdapter(this, timestamps);
        ecgRepoterAdapter.setOnRecyclerViewListenter(new OnRecyclerViewListenter() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes ecgBeanList directly, which works only while timestamps is built
                // from it in the same order.
                hrv = ecgBeanList.get(pos).getHRV();
                HRV_des[0] = ecgBeanList.get(pos).getHRV_DES0();
                HRV_des[1] = ecgBeanList.get(pos).getHRV_DES1();
                HRV_des[2] = ecgBeanList.get(pos).getHRV_DES2();
                HRV_des[3] = ecgBeanList.get(pos).getHRV_DES3();
                HRV_des[4] = ecgBeanList.get(pos).getHRV_DES4();
                HRV_des[5] = ecgBeanList.get(pos).getHRV_DES5();
                analyze[0] = ecgBeanList.get(pos).getANALYZE0();
                analyze[1] = ecgBeanList.get(pos).getANALYZE1();
                analyze[2] = ecgBeanList.get(pos).getANALYZE2();
                analyze[3] = ecgBeanList.get(pos).getANALYZE3();
                analyze[4] = ecgBeanList.get(pos).getANALYZE4();
                analyze[5] = ecgBeanList.get(pos).getANALYZE5();
                Intent intent = new Intent();
                intent.putExtra("hrv", hrv);
                intent.putExtra("hrv_des", HRV_des);
                intent.putExtra("analyze_des", analyze);
                // RESULT_OK with these extras lets the starting activity read the chosen record;
                // finish returns control to it.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
        recyclerView.setAdapter(ecgRepoterAdapter);
        ecgRepoterAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_search_time)
    public void onClick() {
        popSearchTime.showPopupWindow(tvSearchTime, new SetText() {
            @Override
            public void listenResult(String msg) {
                tvSearchTime.setText(msg);
                // Appending day 01 at midnight turns the picked month text into that month's first
                // instant in milliseconds.
                long start = DateUtils.strToLongTime(msg + "-01 00:00:00");
                LogUtil.d(TAG, "天数 " + DateUtils.getMaxDayOfMonth(start));
                // For a 31-day month the span is 31 * 24 * 60 * 60 = 2,678,400 seconds, and
                // multiplying by 1000L gives 2,678,400,000 ms; the long factor keeps that product
                // from overflowing int.
                long end = start + DateUtils.getMaxDayOfMonth(start) * 24 * 60 * 60 * 1000L;
                // Both bounds are strict, so a record stamped exactly at start or end is left out;
                // unlike onCreate, no limit applies.
                ecgBeanList = ecgBeanDao.queryBuilder().where(ECGBeanDao.Properties.USERNAME.eq(getUserName()), ECGBeanDao.Properties.TIMESTAMP.gt(start), ECGBeanDao.Properties.TIMESTAMP.lt(end)).orderDesc(ECGBeanDao.Properties.TIMESTAMP).list();
                // timestamps is cleared and refilled rather than reassigned, keeping it the same
                // object that was handed to the adapter.
                timestamps.clear();
                for (ECGBean temp : ecgBeanList) {
                    timestamps.add(temp.getTIMESTAMP());
                }
                ecgRepoterAdapter.notifyDataSetChanged();
            }
        });
    }
}
