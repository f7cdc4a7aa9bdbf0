/*
 * Loads a picture from a Uri into a full-size centre-cropped ImageView and draws a white circular
 * frame over it. clip() cuts a square from the decoded bitmap itself, not from the view, so it is
 * independent of the view's size. The static getRealFilePathFromUri turns a file or content Uri
 * into a path without needing an instance.
 */
package com.vellavex.sangna.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture with the round frame of the avatar; clip() cuts out the framed square.
 */
public class ClipViewLayout extends FrameLayout {

    private final ImageView imageView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setImageSrc succeeds, or when the stream could not be decoded; clip()
     * checks for this.
     */
    private Bitmap bitmap;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setImageSrc(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            // BitmapFactory.decodeStream returns null when it cannot decode the data, which leaves
            // an empty view and makes clip() return null.
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            // The finally block closes the stream even when decoding throws.
            in.close();
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The largest centred square of the picture, or null when there is no picture.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // Example: a 400x300 bitmap gives size 300, x offset (400-300)/2 = 50 and y offset 0, so
        // the square covers x 50 to 349.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Subtracting 2, half of the 4 px stroke, keeps the whole ring inside the view. On a
        // 300x500 view the centre is (150, 250) and the radius is 148.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 2, framePaint);
    }

    /**
     * The file path behind a file:// or content:// Uri, or null.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads the MediaStore DATA column of the first row, so it needs a provider that
            // exposes that column.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                } finally {
                    // The cursor is closed in finally, even when the first row is returned.
                    cursor.close();
                }
            }
        }
        // Reached for other schemes, for a null cursor and for an empty result.
        return null;
    }
}
