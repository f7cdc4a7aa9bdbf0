/*
 * Hosts the app's five bottom-bar tabs and, when created, syncs stored health records with a
 * server. onCreate binds the title view, wires the bottom bar to showDetails and gets the DAOs
 * from the shared session. On the first launch only, it downloads the user's data, then on every
 * creation it uploads unsynced ECG, blood-pressure, step and sleep records. Each request carries
 * one of the *_TAG ids, which the two StringCallbacks switch on to pick the table a response
 * belongs to. uploadData fills the list and index fields that uploadDataCallback later reads, so
 * those fields are state shared between the two.
 */
package com.vellavex.sangna.activity;

import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.vellavex.blejar.DeviceScan;
import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.ClockBean;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.bean.NetBean2;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.dao.BPBeanDao;
import com.vellavex.sangna.dao.ClockBeanDao;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.dao.SleepBeanDao;
import com.vellavex.sangna.dao.StepBeanDao;
import com.vellavex.sangna.dao.UserInfoBeanDao;
import com.vellavex.sangna.fragment.DeviceFragment;
import com.vellavex.sangna.fragment.HealthFragment;
import com.vellavex.sangna.fragment.SangNaFragment;
import com.vellavex.sangna.fragment.SettingFragment;
import com.vellavex.sangna.fragment.TestFragment;
import com.vellavex.sangna.service.NotificationService;
import com.vellavex.sangna.ui.BottomBar;
import com.vellavex.sangna.ui.TitleLayout;
import com.vellavex.sangna.utils.AppInfoUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.vellavex.sangna.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MainActivity extends BaseActivity {

    /**
     * Package-private so the ButterKnife binder can assign it; it is null until ButterKnife.bind
     * runs in onCreate.
     */
    @BindView(R.id.title)
    TitleLayout title;
    private static final String TAG = "MainActivity";
    private SangNaFragment sangNaFragment;
    private DeviceFragment deviceFragment;
    private HealthFragment healthFragment;
    private TestFragment testFragment;
    private SettingFragment settingFragment;
    private UserInfoBeanDao userInfoBeanDao;
    private ECGBeanDao ecgBeanDao;
    private BPBeanDao bpBeanDao;
    private ClockBeanDao clockBeanDao;
    private StepBeanDao stepBeanDao;
    private SleepBeanDao sleepBeanDao;
    private UserInfoBean userInfoBean;
    /**
     * Number of upload responses handled so far for each record type, used as the position in the
     * matching list below.
     */
    private int indexECG, indexBP, indexStep, indexSleep;
    /**
     * Records queried by uploadData and kept so uploadDataCallback can mark them synced; each is
     * replaced on every uploadData call.
     */
    private List<ECGBean> ecgBeanList;
    private List<BPBean> bPBeanList;
    private List<SleepBean> sleepBeanList;
    private List<StepBean> stepBeanList;
    /**
     * Request ids passed to OkHttpUtils and handed back as the int argument of the callbacks; both
     * callbacks share them, so they only need to differ from each other.
     */
    private static final int USERINFO_TAG = 100;
    private static final int ECG_TAG = 101;
    private static final int BP_TAG = 102;
    private static final int SLEEP_TAG = 103;
    private static final int STEP_TAG = 104;
    private static final int CLOCK_TAG = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Must come after setContentView, so the title view exists, and before initView, which
        // calls title.setBackInVisible and would fail on a null field.
        ButterKnife.bind(this);
        initView();
        userInfoBeanDao = MyApplication.getDaoSession().getUserInfoBeanDao();
        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();
        clockBeanDao = MyApplication.getDaoSession().getClockBeanDao();
        stepBeanDao = MyApplication.getDaoSession().getStepBeanDao();
        sleepBeanDao = MyApplication.getDaoSession().getSleepBeanDao();
        // The flag is set to false before getData's requests finish, so later launches skip the
        // download even if those requests fail.
        Boolean is_first_login = (Boolean) SPUtils.get(MainActivity.this, "is_first_Login", true);
        if (is_first_login) {
            LogUtil.d("MainActivity", "获取服务器信息");
            SPUtils.put(MainActivity.this, "is_first_Login", false);
            getData();
        }
        //上传数据
        uploadData();
        AppInfoUtils.checkVersion(MainActivity.this,
                getUserName(),
                getPassword(), null);
        DeviceScan deviceScan = new DeviceScan(MainActivity.this);
        deviceScan.startScan();
        deviceScan.stopScan();
    }

    /**
     * 恢复有可能被系统销毁的监听服务
     */
    private void toggleNotificationListenerService() {
        // DONT_KILL_APP keeps the app's process running while the component state changes. The
        // enable call must come second so the service ends up enabled.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {
        // The bottom bar reports a tab index, and showDetails maps indexes 0 to 4 to the five
        // fragments.
        BottomBar bottomBar = (BottomBar) findViewById(R.id.ll_bottom_bar);
        bottomBar.setOnItemChangedListener(new BottomBar.OnItemChangedListener() {
            @Override
            public void onItemChanged(int which) {
                showDetails(which);
            }
        });
        // Index 1 is the device tab in showDetails.
        bottomBar.setSelectedState(1);
        title.setBackInVisible();
        toggleNotificationListenerService();
    }

    /**
     * 实现底部切换功能
     */
    private void showDetails(int i) {
        // Every visible fragment is hidden first, then only the chosen one is added or shown, so
        // one tab is on screen after the commit. Fragments are created the first time their tab is
        // picked and are kept in fields afterwards. For example, going from tab 0 to tab 2 for the
        // first time hides sangNaFragment and adds a new HealthFragment.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (i) {
            case 0:
                title.setText(getString(R.string.sangna_room));
                if (sangNaFragment == null) {
                    sangNaFragment = new SangNaFragment();
                    ft.add(R.id.details, sangNaFragment);
                } else {
                    ft.show(sangNaFragment);
                }
                break;
            case 1:
                title.setText(getString(R.string.device));
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                    ft.add(R.id.details, deviceFragment);
                } else {
                    ft.show(deviceFragment);
                }
                break;
            case 2:
                title.setText(getString(R.string.function));
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                    ft.add(R.id.details, healthFragment);
                } else {
                    ft.show(healthFragment);
                }
                break;
            case 3:
                title.setText(getString(R.string.test));
                if (testFragment == null) {
                    testFragment = new TestFragment();
                    ft.add(R.id.details, testFragment);
                } else {
                    ft.show(testFragment);
                }
                break;
            case 4:
                title.setText(getString(R.string.my));
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    ft.add(R.id.details, settingFragment);
                } else {
                    ft.show(settingFragment);
                }
                break;
            // An index outside 0 to 4 still commits the hides, which leaves no tab visible and the
            // title unchanged.
            default:
                break;
        }
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    /**
     * 隐藏当前的Fragment
     *
     * @param ft 控制类
     */
    private void hideFragments(FragmentTransaction ft) {
        // A null field means that tab has never been opened, so there is nothing to hide.
        if (sangNaFragment != null) {
            ft.hide(sangNaFragment);
        }
        if (deviceFragment != null) {
            ft.hide(deviceFragment);
        }
        if (healthFragment != null) {
            ft.hide(healthFragment);
        }
        if (testFragment != null) {
            ft.hide(testFragment);
        }
        if (settingFragment != null) {
            ft.hide(settingFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just once after onCreate.
        Utils.startBLEService(this);
    }

    /**
     * 上传检测数据
     */
    private void uploadData() {
        // The counter is reset before the list is replaced, so the callback counts responses
        // against this new query from position 0.
        indexECG = 0;
        // SYNC 1 marks a record still waiting for upload for the signed-in user.
        // uploadDataCallback sets it to 0 after the server accepts the record.
        ecgBeanList = ecgBeanDao.queryBuilder().where(ECGBeanDao.Properties.USERNAME.eq(getUserName()),
                ECGBeanDao.Properties.SYNC.eq(1)).build().list();
        for (ECGBean ecg : ecgBeanList) {
            // One POST per record, each with the same ECG_TAG id, so responses are told apart only
            // by type and not by record.
            OkHttpUtils.post()
                    .url("http://203.0.113.1:8082/app/uploadECG")
                    .id(ECG_TAG)
                    .addParams("USERNAME", getUserName())
                    .addParams("PASSWORD", getPassword())
                    .addParams("data", gsonToJson(ecg))
                    .build()
                    .execute(uploadDataCallback);
        }
        indexBP = 0;
        bPBeanList = bpBeanDao.queryBuilder().where(BPBeanDao.Properties.USERNAME.eq(getUserName()),
                BPBeanDao.Properties.SYNC.eq(1)).build().list();
        for (BPBean bp : bPBeanList) {
            OkHttpUtils.post()
                    .url("http://203.0.113.1:8082/app/uploadBP")
                    .id(BP_TAG)
                    .addParams("USERNAME", getUserName())
                    .addParams("PASSWORD", getPassword())
                    .addParams("data", gsonToJson(bp))
                    .build()
                    .execute(uploadDataCallback);
        }
        indexStep = 0;
        stepBeanList = stepBeanDao.queryBuilder().where(StepBeanDao.Properties.USERNAME.eq(getUserName()),
                StepBeanDao.Properties.SYNC.eq(1)).build().list();
        for (StepBean step : stepBeanList) {
            OkHttpUtils.post()
                    .url("http://203.0.113.1:8082/app/uploadStep")
                    .id(STEP_TAG)
                    .addParams("USERNAME", getUserName())
                    .addParams("PASSWORD", getPassword())
                    .addParams("data", gsonToJson(step))
                    .build()
                    .execute(uploadDataCallback);
        }
        indexSleep = 0;
        sleepBeanList = sleepBeanDao.queryBuilder().where(SleepBeanDao.Properties.USERNAME.eq(getUserName()),
                SleepBeanDao.Properties.SYNC.eq(1)).build().list();
        for (SleepBean sleep : sleepBeanList) {
            OkHttpUtils.post()
                    .url("http://203.0.113.1:8082/app/uploadSleep")
                    .id(SLEEP_TAG)
                    .addParams("USERNAME", getUserName())
                    .addParams("PASSWORD", getPassword())
                    .addParams("data", gsonToJson(sleep))
                    .build()
                    .execute(uploadDataCallback);
        }
    }

    /**
     * Sends six GET requests, one per table, each tagged so getDataCallback stores the reply in
     * the matching DAO. Clock data is downloaded here but is never uploaded by uploadData.
     */
    private void getData() {
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getUserInfoData")
                .id(USERINFO_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getECGData")
                .id(ECG_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getBPData")
                .id(BP_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getClockData")
                .id(CLOCK_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getStepData")
                .id(STEP_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
        OkHttpUtils.get()
                .url("http://203.0.113.1:8082/app/getSleepData")
                .id(SLEEP_TAG)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(getDataCallback);
    }

    /**
     * Handles upload replies. Within a type, the n-th response received marks the n-th record of
     * the list as synced, whichever request it answers. A reply whose result is not 1 still moves
     * the index on, so that record stays SYNC 1 and is sent again on the next upload.
     */
    private StringCallback uploadDataCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onResponse(String response, int i) {
            NetBean netBean = ToolUtils.fromJson(response, NetBean.class);
            LogUtil.v("zzw", response);
            // A reply that cannot be parsed is replaced by a fresh NetBean, so the switch below
            // runs without a null check and the index still advances.
            if (netBean == null) {
                netBean = new NetBean();
            }
            switch (i) {
                case ECG_TAG:
                    if (netBean.result == 1) {
                        // Stops get from running past the end of the list when more success
                        // replies arrive than records were queried. For example, with 2 ECG
                        // records, after two handled replies indexECG is 2, and a third success
                        // reply leaves without marking anything.
                        if (indexECG == ecgBeanList.size()) {
                            break;
                        }
                        ecgBeanList.get(indexECG).setSYNC(0);
                        saveSynced(ecgBeanDao, ECGBeanDao.Properties.USERNAME, ECGBeanDao.Properties.TIMESTAMP,
                                ecgBeanList.get(indexECG).getTIMESTAMP(), ecgBeanList.get(indexECG));
                    }
                    // Runs for both success and failure, so each reply uses up one position in
                    // ecgBeanList.
                    indexECG++;
                    break;
                case BP_TAG:
                    if (netBean.result == 1) {
                        if (indexBP == bPBeanList.size()) {
                            break;
                        }
                        bPBeanList.get(indexBP).setSYNC(0);
                        saveSynced(bpBeanDao, BPBeanDao.Properties.USERNAME, BPBeanDao.Properties.TIMESTAMP,
                                bPBeanList.get(indexBP).getTIMESTAMP(), bPBeanList.get(indexBP));
                    }
                    indexBP++;
                    break;
                case SLEEP_TAG:
                    if (netBean.result == 1) {
                        if (indexSleep == sleepBeanList.size()) {
                            break;
                        }
                        sleepBeanList.get(indexSleep).setSYNC(0);
                        // Sleep and step records are matched by START_TIMESTAMP, while ECG and BP
                        // records are matched by TIMESTAMP.
                        saveSynced(sleepBeanDao, SleepBeanDao.Properties.USERNAME, SleepBeanDao.Properties.START_TIMESTAMP,
                                sleepBeanList.get(indexSleep).getSTART_TIMESTAMP(), sleepBeanList.get(indexSleep));
                    }
                    indexSleep++;
                    break;
                case STEP_TAG:
                    if (netBean.result == 1) {
                        if (indexStep == stepBeanList.size()) {
                            break;
                        }
                        stepBeanList.get(indexStep).setSYNC(0);
                        saveSynced(stepBeanDao, StepBeanDao.Properties.USERNAME, StepBeanDao.Properties.START_TIMESTAMP,
                                stepBeanList.get(indexStep).getSTART_TIMESTAMP(), stepBeanList.get(indexStep));
                    }
                    indexStep++;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The records have no key: the stored one is deleted by its user and time, then inserted again.
     */
    private void saveSynced(AbstractDao dao, Property userName, Property time, Object timestamp, Object bean) {
        // Deletes every row for this user with the same time value, so duplicates collapse into
        // the one bean inserted next. The delete goes straight to the database without detaching
        // cached entities.
        dao.queryBuilder().where(userName.eq(getUserName()), time.eq(timestamp))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bean already carries SYNC 0, so the stored copy is no longer picked by the next
        // uploadData query.
        dao.insert(bean);
    }

    /**
     * Stores server data in the local tables. Every type except user info is inserted on top of
     * existing rows without deleting old ones, so the download relying on the first-launch flag
     * keeps rows from being added twice.
     */
    private StringCallback getDataCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onResponse(String response, int i) {
            LogUtil.d(TAG, "response" + response);
            NetBean netBean;
            switch (i) {
                case USERINFO_TAG:
                    // A TypeToken is needed because the generic payload type is lost at runtime
                    // and Gson must know it to build UserInfoBean.
                    NetBean2<UserInfoBean> netBean2 = ToolUtils.fromJson(response,
                            new TypeToken<NetBean2<UserInfoBean>>() {
                            }.getType());
                    if (netBean2 != null && netBean2.result == 1) {
                        // unique returns null when no row matches and throws if more than one row
                        // has this user name. The result only decides whether the delete below
                        // runs.
                        userInfoBean = userInfoBeanDao.queryBuilder()
                                .where(UserInfoBeanDao.Properties.USERNAME.eq(getUserName())).build().unique();
                        if (userInfoBean != null) {
                            userInfoBeanDao.queryBuilder().where(UserInfoBeanDao.Properties.USERNAME.eq(getUserName()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        // Replaces the local user info with the server's copy, so at most one row
                        // per user name remains after this.
                        userInfoBeanDao.insert(netBean2.data);
                    }
                    break;
                case ECG_TAG:
                    netBean = ToolUtils.fromJson(response, new TypeToken<NetBean<ECGBean>>() {
                    }.getType());
                    if (netBean != null && netBean.result == 1) {
                        // insertInTx writes the whole list in one transaction, so either every
                        // downloaded ECG record is stored or none are.
                        ecgBeanDao.insertInTx(netBean.data);
                    }
                    break;
                case BP_TAG:
                    netBean = ToolUtils.fromJson(response, new TypeToken<NetBean<BPBean>>() {
                    }.getType());
                    if (netBean != null && netBean.result == 1) {
                        bpBeanDao.insertInTx(netBean.data);
                    }
                    break;
                case SLEEP_TAG:
                    netBean = ToolUtils.fromJson(response, new TypeToken<NetBean<SleepBean>>() {
                    }.getType());
                    if (netBean != null && netBean.result == 1) {
                        sleepBeanDao.insertInTx(netBean.data);
                    }
                    break;
                case STEP_TAG:
                    netBean = ToolUtils.fromJson(response, new TypeToken<NetBean<StepBean>>() {
                    }.getType());
                    if (netBean != null && netBean.result == 1) {
                        stepBeanDao.insertInTx(netBean.data);
                    }
                    break;
                case CLOCK_TAG:
                    netBean = ToolUtils.fromJson(response, new TypeToken<NetBean<ClockBean>>() {
                    }.getType());
                    if (netBean != null && netBean.result == 1) {
                        clockBeanDao.insertInTx(netBean.data);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
