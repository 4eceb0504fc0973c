/*
 * Shows one date field with a shared date picker that works in two modes, chosen by boolean_month.
 * When true, the field holds year-month-day, any date may be picked, and confirm reports the text
 * and position through TimeDialog_back2. When false, the field holds only year-month, the picker's
 * day column is hidden, future dates are refused, and confirm calls TimeDialog_back. The mode sets
 * the initial text format during construction, and it is read again on every row tap and confirm.
 */
package com.dorraren.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.utils.DataUtil;
import com.dorraren.CustomViewS.MyDatePickerDialog;
import com.dorraren.R;

import java.util.Calendar;
import java.util.Date;

public class MyTimeDialog extends Dialog {
    @InjectView(R.id.image_dismiss)
    ImageView imageDismiss;
    @InjectView(R.id.text_time)
    TextView textTime;
    @InjectView(R.id.linear_time)
    LinearLayout linearTime;
    @InjectView(R.id.dialog_ok)
    TextView dialog_ok;
    private Context context;
    private TimeDialog_back timeDialog_back;
    /**
     * Set only by the four-argument constructor; confirm uses it when boolean_month is true.
     */
    private TimeDialog_back2 timeDialog_back2;
    private MyDatePickerDialog datePickerDialog;
    /**
     * Defaults to false, the only mode the two-argument constructor gives.
     */
    private boolean boolean_month=false;
    /**
     * Passed back unchanged with the time in TimeDialog_back2, and not used otherwise.
     */
    private int position=0;
    public MyTimeDialog(Context context, TimeDialog_back timeDialog_back) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.timeDialog_back = timeDialog_back;
        init();
    }
    /**
     * Changes the mode and position after construction without reformatting the existing text,
     * which only InitPickerDialog sets. Switching the mode also switches which callback confirm
     * calls, so the matching callback must already have been supplied.
     */
    public void Add(boolean boolean_month,int position) {
        this.boolean_month=boolean_month;
        this.position=position;
    }

    /**
     * Fields are assigned before init so that InitPickerDialog sees the mode when it writes the
     * initial text.
     */
    public MyTimeDialog(Context context, TimeDialog_back2 timeDialog_back2,boolean boolean_month,int position) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.timeDialog_back2 = timeDialog_back2;
        this.boolean_month= boolean_month;
        this.position= position;
        init();
    }

    public void init() {
        getWindow().setContentView(R.layout.dialog_time);
        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        InitPickerDialog();
    }
    @OnClick({R.id.image_dismiss, R.id.linear_time, R.id.dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_dismiss:
                dismiss();
                break;
            case R.id.dialog_ok:
                String time=textTime.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    Toast.makeText(context, "请选择时间", Toast.LENGTH_SHORT).show();
                } else{
                    // The callback matching the mode must be non-null; neither branch checks it.
                    if (boolean_month) {
                        timeDialog_back2.TimeDialog_back2(time,position);
                    }else{
                        timeDialog_back.TimeDialog_back(time);
                    }
                }
                break;
            case R.id.linear_time:
                // The picker is shown first, and then its window's view tree is searched, since
                // the DatePicker sits nested inside the dialog's layout.
                datePickerDialog.show();
                 if (boolean_month == false) {
                     // hide the day column so only year and month can be picked
                     DatePicker dp = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
                     if (dp != null) {
                         ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                   }
                 }
                break;
        }
    }


    public interface TimeDialog_back {
        void TimeDialog_back(String time);
    }
    public interface TimeDialog_back2 {
        void TimeDialog_back2(String time,int position);
    }

    /**
     * With boolean_month false, the field reads year-month only: for year y with Time.month 2, it
     * shows y-3.
     */
    private void InitPickerDialog() {
        final Time t = new Time();
        // 加上这句话才能获取当前时间
        t.setToNow();
        final int year = t.year;
        final int month = t.month;
        final int monthDay = t.monthDay;
        if (boolean_month) {
            textTime.setText(year + "-" + (month + 1) + "-" + monthDay);
        }else{
            textTime.setText(year + "-" + (month + 1));
        }
        //初始化时间选择对话框
        DatePickerDialog.OnDateSetListener mDateSetListener;
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

            }

        };
        // The picker opens on today. The day is passed even in month-only mode, so the hidden day
        // column still holds today's day.
        datePickerDialog = new MyDatePickerDialog(context,
                3, mDateSetListener, year, month,
                monthDay);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int monthDay = datePicker.getDayOfMonth();
                // Month mode drops the day, giving y-3 for year y and month 3. Day mode appends
                // the day, giving y-3-5.
                String date = year + "-" + month;
                if (boolean_month) {
                     date = year + "-" + month+"-"+monthDay;
                }
                long s = DataUtil.getDateLongNYR(date);
                Date date1 = new Date(s);

                Calendar cal = Calendar.getInstance();
                String today = cal.get(Calendar.YEAR)
                        + "-"
                        + (cal.get(Calendar.MONTH) + 1)
                        + "-"
                        + cal.get(Calendar.DAY_OF_MONTH);

                s = DataUtil.getDateLongNYR(today);
                Date date2 = new Date(s);
                // Day mode writes any date, future ones included; the future check applies only in
                // month mode.
                if (boolean_month == true) {
                    textTime.setText(date);
                }else if ((date1.getTime() - date2.getTime()) > 0) {
                    Toast.makeText(context, "不能选择未来日期",
                            Toast.LENGTH_SHORT).show();
                } else {
                    textTime.setText(date);
                }
            }
        });

    }
    /**
     * Depth-first search that returns the first DatePicker in child order. Nested groups are
     * searched before later siblings. Returns null for a null group or when no DatePicker is
     * found.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }
}
