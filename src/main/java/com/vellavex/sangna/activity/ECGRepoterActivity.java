/*
 * Shows a two-tab ECG report screen and analyses a recording on a background thread. onCreate
 * binds the views and starts save(). save passes the file named by the ecg_file_path preference to
 * the native EcgNative.HRV_des, which fills the static arrays HRV_des and analyze and returns hrv.
 * save then builds an ECGBean, posts a refresh of the visible tab and uploads the bean; the upload
 * callback stores it locally with a SYNC flag chosen from the outcome. Tab clicks reset the labels
 * and then fill them from the arrays, so they show zeros or earlier results until the analysis has
 * run.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bltech.mobile.utils.EcgNative;
import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class ECGRepoterActivity extends BaseActivity {
    private static final String TAG ="ECGRepoterActivity";

    @BindView(R.id.tv_ecg_reporter)
    TextView tvEcgReporter;
    @BindView(R.id.tv_ecg_hrv)
    TextView tvEcgHrv;
    @BindView(R.id.iv_hrv_slow)
    ImageView ivHrvSlow;
    @BindView(R.id.iv_hrv_normal)
    ImageView ivHrvNormal;
    @BindView(R.id.iv_hrv_fast)
    ImageView ivHrvFast;
    @BindView(R.id.tv_heart_reat1)
    TextView tvHeartReat1;
    @BindView(R.id.tv_heart_reat2)
    TextView tvHeartReat2;
    @BindView(R.id.tv_heart_reat3)
    TextView tvHeartReat3;
    @BindView(R.id.tv_heart_reat4)
    TextView tvHeartReat4;
    @BindView(R.id.tv_heart_reat5)
    TextView tvHeartReat5;
    @BindView(R.id.tv_heart_reat6)
    TextView tvHeartReat6;
    @BindView(R.id.rl_ecg_hrv)
    RelativeLayout rlEcgHrv;
    @BindView(R.id.tv_unusual)
    TextView tvUnusual;
    @BindView(R.id.tv_unusual_suggest)
    TextView tvUnusualSuggest;
    @BindView(R.id.tv_repoter_unusual)
    TextView tvRepoterUnusual;
    @BindView(R.id.rl_ecg_data)
    RelativeLayout rlEcgData;
    @BindView(R.id.tv_hrv_data)
    TextView tvHrvData;
    private ECGBean ecgBean;

    private Handler mHandler;
    private ECGBeanDao ecgBeanDao;
    /**
     * This is only the starting value; onCreate replaces it with the preference. save analyses
     * nothing unless the path names an existing regular file.
     */
    private String ecgDataFile = "/storage/emulated/0/ecg.ecg";

    static {
        // Loads the native analysis library once, when the class is first used, before any
        // EcgNative call.
        try{
            System.loadLibrary("ecgalgo");
        }catch (Exception e){
            Log.e("test","error");
        }
    }

    /**
     * Static, so results outlive any one instance of the activity. An analyze entry above zero
     * marks a detected abnormality; its index matches analyzeDescribe and tvHeartReat1 to 6.
     * getHRVData reads and bands the six HRV_des values.
     */
    public static int[] analyze = new int[6];
    public static int[] HRV_des =new int[6];
    /**
     * Return value of the native analysis. getHRVData bands it at 0.8, 1.5 and 4.0.
     */
    private float  hrv;

    /**
     * Each string table is indexed by the band number getHRVData picks for one measurement.
     */
    private int[] describe = new int[]{R.string.describe1, R.string.describe2, R.string.describe3,R.string.describe4};
    private int[] bodyDescribe = new int[]{R.string.bodyDescribe1,R.string.bodyDescribe2,R.string.bodyDescribe3,R.string.bodyDescribe4,R.string.bodyDescribe5};
    private int[] heartDescribe = new int[]{R.string.heartDescribe1,R.string.heartDescribe2,R.string.heartDescribe3,R.string.heartDescribe4,R.string.heartDescribe5};
    private int[] sympathiaDescribe = new int[]{R.string.sympathiaDescribe1,R.string.sympathiaDescribe2,R.string.sympathiaDescribe3,R.string.sympathiaDescribe4};
    private int[] bodyRepoter = new int[]{R.string.bodyRepoter1,R.string.bodyRepoter2,R.string.bodyRepoter3,R.string.bodyRepoter4};
    private int[] sympathiaRepoter = new int[]{R.string.sympathiaRepoter1,R.string.sympathiaRepoter2,R.string.sympathiaRepoter3,R.string.sympathiaRepoter4};
    private int[] spiritRepoter = new int[]{R.string.spiritRepoter1,R.string.spiritRepoter2,R.string.spiritRepoter3,R.string.spiritRepoter4};
    private int[] tiredRepoter = new int[]{R.string.tiredRepoter1,R.string.tiredRepoter2,R.string.tiredRepoter3,R.string.tiredRepoter4};
    /**
     * The four report lines getHRVData joins into tvRepoterUnusual: [0] comes from HRV_des[3], [1]
     * from hrv, [2] from HRV_des[0] and [3] from HRV_des[1].
     */
    private String[] repoterDescribe = new String[]{"","","",""};
    /**
     * Indexed like analyze: entry i describes the abnormality flagged by analyze[i].
     */
    private int[] analyzeDescribe = new int[]{R.string.arrhythmia,R.string.polycardia,R.string.cardiac_arrhythmia,R.string.arrest,R.string.drain_bo,R.string.atrial_premature_beat};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ecg_repoter);
        ButterKnife.bind(this);
        // The application-wide handler, which save uses to post its view refresh from the worker
        // thread.
        mHandler = MyApplication.getHandler();
        ecgBeanDao=MyApplication.getDaoSession().getECGBeanDao();
        ecgDataFile = (String) SPUtils.get(this,"ecg_file_path","");
        // The native module is initialised here, before the thread below starts, so it is ready
        // before save calls HRV_des.
        EcgNative.EcgIni(50);
        // File analysis and the upload run off the UI thread. The view updates in save are posted
        // through mHandler instead of being made on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                save();
            }
        }).start();

    }

    /**
     * Each tab first resets its layout and labels, then overwrites them with computed text. If
     * save has not finished, this shows the zero-filled or earlier static results.
     */
    @OnClick({R.id.tv_ecg_reporter, R.id.tv_ecg_hrv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ecg_reporter:
                setECGReporter();
                getanalyzeDescribe();
                break;
            case R.id.tv_ecg_hrv:
                setECGHRV();
                getHRVData();
                break;
        }
    }

    /**
     * Switches to the report tab: highlights its button, hides the HRV panel, shows the data panel
     * and restores the fixed heart-rate labels that getanalyzeDescribe then marks as selected.
     */
    private void setECGReporter() {
        tvEcgReporter.setBackgroundResource(R.mipmap.bg_ecg_reporter_bt_1);
        tvEcgHrv.setBackgroundColor(0);
        rlEcgHrv.setVisibility(View.GONE);
        rlEcgData.setVisibility(View.VISIBLE);
        tvUnusual.setText(R.string.heart_rete_unusual_repoter);
        tvUnusualSuggest.setText(R.string.heart_rete_unusual_repoter_suggest);
        tvHeartReat1.setText(R.string.heart_reat1);
        tvHeartReat2.setText(R.string.heart_reat2);
        tvHeartReat3.setText(R.string.heart_reat3);
        tvHeartReat4.setText(R.string.heart_reat4);
        tvHeartReat5.setText(R.string.heart_reat5);
        tvHeartReat6.setText(R.string.heart_reat6);
    }

    /**
     * Mirror of setECGReporter for the HRV tab. The labels set here are replaced by getHRVData
     * right after, except tvUnusual and tvUnusualSuggest.
     */
    private void setECGHRV() {
        tvEcgReporter.setBackgroundColor(0);
        tvEcgHrv.setBackgroundResource(R.mipmap.bg_ecg_reporter_bt_1);
        rlEcgHrv.setVisibility(View.VISIBLE);
        rlEcgData.setVisibility(View.GONE);
        tvUnusual.setText(R.string.HRV_unusual_repoter);
        tvUnusualSuggest.setText(R.string.HRV_suggest);
        tvHeartReat1.setText(R.string.HRV_1);
        tvHeartReat2.setText(R.string.HRV_2);
        tvHeartReat3.setText(R.string.HRV_3);
        tvHeartReat4.setText(R.string.HRV_4);
        tvHeartReat5.setText(R.string.HRV_5);
        tvHeartReat6.setText(R.string.HRV_6);
    }
    /**
     * Runs on the worker thread. HRV_des fills both arrays and returns hrv. If any HRV_des value
     * is zero or below, a message asks for a new measurement and nothing is saved or uploaded.
     */
    private void save() {
        File file = new File(ecgDataFile);
        if(file.isFile()){
            hrv = EcgNative.HRV_des(ecgDataFile,HRV_des,analyze);
            // Checks all six entries. For example, {40,30,55,20,10,0} stops at index 5 because 0
            // <= 0.
            for (int i = 0; i < HRV_des.length; i++) {
                if(HRV_des[i] <= 0){
                    ToolUtils.showMessage(R.string.data_not_right_measure_again);
                    return;
                }
            }
            // ecgBean is a field because the upload callback later sets SYNC on this same object
            // and inserts it.
            ecgBean = new ECGBean();
            ecgBean.setUSERNAME(getUserName());
            ecgBean.setTIMESTAMP(DateUtils.getDate().getTime());
            ecgBean.setHRV(hrv);
            ecgBean.setHRV_DES0(HRV_des[0]);
            ecgBean.setHRV_DES1(HRV_des[1]);
            ecgBean.setHRV_DES2(HRV_des[2]);
            ecgBean.setHRV_DES3(HRV_des[3]);
            ecgBean.setHRV_DES4(HRV_des[4]);
            ecgBean.setHRV_DES5(HRV_des[5]);
            ecgBean.setANALYZE0(analyze[0]);
            ecgBean.setANALYZE1(analyze[1]);
            ecgBean.setANALYZE2(analyze[2]);
            ecgBean.setANALYZE3(analyze[3]);
            ecgBean.setANALYZE4(analyze[4]);
            ecgBean.setANALYZE5(analyze[5]);
            ecgBean.setWEAR_TYPE(getWearType());
            ecgBean.setMAC_ADDRESS(getMacAddress());
            // a tab opened before the analysis ended shows its results now
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rlEcgHrv.getVisibility() == View.VISIBLE) {
                        getHRVData();
                    } else if (tvEcgReporter.getBackground() != null) {
                        getanalyzeDescribe();
                    }
                }
            });
            // The upload is started after the refresh is posted, so the screen does not wait on
            // the network.
            netRequest();
        }

    }



    /**
     * Turns each HRV_des value and hrv into band text, and keeps the texts for the four report
     * lines in repoterDescribe. For example, HRV_des[5] = 72 lies in (60, 100], so only
     * ivHrvNormal is visible and tvHrvData reads 72.
     */
    private void getHRVData() {
        clearBackground();

        tvHrvData.setText(""+HRV_des[5]);
        if (HRV_des[5] <= 60) {
            ivHrvSlow.setVisibility(View.VISIBLE);
            ivHrvFast.setVisibility(View.INVISIBLE);
            ivHrvNormal.setVisibility(View.INVISIBLE);
        } else if(HRV_des[5] > 60 && HRV_des[5] <= 100){
            ivHrvSlow.setVisibility(View.INVISIBLE);
            ivHrvFast.setVisibility(View.INVISIBLE);
            ivHrvNormal.setVisibility(View.VISIBLE);
        }else{
            ivHrvSlow.setVisibility(View.INVISIBLE);
            ivHrvFast.setVisibility(View.VISIBLE);
            ivHrvNormal.setVisibility(View.INVISIBLE);
        }
        // Bands for HRV_des[0] end at 25, 50 and 75; values above 75 reach the last branch. For
        // example, 60 picks describe[2] and spiritRepoter[2], and the label reads the HRV_1 text,
        // the band text, a newline and 60.
        if(HRV_des[0] <= 25){
            tvHeartReat1.setText(getString(R.string.HRV_1)+ getString(describe[0]) + "\n"+HRV_des[0]);
            repoterDescribe[2] = getString(spiritRepoter[0]);
        }else if(HRV_des[0] > 25 && HRV_des[0] <= 50){
            tvHeartReat1.setText(getString(R.string.HRV_1)+ getString(describe[1])+"\n"+HRV_des[0]);
            repoterDescribe[2] = getString(spiritRepoter[1]);
        }else if(HRV_des[0] > 50 && HRV_des[0] <= 75){
            tvHeartReat1.setText(getString(R.string.HRV_1)+ getString(describe[2])+"\n"+HRV_des[0]);
            repoterDescribe[2] = getString(spiritRepoter[2]);
        }else if(HRV_des[0] > 70){
            tvHeartReat1.setText(getString(R.string.HRV_1)+ getString(describe[3])+"\n"+HRV_des[0]);
            repoterDescribe[2] = getString(spiritRepoter[3]);
        }

        // Same bands for HRV_des[1], which feed report line [3] through tiredRepoter.
        if(HRV_des[1] <= 25){
            tvHeartReat2.setText(getString(R.string.HRV_2)+ getString(describe[0])+"\n"+HRV_des[1]);
            repoterDescribe[3] = getString(tiredRepoter[0]);
        }else if(HRV_des[1] > 25 && HRV_des[1] <= 50){
            tvHeartReat2.setText(getString(R.string.HRV_2)+ getString(describe[1])+"\n"+HRV_des[1]);
            repoterDescribe[3] = getString(tiredRepoter[1]);
        }else if(HRV_des[1] > 50 && HRV_des[1] <= 75){
            tvHeartReat2.setText(getString(R.string.HRV_2)+ getString(describe[2])+"\n"+HRV_des[1]);
            repoterDescribe[3] = getString(tiredRepoter[2]);
        }else if(HRV_des[1] > 70){
            tvHeartReat2.setText(getString(R.string.HRV_2)+ getString(describe[3])+"\n"+HRV_des[1]);
            repoterDescribe[3] = getString(tiredRepoter[3]);
        }
        // HRV_des[2] only changes its own label; it adds no report line.
        if(HRV_des[2] <= 25){
            tvHeartReat3.setText(getString(R.string.HRV_3)+ getString(describe[0])+"\n"+HRV_des[2]);
        }else if(HRV_des[2] > 25 && HRV_des[2] <= 50){
            tvHeartReat3.setText(getString(R.string.HRV_3)+ getString(describe[1])+"\n"+HRV_des[2]);
        }else if(HRV_des[2] > 50 && HRV_des[2] <= 75){
            tvHeartReat3.setText(getString(R.string.HRV_3)+ getString(describe[2])+"\n"+HRV_des[2]);
        }else if(HRV_des[2] > 70){
            tvHeartReat3.setText(getString(R.string.HRV_3)+ getString(describe[3])+"\n"+HRV_des[2]);
        }
        //身体能量
        if (HRV_des[3] <= 20) {
            // Five bands of 20 for HRV_des[3]. For example, 65 shows bodyDescribe[3] and sets
            // report line [0] from bodyRepoter[2].
            tvHeartReat4.setText(getString(bodyDescribe[0])+"\n"+HRV_des[3]);
            repoterDescribe[0] = getString(bodyRepoter[0]);
        } else if (HRV_des[3] > 20 && HRV_des[3] <= 40) {
            tvHeartReat4.setText(getString(bodyDescribe[1])+"\n"+HRV_des[3]);
            repoterDescribe[0] = getString(bodyRepoter[1]);
        } else if (HRV_des[3] > 40 && HRV_des[3] <= 60) {
            tvHeartReat4.setText(getString(bodyDescribe[2])+"\n"+HRV_des[3]);
            repoterDescribe[0] = getString(bodyRepoter[2]);
        } else if (HRV_des[3] > 60 && HRV_des[3] <= 80) {
            tvHeartReat4.setText(getString(bodyDescribe[3])+"\n"+HRV_des[3]);
            repoterDescribe[0] = getString(bodyRepoter[2]);
        } else if(HRV_des[3] > 80){
            tvHeartReat4.setText(getString(bodyDescribe[4])+"\n"+HRV_des[3]);
            repoterDescribe[0] = getString(bodyRepoter[3]);
        }
        //心理平衡
        if (HRV_des[4] <= 20) {
            // HRV_des[4] picks one of five heartDescribe texts, with cut points at 20, 40, 60 and
            // 75. Unlike the other rows, the number itself is not shown.
            tvHeartReat5.setText(getString(R.string.HRV_5)+"\n"+getString(heartDescribe[0]));
        } else if (HRV_des[4] > 20 && HRV_des[4] <= 40) {
            tvHeartReat5.setText(getString(R.string.HRV_5)+"\n"+getString(heartDescribe[1]));
        } else if (HRV_des[4] > 40 && HRV_des[4] <= 60) {
            tvHeartReat5.setText(getString(R.string.HRV_5)+"\n"+getString(heartDescribe[2]));
        } else if (HRV_des[4] > 60 && HRV_des[4] <= 75) {
            tvHeartReat5.setText(getString(R.string.HRV_5)+"\n"+getString(heartDescribe[3]));
        } else if(HRV_des[4] > 75){
            tvHeartReat5.setText(getString(R.string.HRV_5)+"\n"+getString(heartDescribe[4]));
        }
        //交感神经活跃度
        if(hrv <= 0.8){
            // For example, hrv = 1.2 falls in (0.8, 1.5], so the label shows sympathiaDescribe[1]
            // and 1.2, and report line [1] comes from sympathiaRepoter[1].
            tvHeartReat6.setText(getString(sympathiaDescribe[0])+"\n"+hrv);
            repoterDescribe[1] = getString(sympathiaRepoter[0]);

        }else if(hrv > 0.8 && hrv <= 1.5){
            tvHeartReat6.setText(getString(sympathiaDescribe[1])+"\n"+hrv);
            repoterDescribe[1] = getString(sympathiaRepoter[1]);


        }else if(hrv > 1.5 && hrv <= 4.0f){
            tvHeartReat6.setText(getString(sympathiaDescribe[2])+"\n"+hrv);
            repoterDescribe[1] = getString(sympathiaRepoter[2]);
        }else if(hrv > 4.0f){
            tvHeartReat6.setText(getString(sympathiaDescribe[3])+"\n"+hrv);
            repoterDescribe[1] = getString(sympathiaRepoter[3]);
        }
        // Joins the four report lines, numbered (1) to (4) in index order, each followed by a
        // newline.
        tvRepoterUnusual.setText("(1) " + repoterDescribe[0] + "\n" + "(2) " + repoterDescribe[1] + "\n" + "(3) " + repoterDescribe[2] + "\n" + "(4) " + repoterDescribe[3] + "\n");
    }

    /**
     * Highlights every detected abnormality and shows the description of the last one found.
     */
    private void getanalyzeDescribe() {
        // The generic text stays only when no analyze entry is above zero; otherwise the loop
        // replaces it.
        tvRepoterUnusual.setText(R.string.repoter_heart_unusual);
        clearBackground();
        // Example: analyze = {0,2,0,1,0,0} selects tvHeartReat2 and tvHeartReat4 and leaves the
        // text of analyzeDescribe[3], because index 3 is the last one flagged.
        for (int i = 0; i < analyze.length; i++){
            if(analyze[i] > 0){
                switch (i){
                    case 0:
                        tvHeartReat1.setSelected(true);
                        break;
                    case 1:
                        tvHeartReat2.setSelected(true);
                        break;
                    case 2:
                        tvHeartReat3.setSelected(true);
                        break;
                    case 3:
                        tvHeartReat4.setSelected(true);
                        break;
                    case 4:
                        tvHeartReat5.setSelected(true);
                        break;
                    case 5:
                        tvHeartReat6.setSelected(true);
                        break;
                }
                tvRepoterUnusual.setText(analyzeDescribe[i]);
            }

        }

    }

    /**
     * Unselects all six rows so highlights from an earlier call do not carry over into the current
     * result.
     */
    private void clearBackground() {
        tvHeartReat6.setSelected(false);
        tvHeartReat5.setSelected(false);
        tvHeartReat4.setSelected(false);
        tvHeartReat3.setSelected(false);
        tvHeartReat2.setSelected(false);
        tvHeartReat1.setSelected(false);
    }

    /**
     * Posts the bean as JSON, together with the user name and the MD5 hash of the password. The
     * callbacks insert the bean into the local ECG table in every case except an unrecognised
     * result code.
     */
    private void netRequest() {
        String data = gsonToJson(ecgBean);
        LogUtil.d(TAG,"data="+data);
        LogUtil.d(TAG,"url: "+"http://203.0.113.10:8082/app/uploadECG");
        OkHttpUtils.post().url("http://203.0.113.10:8082/app/uploadECG")
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", Md5Utils.encode(getPassword()))
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.d(TAG, "网络出错: " + e);
                        // A network error stores the bean with SYNC 1, the same value used for
                        // result 0.
                        ecgBean.setSYNC(1);
                        ecgBeanDao.insert(ecgBean);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        NetBean netBean=ToolUtils.fromJson(response,NetBean.class);
                        LogUtil.d(TAG, "response" + response);
                        // A response that does not parse to a NetBean is treated as result 0, so
                        // it is stored with SYNC 1. Result 1 stores SYNC 0, and any other code
                        // stores nothing.
                        switch (netBean == null ? 0 : netBean.result) {
                            case 0:
                                ecgBean.setSYNC(1);
                                ecgBeanDao.insert(ecgBean);
                                break;
                            case 1:
                                ecgBean.setSYNC(0);
                                ecgBeanDao.insert(ecgBean);
                                break;
                            default:
                                break;
                        }

                    }
                });

    }
}
