/*
 * Edits one numbered alarm clock for the current user: a time from the hour and minute selectors
 * plus a repeat mode of once, every day or custom days. initData loads the stored ClockBean for
 * this user and clock id, if any, and rebuilds the mode, the day toggles and the texts from it.
 * onClick then changes mode and days, keeping the isOpen flags, the day views' selected state and
 * weekText in step. Saving sends the alarm over Bluetooth LE first, and only on success writes the
 * bean locally and uploads it.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.vellavex.sangna.interfaces.SetText;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.SelectOneLayout;
import com.vellavex.sangna.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

public class ClockSettingActivity extends BaseActivity {

	private static final String TAG = "ClockSettingActivity";

	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.iv_once)
	ImageView ivOnce;
	@BindView(R.id.rl_once)
	RelativeLayout rlOnce;
	@BindView(R.id.iv_everyday)
	ImageView ivEveryday;
	@BindView(R.id.rl_everyday)
	RelativeLayout rlEveryday;
	@BindView(R.id.iv_custom)
	ImageView ivCustom;
	@BindView(R.id.rl_custom)
	RelativeLayout rlCustom;
	@BindView(R.id.tv_sun)
	TextView tvSun;
	@BindView(R.id.tv_mon)
	TextView tvMon;
	@BindView(R.id.tv_tue)
	TextView tvTue;
	@BindView(R.id.tv_wed)
	TextView tvWed;
	@BindView(R.id.tv_thu)
	TextView tvThu;
	@BindView(R.id.tv_fri)
	TextView tvFri;
	@BindView(R.id.tv_sat)
	TextView tvSat;
	@BindView(R.id.bt_save)
	Button btSave;
	@BindView(R.id.sl_hour)
	SelectOneLayout slHour;
	@BindView(R.id.sl_minute)
	SelectOneLayout slMinute;

	/**
	 * Day flags from Monday (isOpen0) to Sunday (isOpen6); flag i is bit i of the repeat mask
	 * built by getWeekRepeat.
	 */
	private boolean isOpen0 = false;
	private boolean isOpen1 = false;
	private boolean isOpen2 = false;
	private boolean isOpen3 = false;
	private boolean isOpen4 = false;
	private boolean isOpen5 = false;
	private boolean isOpen6 = false;

	private int clockId;
	/**
	 * modifyStatus leaves exactly one of these true; selectDay acts only when isOnce and
	 * isEveryday are both false.
	 */
	private boolean isOnce = true;
	private boolean isEveryday = false;
	private boolean isCustom = false;

	private String timeText = "08 : 00";
	private String weekText;
	private int hour = 8;
	private int minute = 0;
	private int weekRepeat = 0;

	/**
	 * 0 once, 1 every day, 2 custom, the same values initData switches on.
	 */
	private int clockMode;

	private ClockBean clockBean;
	private ClockBeanDao clockBeanDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_clock_setting);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {

		// Clock slot from the launching intent, or 1 when absent; with the user name it selects
		// the stored row, and unique() expects at most one.
		clockId = getIntent().getIntExtra("clock_id", 1);
		clockBeanDao = MyApplication.getDaoSession().getClockBeanDao();
		clockBean = clockBeanDao.queryBuilder().where(ClockBeanDao.Properties.USERNAME.eq(getUserName()), ClockBeanDao.Properties.ID_CLOCK.eq(clockId)).build().unique();

		weekText = getString(R.string.once);
		if (clockBean != null) {
			timeText = clockBean.getTIME_TEXT();
			tvTime.setText(timeText);
			clockMode = clockBean.getCLOCK_MODE();
			hour = clockBean.getHOUR();
			minute = clockBean.getMINUTE();
			weekText = clockBean.getWEEK_TEXT();

			// Replays the stored mode through the same helpers the mode taps use; modifyStatus
			// must run first, because selectDay does nothing until the custom flag is set.
			switch (clockBean.getCLOCK_MODE()) {
			case 0:
				modifyStatus(0);
				clearAll();
				break;
			case 1:
				modifyStatus(1);
				selectAll();
				break;
			case 2:
				modifyStatus(2);
				// Decodes the mask from the top bit down, subtracting each set bit. For example,
				// 81 selects day 6 (64), then day 4 (16), then day 0 (1). Each toggle starts from
				// the all-false flags, so each listed day ends up on. A local copy is consumed, so
				// the field is left as it was.
				int weekRepeat = clockBean.getWEEK_REPEAT();
				if (weekRepeat > 63) {
					selectDay(6);
					weekRepeat -= 64;
				}
				if (weekRepeat > 31) {
					selectDay(5);
					weekRepeat -= 32;
				}
				if (weekRepeat > 15) {
					selectDay(4);
					weekRepeat -= 16;
				}
				if (weekRepeat > 7) {
					selectDay(3);
					weekRepeat -= 8;
				}
				if (weekRepeat > 3) {
					selectDay(2);
					weekRepeat -= 4;
				}
				if (weekRepeat > 1) {
					selectDay(1);
					weekRepeat -= 2;
				}
				if (weekRepeat > 0) {
					selectDay(0);
				}
				break;
			}
		}
		// The selectors report text, which is parsed into hour and minute; these keep 8 and 0, or
		// the stored values, until a selector changes.
		slHour.setOnChangeListener(new SetText() {

			@Override
			public void listenResult(String res) {
				hour = Integer.parseInt(res);
			}
		});
		slMinute.setOnChangeListener(new SetText() {

			@Override
			public void listenResult(String res) {
				minute = Integer.parseInt(res);
			}
		});
	}

	@OnClick({ R.id.rl_once, R.id.rl_everyday, R.id.tv_sun, R.id.tv_mon, R.id.tv_tue, R.id.tv_wed, R.id.tv_thu, R.id.tv_fri, R.id.rl_custom, R.id.tv_sat, R.id.bt_save })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_save:
			// Nothing is stored unless the BLE service exists, is connected and accepts the alarm.
			// weekRepeat is computed first so that setClockBean records the same mask that was
			// sent.
			if (BluetoothLeService.getInstance() != null && BluetoothLeService.getInstance().bleService.isConnect()) {
				weekRepeat = getWeekRepeat();
				if (BluetoothLeService.getInstance().bleService.setAlarmClock(hour, minute, 0, true, clockId, weekRepeat)) {
					if (clockBean == null) {
						clockBean = new ClockBean();
						setClockBean();
						clockBeanDao.insert(clockBean);
					} else {
						setClockBean();
						// Deletes every row for this user and clock id, then inserts the updated
						// bean, so the pair keeps a single row for the unique() lookup.
						clockBeanDao.queryBuilder().where(ClockBeanDao.Properties.USERNAME.eq(getUserName()), ClockBeanDao.Properties.ID_CLOCK.eq(clockId))
								.buildDelete().executeDeleteWithoutDetachingEntities();
						clockBeanDao.insert(clockBean);
					}
					netRequest();
					Toast.makeText(this, R.string.save_succeed, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.ble_disconnect_connect_again, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_once:
			modifyStatus(0);
			clearAll();
			clockMode = 0;
			weekText = getString(R.string.once);
			break;
		case R.id.rl_everyday:
			modifyStatus(1);
			selectAll();
			clockMode = 1;
			weekText = getString(R.string.everyday);
			break;
		case R.id.rl_custom:
			modifyStatus(2);
			// Custom mode starts with all seven days on, and the user taps days off.
			selectAll();
			clockMode = 2;
			weekText = getWeekText();
			break;
		case R.id.tv_sun:
			// Day views map to flag indices with Monday as 0 and Sunday as 6, the bit order used
			// by getWeekRepeat.
			selectDay(6);
			break;
		case R.id.tv_mon:
			selectDay(0);
			break;
		case R.id.tv_tue:
			selectDay(1);
			break;
		case R.id.tv_wed:
			selectDay(2);
			break;
		case R.id.tv_thu:
			selectDay(3);
			break;
		case R.id.tv_fri:
			selectDay(4);
			break;
		case R.id.tv_sat:
			selectDay(5);
			break;
		}

	}

	private void setClockBean() {
		// Zero-padded display text: hour 7 and minute 5 give "07 : 05". IS_OPEN is always set to
		// 1, and TIMESTAMP to the current time in milliseconds.
		timeText = String.format("%02d : %02d", hour, minute);
		LogUtil.d(TAG, "hour :" + hour);
		LogUtil.d(TAG, "minute :" + minute);
		LogUtil.d(TAG, "clockId :" + clockId);
		LogUtil.d(TAG, "weekRepeat :" + weekRepeat);
		LogUtil.d(TAG, "clockMode :" + clockMode);
		LogUtil.d(TAG, "timeText :" + timeText);
		LogUtil.d(TAG, "weekText :" + weekText);
		clockBean.setUSERNAME(getUserName());
		clockBean.setTIMESTAMP(new Date().getTime());
		clockBean.setHOUR(hour);
		clockBean.setMINUTE(minute);
		clockBean.setIS_OPEN(1);
		clockBean.setID_CLOCK(clockId);
		clockBean.setWEEK_REPEAT(weekRepeat);
		clockBean.setCLOCK_MODE(clockMode);
		clockBean.setTIME_TEXT(timeText);
		clockBean.setWEEK_TEXT(weekText);
	}

	/**
	 * Sets the flags directly, without selectDay's mode guard, so it works in every mode.
	 */
	private void clearAll() {
		isOpen0 = false;
		isOpen1 = false;
		isOpen2 = false;
		isOpen3 = false;
		isOpen4 = false;
		isOpen5 = false;
		isOpen6 = false;
		tvMon.setSelected(isOpen0);
		tvTue.setSelected(isOpen1);
		tvWed.setSelected(isOpen2);
		tvThu.setSelected(isOpen3);
		tvFri.setSelected(isOpen4);
		tvSat.setSelected(isOpen5);
		tvSun.setSelected(isOpen6);
	}

	private void selectAll() {
		isOpen0 = true;
		isOpen1 = true;
		isOpen2 = true;
		isOpen3 = true;
		isOpen4 = true;
		isOpen5 = true;
		isOpen6 = true;
		tvMon.setSelected(isOpen0);
		tvTue.setSelected(isOpen1);
		tvWed.setSelected(isOpen2);
		tvThu.setSelected(isOpen3);
		tvFri.setSelected(isOpen4);
		tvSat.setSelected(isOpen5);
		tvSun.setSelected(isOpen6);
	}

	private void selectDay(int flag) {
		// Toggles rather than sets, so a second call for the same day turns it off again; weekText
		// is rebuilt after each change.
		if (isOnce || isEveryday) {
			return;
		} else {
			switch (flag) {
			case 0:
				isOpen0 = !isOpen0;
				tvMon.setSelected(isOpen0);
				break;
			case 1:
				isOpen1 = !isOpen1;
				tvTue.setSelected(isOpen1);
				break;
			case 2:
				isOpen2 = !isOpen2;
				tvWed.setSelected(isOpen2);
				break;
			case 3:
				isOpen3 = !isOpen3;
				tvThu.setSelected(isOpen3);
				break;
			case 4:
				isOpen4 = !isOpen4;
				tvFri.setSelected(isOpen4);
				break;
			case 5:
				isOpen5 = !isOpen5;
				tvSat.setSelected(isOpen5);
				break;
			case 6:
				isOpen6 = !isOpen6;
				tvSun.setSelected(isOpen6);
				break;
			}
			weekText = getWeekText();
		}
	}

	/**
	 * Also swaps the three indicator images so only the chosen mode shows the pressed dot; ids
	 * other than 0 to 2 change nothing.
	 */
	private void modifyStatus(int id) {
		switch (id) {
		case 0:
			isOnce = true;
			isEveryday = false;
			isCustom = false;
			ivOnce.setImageResource(R.mipmap.clock_dot_press);
			ivEveryday.setImageResource(R.mipmap.clock_dot_normal);
			ivCustom.setImageResource(R.mipmap.clock_dot_normal);
			break;
		case 1:
			isOnce = false;
			isEveryday = true;
			isCustom = false;
			ivOnce.setImageResource(R.mipmap.clock_dot_normal);
			ivEveryday.setImageResource(R.mipmap.clock_dot_press);
			ivCustom.setImageResource(R.mipmap.clock_dot_normal);
			break;
		case 2:
			isOnce = false;
			isEveryday = false;
			isCustom = true;
			ivOnce.setImageResource(R.mipmap.clock_dot_normal);
			ivEveryday.setImageResource(R.mipmap.clock_dot_normal);
			ivCustom.setImageResource(R.mipmap.clock_dot_press);
			break;
		}
	}

	/**
	 * Joins the labels of the set days from Monday to Sunday with no separator; with no day set it
	 * returns an empty string.
	 */
	private String getWeekText() {
		String weekText = "" + (isOpen0 ? getString(R.string.mon) : "") + (isOpen1 ? getString(R.string.tue) : "") + (isOpen2 ? getString(R.string.wen) : "") + (isOpen3 ? getString(R.string.thu) : "")
				+ (isOpen4 ? getString(R.string.fri) : "") + (isOpen5 ? getString(R.string.sat) : "") + (isOpen6 ? getString(R.string.sum) : "");
		return weekText;
	}

	/**
	 * 星期一 ： 01 1 星期二 ： 02 2 星期三 ： 04 2^2 星期四 ： 08 2^3 星期五 ： 16 2^4 星期六 ： 32
	 * 2^5 星期日 ： 64 2^6
	 */
	private int getWeekRepeat() {
		// Adds 2^i for each set isOpen i: Monday, Friday and Sunday give 1 + 16 + 64 = 81, all
		// seven give 127, and none gives 0.
		return (isOpen0 ? 1 : 0) + (isOpen1 ? 1 : 0) * 2 + (isOpen2 ? 1 : 0) * 2 * 2 + (isOpen3 ? 1 : 0) * 2 * 2 * 2 + (isOpen4 ? 1 : 0) * 2 * 2 * 2 * 2 + (isOpen5 ? 1 : 0) * 2 * 2 * 2 * 2 * 2 + (isOpen6 ? 1 : 0) * 2 * 2 * 2 * 2 * 2 * 2;
	}

	/**
	 * Posts the saved bean as JSON along with the user's credentials. execute gets no callback, so
	 * the response is not examined, and the local row is already written.
	 */
	private void netRequest() {
		OkHttpUtils.post().url("http://203.0.113.10:8082/app/uploadClock")
				.addParams("USERNAME", getUserName())
				.addParams("PASSWORD", getPassword())
				.addParams("data", gsonToJson(clockBean))
				.build().execute(null);

	}

}
