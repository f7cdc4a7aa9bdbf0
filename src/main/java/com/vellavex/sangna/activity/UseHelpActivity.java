/*
 * Shows the static usage help layout with no further setup or input handling.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;

import com.vellavex.sangna.R;

public class UseHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_use_help);
    }
}
