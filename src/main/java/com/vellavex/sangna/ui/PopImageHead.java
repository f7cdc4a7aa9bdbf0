/*
 * Offers a full-screen choice between the camera and the gallery, launches the matching system
 * activity through the hosting Activity, and sends an image on to ClipImageActivity for cropping.
 * Results come back to that Activity's onActivityResult under REQUEST_CAPTURE, REQUEST_PICK or
 * REQUEST_CROP_PHOTO. createCameraTempFile must run before the camera button or the no-argument
 * gotoClipActivity is used, since both read tempFile. The Uri overload takes an image from
 * elsewhere, such as a gallery result.
 */
package com.vellavex.sangna.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.ClipImageActivity;

import java.io.File;

public class PopImageHead {
    private LayoutInflater layoutInflater;
    private PopupWindow popWindow;
    private Button bt_camera;
    private Button bt_picture;
    private Button bt_cancel;
    private Activity activity;
    private RelativeLayout pop_layout;
    public static final int REQUEST_CAPTURE = 100;//相机的请求码
    public static final int REQUEST_PICK = 101;//相册的请求码
    public static final int REQUEST_CROP_PHOTO = 102;//裁剪的请求码

    /**
     * Where the camera writes its photo; null until createCameraTempFile runs.
     */
    private File tempFile;

    public PopImageHead(Context context, Activity activity) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void showPopupWindow(View rootView) {
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_image_head, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popView);
        }
        //设置弹框的动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(true);

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //居中显示
        popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void initPop(View popView) {
        bt_camera = (Button) popView.findViewById(R.id.bt_camera);
        bt_picture = (Button) popView.findViewById(R.id.bt_picture);
        bt_cancel = (Button) popView.findViewById(R.id.bt_cancel);
        pop_layout = (RelativeLayout) popView.findViewById(R.id.pop_layout);
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCamera();
                popWindow.dismiss();
            }
        });
        bt_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPhoto();
                popWindow.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //点击空白处时，隐藏掉pop窗口
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    private void gotoCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT has the camera app save the full image to tempFile, the same file that
        // gotoClipActivity() later hands to the cropper.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void gotoPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick a gallery app; its result still returns under
        // REQUEST_PICK.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_a_picture)), REQUEST_PICK);
    }

    /**
     * 创建调用系统照相机待存储的临时文件
     */
    public void createCameraTempFile(Bundle savedInstanceState) {
        // Reusing the saved file keeps the path the camera was given when the Activity is
        // recreated. The value is read under the key "tempFile", so saved state must store a File
        // there. Otherwise a new name is built from the current time in milliseconds.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            // The image folder at the external storage root is created first if it is missing.
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 检查目录是否存在，不存在则创建
     */
    private static String checkDirPath(String dirPath) {
        // A null or empty path returns "" and nothing is created.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 启动裁剪页面
     */
    public void gotoClipActivity(Uri uri) {
        // Nothing is launched for a null Uri, so no REQUEST_CROP_PHOTO result follows.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ClipImageActivity.class);
        // Both overloads send the same type extra and differ only in the image Uri.
        intent.putExtra("type", 1);
        //传送的图片Uri
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * 启动裁剪页面
     */
    public void gotoClipActivity() {
        Intent intent = new Intent();
        intent.setClass(activity, ClipImageActivity.class);
        intent.putExtra("type", 1);
        // Crops the camera's temp file, so tempFile must already have been set by
        // createCameraTempFile.
        intent.setData(Uri.fromFile(tempFile));
        activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
