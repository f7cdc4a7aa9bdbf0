package com.vellavex.sangna.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavex.sangna.R;
import com.vellavex.sangna.utils.IntentUtils;

public class SplashActivity extends AppCompatActivity {

    private int[] bg_icon = new int[]{R.mipmap.bg_splash_1, R.mipmap.bg_splash_2, R.mipmap.bg_splash_3,
            R.mipmap.bg_splash_4, R.mipmap.bg_splash_5, R.mipmap.bg_splash_6,R.mipmap.bg_splash_7,
            R.mipmap.bg_splash_8, R.mipmap.bg_splash_9, R.mipmap.bg_splash_10, R.mipmap.bg_splash_11};
    private int index = 0;

    @BindView(R.id.act_splash)
    FrameLayout actSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);
        // Cycle through the splash frames, then open the login screen
        MyApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A splash that the user left stops here, and opens no login screen.
                if (isFinishing()) {
                    return;
                }
                // Shows the next frame; after the last one the login screen opens.
                actSplash.setBackgroundResource(bg_icon[index++]);
                if (index == bg_icon.length){
                    IntentUtils.startActivityAndFinish(SplashActivity.this,LoginActivity.class);
                } else {
                    MyApplication.getHandler().postDelayed(this,99);
                }
            }
        });
    }
}
