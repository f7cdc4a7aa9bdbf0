/*
 * Shows one user's health figures for today on a dashboard and opens history screens when its
 * summary tiles are tapped. onAttach keeps the activity and a handler. onCreateView inflates the
 * layout, binds the views and calls initData, which registers a receiver for connection and
 * battery broadcasts and works out today's local-midnight timestamp. onResume runs database
 * queries each time it is called and writes sleep hours, latest run and walk step counts, latest
 * blood pressure and heart figures into the views. Those queries need the DAOs and timestamps that
 * initData sets, so the view must be created before resume. onDestroy unregisters the receiver.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.BPHistoryActivity;
import com.vellavex.sangna.activity.HeartHistoryActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.SleepHistoryActivity;
import com.vellavex.sangna.activity.StepHistoryActivity;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.dao.BPBeanDao;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.dao.SleepBeanDao;
import com.vellavex.sangna.dao.StepBeanDao;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.ToolUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HealthFragment extends BaseFragment {
    private static String TAG = HealthFragment.class.getSimpleName();
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_suggest_text)
    TextView tvSuggestText;
    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_light_sleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_data_step)
    TextView tvDataStep;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_data_heart)
    TextView tvDataHeart;
    @BindView(R.id.tv_data_step_samll)
    TextView tvDataStepSamll;
    @BindView(R.id.rl_include_step)
    RelativeLayout rlIncludeStep;
    @BindView(R.id.tv_data_sleep_samll)
    TextView tvDataSleepSamll;
    @BindView(R.id.tv_include_deep_sleep)
    TextView tvIncludeDeepSleep;
    @BindView(R.id.tv_include_deep_sleep_data)
    TextView tvIncludeDeepSleepData;
    @BindView(R.id.tv_include_light_sleep_data)
    TextView tvIncludeLightSleepData;
    @BindView(R.id.rl_include_sleep)
    RelativeLayout rlIncludeSleep;
    @BindView(R.id.tv_data_heart_samll)
    TextView tvDataHeartSamll;
    @BindView(R.id.tv_include_heart_data_max)
    TextView tvIncludeHeartDataMax;
    @BindView(R.id.tv_include_heart_data_avg)
    TextView tvIncludeHeartDataAvg;
    @BindView(R.id.tv_include_heart_data_min)
    TextView tvIncludeHeartDataMin;
    @BindView(R.id.rl_include_heart)
    RelativeLayout rlIncludeHeart;
    @BindView(R.id.tv_include_bp_low)
    TextView tvIncludeBpLow;
    @BindView(R.id.tv_include_bp_high)
    TextView tvIncludeBpHigh;
    @BindView(R.id.rl_include_bp)
    RelativeLayout rlIncludeBp;
    @BindView(R.id.tv_walk_step_small)
    TextView tvWalkStepSmall;
    @BindView(R.id.tv_walk_distance_small)
    TextView tvWalkDistanceSmall;
    @BindView(R.id.tv_walk_calorie_small)
    TextView tvWalkCalorieSmall;
    @BindView(R.id.tv_run_step_small)
    TextView tvRunStepSmall;
    @BindView(R.id.tv_run_distance_small)
    TextView tvRunDistanceSmall;
    @BindView(R.id.tv_run_calorie_small)
    TextView tvRunCalorieSmall;
    /**
     * Holds the last value from a connection broadcast; it is written in onReceive and read inside
     * the posted Runnable.
     */
    private boolean connectStatus = false;
    private Activity activity;
    private Handler mHandler;
    private SleepBeanDao sleepBeanDao;
    private StepBeanDao stepBeanDao;
    private BPBeanDao bpBeanDao;
    private ECGBeanDao ecgBeanDao;
    /**
     * Local midnight at the start of today in milliseconds. It is set once in initData, so it does
     * not move forward while the fragment stays alive past midnight.
     */
    private long timestamp;
    private long sleepTimestamp;
    /**
     * Hours of deep and light sleep, rounded to two decimals in onResume and shown in several
     * views.
     */
    private float deepSleep;
    private float lightSleep;

    /**
     * Handles two broadcast actions, connection status and battery level. Each updates one icon
     * through mHandler, so onAttach must already have set the handler.
     */
    private BroadcastReceiver connectStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ble.connect.status.action".equals(intent.getAction())) {
                // A missing extra counts as disconnected.
                connectStatus = intent.getBooleanExtra("connect_status", false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivConnectStatus.setImageResource(connectStatus ? R.mipmap.fc_connected : R.mipmap.fc_disconnect);
                    }
                });
            }else if("ble.battery.power.action".equals(intent.getAction())){
                // Declared final so the Runnable can capture it; a missing extra reads as 0 and
                // shows the empty icon.
                final int battery = intent.getIntExtra("battery_power_data",0);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The thresholds are strict: 81 and above gives level 4, 61 to 80 level 3,
                        // 41 to 60 level 2, 21 to 40 level 1, and 20 or below level 0. For
                        // example, 60 fails the >60 test and passes >40, so it shows fc_battery_2.
                        if(battery>80){
                            ivBattery.setImageResource(R.mipmap.fc_battery_4);
                        }else if(battery>60){
                            ivBattery.setImageResource(R.mipmap.fc_battery_3);
                        }else if(battery>40){
                            ivBattery.setImageResource(R.mipmap.fc_battery_2);
                        }else if(battery>20){
                            ivBattery.setImageResource(R.mipmap.fc_battery_1);
                        }else{
                            ivBattery.setImageResource(R.mipmap.fc_battery_0);
                        }

                    }
                });

            }
        }
    };

    /**
     * The activity is kept for registering the receiver, launching screens and sharing, and the
     * handler is used by the receiver.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mHandler = MyApplication.getHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle bundle) {
        // With no container, nothing is inflated, bound or initialised, so none of what initData
        // sets up happens.
        if(null == container){
            return null;
        }else{
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView =  layoutInflater.inflate(R.layout.frag_health,container,false);
            // Binding must come before initData, which writes straight into the bound views.
            ButterKnife.bind(this, rootView);
            initData();
            return rootView;
        }

    }

    /**
     * Sets up state that onResume and onDestroy depend on: the registered receiver, the four DAOs
     * and both timestamps.
     */
    private void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ble.connect.status.action");
        filter.addAction("ble.battery.power.action");
        // Registered on the activity here and unregistered in onDestroy, so the two calls are
        // paired across the fragment's life.
        activity.registerReceiver(connectStatusListener, filter);
        tvTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        // The icons are set only when the service exists and reports a connection; otherwise they
        // keep their layout defaults until a broadcast arrives.
        if( BluetoothLeService.getInstance() != null ){
            if (BluetoothLeService.getInstance().isConnect) {
                ivConnectStatus.setImageResource(R.mipmap.fc_connected);
                batteryChange(BluetoothLeService.getInstance().battery, ivBattery);
            }
        }

        sleepBeanDao = MyApplication.getDaoSession().getSleepBeanDao();
        stepBeanDao = MyApplication.getDaoSession().getStepBeanDao();
        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();
        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        // Keeps today's date and sets hour, minute, second and millisecond to zero, giving the
        // start of today in the device's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),0,0,0);
        calendar.set(Calendar.MILLISECOND, 0);
        timestamp = calendar.getTimeInMillis();
        // The sleep window starts four hours before today's midnight, at 20:00 the previous
        // evening, so that a night that began before midnight counts toward today.
        sleepTimestamp = timestamp - 4*60*60*1000;
    }

    /**
     * Undoes the registration made in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(connectStatusListener);
    }

    /**
     * Tells the five tiles apart by view id. The share tile opens sharing, and each of the other
     * four opens its history screen.
     */
    @OnClick({R.id.rl_share, R.id.rl_include_step, R.id.rl_include_sleep, R.id.rl_include_heart, R.id.rl_include_bp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                ToolUtils.showShare(activity, null, true);
                break;
            case R.id.rl_include_step:
                IntentUtils.startActivity(activity,StepHistoryActivity.class);
                break;
            case R.id.rl_include_sleep:
                IntentUtils.startActivity(activity,SleepHistoryActivity.class);
                break;
            case R.id.rl_include_heart:
                IntentUtils.startActivity(activity,HeartHistoryActivity.class);
                break;
            case R.id.rl_include_bp:
                IntentUtils.startActivity(activity,BPHistoryActivity.class);
                break;
        }
    }

    /**
     * Repeats all of the queries each time the fragment resumes, so the figures reflect records
     * saved while it was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Filters by the current user name and by records that start within the sleep window set
        // in initData.
        List<SleepBean> list = sleepBeanDao.queryBuilder()
                .where(SleepBeanDao.Properties.USERNAME.eq(getUserName()),
                        SleepBeanDao.Properties.START_TIMESTAMP.ge(sleepTimestamp)//查询前一天20点后的
                ).build().list();
        long deepSleepTime = 0;
        long lightSleepTime = 0;
        for (SleepBean sleepBean : list) {
            // Only SLEEP_TYPE 3, counted as deep sleep, and 4, counted as light sleep, are added
            // up; other types are left out of both totals.
            if (sleepBean.getSLEEP_TYPE() == 3) {
                deepSleepTime += sleepBean.getSLEEP_TIME();
            } else if (sleepBean.getSLEEP_TYPE() == 4) {
                lightSleepTime += sleepBean.getSLEEP_TIME();
            }
        }
        // SLEEP_TIME is in seconds.
        deepSleep = deepSleepTime / (3600f);
        lightSleep = lightSleepTime / (3600f);
        // Rounds to two decimals
        deepSleep = Math.round(deepSleep * 100) / 100f;
        lightSleep = Math.round(lightSleep * 100) / 100f;
        tvDeepSleep.setText(deepSleep + "h");
        tvLightSleep.setText(lightSleep + "h");
        // The total is the float sum of the two rounded values, so float printing can add trailing
        // digits.
        tvDataSleepSamll.setText((deepSleep + lightSleep) + "");
        tvIncludeDeepSleepData.setText(deepSleep + "");
        tvIncludeLightSleepData.setText(lightSleep + "");

        //获取跑步数据
        List<StepBean> runList = stepBeanDao.queryBuilder().where(
                StepBeanDao.Properties.USERNAME.eq(getUserName()),
                StepBeanDao.Properties.SPORT_TYPE.eq(2),
                StepBeanDao.Properties.START_TIMESTAMP.ge(timestamp)
        ).orderDesc(StepBeanDao.Properties.START_TIMESTAMP).build().list();
        // SPORT_TYPE 1 fills the walk views and 2 fills the run views. Both queries count from
        // today's midnight, and the newest record comes first.
        List<StepBean> walkList = stepBeanDao.queryBuilder().where(
                StepBeanDao.Properties.USERNAME.eq(getUserName()),
                StepBeanDao.Properties.SPORT_TYPE.eq(1),
                StepBeanDao.Properties.START_TIMESTAMP.ge(timestamp)
        ).orderDesc(StepBeanDao.Properties.START_TIMESTAMP).build().list();
        double runDistance = 0;
        double runCalorie = 0;
        double walkDistance = 0;
        double walkCalorie = 0;
        int runStep = 0;
        int walkStep =0;

        // Only the newest record of each type is shown, not a sum of the day's records. With no
        // record today, the figures stay 0.
        if(runList.size() > 0 ) {
            runStep = runList.get(0).getSTEP();
            runDistance = runList.get(0).getDISTANCE();
            runCalorie = runList.get(0).getCALORIE();
        }
        if (walkList.size() > 0 ){
            walkStep = walkList.get(0).getSTEP();
            walkDistance = walkList.get(0).getDISTANCE();
            walkCalorie = walkList.get(0).getCALORIE();
        }
        // The headline step count is the newest run record's steps plus the newest walk record's
        // steps.
        tvDataStep.setText( runStep + walkStep + "");
        tvDataStepSamll.setText(runStep + walkStep + "");
        tvRunStepSmall.setText( runStep + "");
        tvRunDistanceSmall.setText( runDistance + "");
        tvRunCalorieSmall.setText( runCalorie + "");
        tvWalkStepSmall.setText( walkStep + "");
        tvWalkDistanceSmall.setText( walkDistance + "");
        tvWalkCalorieSmall.setText( walkCalorie + "");

        //获取血压
        List<BPBean> bpList = bpBeanDao.queryBuilder()
                .where(BPBeanDao.Properties.USERNAME.eq(getUserName()), BPBeanDao.Properties.TIMESTAMP.ge(timestamp)).orderDesc(BPBeanDao.Properties.TIMESTAMP).build().list();
        // The views are updated only when there is a reading from today, taken from the newest
        // one. Otherwise they keep whatever they showed before.
        if(bpList.size() > 0 ){
            tvBpLow.setText(""+bpList.get(0).getBP_LOW());
            tvBpHigh.setText(""+bpList.get(0).getBP_HIGH());
            tvIncludeBpLow.setText(""+bpList.get(0).getBP_LOW());
            tvIncludeBpHigh.setText(""+bpList.get(0).getBP_HIGH());
        }

        //获取心率
        List<ECGBean> ecgList = ecgBeanDao.queryBuilder().where(
                ECGBeanDao.Properties.USERNAME.eq(getUserName()),
                ECGBeanDao.Properties.TIMESTAMP.ge(timestamp)
        ).orderDesc(ECGBeanDao.Properties.TIMESTAMP).build().list();
        int heartLatest = 0;
        int heartMax = 0;
        int heartMin = 0;
        int heartAvg = 0;
        int heartSum = 0;
        // The values are copied into an array so that sorting gives the minimum and maximum
        // without disturbing the time-ordered list.
        int[] hrvs = new int[ecgList.size()];
        for(int i = 0 ; i < ecgList.size();i++){
            // The list is newest first, so index 0 holds the latest value.
            if(i ==0 ){
                heartLatest = ecgList.get(i).getHRV_DES5();
            }
            hrvs[i] = ecgList.get(i).getHRV_DES5();
            heartSum += ecgList.get(i).getHRV_DES5();
        }
        Arrays.sort(hrvs);
        if(hrvs.length > 0){
            // Integer division truncates the average: for 72, 80 and 65 the sum is 217, the
            // average 72, the maximum 80 and the minimum 65.
            heartAvg = heartSum / ecgList.size();
            heartMax = hrvs[hrvs.length - 1];
            heartMin = hrvs[0];
        }

        // A zero is treated as no data. The view keeps its previous text, so a true value of 0 is
        // never shown.
        if(heartLatest != 0 ){
            tvDataHeart.setText("" + heartLatest);
            tvDataHeartSamll.setText("" + heartLatest );
        }
        if(heartMax != 0) {
            tvIncludeHeartDataMax.setText("" + heartMax );
        }
        if( heartMin != 0) {
            tvIncludeHeartDataMin.setText("" + heartMin);
        }
        if(heartAvg != 0){
            tvIncludeHeartDataAvg.setText("" + heartAvg );
        }




    }
}
