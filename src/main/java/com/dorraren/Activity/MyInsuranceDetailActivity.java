/*
 * Shows one insurance policy. onCreate reads insurance_id from the launching intent, binds the
 * views and sets up BaseActivity's no-data and refresh views. initData then GETs
 * Configer.GetInsuranceInfo with the session id and policy id. On success the reply passes through
 * JSONUtil.isNormal, and a non-empty payload is parsed by Gson into MyInsuranceDetailBean, whose
 * values fill the text views and the detail list. On failure the refresh view is shown, and
 * tapping refresh_btn runs the same request again.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyInsuranceDetailAdater;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyInsuranceDetailBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class MyInsuranceDetailActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.text_time1)
    TextView textTime1;
    @InjectView(R.id.text_time2)
    TextView textTime2;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.text_content)
    TextView textContent;
    @InjectView(R.id.text_price)
    TextView textPrice;
    @InjectView(R.id.text_code)
    TextView textCode;
    @InjectView(R.id.text_phone)
    TextView textPhone;
    @InjectView(R.id.text_content1)
    TextView text_content1;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;

    /**
     * Overwritten in onCreate from the launching intent's insurance_id extra before the first
     * request is sent.
     */
    private String insurance_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_detail);
        // Must follow setContentView so the annotated fields are found in the inflated layout. The
        // later setContentView(myScrollView) relies on that field already being bound.
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,8,true);
        insurance_id=getIntent().getStringExtra("insurance_id");
        initNoData();
        initrefresh(this);
        setContentView(myScrollView);
        initData();
    }
    private void initData() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("insurance_id",insurance_id);
        getJson(Configer.GetInsuranceInfo,params);
    }
    private void getJson(String url, RequestParams params) {
        // Both callbacks dismiss the dialog, so every request ends with it hidden, whether it
        // succeeds or fails.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                HideRefresh();
                String mystring = new String(responseBody);
                Gson gson=new Gson();
                String strList = JSONUtil.isNormal(MyInsuranceDetailActivity.this, mystring);
                // JSONUtil.isNormal yields the payload to parse. An empty result leaves every view
                // unchanged.
                if(!TextUtils.isEmpty(strList)){
                    MyInsuranceDetailBean bean=gson.fromJson(strList,MyInsuranceDetailBean.class);
                    textTime1.setText(bean.getStart_date());
                    textTime2.setText(bean.getEnd_date());
                    textName.setText(bean.getCompany());
                    textContent.setText(bean.getCase_title());
                    text_content1.setText(bean.getCase_detail());
                    // Example: an amount of 200 is shown as 投保金额：200元.
                    textPrice.setText("投保金额："+bean.getAmount()+"元");
                    textCode.setText("保险单号："+bean.getCode());
                    textPhone.setText("理赔电话："+bean.getTel());
                    // The list gets an adapter only when there are detail rows. A null or empty
                    // list leaves it without one.
                    if(bean.getDetail_list()!=null&&bean.getDetail_list().size()>0){
                        listView.setAdapter(new MyInsuranceDetailAdater(MyInsuranceDetailActivity.this,
                                bean.getDetail_list()));
                    }
                }

            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable arg3) {
                loadingDialog.dismiss();
                ShowRefresh();
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refresh_btn:
                initData();
                break;
        }

    }
}
