/*
 * Converts dp and sp to pixels using the display's density and scaled density, rounding to the
 * nearest pixel.
 */
package com.dorraren.Util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ScreenUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
