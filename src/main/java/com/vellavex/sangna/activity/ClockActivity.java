/*
 * Shows and edits three alarm slots for the current user. onResume reads the user's stored alarms
 * from the local database and fills each slot's time, repeat text and on/off icon. Tapping a slot
 * row opens the settings screen with that slot's number, and tapping a switch row toggles that
 * alarm. A toggle is only applied when a Bluetooth LE connection exists and the band accepts the
 * alarm; save then replaces the stored row and netRequest posts it to a server. The three
 * isSwitchNOpen flags mirror the shown icons and are what the next toggle inverts.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.bean.ClockBean;
import com.vellavex.sangna.dao.ClockBeanDao;
import com.vellavex.sangna.service.BluetoothLeService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.List;

public class ClockActivity extends BaseActivity {

    @BindView(R.id.tv_clock_time_1)
    TextView tvClockTime1;
    @BindView(R.id.tv_clock_repeat_1)
    TextView tvClockRepeat1;
    @BindView(R.id.iv_switch_1)
    ImageView ivSwitch1;
    @BindView(R.id.rl_clock_1)
    RelativeLayout rlClock1;
    @BindView(R.id.tv_clock_time_2)
    TextView tvClockTime2;
    @BindView(R.id.tv_clock_repeat_2)
    TextView tvClockRepeat2;
    @BindView(R.id.iv_switch_2)
    ImageView ivSwitch2;
    @BindView(R.id.rl_clock_2)
    RelativeLayout rlClock2;
    @BindView(R.id.tv_clock_time_3)
    TextView tvClockTime3;
    @BindView(R.id.tv_clock_repeat_3)
    TextView tvClockRepeat3;
    @BindView(R.id.iv_switch_3)
    ImageView ivSwitch3;
    @BindView(R.id.rl_clock_3)
    RelativeLayout rlClock3;
    @BindView(R.id.rl_switch_1)
    RelativeLayout rlSwitch1;
    @BindView(R.id.rl_switch_2)
    RelativeLayout rlSwitch2;
    @BindView(R.id.rl_switch_3)
    RelativeLayout rlSwitch3;

    /**
     * One Intent is reused for all three slots; its clock_id extra is overwritten before each
     * launch, so only the slot just tapped is sent.
     */
    private Intent intent;
    /**
     * Mirror each slot's on/off icon; they stay false until onResume finds a stored alarm with
     * IS_OPEN equal to 1.
     */
    private boolean isSwitch1Open = false;
    private boolean isSwitch2Open = false;
    private boolean isSwitch3Open = false;

    /**
     * Shared between save and netRequest: save leaves the alarm it just wrote here, and netRequest
     * uploads it.
     */
    private ClockBean clockBean;

    private ClockBeanDao clockBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, or the required view lookups fail.
        setContentView(R.layout.act_clock);

        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Set up here because onResume queries this DAO on every return to the screen, including
        // the first one right after onCreate.
        clockBeanDao = MyApplication.getDaoSession().getClockBeanDao();
        intent = new Intent(this, ClockSettingActivity.class);
    }

    @OnClick({R.id.rl_clock_1, R.id.rl_clock_2, R.id.rl_clock_3, R.id.rl_switch_1, R.id.rl_switch_2, R.id.rl_switch_3})
    public void onClick(View view) {
        // Clock rows pass their slot number both as the clock_id extra and as the request code;
        // switch rows pass it to modifyStatus.
        switch (view.getId()) {
            case R.id.rl_clock_1:
                intent.putExtra("clock_id", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_clock_2:
                intent.putExtra("clock_id", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_clock_3:
                intent.putExtra("clock_id", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_switch_1:
                modifyStatus(1);
                break;
            case R.id.rl_switch_2:
                modifyStatus(2);
                break;
            case R.id.rl_switch_3:
                modifyStatus(3);
                break;
        }
    }

    /**
     * 从数据库读取闹钟并更新界面
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Only the current user's alarms are read, ordered by slot number; a slot with no stored
        // row keeps whatever the layout or an earlier pass already shows.
        List<ClockBean> list = clockBeanDao.queryBuilder().where(ClockBeanDao.Properties.USERNAME.eq(getUserName())).orderAsc(ClockBeanDao.Properties.ID_CLOCK).build().list();

        for (int i = 0; i < list.size(); i++) {
            // Rows whose ID_CLOCK is outside 1 to 3 match no case and are skipped.
            switch (list.get(i).getID_CLOCK()) {
                case 1:
                    tvClockTime1.setText(list.get(i).getTIME_TEXT());
                    tvClockRepeat1.setText(list.get(i).getWEEK_TEXT());
                    // IS_OPEN is stored as an int and only 1 counts as on, so both 0 and 2 would
                    // show switch_off.
                    isSwitch1Open = list.get(i).getIS_OPEN() == 1;
                    ivSwitch1.setImageResource(isSwitch1Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                    break;
                case 2:
                    tvClockTime2.setText(list.get(i).getTIME_TEXT());
                    tvClockRepeat2.setText(list.get(i).getWEEK_TEXT());
                    isSwitch2Open = list.get(i).getIS_OPEN() == 1;
                    ivSwitch2.setImageResource(isSwitch2Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                    break;
                case 3:
                    tvClockTime3.setText(list.get(i).getTIME_TEXT());
                    tvClockRepeat3.setText(list.get(i).getWEEK_TEXT());
                    isSwitch3Open = list.get(i).getIS_OPEN() == 1;
                    ivSwitch3.setImageResource(isSwitch3Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                    break;
            }
        }
    }

    /**
     * 闹钟开关
     * params 1~3序号
     */
    private void modifyStatus(int i) {
        // Checked first because save sends the alarm to the band through this service; with no
        // instance or no connection, nothing is saved and the icon stays as it is.
        if (BluetoothLeService.getInstance() == null
                || BluetoothLeService.getInstance().bleService.isConnect() == false) {
            Toast.makeText(this, R.string.ble_disconnect_connect_again, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (i) {
            case 1:
                // save receives the inverse of the current flag; the flag and icon flip only when
                // save returns true, so after a failure the screen keeps showing the old state.
                if (save(i, !isSwitch1Open)) {
                    isSwitch1Open = !isSwitch1Open;
                    ivSwitch1.setImageResource(isSwitch1Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                }
                break;
            case 2:
                if (save(i, !isSwitch2Open)) {
                    isSwitch2Open = !isSwitch2Open;
                    ivSwitch2.setImageResource(isSwitch2Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                }
                break;
            case 3:
                if (save(i, !isSwitch3Open)) {
                    isSwitch3Open = !isSwitch3Open;
                    ivSwitch3.setImageResource(isSwitch3Open ? R.mipmap.switch_on : R.mipmap.switch_off);
                }
                break;
        }
    }

    /**
     * 存入数据库; false when the band refused the alarm and nothing was saved
     */
    private boolean save(int i, boolean isSwitchOpen) {
        // Reset so that a lookup finding nothing leaves null rather than the alarm from an earlier
        // call.
        clockBean = null;
        boolean insert = true;

        // unique() gives the single row for this user and slot, or null when there is none.
        clockBean = clockBeanDao.queryBuilder()
                .where(ClockBeanDao.Properties.USERNAME.eq(getUserName()), ClockBeanDao.Properties.ID_CLOCK.eq(i)).build().unique();

        //首次设置闹钟
        if (clockBean == null) {
            // Defaults for a slot toggled before it was ever set: hour 8, minute 0, WEEK_REPEAT 0,
            // shown as 08 : 00 with the once text.
            clockBean = new ClockBean();
            clockBean.setUSERNAME(getUserName());
            clockBean.setTIMESTAMP(new Date().getTime());
            clockBean.setHOUR(8);
            clockBean.setMINUTE(0);
            clockBean.setIS_OPEN(isSwitchOpen ? 1 : 0);
            clockBean.setID_CLOCK(i);
            clockBean.setWEEK_REPEAT(0);
            clockBean.setCLOCK_MODE(0);

            clockBean.setTIME_TEXT("08 : 00");//show
            clockBean.setWEEK_TEXT(getString(R.string.once));//show
        } else {
            // An existing alarm keeps its time and repeat; only its on/off state and timestamp
            // change.
            clockBean.setIS_OPEN(isSwitchOpen ? 1 : 0);
            clockBean.setTIMESTAMP(new Date().getTime());
            insert = false;
        }

        // The band is told first, with the stored hour and minute, 0, the new state, the slot
        // number and WEEK_REPEAT, and the database changes only if this returns true. A new slot 2
        // switched on sends 8, 0, 0, true, 2, 0.
        if (BluetoothLeService.getInstance().bleService.setAlarmClock(
                clockBean.getHOUR(), clockBean.getMINUTE(), 0, isSwitchOpen,
                i, clockBean.getWEEK_REPEAT())) {
            Toast.makeText(this, R.string.save_succeed, Toast.LENGTH_SHORT).show();
            if (insert) {
                clockBeanDao.insert(clockBean);
            } else {
                // The update is done by deleting this user's row for the slot and then inserting
                // the changed bean; cached entities stay attached to the session.
                clockBeanDao.queryBuilder().where(ClockBeanDao.Properties.USERNAME.eq(getUserName()), ClockBeanDao.Properties.ID_CLOCK.eq(i))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                clockBeanDao.insert(clockBean);
            }
            // The upload runs only after a successful local write and sends the bean just stored.
            netRequest();
            return true;
        } else {
            Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Posts the user's name, password and the current clockBean as JSON; it reads the field, so it
     * has to run after save has set clockBean.
     */
    private void netRequest() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8082/app/uploadClock")
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .addParams("data", gsonToJson(clockBean))
                .build()
                .execute(null);
    }
}
