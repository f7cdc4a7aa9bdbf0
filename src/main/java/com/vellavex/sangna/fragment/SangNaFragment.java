/*
 * Drives a screen with two SelectOneLayout pickers and two tap targets. The time picker shows the
 * chosen minutes in tvTime and on a DashBoardView, and switches backgrounds at 6. The heat picker
 * shows the chosen temperature and keeps fData and cData, the same value in Fahrenheit and
 * Celsius, in step. rl_f_c swaps the unit and re-ranges the heat picker from the stored value.
 * rl_start toggles the start icon. isF, fData and cData are shared between the picker listener and
 * onClick, so the listener must have recorded a value before a unit switch can show it.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.interfaces.SetText;
import com.vellavex.sangna.ui.DashBoardView;
import com.vellavex.sangna.ui.SelectOneLayout;

public class SangNaFragment extends Fragment {
    private Handler mHandler;
    private Activity activity;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.sdl_heat)
    SelectOneLayout sdlHeat;
    @BindView(R.id.sdl_time)
    SelectOneLayout sdlTime;
    @BindView(R.id.dbv_time)
    DashBoardView dbvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_f_c)
    RelativeLayout rlFC;
    @BindView(R.id.rl_heat)
    RelativeLayout rlHeat;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_temp_show)
    RelativeLayout rlTempShow;
    @BindView(R.id.rl_time_show)
    RelativeLayout rlTimeShow;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_du)
    TextView tvDu;

    private boolean connectStatus = false;
    /**
     * When this is true, values from the heat picker are read as Fahrenheit and the 80-degree
     * threshold applies; otherwise they are read as Celsius with a threshold of 40.
     */
    private boolean isF = true;
    private boolean isStart = false;
    /**
     * fData and cData hold the same temperature in both units, so a unit switch can display the
     * other one without converting again.
     */
    private int fData = 0;
    private int cData = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mHandler = MyApplication.getHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_sangna, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The layout's initial tvTemp text must be an integer in Fahrenheit, or parseInt throws.
        fData = Integer.parseInt(tvTemp.getText().toString().trim());
        // For example, fData 100 gives (100 − 32) / 1.8 = 37.78, which rounds to 38.
        cData = (int) Math.round((fData - 32) / 1.8);

        sdlTime.setOnChangeListener(new SetText() {
            @Override
            public void listenResult(String data) {
                tvTime.setText(data);
                sdlTime.setSoundEffectsEnabled(true);
                sdlTime.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
                // The picker's text must be an integer or parseInt throws. The minutes go to the
                // dial before the backgrounds are chosen.
                int time = Integer.parseInt(data);
                dbvTime.setMinutes(time);
                // Values under 6 use the _1 backgrounds; for example, 5 gives _1 and 6 gives _0.
                if (time < 6) {
                    rlTimeShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_1);
                    rlTime.setBackgroundResource(R.mipmap.bg_fc_sangna_time_1);
                } else {
                    rlTimeShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_0);
                    rlTime.setBackgroundResource(R.mipmap.bg_fc_sangna_time_0);
                }
            }
        });

        sdlHeat.setOnChangeListener(new SetText() {
            @Override
            public void listenResult(String data) {
                // The text is set before parsing, so tvTemp shows the picker's string exactly as
                // it was given.
                sdlHeat.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
                tvTemp.setText(data);
                int temp = Integer.parseInt(data);
                if (isF) {
                    fData = temp;
                    cData = (int) Math.round((fData - 32) / 1.8);
                    // 80 °F and above use the _1 backgrounds; for example, 85 gives _1 and 79
                    // gives _0.
                    if (temp >= 80) {
                        rlTempShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_1);
                        rlHeat.setBackgroundResource(R.mipmap.bg_fc_sangna_picker_1);
                    } else {
                        rlTempShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_0);
                        rlHeat.setBackgroundResource(R.mipmap.bg_fc_sangna_picker_0);
                    }
                } else {
                    cData = temp;
                    // Conversion rounds each way, so a value can drift by one degree when
                    // converted back.
                    fData = (int) Math.round(cData * 1.8 + 32);
                    // In Celsius the cut is 40 °C, so 40 gives _1 and 39 gives _0.
                    if (temp >= 40) {
                        rlTempShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_1);
                        rlHeat.setBackgroundResource(R.mipmap.bg_fc_sangna_picker_1);
                    } else {
                        rlTempShow.setBackgroundResource(R.mipmap.bg_fc_sangna_temp_0);
                        rlHeat.setBackgroundResource(R.mipmap.bg_fc_sangna_picker_0);
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_start, R.id.rl_f_c})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                // Only the flag and the icon's selected state change here.
                isStart = !isStart;
                ivStart.setSelected(isStart);
                break;
            case R.id.rl_f_c:
                // After the toggle, tvLeft names the active unit and tvRight names the other one.
                isF = !isF;
                if (isF) {
                    tvLeft.setText("F");
                    tvRight.setText("\u00b0C");
                    tvTemp.setText(fData + "");
                    tvDu.setText("F");
                    // The Fahrenheit range 68..149 matches the Celsius range 20..65. The third
                    // argument is the value's distance from the lower bound.
                    sdlHeat.setData(68, 149, fData - 68);
                } else {
                    tvLeft.setText("\u00b0C");
                    tvRight.setText("F");
                    tvTemp.setText(cData + "");
                    tvDu.setText("C");
                    // For example, cData 38 puts the picker at offset 18 from the lower bound 20.
                    sdlHeat.setData(20, 65, cData - 20);
                }
                break;
        }
    }
}
