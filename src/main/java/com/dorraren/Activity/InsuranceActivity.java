/*
 * Drives an insurance purchase screen. It loads an insurance case from the server, lets the user
 * pick insured people, a start date and an end date, and an agreement checkbox, then submits an
 * order that opens the payment screen. onCreate binds the views and calls initData, which requests
 * the case through getJson type 1. That reply fills bean and price, and both the submit path and
 * the agreement link depend on them. People are picked in SlectPersonActivity and come back
 * through onActivityResult, which redraws the name chips and the total. The date dialogs write
 * into textTime1 and textTime2, which the submit button reads, validates and sends through getJson
 * type 2.
 */
package com.dorraren.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.activity.WebViewActivity;
import com.android.utils.DataUtil;
import com.android.utils.DensityUtil;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AddUserInsuranceBean;
import com.dorraren.Bean.InsuranceBean;
import com.dorraren.Bean.SlectPersonBean;
import com.dorraren.CustomViewS.MyDatePickerDialog;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 投保
 */
public class InsuranceActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.text_add)
    TextView textAdd;
    @InjectView(R.id.linear_persons)
    LinearLayout linearPersons;
    @InjectView(R.id.linear_details)
    LinearLayout linearDetails;
    @InjectView(R.id.image_check)
    ImageView imageCheck;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.image_time1)
    ImageView imageTime1;
    @InjectView(R.id.image_time2)
    ImageView imageTime2;
    @InjectView(R.id.text_time1)
    TextView textTime1;
    @InjectView(R.id.text_time2)
    TextView textTime2;
    /**
     * Both dialogs are built once in InitPickerDialog. The first sets the start date and the
     * second sets the end date.
     */
    private MyDatePickerDialog datePickerDialog1;
    private MyDatePickerDialog datePickerDialog2;
    @InjectView(R.id.tx_title)
    TextView tx_title;
    @InjectView(R.id.tx_content)
    TextView tx_content;
    @InjectView(R.id.tx_tip)
    TextView tx_tip;
    @InjectView(R.id.text_price)
    TextView text_price;

    /**
     * The people returned by SlectPersonActivity. It is null until the first return, and it is
     * passed back to that screen on each later visit.
     */
    java.util. List<SlectPersonBean.DataBean> temp_datas;
    /**
     * Starts as true, so the agreement counts as accepted until the user taps image_check to clear
     * it.
     */
    private boolean isCheck= true;

    /**
     * Pixel sizes of 10 dp and 5 dp, used for the padding and margins of the name chips.
     */
    private int dip10,dip5;
    /**
     * Case data from the type 1 reply. It stays null until a non-empty reply is parsed.
     */
    private InsuranceBean bean;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    @InjectView(R.id.xieyi)
    TextView xieyi;
    /**
     * Set only when a start date is accepted. The end dialog uses it to reject an end day earlier
     * than the start.
     */
    private Date start_date=null;
    private Date end_date=null;
    private int select=-1;

    /**
     * Price per person, parsed from the case. It stays 0.0 until the case loads, so any total
     * shown before then is zero.
     */
    private Double price=0.00;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // Converted before any chips can be built, because addperson reads these sizes.
        dip10 = DensityUtil.DipToPixels(this, 10);
        dip5 = DensityUtil.DipToPixels(this, 5);
        ButterKnife. inject(this);
        initTitle("","",-1,-1,0,8,true);
        initNoData();
        initrefresh(this);
        setContentView(myScrollView);
        // Both date dialogs are created here once. Later taps only show them.
        InitPickerDialog();
        // Details start hidden. A tap on linear_details toggles them together with the tx_tip
        // label.
        tx_content.setVisibility(View.GONE);
        initData();
    }

    /**
     * Requests the case using only the session id, and getJson type 1 handles the reply. The
     * refresh button calls this again after a failed load.
     */
    private void initData() {
        RequestParams params=new RequestParams();
        params.add("session_id",MyApplication.getSession_id(this));
        getJson(1,Configer. GetInsuranceCase,params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and request code 1 belongs to the person picker opened from
        // text_add.
        if (resultCode==-1){
            if (requestCode==1){
                // Old chips are removed first, so returning from the picker again does not
                // duplicate names.
                linearPersons.removeAllViews();
                // The picker returns the whole selection, which replaces the previous list instead
                // of adding to it.
                temp_datas = (java.util. List<SlectPersonBean. DataBean>) intent.getSerializableExtra("names");
                if (temp_datas!=null){
                    // The total is the unit price times the head count. For example, a price of
                    // 30.0 and three people give 90.0, shown as Java prints a double.
                    text_price.setText("合计费用 ￥ "+price*temp_datas.size());
                }
                addperson(temp_datas);
            }
        }
    }

    /**
     * Adds one rounded, padded TextView per person to linearPersons, showing each real name in
     * list order.
     */
    private void addperson(java.util. List<SlectPersonBean.DataBean> names) {
        for (int i = 0; i < names.size(); i++) {
            TextView tx = new TextView(this);
            tx.setTextColor(getResources().getColor(R.color.textcolor_gray));
            tx.setText(names.get(i).getReal_name());
            tx.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.circle_storke_button_xian));
            tx.setPadding(dip10, dip5, dip10, dip5);
            // The chip is added before its layout params are read, because addView gives it
            // LinearLayout.LayoutParams, and the cast below relies on that type.
            linearPersons.addView(tx);

            ViewGroup.LayoutParams layParams = tx.getLayoutParams();
            LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) layParams;
            // The first chip has no left margin, the last has a 10 dp right margin, and the ones
            // between get 5 dp on each side. For example, three names get left/right margins of
            // (0,5), (5,5) and (5,10). With a single name, only the first branch runs.
            if (i == 0) {
                lay.setMargins(0, 0, dip5, 0);
            } else if (i == names.size() - 1) {
                lay.setMargins(dip5, 0, dip10, 0);
            } else {
                lay.setMargins(dip5, 0, dip5, 0);
            }
            tx.setLayoutParams(lay);
        }

    }

    @OnClick({R.id.text_add,R.id.xieyi, R.id.linear_details, R.id.image_check, R.id.btn_submit,R.id.image_time1,R.id.image_time2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add:
                Intent intent=new Intent(this,SlectPersonActivity.class);
                // Passes the current selection, which may be null, so the picker can start from
                // it.
                intent.putExtra("data", (Serializable) temp_datas);
                startActivityForResult(intent,1);
                activityAmin();
                break;
            case R.id.xieyi:
                // bean is null until the case response arrives, so tapping here earlier does nothing.
                if (bean!=null){
                    toWebViewActivity(this, WebViewActivity.class,bean.getXieyi_url());
                }
                break;
            case R.id.linear_details:
                // The label text is itself the toggle state. "详情" means collapsed, so a tap
                // expands the details and changes the label to "收起", and a second tap reverses
                // both.
                if (tx_tip.getText().toString().equals("详情")){
                    tx_content.setVisibility(View.VISIBLE);
                    tx_tip.setText("收起");
                }else {
                    tx_content.setVisibility(View.GONE);
                    tx_tip.setText("详情");
                }
                break;
            case R.id.refresh_btn:
                initData();
                break;
            case R.id.image_check:
                // Flips the agreement flag and its icon. Submit refuses to send while the flag is
                // false.
                if (isCheck){
                    imageCheck.setImageResource(R.mipmap.insurancle_no);
                    isCheck=false;
                }else {
                    imageCheck.setImageResource(R.mipmap.insurancle_yes);
                    isCheck=true;
                }
                break;
            case R.id.btn_submit:
                // The checks run in this order: start filled, end filled, start not after end, at
                // least one person, agreement accepted. The first one that fails shows a message
                // and stops.
                String start_time=textTime1.getText().toString();
                String end_time=textTime2.getText().toString();
                if (start_time.length()<=0){
                    Toast.makeText(this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (end_time.length()<=0){
                    Toast.makeText(this,"请选择结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked again here because the start date can be changed after the end date was
                // accepted, which the end dialog could not have seen.
                if (DataUtil.getDateLongNYR(start_time)>DataUtil.getDateLongNYR(end_time)){
                    makeToast("结束日期不能小于开始日期");
                    return;
                }
                if (temp_datas==null|| temp_datas.size() == 0){
                    Toast.makeText(this,"请选择投保人",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCheck){
                    Toast.makeText(this,"请阅读并勾选《相应条款》",Toast.LENGTH_SHORT).show();
                    return;
                }

                RequestParams params=new RequestParams();
                params.add("session_id",MyApplication.getSession_id(this));
                params.add("start_date",start_time);
                params.add("end_date",end_time);
                // bean must be loaded; if submit is tapped before the case response arrives,
                // nothing is sent.
                if (bean==null){
                    return;
                }
                params.add("case_id",bean.getCase_id());
                params.add("price",bean.getPrice());
                // The amount is computed here from the parsed price and the head count, while
                // price is sent as the case's own text. For example, 30.0 and two people send
                // "60.0".
                double amount = price * temp_datas.size();
                params.add("amount",amount+"");
                // Builds a comma-separated id list with no trailing comma. For example, ids 4, 7
                // and 9 give "4,7,9".
                String ids="";
                for (int i=0;i<temp_datas.size();i++){
                    if (i==temp_datas.size()-1){
                        ids += temp_datas.get(i).getPerson_id();
                    }else {
                        ids += temp_datas.get(i).getPerson_id()+",";
                    }
                }
                params.add("person_ids",ids);
                // A type 2 reply that is not empty opens PayActivity and closes this screen.
                getJson(2,Configer. AddUserInsurance,params);
                break;
            case R.id.image_time1:
                select=1;
                datePickerDialog1.show();
                break;
            case R.id.image_time2:
                select=2;
                datePickerDialog2.show();
                break;

        }
    }

    /**
     * Builds both date dialogs preset to today's date. The shared date-set listener is empty, so
     * all of the handling sits in the positive buttons.
     */
    private void InitPickerDialog() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {

            }
        };
        datePickerDialog1 = new MyDatePickerDialog(this, 3, listener, year, month, date);
        // The negative button only closes the dialog.
        datePickerDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        datePickerDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp1 = datePickerDialog1.getDatePicker();
                // DatePicker months start at zero, so one is added. Month index 2 is written as 3,
                // and the text uses no zero padding.
                String time = 	dp1.getYear()+"-"+(dp1.getMonth()+1)+"-"+dp1.getDayOfMonth();
                long time1= DataUtil.getDateLongNYR(time);
                Date date=new Date(time1);
                // Today is formatted the same way and parsed by the same helper, so both values
                // are day-aligned and can be compared directly.
                Calendar calendar = Calendar.getInstance();
                String time_date = calendar.get(Calendar. YEAR)+"-"+
                        (calendar.get(Calendar.MONTH)+1)+"-"+
                        calendar.get(Calendar.DAY_OF_MONTH);
                long time2= DataUtil.getDateLongNYR(time_date);
                Date currentDate=new Date(time2);
                Long minus=currentDate.getTime()-date.getTime();
                // A positive difference means the picked day is before today. Picking today itself
                // is allowed.
                if (minus>0){
                    Toast.makeText(InsuranceActivity.this,"不能选择过去日期",Toast.LENGTH_SHORT).show();
                }else {
                    // start_date is saved only when the pick is accepted, so a rejected pick
                    // leaves the earlier start in place.
                    start_date =date;
                    textTime1.setText(time);
                }

            }
        });

        datePickerDialog2 = new MyDatePickerDialog(this, 3, listener, year, month, date);
        datePickerDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        datePickerDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp1 = datePickerDialog2.getDatePicker();
                String time = 	dp1.getYear()+"-"+(dp1.getMonth()+1)+"-"+dp1.getDayOfMonth();
                long time1 = DataUtil.getDateLongNYR(time);
                Date date = new Date(time1);
                Calendar calendar = Calendar.getInstance();
                String time_date = calendar.get(Calendar. YEAR)+"-"+
                        (calendar.get(Calendar.MONTH)+1)+"-"+
                        calendar.get(Calendar.DAY_OF_MONTH);
                long time2 = DataUtil.getDateLongNYR(time_date);
                Date currentDate = new Date(time2);
                // When a start exists, the end must not be earlier than it, and the same day
                // passes; only then is the past-date check applied. Without a start, only the
                // past-date check runs.
                if (start_date!=null){
                    long minus =start_date.getTime()-date.getTime();
                    if (minus>0){
                        makeToast("结束日期不能小于开始日期");
                    }else {
                        long minus1 =currentDate.getTime()-date.getTime();
                        if (minus1>0){
                            Toast.makeText(InsuranceActivity.this,"不能选择过去日期",Toast.LENGTH_SHORT).show();
                        }else {
                            textTime2.setText(time);
                        }
                    }
                }else {
                    long minus1 =currentDate.getTime()-date.getTime();
                    if (minus1>0){
                        Toast.makeText(InsuranceActivity.this,"不能选择过去日期",Toast.LENGTH_SHORT).show();
                    }else {
                        textTime2.setText(time);
                    }
                }

            }
        });

    }

    /**
     * type 1 loads the case and fills the texts and price; any other type parses an accepted
     * order and opens PayActivity. Every response dismisses the loading dialog first.
     */
    private void getJson(final int type, String url, RequestParams params) {
        // Shown for each request and dismissed first in both callbacks.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // Both request types use GET, with the params in the query string.
        client.get(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                // Decodes the body with the platform default charset.
                String content = new String(responseBody);
                Gson gson = new Gson();
                // JSONUtil.isNormal turns a refusal into an empty string; both types check for that.
                content = JSONUtil.isNormal( InsuranceActivity.this, content);
                if (type==1){
                    // For the case load, the refresh view is hidden even when the content comes
                    // back empty.
                    HideRefresh();
                    if (!TextUtils.isEmpty(content)) {
                        bean = gson.fromJson(content, InsuranceBean.class);
                        tx_title.setText(bean.getTitle());
                        tx_content.setText(bean.getContent());
                        // price keeps its earlier value when the case has no price. Otherwise it
                        // takes the parsed number, which is used for later totals.
                        if (!TextUtils.isEmpty(bean.getPrice())){
                            price= Double.parseDouble(bean.getPrice().toString());
                        }
                    }
                }else if (!TextUtils.isEmpty(content)) {
                    AddUserInsuranceBean insuranceBean = gson.fromJson(content, AddUserInsuranceBean.class);
                    Intent intent=new Intent(InsuranceActivity.this, PayActivity.class);
                    intent.putExtra("bean",insuranceBean);
                    startActivity(intent);
                    thisFinish();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                // A failure of either request type shows the refresh control, and its button
                // reloads the case through initData.
                ShowRefresh();
            }
        });
    }
}
