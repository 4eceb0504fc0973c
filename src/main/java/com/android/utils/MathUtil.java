/*
 * Formats a numeric string to two decimals, e.g. "3.14159" gives "3.14".
 */
package com.android.utils;

import java.text.DecimalFormat;

public class MathUtil {

	public static String setDouble_String( String c_string) {
		DecimalFormat dfmt = new DecimalFormat("0.00");
		Double d = new Double("" + c_string);

		return dfmt.format(d);
	}
}
