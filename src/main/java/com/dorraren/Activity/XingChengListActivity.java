/*
 * Lists the user's itineraries page by page and lets them start a new one. onCreate reads rid and
 * TravellerAnswerAty, chooses which header views show, wires pull-down and pull-up to Select, and
 * loads page 1. Select builds the paging request, and getVoucherList posts it, merges the rows
 * into list and the adapter, and switches between the scroll view and the no-data view. The add
 * button either opens StrategyActivity or, when rid is not "0", posts to the add-trip-node
 * endpoint through getJson, which opens XingChengAddActivity with the returned code and title. The
 * page field is shared by the refresh handlers, the response handlers and onActivityResult.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.XingChengListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengListBean;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的行程列表  可创建行程
 */
public class XingChengListActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.txt_tishi)
    TextView txt_tishi;

    @InjectView(R.id.view_xian)
    View view_xian;

    @InjectView(R.id.layout_top)
    LinearLayout layout_top;

    @InjectView(R.id.linear_no_data)
    LinearLayout linear_no_data;

    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;

    @InjectView(R.id.listView)
    MyListView listView;

    /**
     * Built on the first load or on any page-1 load, and reused when later pages are appended.
     */
    private XingChengListAdapter adapter;

    /**
     * Set true just before the list request is posted and false in both of its handlers.
     */
    private boolean loadList;
    private boolean loadGrid;
    private String rid = "0";//选择行程模式的rid（0--不是选择行程模式）
    private String TravellerAnswerAty = "";//是否是旅行攻略那个页面过来的
    /**
     * The 1-based page last requested. The response handlers read this field, not Select's
     * parameter.
     */
    private int page = 1;
    /**
     * Sent as a string request parameter.
     */
    private String pageSize = "10";
    private List<XingChengListBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_list);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 0, false);
        try {
            // Missing extras leave "0", which is normal (non-selection) mode.
            rid = getIntent().getExtras().getString("rid", "0");
        } catch (Exception e) {
        }
        try {
            TravellerAnswerAty = getIntent().getExtras().getString("TravellerAnswerAty", "");
            // Only the exact value "TravellerAnswerAty" hides the top bar and shows the prompt
            // with its text.
            if (TravellerAnswerAty.equals("TravellerAnswerAty")) {
                layout_top.setVisibility(View.GONE);
                txt_tishi.setVisibility(View.VISIBLE);
                view_xian.setVisibility(View.VISIBLE);
                txt_tishi.setText("点击选择行程");
            }
        } catch (Exception e) {
        }
        // Selection mode shows the hint and divider but does not change the hint's text.
        if (!rid.trim().equals("0")) {//选择行程模式
            txt_tishi.setVisibility(View.VISIBLE);
            view_xian.setVisibility(View.VISIBLE);
        }
        // Records the pull-to-refresh view as the content that ShowNoData and ShowRefresh hide;
        // the inflated layout, with layout_top and the no-data view, stays.
        setContentView(pullRefreshScrollview);
        // BOTH enables pull-down and pull-up, which lead to the two callbacks below.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                Select(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is incremented before the response arrives; a failed load steps it
                // back.
                page++;
                Select(page);
            }
        });
        //初始化数据
        Select(page);
    }

    //初始化数据
    private void Select(int page) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", "" + page);
        params.add("pageSize", pageSize);
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));
        // Requests from that screen also send publish=1.
        if(TravellerAnswerAty.equals("TravellerAnswerAty")){
            params.add("publish", "1");
        }
        // rid and the source flag are passed through to the adapter that the response builds.
        getVoucherList(Configer.XingCheng_my_list, params, rid, this.TravellerAnswerAty);
    }

    @OnClick({R.id.xingcheng_add})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xingcheng_add) {
            // Outside selection mode the button opens StrategyActivity and closes this list.
            if (rid.trim().equals("0")) {//非选择行程模式
                Intent intent = new Intent(XingChengListActivity.this, StrategyActivity.class); //攻略tab
                intent.putExtra("xianshi_xingcheng", true);//显示行程
                intent.putExtra("xianshi_xingqu_quguo", false);//显示兴趣去过
                startActivity(intent);
                finish();
            }else{
                // In selection mode the rid is posted, and the new node is then opened for editing
                // in getJson.
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(this));
                params.add("rid", rid);
                getJson(Configer.XingCheng_add_trip_node, params);
            }
        }
    }
    
    //添加行程节点
    private void getJson(String url,RequestParams    params){
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String ret = new String(responseBody);
                Log.e("tripdev201903行程", ret);
                // isNormal only gates the parsing; status, message and data are read from the full
                // response.
                String isNormal = JSONUtil.isNormal(XingChengListActivity.this, ret);
                if (!TextUtils.isEmpty(isNormal)) {
                    try {
                        JSONObject object = new JSONObject(ret);
                        String status = object.getString("status");
                        String message = object.getString("message");
                        // On status "1", the data object's code and title become the xingchengCode
                        // and xingchengName extras, and this list closes. Any other status shows
                        // the server's message.
                        if (status.equals("1")) {
                            String data = object.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject object2 = new JSONObject(data);
                                Intent intent = new Intent(XingChengListActivity.this, XingChengAddActivity.class);
                                intent.putExtra("xingchengCode", object2.getString("code"));
                                intent.putExtra("xingchengName", object2.getString("title"));
                                startActivity(intent);
                                finish();
                            }else{
                                Toast.makeText(XingChengListActivity.this,"创建成功返回数据空", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(XingChengListActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(XingChengListActivity.this, "数据异常0", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(XingChengListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getVoucherList(String url, RequestParams params, final String rid, final String TravellerAnswerAty) {
        loadList = true;
        // Shown once, even if a request is already pending.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 结束刷新状态
        pullRefreshScrollview.onRefreshComplete();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadList = false;
                // The dialog is dismissed only while loadGrid is false.
                if (!loadGrid)
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                String ret = new String(responseBody);
                Log.e("tripdev201903", "行程列表= " + ret);
                Gson gson = new Gson();
                String isNormal = JSONUtil.isNormal(XingChengListActivity.this, ret);
                // The literal string "null" counts as no data.
                if (!TextUtils.isEmpty(isNormal) && !isNormal.equals("null")) {
                    XingChengListBean freeProductBean = gson.fromJson(ret, XingChengListBean.class);
                    if (freeProductBean.getData() != null) {
                        // Page 1 replaces the rows and later pages append. Example: page 2 with 10
                        // rows added to 10 existing rows gives 20 rows and only a
                        // notifyDataSetChanged.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(freeProductBean.getData());
                        if (adapter == null || page == 1) {
                            adapter = new XingChengListAdapter(XingChengListActivity.this, list, rid, TravellerAnswerAty);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        CommonUtils.setListViewHeightBasedOnChildren(listView);
                        // An empty result on page 1 swaps the scroll view for the no-data view.
                        if (list.size() > 0) {
                            pullRefreshScrollview.setVisibility(View.VISIBLE);
                            linear_no_data.setVisibility(View.GONE);
                        } else {
                            pullRefreshScrollview.setVisibility(View.GONE);
                            linear_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An empty or abnormal response keeps any rows already shown.
                    if (list.size() > 0) {
                        pullRefreshScrollview.setVisibility(View.VISIBLE);
                        linear_no_data.setVisibility(View.GONE);
                    } else {
                        pullRefreshScrollview.setVisibility(View.GONE);
                        linear_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("listdev", "VoucherListActivity error = " + error.toString());
                loadList = false;
                // Page 1 is left at 1 so it never drops to 0.
                if (page != 1) {
                    page--;
                }
                if (!loadGrid)
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 with RESULT_OK returns a row index in items and a new title. Example: items
        // "2" with a title renames list.get(2) in place. If either value is empty, page 1 is
        // reloaded.
        if (resultCode == RESULT_OK && requestCode == 66) {
            String items = data.getStringExtra("items");
            String titlename = data.getStringExtra("titlename");
            if (TextUtils.isEmpty(items) || TextUtils.isEmpty(titlename)) {
                page = 1;
                Select(page);
            } else {//修改更新一条数据
                list.get(Integer.parseInt(items)).setTitle(titlename);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any other result, including a cancel, reloads page 1.
            page = 1;
            Select(page);
        }
    }
}
