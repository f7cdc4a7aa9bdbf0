/*
 * Lets the user frame a picture and saves the framed square as the new avatar. onCreate loads the
 * picture named by the Intent's data into ClipViewLayout, and closes the screen with a message if
 * it cannot be read. Pressing OK crops the picture, writes it as a PNG into the app's external
 * cache directory and returns that file's Uri as the result. Any other click only closes the
 * screen.
 */
package com.vellavex.sangna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.vellavex.sangna.R;
import com.vellavex.sangna.ui.ClipViewLayout;
import com.vellavex.sangna.utils.ToolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture of the Intent's data to the avatar and returns the saved file's Uri.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private ClipViewLayout clipViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_clip_image);
        clipViewLayout = (ClipViewLayout) findViewById(R.id.clip_view);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        // IOException and RuntimeException are both caught, so an unreadable or undecodable source
        // shows have_not_file and closes the screen instead of crashing.
        try {
            clipViewLayout.setImageSrc(getIntent().getData());
        } catch (IOException | RuntimeException e) {
            ToolUtils.showMessage(R.string.have_not_file);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_ok) {
            // clip() returns null when no picture was decoded; compress then throws, the
            // RuntimeException catch shows save_fail, and no result is set.
            Bitmap bitmap = clipViewLayout.clip();
            // The name is the current time in milliseconds, for example 1700000000000.png.
            File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The result is set only after compress returns; on failure the caller gets the
                // activity's default RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException | RuntimeException e) {
                ToolUtils.showMessage(R.string.save_fail);
            }
        }
        // Runs for the OK button, for the cancel button and after a failed save alike.
        finish();
    }
}
