/*
 * Displays the act_news layout on top of BaseActivity's own setup, with no further behavior.
 */
package com.vellavex.sangna.activity;

import android.os.Bundle;

import com.vellavex.sangna.R;

public class NewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news);
    }
}
