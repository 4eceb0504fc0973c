/*
 * Shows a paged, searchable list of users from the server inside a pull-to-refresh scroll view.
 * onCreate reads lxz_type and u_id from the intent and starts the first load. initData builds a
 * request from the shared page counter, the type, the current search text and an optional u_id,
 * and getJson posts it. A response with type 0 replaces the list and sets page to 2, while type 1
 * appends to it and advances page. Pulling down or tapping the search row resets page to 1 before
 * a replacing load, and pulling up loads the next page.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyFriendAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyFriendUsersBean;
import com.dorraren.Bean.MyFriendUsersListBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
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

/**
 * 类名: MyFriendActivity <br/>
 * 功能: 旅行者列表<br/>
 */
public class MyFriendActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    /**
     * Next page to request. It is set to 2 after a non-empty replacing load and incremented after
     * each non-empty appended page.
     */
    private int page = 1;
    /**
     * The single list the adapter shows; loads clear or extend this same instance.
     */
    private List<MyFriendUsersBean> list_datas = new ArrayList<>();
    private MyFriendAdapter adapter;
    /**
     * Sent as the "type" parameter; the value "0" also shows textView2.
     */
    private String lxz_type = "0";
    private String u_id = "0"; // 只有不为"0"时才随请求发送
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        editTextSearch.setHint("搜索目的地、旅行者、城市、座驾等");
        // A missing extra falls back to "0" for both values.
        lxz_type = getIntent().getExtras().getString("lxz_type","0");
        u_id = getIntent().getExtras().getString("u_id","0");
        if (lxz_type.toString().equals("0")){
            textView2.setVisibility(View.VISIBLE);
        }else {
            textView2.setVisibility(View.GONE);
        }
        initView();
        initNoData();
        // Initial load: replace mode, with the loading dialog.
        initData(0, true);
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        //下拉刷新，上拉加载
        setContentView(pull_refresh_scrollview);
        // BOTH enables pull-down (refresh) and pull-up (load more) on the same view.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Reset before the replacing load so the request asks for page 1; no dialog, since
                // the pull gesture already shows progress.
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // page already points at the next unrequested page, so it is not changed here.
                initData(1, false);
            }
        });

    }

    /**
     * type is passed through unchanged to choose replace (0) or append (1) in getJson; show only
     * controls the loading dialog. The keyword is read from the search box on every call, so a
     * pull refresh keeps the current search.
     */
    private void initData(final int type, boolean show) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", page + "");
        params.add("pageSize", "10");
        params.add("type", lxz_type);
        params.add("keyword", editTextSearch.getText().toString());
        // u_id is added only when its trimmed value differs from "0".
        if (!u_id.trim().equals("0")){
            params.add("u_id",u_id);
        }
        getJson(type, Configer.GetUsers, params, show);
    }

    private void getJson(final int type, String Url, RequestParams params, boolean show) {
        if (show)
            loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The dialog and the pull animation are ended on every success before the body is
                // inspected.
                loadingDialog.dismiss();
                HideRefresh();
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(responseBody);
                Gson gson = new Gson();
                // An empty r sends control to the last else branch, which empties the list.
                // Otherwise the bean is parsed from the raw result, not from r.
                String r = JSONUtil.isNormal(MyFriendActivity.this, result);
                Log.e("qlm旅行者列表", r);
                if (!TextUtils.isEmpty(r)) {
                    if (type == 0) {
                        MyFriendUsersListBean userListBean = gson.fromJson(result, MyFriendUsersListBean.class);
                        if (userListBean.getData() != null && userListBean.getData().size() > 0) {
                            pull_refresh_scrollview.setVisibility(View.VISIBLE);
                            linear_no_data.setVisibility(View.GONE);

                            // Page 1 was just loaded, so the next pull-up asks for page 2.
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(userListBean.getData());
                            // Each replacing load builds a fresh adapter over list_datas.
                            adapter = new MyFriendAdapter(MyFriendActivity.this, list_datas);
                            listView.setAdapter(adapter);
                        } else {
                            // No users: the list is emptied and the scroll view is swapped for the
                            // no-data view. page keeps its value.
                            list_datas.clear();

                            if (adapter == null) {
                                adapter = new MyFriendAdapter(MyFriendActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            pull_refresh_scrollview.setVisibility(View.GONE);
                            linear_no_data.setVisibility(View.VISIBLE);
                        }
                    } else if (type == 1) {
                        MyFriendUsersListBean userListBean = gson.fromJson(result, MyFriendUsersListBean.class);
                        if (userListBean.getData() != null && userListBean.getData().size() > 0) {

                            // Example: after pages 1 and 2 have loaded, page becomes 3.
                            page++;
                            list_datas.addAll(userListBean.getData());
                            if (adapter == null) {
                                adapter = new MyFriendAdapter(MyFriendActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // page is not advanced, so the next pull-up requests the same page
                            // again.
                            makeToast(R.string.no_more_data);
                        }
                    }
                } else {
                    // The list is emptied, but the visibility of the scroll view and the no-data
                    // view is left as it was.
                    list_datas.clear();

                    if (adapter == null) {
                        adapter = new MyFriendAdapter(MyFriendActivity.this, list_datas);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The list and page are left untouched; only the dialog, the pull animation and
                // the refresh view change.
                loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
                pull_refresh_scrollview.onRefreshComplete();
                ShowRefresh();
            }
        });
    }

    /**
     * A search restarts from page 1 in replace mode, using the current text of editTextSearch.
     */
    @OnClick({R.id.linear_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_search:
                page = 1;
                initData(0,true);
                break;
        }
    }
}
