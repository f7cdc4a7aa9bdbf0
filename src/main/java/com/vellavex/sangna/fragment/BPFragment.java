/*
 * Shows the blood-pressure screen: the last measured high and low values, editable calibration
 * values, and buttons that open the calibration and measurement activities. Values are kept in
 * SPUtils preferences. onCreateView loads the stored calibration pair into the edit fields,
 * onPause writes the pair back, and onResume refreshes the displayed measurement. Measuring starts
 * only when a stored "pttData" value is non-zero and both calibration fields are filled.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.BPCalibrationActivity;
import com.vellavex.sangna.activity.BPMeasureActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.SPUtils;

public class BPFragment extends Fragment {
    private Activity activity;
    private Handler mHandler;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.et_calibration_bp_high)
    EditText etCalibrationBpHigh;
    @BindView(R.id.et_calibration_bp_low)
    EditText etCalibrationBpLow;
    @BindView(R.id.bt_calibration_bp)
    Button btCalibrationBp;
    @BindView(R.id.bt_measure_bp)
    Button btMeasureBp;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mHandler = MyApplication.getHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container to attach to, no view is inflated and ButterKnife binding is skipped.
        if (container == null) {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_bp, container, false);
        // Binding must come before initData, because initData writes to the bound edit fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // A default of 0 stands for "not stored". The casts expect the stored values to be ints.
        int high = (int) SPUtils.get(activity, "calibrationBpHigh", 0);
        int low = (int) SPUtils.get(activity, "calibrationBpLow", 0);
        // If either value is missing, both fields are cleared, so a half-stored pair is never
        // shown.
        if (high == 0 || low == 0) {
            etCalibrationBpHigh.setText("");
            etCalibrationBpLow.setText("");
        } else {
            etCalibrationBpHigh.setText("" + high);
            etCalibrationBpLow.setText("" + low);
        }
    }

    @OnClick({R.id.bt_calibration_bp, R.id.bt_measure_bp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_calibration_bp:
                IntentUtils.startActivity(activity, BPCalibrationActivity.class);
                break;
            case R.id.bt_measure_bp:
                String etHigh = etCalibrationBpHigh.getText().toString().trim();
                String eLow = etCalibrationBpLow.getText().toString().trim();
                // pttData is checked before the text fields. If calibration data and inputs are
                // both missing, only the calibration_first message appears.
                float pttData = (float) SPUtils.get(activity, "pttData", 0f);
                if (pttData == 0f) {
                    Toast.makeText(activity, R.string.calibration_first, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etHigh) || TextUtils.isEmpty(eLow)) {
                    Toast.makeText(activity, R.string.calibration_bp_input, Toast.LENGTH_SHORT).show();
                } else {
                    IntentUtils.startActivity(activity, BPMeasureActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int high = (int) SPUtils.get(activity, "measureBpHigh", 0);
        // Preference keys are case-sensitive, so these strings must match exactly the keys the
        // values were saved under.
        int low = (int) SPUtils.get(activity, "measurebplow", 0);
        // 0 means no stored measurement and is shown as "--". A pair is shown only if both values
        // are non-zero.
        if (high == 0 || low == 0) {
            tvBpHigh.setText("--");
            tvBpLow.setText("--");
        } else {
            tvBpHigh.setText("" + high);
            tvBpLow.setText("" + low);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String etHigh = etCalibrationBpHigh.getText().toString().trim();
        String eLow = etCalibrationBpLow.getText().toString().trim();
        // The pair is saved only when both fields hold text. Integer.parseInt throws
        // NumberFormatException for text that is not a whole number, such as "120.5".
        if (!TextUtils.isEmpty(etHigh) && !TextUtils.isEmpty(eLow)) {
            SPUtils.put(activity, "calibrationBpHigh", Integer.parseInt(etHigh));
            SPUtils.put(activity, "calibrationBpLow", Integer.parseInt(eLow));
        }
    }
}
