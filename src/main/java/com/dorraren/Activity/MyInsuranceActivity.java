/*
 * Lists the user's insurance records with one request and opens a detail screen for the tapped
 * row. onCreate prepares the no-data and refresh views and the row click handler, then calls
 * initData. initData sends the session id and a page size of 999 to getJson, which fetches them
 * with a GET request. A non-empty reply fills list_data and the list, an empty one shows the
 * no-data view, and a failure shows the refresh view. The refresh button calls initData again.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyInsuranceAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyInsuranceBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 类名: MyInsuranceActivity <br/>
 * 功能: 我的保险
 */
public class MyInsuranceActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    /**
     * Null until the first non-empty reply; the row click handler indexes into it by position.
     */
    private List<MyInsuranceBean.DataBean> list_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        initView();
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // No page parameter is sent, so the 999 size is meant to fetch every record at once.
        params.add("pageSize", "999");
        getJson(Configer.GetMyInsurance, params);
    }

    private void initView() {
        initNoData();
        // Passing this makes the activity the listener for the refresh button handled in onClick.
        initrefresh(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(MyInsuranceActivity.this, MyInsuranceDetailActivity.class);
                // The position matches the list_data index because the adapter is built directly
                // from that list.
                intent.putExtra("insurance_id", list_data.get(position).getInsurance_id());
                startActivity(intent);
                activityAmin();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                initData();
                break;

            default:
                break;
        }
    }

    private void getJson(String Url, RequestParams param) {
        // The dialog is shown again on every call, including retries from the refresh button.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Url, param, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                HideRefresh();
                String result = new String(responseBody);
                Gson gson = new Gson();
                String r = JSONUtil.isNormal(MyInsuranceActivity.this,
                        result);
                // When r is empty, neither the list nor the no-data view is changed.
                if (!TextUtils.isEmpty(r)) {
                    MyInsuranceBean bean = gson.fromJson(result, MyInsuranceBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        list_data = bean.getData();
                        // Each successful load replaces the adapter rather than updating the old
                        // one.
                        listView.setAdapter(new MyInsuranceAdapter(MyInsuranceActivity.this, list_data));
                    } else {
                        ShowNoData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                // On failure no toast appears; only the refresh view is shown, and the previous
                // list stays as it was.
                ShowRefresh();
            }
        });
    }
}
