/*
 * Creates a four-character captcha image of 200x80 pixels. Each createBitmap call picks a new
 * code, saves it in the static checkCode and draws it with noise lines. getCheckCode returns the
 * code from the latest call, so the image shown and the code compared against it match only if
 * nothing draws a new code in between. Callers reach it through the lazily created shared
 * instance.
 */
package com.vellavex.sangna.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a random verification code (captcha) and remembers the last one drawn.
 */
public class CodeUtils {

    /**
     * This alphabet of 55 characters leaves out 0, 1, I, O, i, l and o.
     */
    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static CodeUtils instance;
    /**
     * Static, so it is shared by every instance. It stays "" until the first createBitmap call.
     */
    private static String checkCode = "";
    private final Random random = new Random();

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(CHARS[random.nextInt(CHARS.length)]);
        }
        checkCode = code.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 48 px, which is 0.6 of the 80 px height.
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel runs from 0 to 149, so every character is dark enough to read on white.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // The characters start at x 15, 60, 105 and 150. Each baseline falls at random between
            // y 52 and 66.
            canvas.drawText(String.valueOf(checkCode.charAt(i)), 15 + i * 45, HEIGHT * 0.65f + random.nextInt(15), paint);
        }
        // Five lines in fully random colours are drawn after the text, so they cross it.
        for (int i = 0; i < 5; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public static String getCheckCode() {
        return checkCode;
    }
}
