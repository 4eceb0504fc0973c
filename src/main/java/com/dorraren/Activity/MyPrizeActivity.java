/*
 * Shows the signed-in user's prize list and lets a tap on an entry dial that entry's phone number.
 * The list comes from one POST and is rendered through MyPrizeAdapter. onCreate binds the views,
 * sets up the no-data and retry views, then sends the request. A success fills list_data and
 * replaces the adapter, and an empty result shows the no-data view. A failure shows the retry
 * view, whose refresh_btn case in onClick calls initData again.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.utils.PhoneUtil;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyPrizeAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyPrizeBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class MyPrizeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    /**
     * Set only by a successful non-empty response; item clicks index into it by position.
     */
    private List<MyPrizeBean.DataBean> list_data;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    /**
     * Kept in a field so onRequestPermissionsResult can dial the number chosen by the last item
     * click.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        initView();
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(MyPrizeActivity.this));
        // No page parameter is sent and the page size is fixed at 999; this screen has no
        // load-more.
        params.add("pageSize", "999");
        getJson(Configer.GetMyAward, params);
    }

    private void initView() {
        initNoData();
        initrefresh(this);
        setContentView(myScrollView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                phone = list_data.get(position).getTel();
                if (!TextUtils.isEmpty(phone)) {
                    PhoneUtil.CallPhone(MyPrizeActivity.this, phone);

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       // For request code 23 it calls CallPhone again with the saved number; the grant results are
       // not inspected here.
       if (requestCode==23){
           PhoneUtil.CallPhone(MyPrizeActivity.this, phone);
       }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //获取我的奖励
    private void getJson(String url, RequestParams params) {
        // The dialog shown here is dismissed in both callbacks.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                HideRefresh();
                String string = new String(responseBody);
                Gson gson = new Gson();
                // A response that JSONUtil.isNormal maps to an empty string leaves the screen as
                // it was, apart from the dismissed dialog and the hidden retry view.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(MyPrizeActivity.this, string))) {
                    MyPrizeBean bean = gson.fromJson(string, MyPrizeBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        list_data = bean.getData();
                        // A new adapter is built on every successful load, so a retry replaces the
                        // list rather than appending to it.
                        listView.setAdapter(new MyPrizeAdapter(MyPrizeActivity.this, list_data));
                    } else {
                        ShowNoData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                ShowRefresh();

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_btn:
                initData();
                break;
        }
    }
}
