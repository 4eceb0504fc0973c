/*
 * Sizes an ImageView to keep an image's aspect ratio. The caller fixes one side, and the other
 * side is scaled from the image's real width and height. The result is applied as new LinearLayout
 * layout params.
 */
package com.android.utils;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageViewUtil {

	/**
	 * 根据图片实际高宽等比缩放ImageView
	 * @param target_ImageView 需要显示图片的ImageView
	 * @param target_width 想要的宽度
	 * @param imgWidth 实际宽度
	 * @param imgHeight 实际高度
	 */
	public static void resetImageSize( ImageView target_ImageView, int target_width, int imgWidth, int imgHeight) {
		// Float math keeps the fraction until the final truncation, e.g. target 300 with a 600x400
		// image gives 400*300/600 = 200. If imgWidth is 0 the float result is Infinity, which
		// casts to Integer.MAX_VALUE.
		int imgNewHeight = (int) ((float) imgHeight * target_width / imgWidth);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(target_width, imgNewHeight);
		target_ImageView.setLayoutParams(params);
	}

	public static void resetImageSize_height( ImageView target_ImageView, int target_height, int imgWidth, int imgHeight) {
		// Mirror of the width case, e.g. target height 200 with a 600x400 image gives 600*200/400
		// = 300.
		int imgNewWidth = (int) ((float) imgWidth * target_height / imgHeight);		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( imgNewWidth, target_height);
		target_ImageView.setLayoutParams(params);
	}
	
}
