/*
 * Shows an animated hint over its own area: a translucent rounded backdrop with a small rounded
 * square near the bottom that grows upward, pauses, and restarts until it has run three times,
 * after which the view hides itself. show() arms the animation, and each onDraw paints one frame,
 * moves the square with translateRectF, and asks for the next frame. The square's rectangle is
 * built from the view's size on the first drawn frame and rebuilt at the start of each repeat.
 */
package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnovia.documentscanner.R;

public class ScrollIndicatorView extends View {

    private Paint                   mBackgroundPaint;
    private Paint                   mRectanglePaint;
    private int                     mRectFPadding;
    private RectF                   mRectF;
    private int                     mCornerRadius;
    private int                     mRectFWidth;
    private int                     mOneDp;
    private int                     mRepeatCount;
    /**
     * Stays false until show() is called; before that onDraw draws nothing.
     */
    private boolean                 mShouldStartAnimation;
    /**
     * Time at which the square first reached its end position, or 0 while it is still moving; it
     * times the 600 ms pause.
     */
    private long                    mTimeAnimationEnded = 0;
    private static final int        REPEAT_COUNT_LIMIT  = 3;

    public ScrollIndicatorView(Context context) {
        super(context);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void show() {
        mShouldStartAnimation = true;
        invalidate();
    }

    private void init() {
        // Every size below is a multiple of this one-dp value. If mOneDp is 3, the padding is 30px
        // and the square and corner radius are 75px.
        this.mOneDp         =   (int) getResources().getDimension(R.dimen._1dp);
        this.mRectFPadding  =   mOneDp * 10;
        this.mCornerRadius  =   mOneDp * 25;
        this.mRectFWidth    =   mOneDp * 25;

        mBackgroundPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent_black));

        mRectanglePaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectanglePaint.setStyle(Paint.Style.STROKE);
        mRectanglePaint.setStrokeWidth(mOneDp * 2);
        mRectanglePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShouldStartAnimation) {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, mBackgroundPaint);
            // One paint draws both the opaque outline and the translucent fill, so the style and
            // alpha must be reset each frame after the previous frame left it at FILL and 60.
            mRectanglePaint.setStyle(Paint.Style.STROKE);
            mRectanglePaint.setAlpha(255);
            canvas.drawRoundRect(getRectF(), mCornerRadius, mCornerRadius, mRectanglePaint);
            mRectanglePaint.setStyle(Paint.Style.FILL);
            mRectanglePaint.setAlpha(60);
            canvas.drawRoundRect(getRectF(), mCornerRadius, mCornerRadius, mRectanglePaint);
            translateRectF();
            // translateRectF counts a repeat only after the pause, so the view goes GONE on the
            // frame that raises the count to 3.
            if (mRepeatCount < REPEAT_COUNT_LIMIT) {
                postInvalidateOnAnimation();
            } else {
                setVisibility(GONE);
            }
        }
    }

    private RectF getRectF() {
        if (mRectF == null) {
            reinitRectF();
        }
        return mRectF;
    }

    /**
     * Centres the square horizontally with its bottom edge mRectFPadding above the view's bottom;
     * it reads getWidth and getHeight, so it is only valid after layout, which is why getRectF
     * builds it lazily.
     */
    private void reinitRectF() {
        mRectF = new RectF(
                (getWidth()/2f) - (mRectFWidth/2f),
                getHeight() - mRectFPadding - mRectFWidth,
                (getWidth()/2f) + (mRectFWidth/2f),
                getHeight() - mRectFPadding
        );
    }

    /**
     * The top moves up 3px per frame and the bottom 1.4px, so the square stretches as it rises,
     * and each edge is clamped at its end position. With padding 30, side 75 and height 600, the
     * top goes from 495 to 30 in 155 frames, while the bottom goes from 570 to 105 in about 332
     * frames.
     */
    private void translateRectF() {
        float top = getRectF().top - 3f;
        float bottom = getRectF().bottom - 1.4f;
        top = Math.max(mRectFPadding, top);
        bottom = Math.max(mRectFPadding + mRectFWidth, bottom);

        // Both edges are clamped only when the whole travel is done; the rectangle is then held
        // until 600 ms have passed, and after that it resets and one repeat is counted.
        if (top == mRectFPadding && bottom == (mRectFPadding + mRectFWidth)) {
            if (mTimeAnimationEnded == 0) {
                mTimeAnimationEnded = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - mTimeAnimationEnded > 600) {
                mTimeAnimationEnded = 0;
                ++mRepeatCount;
                reinitRectF();
            } else {
                getRectF().set(
                        getRectF().left,
                        top,
                        getRectF().right,
                        bottom
                );
            }
        } else {
            getRectF().set(
                    getRectF().left,
                    top,
                    getRectF().right,
                    bottom
            );
        }
    }
}
