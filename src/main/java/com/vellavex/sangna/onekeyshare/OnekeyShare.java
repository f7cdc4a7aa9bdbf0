/*
 * Keeps only a title and a text. Every other setter accepts its value and discards it. show()
 * sends both through a plain-text ACTION_SEND chooser.
 */
package com.vellavex.sangna.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a title and a text through Android's share sheet.
 */
public class OnekeyShare {

    private String title;
    private String text;

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLatitude(float latitude) {
    }

    public void setLongitude(float longitude) {
    }

    /**
     * The title is used twice, as EXTRA_SUBJECT and as the chooser's heading. A null title or text
     * is passed on unchanged.
     */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, title));
    }
}
