/*
 * Handles phone-state broadcasts while the phone is ringing. It looks the caller's number up in
 * the contacts and, when the "isPhone" preference is on (default true) and the shared
 * BluetoothLeService reports a live BLE link, sends the resulting name to the band as an incoming
 * call. getContact always returns a Contact. Its display name is the matching contact name if
 * there is one. It is the raw number when nothing matches or the query throws, and an empty string
 * when no number was delivered.
 */
package com.vellavex.sangna.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.SPUtils;

import java.lang.ref.WeakReference;

/**
 * 来电消息提醒广播
 */
public class CallReceiver extends BroadcastReceiver {

    private final String TAG = getClass().getSimpleName();

    public static final boolean D = true;
    private TelephonyManager tm;
    private WeakReference<Context> appRef;
    private int ringModel;
    /**
     * Static, so the last ringing number outlives this receiver instance.
     */
    private static String incomingNumber; // 保存来电号码
    private static TelephonyManager manager = null;
    private AudioManager aManager;//声音管理

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "+++ ON RECEIVE +++");

        appRef =  new WeakReference<>(context);
        tm = (TelephonyManager) appRef.get().getSystemService(
                Context.TELEPHONY_SERVICE);
        aManager = (AudioManager) appRef.get().getSystemService(Context.AUDIO_SERVICE);
        // response to a ringing state
        if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            incomingNumber = intent.getStringExtra("incoming_number");

            Contact contact = getContact(context, incomingNumber);

            // An empty name means the intent carried no number. An unknown caller still passes,
            // because the name then equals the number, so "5551234" is sent to the band as-is.
            if(!"".equals(contact.getDisplayName())) {

                boolean isPhone = (boolean) SPUtils.get(context, "isPhone", true);

                if (isPhone) {
                    // getInstance starts the service if it is not running and can return null on
                    // that call, so this null check must come before bleService is touched.
                    if(BluetoothLeService.getInstance() != null) {
                        if (BluetoothLeService.getInstance().bleService.isConnect()) {
                            BluetoothLeService.getInstance().bleService.incomingCall(contact.getDisplayName());
                        }
                    }
                }

                if (D) Log.d(TAG, "number " + contact.getDisplayName());
            }



        }

    }

    public static class Contact {
        private String number;
        private String displayName;

        public Contact(String number) {
            super();
            this.number = number;
            this.displayName = number;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }


    }

    /**
     * 通过电话号码取出名字
     */
    public static Contact getContact(Context context, String phoneNumber) {
        Contact contact = new Contact(phoneNumber);
        if (TextUtils.isEmpty(phoneNumber)) {
            contact.setDisplayName("");
            return contact;
        }

        Cursor cursor = null;
        try {
            // 1.匹配包含对应的电话号码文字的联系人
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[] fields = {ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.TYPE,
                    ContactsContract.PhoneLookup.LABEL};

            String selection = null;
            cursor = context.getContentResolver().query(uri, fields, selection,
                    null, "display_name LIMIT 1");
            // The sort string carries LIMIT 1, and the loop breaks after the first row, so at most
            // one name is read.
            while (cursor.moveToNext()) {
                contact.setDisplayName(cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Data.DISPLAY_NAME)));
                break;
            }
            return contact;
        } catch (Exception e) {
            contact.setDisplayName(phoneNumber);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }
}
