/*
 * Runs Nordic DFU firmware updates and makes a tap on the library's update notification open
 * NotificationActivity.
 */
package com.vellavex.sangna.service;

import android.app.Activity;

import com.vellavex.sangna.activity.NotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
