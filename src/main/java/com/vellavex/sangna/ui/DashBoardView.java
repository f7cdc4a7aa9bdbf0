/*
 * Draws a 270-degree gauge whose orange arc covers minutes out of 60 over a grey track, with the
 * number of minutes in the middle. The stroke and the text scale with the shorter side of the
 * view. setMinutes clamps its value and redraws.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge of the sauna time: the arc fills with the minutes chosen, out of an hour.
 */
public class DashBoardView extends View {

    private static final int FULL_MINUTES = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int minutes;

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinutes(int minutes) {
        // The value is clamped to 0..60, so 75 becomes 60 and -5 becomes 0.
        this.minutes = Math.max(0, Math.min(FULL_MINUTES, minutes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side. Taking it off the size keeps the outer half
        // of the stroke inside the view. For 200x300: stroke 20, size 180, oval x 10 to 190, y 60
        // to 240.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // The arc starts at 135 degrees, measured clockwise from 3 o'clock, which is the lower
        // left. Sweeping 270 degrees leaves a gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(245, 124, 0));
        // Example: 30 minutes sweeps 270 * 30 / 60 = 135 degrees.
        canvas.drawArc(oval, 135, 270f * minutes / FULL_MINUTES, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        // The text is a quarter of the size in height, and its baseline sits a tenth of the size
        // below the centre so the number looks centred.
        canvas.drawText(String.valueOf(minutes), getWidth() / 2f, getHeight() / 2f + size / 10, paint);
    }
}
