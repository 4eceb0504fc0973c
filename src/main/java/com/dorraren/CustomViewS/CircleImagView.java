/*
 * ImageView that clips its drawing to a rounded rectangle covering the view's bounds. draw paints
 * a white rounded shape into an offscreen layer, then draws the image into a second layer whose
 * SRC_IN paint keeps only the pixels that overlap that shape. onLayout keeps the rectangle sized
 * to the view.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 代码实现圆角矩形Imageview的图片显示
 */
public class CircleImagView extends ImageView{
	private final RectF roundRect = new RectF();
	/**
	 * Corner radius; init scales this default by screen density, so 360 at density 2 becomes 720
	 * pixels.
	 */
	private float rect_adius = 360f;
	private final Paint maskPaint = new Paint();
	private final Paint zonePaint = new Paint();

	public CircleImagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CircleImagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleImagView(Context context) {
		super(context);
		init();
	}
	private void init() {
		// 锯齿,黑边
		maskPaint.setAntiAlias(true);
		// SRC_IN keeps the image only where the layer below (the white shape) already has pixels,
		// which cuts off the corners.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		zonePaint.setAntiAlias(true);
		zonePaint.setColor(Color.WHITE);
		float density = getResources().getDisplayMetrics().density;
		// 自适应clipRect
		rect_adius *= density;
	}
	/**
	 * 圆角矩形的角度
	 * @param rect_adius
	 */
	public void setRectAdius(float rect_adius) {
		// The new radius is used as given, in pixels, without the density scaling applied to the
		// default; invalidate then redraws with it.
		this.rect_adius = rect_adius;
		invalidate();
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 获取图片的宽和高
		final int w = getWidth();
		final int h = getHeight();
		// The rectangle is in the view's own coordinates, starting at the origin, so it matches
		// the canvas passed to draw.
		roundRect.set(0, 0,0+ w, 0 + h);
	}
	@Override
	public void draw(Canvas canvas) {
		// 将创建的图片画到指定的位置
		canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
		// The white shape becomes the destination that the masked image layer is blended onto.
		canvas.drawRoundRect(roundRect, rect_adius,rect_adius, zonePaint);
		canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
		// The image is drawn into the masked layer and blended with SRC_IN against the shape when
		// the layers are restored.
		super.draw(canvas);
		canvas.restore();
	}

}
