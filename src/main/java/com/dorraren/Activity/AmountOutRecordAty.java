/*
 * Shows a month-filtered, paged list of records fetched from Configer.DEPOSIT_LIST. Pulling down
 * reloads, pulling up loads the next page, the date label opens a month picker, and a retry button
 * appears after a network failure. onCreate binds views, initView sets the current month and the
 * adapter, then page 1 is requested. The pull-down, retry and date paths all reset page to 1
 * before calling getData. The fields page, date and list are shared by the listeners and both
 * response handlers.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.OutRecordAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AmountBean;
import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.DatePickerDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * @function:存金记录
 **/

public class AmountOutRecordAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.refresh_btn)
    TextView refreshBtn;
    @InjectView(R.id.refresh_linear)
    LinearLayout refreshLinear;

    /**
     * One-based page of the last request; pull-up increments it and the failure handler undoes
     * that increment.
     */
    int page = 1;
    /**
     * Month sent as the time parameter; initView sets it to the current month formatted as
     * yyyy-MM, and the date picker later overwrites it with the string it returns.
     */
    String date;
    /**
     * Records shown so far, handed to the adapter in initView; the success handler clears or
     * appends to it and then calls notifyDataSetChanged.
     */
    List<AmountBean.Record> list;
    OutRecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_record);
        // Views must be injected before initView, which uses listView and pullRefreshScrollview.
        ButterKnife.inject(this);
        initView();
        getData(page);
    }

    void initView() {
        Date date = new Date();
        // The local date shadows the field, hence this.date; this SimpleDateFormat uses the
        // device's default locale.
        this.date = new SimpleDateFormat("yyyy-MM").format(date);
        list = new ArrayList<>();
        adapter = new OutRecordAdapter(list, this);
        listView.setAdapter(adapter);
        setContentView(pullRefreshScrollview);

        // BOTH enables pulling at either end, so the listener below receives both the reload
        // gesture and the load-more gesture.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                // The page is advanced before the request; it is rolled back if the request fails,
                // not if it returns nothing.
                page++;
                getData(page);
            }
        });


    }

    @OnClick({R.id.img_back, R.id.refresh_btn, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.refresh_btn:
                page= 1;
                getData(page);
                break;
            case R.id.tv_date:
                new DatePickerDialog(this, new DatePickerDialog.MyClick() {
                    @Override
                    public void onSureClick(String date) {
                        AmountOutRecordAty.this.date = date;
                        tvDate.setText(AmountOutRecordAty.this.date);
                        page = 1;
                        getData(page);
                    }
                }).show();
                break;
        }
    }


    public void getData(final int page) {
        // Guarded so that a second request made while the dialog is up does not call show again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", page + "");
        params.add("time", date);
        new AsyncHttpClient().post(Configer.DEPOSIT_LIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                llContent.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();

                String result = new String(bytes);
                Log.e("OutRecord", "record result = " + result);
                // Records are only read when JSONUtil.isNormal returns a non-empty string;
                // otherwise the list and the content and no-data visibility stay as they were.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(getApplicationContext(), result))) {
                    AmountBean bean = new Gson().fromJson(result, AmountBean.class);
                    AmountBean.Data data = bean.data;
                    if (data != null) {
                        if (data.list != null) {
                            // page here is the requested page captured by the handler, not the
                            // field. Page 1 replaces the list and later pages append, e.g. 10
                            // shown rows plus a page 2 of 10 gives 20.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Decided on the whole list, so an empty later page keeps earlier rows
                    // visible, while an empty page 1 switches to the no-data layout.
                    if (list.size() > 0) {
                        pullRefreshScrollview.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                    } else {
                        pullRefreshScrollview.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("OutRecord", "record error = " + throwable.toString());
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
                pullRefreshScrollview.onRefreshComplete();
                // Compares the failed request's page but decrements the field. For example,
                // pulling up from page 3 sets the field to 4; if the request for 4 fails, the
                // field returns to 3. A failed page 1 leaves it at 1.
                if (page != 1) {
                    AmountOutRecordAty.this.page--;
                }
                // Swaps the content for the retry layout; its refresh button reloads from page 1.
                llContent.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });

    }


}
