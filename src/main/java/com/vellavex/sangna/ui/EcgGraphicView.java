/*
 * Draws a pink 32-pixel grid, an "ECG" label and a white polyline through the points that callers
 * write into the public x and y arrays. onMeasure copies an exact width and the height into static
 * fields, which every instance of this class shares, and sets the point count to one per pixel of
 * width. onDraw rebuilds the whole path from the arrays with makeFollowPathOne on every frame.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class EcgGraphicView extends View {
	/**
	 * Static, so a measure pass in any instance changes the number of points that every instance's
	 * makeFollowPathOne reads.
	 */
	public static int POINT_LEN = 3000;// 画布的宽度，3000点长度
	public static int SCREEN_WIDTH = 480;
	public static int draw_ECG_Height = 480;
	public int  index=0;
	private int rulerStartX = 0;

	public float[] x = new float[POINT_LEN];// x轴数据
	public float[] y = new float[POINT_LEN];// y轴数据
	public float scale = 1.0f;
	public float x0 = 240.0f;
	public float y0 = 192.0f;
	public float distanceY = 0.0f;
	private Path mPath = new Path();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint blackPaint;
	private Paint gridPaint;
	private Paint pixPaint;

	public EcgGraphicView(Context context, AttributeSet attr) {
		super(context, attr);
		
		// 初始化画笔
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(2.0f);
		mPaint.setTextSize(2.0f);
		mPaint.setColor(0xFFFFFFFF);

		blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blackPaint.setStyle(Style.STROKE);
		blackPaint.setStrokeWidth(20.0f);
		blackPaint.setTextSize(2.0f);
		blackPaint.setColor(0xFF00FF00);

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Style.STROKE);
		gridPaint.setStrokeWidth(1.0f);
		gridPaint.setTextSize(0.5f);
		gridPaint.setColor(Color.rgb(240, 128, 128));
		
		pixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pixPaint.setStyle(Style.FILL);
		pixPaint.setStrokeWidth(2.0f);
		pixPaint.setTextSize(40);
		pixPaint.setColor( 0xFFFFFFFF);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// /////////////////////////////////////////////////////////////
		// 画网格
		// //////////////////////////////////////////////////////////////
		float w = SCREEN_WIDTH;
		String str_form="ECG";
		mPath = makeFollowPathOne();
		int row = 0;
		int col = 0;
		rulerStartX=SCREEN_WIDTH-60;
		// Example: w = 480 gives col = 16, so vertical lines run from 0 to 512 and always reach at
		// least to w; a height of 480 gives row = 15 and horizontal lines from 0 to 480.
		col = (int) (w / 32) + 1;
		row = draw_ECG_Height / 32;

		for (int i = 0; i <= row; i++) {
			canvas.drawLine(0, 32 * i, w, 32 * i, gridPaint);
		}

		for (int i = 0; i <= col; i++) {
			canvas.drawLine(32 * i, 0, 32 * i, row * 32, gridPaint);
		}
		// With the default width of 480, rulerStartX is 420, so the label starts at x = 300 on
		// baseline y = 60.
		canvas.drawText(str_form,rulerStartX-120,60, pixPaint);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		// Only an exact width updates the shared size; the height is read from its spec whatever
		// that spec's mode is.
		if (specModeWidth == MeasureSpec.EXACTLY) {// match_parent , accurate
			SCREEN_WIDTH = MeasureSpec.getSize(widthMeasureSpec);
			draw_ECG_Height = MeasureSpec.getSize(heightMeasureSpec);

		}
		// One path point per pixel of width.
		POINT_LEN=SCREEN_WIDTH;
		// An earlier, narrower view may have sized the arrays: they grow to the new length.
		if (x.length < POINT_LEN) {
			x = new float[POINT_LEN];
			y = new float[POINT_LEN];
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public Path makeFollowPathOne() {
		Path path = new Path();
		// After onMeasure, x and y hold at least POINT_LEN entries, which this loop relies on;
		// entries not yet written are 0 and plot at the top-left corner.
		path.moveTo(x[0], y[0]);
		for (int i =1; i <POINT_LEN; i++) {

			path.lineTo(x[i], y[i]);
		}

		return path;
	}
	public void setYDistance(float mdistanceY)
	{
		this.distanceY=mdistanceY;
	}
}
