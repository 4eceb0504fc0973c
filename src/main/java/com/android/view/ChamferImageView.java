/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角的ImageView（头像）
 */
public class ChamferImageView extends ImageView {

    /**
     * The path and the rect are reused across draws to avoid allocating in onDraw. Both are
     * rebuilt on every draw, so a change of view size is picked up.
     */
    private Path path = new Path();
    private RectF rect = new RectF();

    public ChamferImageView(Context context) {
        super(context);
    }

    public ChamferImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChamferImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆角半径6dp
        float radius = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to this view's own drawing. The radius scales with
        // density, so 6dp is 12 px at density 2.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
