/*
 * Shows a help screen with two tabs and one video link. onCreate binds the views, then reads the
 * boolean extra test_help to choose the starting tab: true selects the bp button and its image,
 * false selects the ecg button. onClick(View) switches the selected state and image on each tab
 * press. For the video button it starts a VIEW intent for a fixed web address. onClick() has an
 * empty body.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;

public class TestHelpActivity extends BaseActivity {
    @BindView(R.id.iv_cion)
    ImageView ivIcon;
    @BindView(R.id.bt_ecg)
    Button btEcg;
    @BindView(R.id.bt_bp)
    Button btBp;
    @BindView(R.id.bt_video)
    Button btVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_help);
        ButterKnife.bind(this);
        // Defaults to false when the intent lacks the extra, so the ecg tab is shown.
        boolean test = getIntent().getBooleanExtra("test_help", false);
        //true 血压， false 心电
        if (test) {
            // Both branches set both flags so exactly one tab is selected and no stale state
            // remains.
            btBp.setSelected(true);
            btEcg.setSelected(false);
            ivIcon.setImageResource(R.mipmap.bg_test_help_bp);
        } else {
            btEcg.setSelected(true);
            btBp.setSelected(false);
            ivIcon.setImageResource(R.mipmap.bg_test_help_ecg);
        }


    }

    @OnClick({R.id.bt_ecg, R.id.bt_bp, R.id.bt_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ecg:
                btEcg.setSelected(true);
                btBp.setSelected(false);
                ivIcon.setImageResource(R.mipmap.bg_test_help_ecg);
                break;
            case R.id.bt_bp:
                btBp.setSelected(true);
                btEcg.setSelected(false);
                ivIcon.setImageResource(R.mipmap.bg_test_help_bp);
                break;
            case R.id.bt_video:
                // The implicit VIEW intent lets the system choose an app to open the link;
                // startActivity throws if no app can handle it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri
                        .parse("http://v.youku.com/v_show/id_XMjgwOTM4MDI2NA==.html?spm=a2hzp.8253869.0.0");
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Bound to the same button as the video case above, so it runs right after onClick(View) on
     * each video click.
     */
    @OnClick(R.id.bt_video)
    public void onClick() {
    }
}
