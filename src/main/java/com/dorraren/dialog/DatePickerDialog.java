/*
 * A dialog anchored to the bottom of the screen with a year wheel and a month wheel, for picking a
 * month within a short window that ends at the current month. initDate fills the year and month
 * lists from the calendar. Choosing a year calls updateData, which rebuilds the month list and
 * pushes it back to the month wheel. selYear and selMonth follow the wheel selections. The sure
 * button hands them to the MyClick callback as a year, a dash and a two-digit month.
 */
package com.dorraren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorraren.CustomViewS.wheelview.adapter.ArrayWheelAdapter;
import com.dorraren.CustomViewS.wheelview.widget.WheelView;
import com.dorraren.R;
import com.dorraren.Util.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends Dialog {

    WheelView wheelMonth;
    WheelView wheelYear;

    Activity activity;
    /**
     * May be null; in that case the sure button only dismisses.
     */
    MyClick sureClick;//确定的时候回调接口

    public DatePickerDialog(Activity activity,MyClick sureClick){
        super(activity, R.style.MyDialog);
        this.sureClick=sureClick;
        this.activity=activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_date_picker);

        wheelYear=(WheelView)findViewById(R.id.wheel_year);
        wheelMonth=(WheelView)findViewById(R.id.wheel_month);
        findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClick!=null) {
                    // Months below 10 get a leading zero, so year Y with month 7 gives "Y-07" and
                    // month 11 gives "Y-11".
                    if (selMonth>=10){
                        sureClick.onSureClick(selYear+"-"+selMonth);
                    }else {
                        sureClick.onSureClick(selYear+"-0"+selMonth);
                    }
                }
            }
        });

       // Must run before setWheelData below, because it creates the years and months lists that
       // those calls hand to the wheels.
       initDate();

        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.textColor = activity.getResources().getColor(R.color.text_gray_6);
        wheelViewStyle.selectedTextColor= activity.getResources().getColor(R.color.text_gray_3);
        wheelYear.setStyle(wheelViewStyle);
        wheelMonth.setStyle(wheelViewStyle);
        wheelYear.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
        // The unit text is drawn beside the wheel values; the text size is converted from sp and
        // the last size from dp, with 36 used for the year wheel and 24 for the month wheel.
        wheelYear.setExtraText("年",activity.getResources().getColor(R.color.text_gray_3), ScreenUtils.sp2px(activity,16),ScreenUtils.dp2px(36,activity));
        wheelMonth.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
        wheelMonth.setExtraText("月",activity.getResources().getColor(R.color.text_gray_3), ScreenUtils.sp2px(activity,16),ScreenUtils.dp2px(24,activity));
        wheelYear.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelMonth.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelYear.setWheelSize(3);
        wheelMonth.setWheelSize(3);
        wheelYear.setLoop(false);
        wheelMonth.setLoop(false);
        wheelYear.setWheelData(years);  // 数据集合
        wheelMonth.setWheelData(months);  // 数据集合

        wheelYear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The month list is rebuilt before the log line, so the logged month is the value
                // after updateData, which is 1 when the current year is picked.
                selYear =years.get(position);
                updateData();
                Log.e("mohao","yearsel  year = "+ selYear +"  month= "+selMonth);

            }
        });
        wheelMonth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                selMonth =months.get(position);
                Log.e("mohao","monsel  year = "+ selYear +"  month= "+selMonth);

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
    }

    List<Integer> years;//供选择的年份
    List<Integer> months;//供选择的月份

    int curYear;//当前 年
    int curMonth;//当前月
    int selYear;//选中年
    int selMonth;//选中月

    /**
     * 初始化 初始时间
     */
    public void initDate(){
        // Calendar.MONTH is zero-based, hence the +1 below. If the current month is January, years
        // become [curYear-1, curYear] and months [1]. If it is May, years become [curYear] and
        // months 1..5, so a previous year is offered only in the first two months.
        years=new ArrayList<>();
        months= new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        //获取当前月份
        curMonth=ca.get(Calendar.MONTH) + 1;
        curYear=ca.get(Calendar.YEAR);
        selYear=curYear;
        selMonth=curMonth;

        for (int i=1;i<=curMonth;i++){
            months.add(i);
        }
        if (curMonth>=3){
            years.add(curYear);
        }else {
            years.add(curYear-1);
            years.add(curYear);
        }
    }

    /**
     * 动态更新月份
     */
    public void updateData(){
        // For the previous year the list holds the months that complete a three-month window with
        // the current year: curMonth 1 gives 11 and 12, and curMonth 2 gives 12. For curMonth 3 or
        // more this loop adds nothing, but then the year list holds only the current year.
        months.clear();
        if (selYear!=curYear){
            for (int i=1;i<=3-curMonth;i++){
                months.add(9+curMonth+i);
            }
        }else {
            for (int i=1;i<=curMonth;i++){
                months.add(i);
            }
            // Returning to the current year resets the selection to month 1, matching the first
            // entry of the rebuilt list.
            selMonth=1;
        }

        // Only replacing the wheel data makes the new range visible; editing the list alone does
        // not redraw the wheel.
        wheelMonth.setWheelData(months);  // 数据集合

    }

    public interface MyClick{
        void onSureClick(String str);

    }


}
