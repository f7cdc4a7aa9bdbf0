/*
 * Base class for these fragments: it supplies the stored login name and password and a helper that
 * picks a battery icon by level.
 */
package com.vellavex.sangna.fragment;

import android.app.Fragment;
import android.widget.ImageView;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.utils.SPUtils;

public class BaseFragment extends Fragment {


    /**
     * 得到当前登录的用户名
     */
    public String getUserName() {
        // The query methods of the subclasses filter records by this name. The cast throws
        // ClassCastException if the value stored under this key is not a String.
        return (String) SPUtils.get(MyApplication.getContext(), "user_name", "");
    }

    /**
     * 得到当前登录的密码
     */
    public String getPassword() {
        return (String) SPUtils.get(MyApplication.getContext(), "password", "");
    }

    /**
     * 电池电量改变
     *
     * @param battery   电量
     * @param iconImage 电池图标
     */
    public void batteryChange(int battery, ImageView iconImage) {
        // Five levels with exclusive lower bounds. Any value above 80 shows the fullest icon,
        // exactly 80 drops to fc_battery_3, and 20 or less, negatives included, shows
        // fc_battery_0.
        if (battery > 80) {
            iconImage.setImageResource(R.mipmap.fc_battery_4);
        } else if (battery > 60) {
            iconImage.setImageResource(R.mipmap.fc_battery_3);
        } else if (battery > 40) {
            iconImage.setImageResource(R.mipmap.fc_battery_2);
        } else if (battery > 20) {
            iconImage.setImageResource(R.mipmap.fc_battery_1);
        } else {
            iconImage.setImageResource(R.mipmap.fc_battery_0);
        }
    }
}
