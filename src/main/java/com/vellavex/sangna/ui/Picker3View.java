/*
 * Scrollable vertical picker for a list of strings, drawn with the centre row largest and
 * brightest. Touch moves change an offset, mMoveLen; once it passes half a row spacing, the list
 * is rotated one step and the offset wraps back. On release, a Timer task posts to updateHandler
 * every 10 ms, which steps the offset back to 0 and then reports the centred text. Each row's size
 * and alpha come from parabola of its distance to the centre, and drawing starts only after
 * onMeasure has stored the view size.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.vellavex.sangna.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertical text picker. The selected row index stays fixed while the list itself is rotated under
 * it. mCurrentPosition tracks the logical index and stops rotation at either end.
 */
public class Picker3View extends View {
    public static final String TAG = "PickerView";
    /**
     * text之间间距和minTextSize之比
     */
    public static final float MARGIN_ALPHA = 4.2f;
    /**
     * 自动回滚到中间的速度
     */
    public static final float SPEED = 5;

    private List<String> mDataList;
    /**
     * 选中的位置
     */
    private int mCurrentSelected;
    private Paint mPaint;

    private float mMaxTextSize = 80;
    private float mMinTextSize = 80;

    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;

    /**
     * Has no alpha byte; drawOtherText calls setAlpha right after setColor, so row opacity runs
     * from mMinTextAlpha to mMaxTextAlpha.
     */
    private int mColorText = 0xFFFFFF;

    private int mViewHeight;
    private int mViewWidth;

    /**
     * Y of the previous touch event, so each move adds only the distance since that event.
     */
    private float mLastDownY;
    /**
     * 滑动的距离
     */
    private float mMoveLen = 0;
    private boolean isInit = false;
    private onSelectListener mSelectListener;
    private Timer timer;
    private MyTimerTask mTask;
    /**
     * Logical index of the selection in the list's starting order, kept within 0 to size - 1;
     * mCurrentSelected is the list index drawn in the centre.
     */
    private int mCurrentPosition;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Passes the text at the centre index; updateHandler calls this once the settle animation
     * ends.
     */
    private void performSelect() {
        if (mSelectListener != null)
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
    }

    /**
     * Keeps the given list itself, which the picker then rotates in place; defaultSelect must be a
     * valid index because drawData reads it directly.
     */
    public void setData(List<String> datas, int defaultSelect) {
        mDataList = datas;
        mCurrentSelected = defaultSelect;
        mCurrentPosition = defaultSelect;
        invalidate();
    }
    /**
     * Changes only the drawn row. mCurrentPosition is left as it is and no redraw is requested.
     */
    public void  setSelected(int defaultSelect){
    	this.mCurrentSelected=defaultSelect;
    }

    /**
     * Dragging up: the logical position advances, and the list rotates only if it was not already
     * on the last item. Example: A, B, C at position 0 becomes B, C, A at position 1.
     */
    private void moveHeadToTail() {
        mCurrentPosition += 1;
        if (mCurrentPosition > mDataList.size() - 1) {
            mCurrentPosition = mDataList.size() - 1;
        } else {
            String head = mDataList.get(0);
            mDataList.remove(0);
            mDataList.add(head);
        }
    }

    /**
     * Mirror of moveHeadToTail for dragging down; at position 0 the list is left unchanged.
     */
    private void moveTailToHead() {
        mCurrentPosition -= 1;
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        } else {
            String tail = mDataList.get(mDataList.size() - 1);
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0, tail);
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that built the view. Each timer tick
     * moves the offset SPEED pixels toward 0; at 0 it stops the task and reports the selection.
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example with SPEED 5: an offset of 12 steps to 7, then 2, then snaps to 0. The mTask
            // check means a message already queued after a cancel only redraws and does not report
            // the selection again.
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    performSelect();
                }
            } else
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * SPEED;
            invalidate();
        }

    };

    public Picker3View(Context context) {
        super(context);
        init();
    }

    public Picker3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // Example: a 400 px tall view gives a max size of 100 and a min size of 50, so rows sit
        // 4.2 * 50 = 210 px apart.
        mMaxTextSize = mViewHeight / 4.0f;
        mMinTextSize = mMaxTextSize / 2f;

        // onDraw draws nothing until this has run, because every size depends on the measured
        // height.
        isInit = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();
        mDataList = new ArrayList<>();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Style.FILL);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setColor(mColorText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInit) {
            drawData(canvas);
        }
    }

    private void drawData(Canvas canvas) {
        // 先绘制选中的text再往上往下绘制其余的text
        float scale = parabola(mViewHeight / 4.0f, mMoveLen);
        // With max 100 and min 50, an offset of 0 gives scale 1, size 100, text size 200 and alpha
        // 255; an offset of 50 gives scale 0.75 and size 87.5.
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setTextSize(size*2);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);
        FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom is positive, so subtracting their mean places the
        // text's vertical middle at y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
	 	// Only the centre row gets a shadow; drawOtherText sets radius 0, which removes the shadow
	 	// from the shared paint.
	 	mPaint.setShadowLayer(10, 5, 5, Color.parseColor("#2d3855"));
        canvas.drawText(mDataList.get(mCurrentSelected), x, baseline, mPaint);
        // 绘制上方data
        if(mCurrentPosition != 0){
		 	
        // Rows above the centre are skipped at the first logical position, so nothing shows before
        // the first item.
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        	}
        }
        // 绘制下方data
        if(mCurrentPosition != mDataList.size() - 1){
        	// Likewise, no rows are drawn below the last logical item.
        	for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
        }
        
    }

    /**
     * @param canvas
     * @param position 距离mCurrentSelected的差值
     * @param type 1表示向下绘制，-1表示向上绘制
     */
    private void drawOtherText(Canvas canvas, int position, int type) {
        // Rows sit MARGIN_ALPHA times the min size apart
        float d = MARGIN_ALPHA * mMinTextSize * position + type * mMoveLen;
        // Example: min size 50, position 1, no offset gives d = 210; parabola gives 1 - 4.41,
        // which clamps to 0, so the row gets the min size and alpha 120.
        float scale = parabola(mViewHeight / 4.0f, d);
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setColor(mColorText);
        mPaint.setTextSize(size*3.6f);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
        float y = (float) (mViewHeight / 2.0 + type * d);
        FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
	 	mPaint.setShadowLayer(0, 0, 0, 0x22376C);
        canvas.drawText(mDataList.get(mCurrentSelected + type * position),
                (float) (mViewWidth / 2.0), baseline, mPaint);
    }

    /**
     * @param zero 零点坐标
     * @param x 偏移量
     */
    private float parabola(float zero, float x) {
        // Peaks at 1 for x = 0, falls to 0 at x = plus or minus zero, and stays 0 beyond that.
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
            	Log.d(TAG,"onTouchEvent: "+ mCurrentPosition);
            	//此处判断循环滚动是否结束: no drag past the first or the last item
            	float moveLen = mMoveLen + event.getY() - mLastDownY;
            	// A downward drag at position 0, or an upward drag at the last position, is
            	// dropped, and mLastDownY stays at the earlier point.
            	if(!(mCurrentPosition == 0 && moveLen > 0 || mCurrentPosition == mDataList.size()-1 && moveLen < 0)){
            	doMove(event);
            	}
                break;
            case MotionEvent.ACTION_UP:
                doUp(event);
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private void doDown(MotionEvent event) {
        // A new touch stops any settle animation, so the finger alone controls the offset.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }

    private void doMove(MotionEvent event) {
        mMoveLen += (event.getY() - mLastDownY);

        // Past half a row spacing, one item is rotated and a full spacing is subtracted, so the
        // text stays under the finger.
        if (mMoveLen > MARGIN_ALPHA * mMinTextSize / 2) {
            // 往下滑超过离开距离
            moveTailToHead();
            // Example with min 50: an offset of 110 passes the 105 threshold, rotates once and
            // becomes 110 - 210 = -100.
            mMoveLen = mMoveLen - MARGIN_ALPHA * mMinTextSize;
        } else if (mMoveLen < -MARGIN_ALPHA * mMinTextSize / 2) {
            // 往上滑超过离开距离
            moveHeadToTail();
            mMoveLen = mMoveLen + MARGIN_ALPHA * mMinTextSize;
        }

        mLastDownY = event.getY();
        invalidate();

    }

    private void doUp(MotionEvent event) {
        // 抬起手后mCurrentSelected的位置由当前位置move到中间选中位置
        if (Math.abs(mMoveLen) < 0.0001) {
            // Already centred, so there is no animation and no selection callback.
            mMoveLen = 0;
            return;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // A cancelled Timer cannot schedule again, so a fresh one is made after
        // onDetachedFromWindow has cleared it.
        if (timer == null) {
            timer = new Timer();
        }
        mTask = new MyTimerTask(updateHandler);
        // Starts with no delay and then repeats every 10 ms; each run posts one message to
        // updateHandler.
        timer.schedule(mTask, 0, 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer's thread ends with the view; a later drag starts a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread; the message hands the work to the handler's thread, where
            // the view is changed.
            handler.sendMessage(handler.obtainMessage());
        }
    }

}
