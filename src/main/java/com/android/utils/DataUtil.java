/*
 * Parses year-month or year-month-day strings into epoch milliseconds at local midnight.
 */
package com.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DataUtil {

    /**
     * 把"年-月-日"（如"2016-3-5"）或"年-月"（如"2016-3"，取该月1日）转成毫秒，格式不对时返回0
     */
    public static long getDateLongNYR(String date) {
        // The part count picks the pattern: "2016-3" splits into 2 parts and uses yyyy-M. "2016"
        // has 1 part, takes yyyy-M-d, fails to parse and yields 0.
        SimpleDateFormat format = new SimpleDateFormat(date.split("-").length == 2 ? "yyyy-M" : "yyyy-M-d");
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
