// Small replacement for VoiceLineView (com.carlos.voiceline.mylibrary): a horizontal wave line whose
// height follows the level given to setVolume (0..100); each new level moves the wave on.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mVolume;
    private float mPhase;

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF3F9FE0);
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
        mPhase += 0.8f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = (mid - mPaint.getStrokeWidth()) * mVolume / 100f;
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 0; x <= w; x += 4) {
            // 两端收拢的正弦波：静音时是一条直线
            double envelope = Math.sin(Math.PI * x / Math.max(1, w));
            double y = mid + amplitude * envelope * Math.sin(6 * Math.PI * x / Math.max(1, w) + mPhase);
            mPath.lineTo(x, (float) y);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
