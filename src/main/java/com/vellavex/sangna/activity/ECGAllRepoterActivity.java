/*
 * Shows an ECG result screen for the current user. On creation it loads that user's stored ECG
 * records newest first, copies the latest record's HRV value and two six-slot arrays into fields,
 * and draws the abnormal-rhythm view. Two tabs switch between that view and an HRV view, and both
 * reuse the same six text rows with new labels. A history button opens a list whose result
 * replaces the same fields and redraws the rhythm view. analyze and HRV_des are static, so every
 * instance and any other class reads and writes the same arrays.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.dao.ECGBeanDao;

import java.util.List;

public class ECGAllRepoterActivity extends BaseActivity {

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
    @BindView(R.id.rl_ecg_hrv)
    RelativeLayout rlEcgHrv;
    @BindView(R.id.tv_unusual)
    TextView tvUnusual;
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
    @BindView(R.id.tv_unusual_suggest)
    TextView tvUnusualSuggest;
    @BindView(R.id.tv_repoter_unusual)
    TextView tvRepoterUnusual;
    @BindView(R.id.rl_ecg_data)
    RelativeLayout rlEcgData;
    @BindView(R.id.tv_hrv_data)
    TextView tvHrvData;
    @BindView(R.id.tv_ecg_history)
    TextView tvEcgHistory;

    /**
     * Set once in initData, which also runs the query that fills ecgBeanList for setData to index
     * into.
     */
    private ECGBeanDao ecgBeanDao;
    private List<ECGBean> ecgBeanList;
    /**
     * Overall value shown in the sixth HRV row, banded at 0.8, 1.5 and 4.
     */
    private float hrv;
    /**
     * One flag per rhythm condition, matching the six rows. A slot above zero marks its row and
     * selects the matching entry of analyzeDescribe.
     */
    public static int[] analyze = new int[6];
    public static int[] HRV_des = new int[6]; // 只存取前6个HRV
    /**
     * describe, bodyDescribe, heartDescribe and sympathiaDescribe hold string resource ids for the
     * band labels that getHRVData picks, with the lowest band first.
     */
    private int[] describe = {R.string.describe1, R.string.describe2, R.string.describe3, R.string.describe4};
    private int[] bodyDescribe = {R.string.bodyDescribe1, R.string.bodyDescribe2, R.string.bodyDescribe3, R.string.bodyDescribe4, R.string.bodyDescribe5};
    private int[] heartDescribe = {R.string.heartDescribe1, R.string.heartDescribe2, R.string.heartDescribe3,
            R.string.heartDescribe4, R.string.heartDescribe5};
    private int[] sympathiaDescribe = {R.string.sympathiaDescribe1, R.string.sympathiaDescribe2, R.string.sympathiaDescribe3,
            R.string.sympathiaDescribe4};
    /**
     * The four report arrays supply, for each band, the sentence that getHRVData copies into
     * repoterDescribe.
     */
    private int[] bodyRepoter = {R.string.bodyRepoter1, R.string.bodyRepoter2, R.string.bodyRepoter3, R.string.bodyRepoter4};
    private int[] sympathiaRepoter = {R.string.sympathiaRepoter1, R.string.sympathiaRepoter2, R.string.sympathiaRepoter3,
            R.string.sympathiaRepoter4};
    private int[] spiritRepoter = {R.string.spiritRepoter1, R.string.spiritRepoter2, R.string.spiritRepoter3, R.string.spiritRepoter4};
    private int[] tiredRepoter = {R.string.tiredRepoter1, R.string.tiredRepoter2, R.string.tiredRepoter3, R.string.tiredRepoter4};
    /**
     * Summary sentences filled by getHRVData: slot 0 from HRV_des[3], slot 1 from hrv, slot 2 from
     * HRV_des[0] and slot 3 from HRV_des[1]. The slots start empty and keep their last text across
     * calls.
     */
    private String[] repoterDescribe = {"", "", "", ""};
    /**
     * Indexes match analyze and the six rows, so analyze[2] > 0 shows analyzeDescribe[2].
     */
    private int[] analyzeDescribe = {R.string.arrhythmia, R.string.polycardia, R.string.cardiac_arrhythmia, R.string.arrest,
            R.string.drain_bo, R.string.atrial_premature_beat};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ecg_repoter);
        // Binding must come after setContentView and before initData, because initData writes to
        // the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        // Filters by the current user name and sorts by TIMESTAMP descending, so index 0 is the
        // most recent record.
        ecgBeanList = ecgBeanDao.queryBuilder().where(ECGBeanDao.Properties.USERNAME.eq(getUserName()))
                .orderDesc(ECGBeanDao.Properties.TIMESTAMP).list();
        // With no records, setData is skipped, and the rows keep their layout text until a tab is
        // tapped and draws from the static arrays.
        if (ecgBeanList.size() > 0) {
            setData(0);
        }
        tvEcgHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Copies record i into hrv and the static arrays slot by slot, then draws the rhythm tab. The
     * HRV tab later reads these same fields when it is tapped.
     */
    private void setData(int i) {
        hrv = ecgBeanList.get(i).getHRV();
        HRV_des[0] = ecgBeanList.get(i).getHRV_DES0();
        HRV_des[1] = ecgBeanList.get(i).getHRV_DES1();
        HRV_des[2] = ecgBeanList.get(i).getHRV_DES2();
        HRV_des[3] = ecgBeanList.get(i).getHRV_DES3();
        HRV_des[4] = ecgBeanList.get(i).getHRV_DES4();
        HRV_des[5] = ecgBeanList.get(i).getHRV_DES5();

        analyze[0] = ecgBeanList.get(i).getANALYZE0();
        analyze[1] = ecgBeanList.get(i).getANALYZE1();
        analyze[2] =  ecgBeanList.get(i).getANALYZE2();
        analyze[3] =  ecgBeanList.get(i).getANALYZE3();
        analyze[4] =  ecgBeanList.get(i).getANALYZE4();
        analyze[5] =  ecgBeanList.get(i).getANALYZE5();
        setECGReporter();
        getanalyzeDescribe();

    }

    @OnClick({R.id.tv_ecg_reporter, R.id.tv_ecg_hrv, R.id.tv_ecg_history})
    public void onClick(View view) {
        // Branches on the clicked view's id. The two tab cases redraw from fields already loaded
        // and do not query again.
        switch (view.getId()) {
            case R.id.tv_ecg_reporter:
                setECGReporter();
                getanalyzeDescribe();
                break;
            case R.id.tv_ecg_hrv:
                setECGHRV();
                getHRVData();
                break;
            case R.id.tv_ecg_history:
                Intent intent = new Intent(this, ECGRepoterListActivity.class);
                // onActivityResult checks for request code 1 before it reads the returned extras.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Highlights the rhythm tab and clears the other tab's background, shows the rhythm panel in
     * place of the HRV panel, and relabels the six rows. setECGHRV does the reverse.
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

    private void getHRVData() {
        clearBackground();
        // The body does not use i, which drives only the early return. If HRV_des[0] is zero or
        // negative, nothing is drawn. Otherwise the same rows are rewritten on every pass until a
        // slot at or below zero is reached.
        for (int i = 0; i < HRV_des.length; i++) {
            if (HRV_des[i] <= 0)
                return;
            // HRV_des[5] picks one of three markers: 60 shows slow, 85 shows normal and 101 shows
            // fast.
            tvHrvData.setText(HRV_des[5] + "");

            if (HRV_des[5] <= 60) {
                ivHrvSlow.setVisibility(View.VISIBLE);
                ivHrvFast.setVisibility(View.INVISIBLE);
                ivHrvNormal.setVisibility(View.INVISIBLE);
            } else if (HRV_des[5] > 60 && HRV_des[5] <= 100) {
                ivHrvSlow.setVisibility(View.INVISIBLE);
                ivHrvFast.setVisibility(View.INVISIBLE);
                ivHrvNormal.setVisibility(View.VISIBLE);
            } else {
                ivHrvSlow.setVisibility(View.INVISIBLE);
                ivHrvFast.setVisibility(View.VISIBLE);
                ivHrvNormal.setVisibility(View.INVISIBLE);
            }

            // The bands are 25 wide. For example, 40 falls in the second band and uses describe[1]
            // and spiritRepoter[1]. Values 71 to 75 are caught by the third branch, and any value
            // above 75 reaches the last one.
            if (HRV_des[0] <= 25) {
                tvHeartReat1.setText(getString(R.string.HRV_1) + getString(describe[0]) + "\n" + HRV_des[0]);
                repoterDescribe[2] = getString(spiritRepoter[0]);
            } else if (HRV_des[0] > 25 && HRV_des[0] <= 50) {
                tvHeartReat1.setText(getString(R.string.HRV_1) + getString(describe[1]) + "\n" + HRV_des[0]);
                repoterDescribe[2] = getString(spiritRepoter[1]);

            } else if (HRV_des[0] > 50 && HRV_des[0] <= 75) {
                tvHeartReat1.setText(getString(R.string.HRV_1) + getString(describe[2]) + "\n" + HRV_des[0]);
                repoterDescribe[2] = getString(spiritRepoter[2]);

            } else if (HRV_des[0] > 70) {
                tvHeartReat1.setText(getString(R.string.HRV_1) + getString(describe[3]) + "\n" + HRV_des[0]);
                repoterDescribe[2] = getString(spiritRepoter[3]);

            }
            if (HRV_des[1] <= 25) {
                tvHeartReat2.setText(getString(R.string.HRV_2) + getString(describe[0]) + "\n" + HRV_des[1]);
                repoterDescribe[3] = getString(tiredRepoter[0]);

            } else if (HRV_des[1] > 25 && HRV_des[1] <= 50) {
                tvHeartReat2.setText(getString(R.string.HRV_2) + getString(describe[1]) + "\n" + HRV_des[1]);
                repoterDescribe[3] = getString(tiredRepoter[1]);

            } else if (HRV_des[1] > 50 && HRV_des[1] <= 75) {
                tvHeartReat2.setText(getString(R.string.HRV_2) + getString(describe[2]) + "\n" + HRV_des[1]);
                repoterDescribe[3] = getString(tiredRepoter[2]);

            } else if (HRV_des[1] > 70) {
                tvHeartReat2.setText(getString(R.string.HRV_2) + getString(describe[3]) + "\n" + HRV_des[1]);
                repoterDescribe[3] = getString(tiredRepoter[3]);

            }
            if (HRV_des[2] <= 25) {
                tvHeartReat3.setText(getString(R.string.HRV_3) + getString(describe[0]) + "\n" + HRV_des[2]);
            } else if (HRV_des[2] > 25 && HRV_des[2] <= 50) {
                tvHeartReat3.setText(getString(R.string.HRV_3) + getString(describe[1]) + "\n" + HRV_des[2]);

            } else if (HRV_des[2] > 50 && HRV_des[2] <= 75) {
                tvHeartReat3.setText(getString(R.string.HRV_3) + getString(describe[2]) + "\n" + HRV_des[2]);

            } else if (HRV_des[2] > 70) {
                tvHeartReat3.setText(getString(R.string.HRV_3) + getString(describe[3]) + "\n" + HRV_des[2]);

            }
            // The bands are 20 wide, with five labels. For example, 65 shows bodyDescribe[3].
            if (HRV_des[3] <= 20) {
                tvHeartReat4.setText(getString(bodyDescribe[0]) + "\n" + HRV_des[3]);
                repoterDescribe[0] = getString(bodyRepoter[0]);

            } else if (HRV_des[3] > 20 && HRV_des[3] <= 40) {
                tvHeartReat4.setText(getString(bodyDescribe[1]) + "\n" + HRV_des[3]);
                repoterDescribe[0] = getString(bodyRepoter[1]);

            } else if (HRV_des[3] > 40 && HRV_des[3] <= 60) {
                tvHeartReat4.setText(getString(bodyDescribe[2]) + "\n" + HRV_des[3]);
                repoterDescribe[0] = getString(bodyRepoter[2]);

            } else if (HRV_des[3] > 60 && HRV_des[3] <= 80) {
                tvHeartReat4.setText(getString(bodyDescribe[3]) + "\n" + HRV_des[3]);
                repoterDescribe[0] = getString(bodyRepoter[2]);

            } else if (HRV_des[3] > 80) {
                tvHeartReat4.setText(getString(bodyDescribe[4]) + "\n" + HRV_des[3]);
                repoterDescribe[0] = getString(bodyRepoter[3]);
            }
            // This row shows only the label for the band, without the value itself.
            if (HRV_des[4] <= 20) {
                tvHeartReat5.setText(getString(R.string.HRV_5) + "\n" + getString(heartDescribe[0]));
            } else if (HRV_des[4] > 20 && HRV_des[4] <= 40) {
                tvHeartReat5.setText(getString(R.string.HRV_5) + "\n" + getString(heartDescribe[1]));
            } else if (HRV_des[4] > 40 && HRV_des[4] <= 60) {
                tvHeartReat5.setText(getString(R.string.HRV_5) + "\n" + getString(heartDescribe[2]));
            } else if (HRV_des[4] > 60 && HRV_des[4] <= 75) {
                tvHeartReat5.setText(getString(R.string.HRV_5) + "\n" + getString(heartDescribe[3]));
            } else if (HRV_des[4] > 75) {
                tvHeartReat5.setText(getString(R.string.HRV_5) + "\n" + getString(heartDescribe[4]));
            }
            // For example, an hrv of 1.2 falls in the second band, which shows
            // sympathiaDescribe[1] followed by 1.2 and sets summary slot 1.
            if (hrv <= 0.8) {
                tvHeartReat6.setText(getString(sympathiaDescribe[0]) + "\n" + hrv);
                repoterDescribe[1] = getString(sympathiaRepoter[0]);

            } else if (hrv > 0.8 && hrv <= 1.5) {
                tvHeartReat6.setText(getString(sympathiaDescribe[1]) + "\n" + hrv);
                repoterDescribe[1] = getString(sympathiaRepoter[1]);

            } else if (hrv > 1.5 && hrv <= 4) {
                tvHeartReat6.setText(getString(sympathiaDescribe[2]) + "\n" + hrv);
                repoterDescribe[1] = getString(sympathiaRepoter[2]);

            } else if (hrv > 4) {
                tvHeartReat6.setText(getString(sympathiaDescribe[3]) + "\n" + hrv);
                repoterDescribe[1] = getString(sympathiaRepoter[3]);

            }
            // Joins the four summary slots as numbered lines. A slot not set in this pass or any
            // earlier one prints as empty.
            tvRepoterUnusual.setText("(1) " + repoterDescribe[0] + "\n" + "(2) " + repoterDescribe[1] +
                    "\n" + "(3) " + repoterDescribe[2] + "\n" + "(4) " + repoterDescribe[3] + "\n");
        }
    }

    /**
     * Resets the summary to the generic text, clears row selection, then selects each row whose
     * analyze slot is above zero. The summary ends with the text of the last such row. For analyze
     * {0,2,0,1,0,0}, rows 2 and 4 are selected and analyzeDescribe[3] is shown.
     */
    private void getanalyzeDescribe() {
        tvRepoterUnusual.setText(R.string.repoter_heart_unusual);
        clearBackground();
        for (int i = 0; i < analyze.length; i++) {
            if (analyze[i] > 0) {
                switch (i) {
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
     * Selection is what marks a row as flagged, so both renderers clear it first, which removes
     * marks left by the other tab.
     */
    private void clearBackground() {
        tvHeartReat1.setSelected(false);
        tvHeartReat2.setSelected(false);
        tvHeartReat3.setSelected(false);
        tvHeartReat4.setSelected(false);
        tvHeartReat5.setSelected(false);
        tvHeartReat6.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the history request with an OK result. The extras replace hrv and both
        // static arrays outright, with hrv falling back to 0 when absent, and the rhythm tab is
        // redrawn whichever tab was open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            hrv = data.getFloatExtra("hrv", 0);
            HRV_des = data.getIntArrayExtra("hrv_des");
            analyze = data.getIntArrayExtra("analyze_des");
            setECGReporter();
            getanalyzeDescribe();
        }
    }

}
