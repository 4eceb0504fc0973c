/*
 * Wraps DatePickerDialog only to keep a fixed title, set once in the constructor and again after
 * each date change.
 */
package com.dorraren.CustomViewS;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * 日期选择对话框: 标题固定为 "选择日期", 不随滚动的日期变化
 * (调用方用 setButton 设置 取消/确定, 在确定里读取 getDatePicker 的日期)
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                              int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        setTitle("选择日期");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        // Re-set after super, which may rewrite the title with the chosen date; without this the
        // heading would follow the wheels.
        setTitle("选择日期");
    }
}
