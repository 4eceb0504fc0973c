/*
 * Shows a dialog with a start date and an end date, both prefilled with today as year-month-day
 * without zero padding. Either date can be changed through one shared date picker. Tapping a date
 * row records in switchtime which field the picker will write to, then shows the picker. The
 * picker's confirm button refuses dates after today and otherwise writes the chosen date into that
 * field. The confirm text hands both strings to TimeDialog_back, and the dialog stays open
 * afterwards.
 */
package com.dorraren.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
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

public class MyDoubleTimeDialog extends Dialog {
    @InjectView(R.id.image_dismiss)
    ImageView imageDismiss;
    @InjectView(R.id.text_time)
    TextView textTime;
    @InjectView(R.id.linear_time)
    LinearLayout linearTime;
    @InjectView(R.id.text_time1)
    TextView textTime1;
    @InjectView(R.id.linear_time1)
    LinearLayout linearTime1;
    @InjectView(R.id.dialog_ok)
    TextView dialog_ok;
    private Context context;
    /**
     * Receives the start and end text on confirm. It must be non-null, because dialog_ok calls it
     * without a check.
     */
    private TimeDialog_back timeDialog_back;
    private MyDatePickerDialog datePickerDialog;
    /**
     * Set to "start" or "end" by the row clicks. The picker's confirm writes textTime for "start"
     * and textTime1 for any other value.
     */
    private String switchtime;

    public MyDoubleTimeDialog(Context context, TimeDialog_back timeDialog_back) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.timeDialog_back = timeDialog_back;
        init();
    }

    public void init() {
        getWindow().setContentView(R.layout.dialog_time_double);
        setCanceledOnTouchOutside(false);
        // Injection must follow setContentView, because the views are looked up in the window's
        // content. It must also precede InitPickerDialog, which writes into the bound TextViews.
        ButterKnife.inject(this);
        InitPickerDialog();
    }

    @OnClick({R.id.dialog_ok, R.id.linear_time1, R.id.linear_time, R.id.image_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_dismiss:
                dismiss();
                break;
            case R.id.dialog_ok:
                String starttime=textTime.getText().toString();
                String endtime=textTime1.getText().toString();
                if (TextUtils.isEmpty(starttime)||TextUtils.isEmpty(endtime)) {
                    Toast.makeText(context, "请选择时间", Toast.LENGTH_SHORT).show();
                }else{
                    // The dialog is not dismissed here; the callback receives the text, and
                    // closing is left to the dismiss icon.
                    timeDialog_back.TimeDialog_back(starttime, endtime);
                }
                break;
            case R.id.linear_time:
                switchtime = "start";
                datePickerDialog.show();

                break;
            case R.id.linear_time1:
                switchtime = "end";
                datePickerDialog.show();
                break;
        }
    }

    public interface TimeDialog_back {
        void TimeDialog_back(String starttime, String endtime);
    }

    /**
     * Time.month is zero-based, hence month + 1. For year y, Time.month 2 and monthDay 5, both
     * fields read y-3-5.
     */
    private void InitPickerDialog() {

        final Time t = new Time();
        // 加上这句话才能获取当前时间
        t.setToNow();
        final int year = t.year;
        final int month = t.month;
        final int monthDay = t.monthDay;
        textTime.setText(year + "-" + (month + 1) + "-" + monthDay);
        textTime1.setText(year + "-" + (month + 1) + "-" + monthDay);
        //初始化时间选择对话框
        DatePickerDialog.OnDateSetListener mDateSetListener;
        // The date-set listener is empty; the positive button set below carries all the picking
        // logic.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

            }

        };
        // The picker opens on today, with the month passed zero-based as DatePickerDialog expects.
        datePickerDialog = new MyDatePickerDialog(context,
                android.R.style.Theme_Holo_Light, mDateSetListener, year, month,
                monthDay);
        // The cancel handler does nothing; the picker closes through the normal AlertDialog button
        // handling.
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
                // getMonth is zero-based, so one is added to match the y-M-d text format used for
                // the fields.
                int month = datePicker.getMonth() + 1;
                int monthDay = datePicker.getDayOfMonth();
                String date = year + "-" + month + "-" + monthDay;
                // The picked date and today are built in the same y-M-d form and parsed by the
                // same DataUtil call. Comparing the parsed longs avoids string order, which would
                // put month 10 before month 9.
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
                // Only a strictly later date is refused, so picking today is accepted.
                if ((date1.getTime() - date2.getTime()) > 0) {
                    Toast.makeText(context, "不能选择未来日期",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // switchtime chooses the target field; anything other than "start" writes the
                    // end field.
                    if ("start".equals(switchtime)) {
                        textTime.setText(date);

                    } else {
                        textTime1.setText(date);

                    }
                }
            }
        });

    }

}
