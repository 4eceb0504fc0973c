/*
 * Converts dp to whole pixels using the screen density.
 */
package com.android.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int DipToPixels(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up: 3dp at density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dip * density + 0.5f);
    }
}
