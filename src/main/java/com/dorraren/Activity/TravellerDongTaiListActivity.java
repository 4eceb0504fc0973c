/*
 * Shows a user's posts in a paged list with pull-down to reload and pull-up to load more. onCreate
 * reads the user id from the "uid" extra, hooks both gestures to initData and starts the first
 * load. initData builds the request from page and passes it to getJsonDongTai, whose success
 * handler replaces or extends list_datas and moves page on. page is the state shared between the
 * gestures and the response handler.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.TravellerDongTaiAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.DongTaiBean;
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

public class TravellerDongTaiListActivity extends BaseActivity {

    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    /**
     * User whose posts are requested, sent as u_id in every request.
     */
    private String uid;
    /**
     * Next page to request; starts at 1 and only grows after a page arrives with items.
     */
    private int page = 1;

    /**
     * All loaded posts in display order, handed to each adapter that is created.
     */
    List<DongTaiBean.DongTai> list_datas = new ArrayList<>();
    private TravellerDongTaiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_dong_tai_list);
        // Runs after setContentView, because the views are looked up in the layout just set.
        ButterKnife.inject(this);

        initTitle("", "", -1, -1, 0, View.GONE, true);

        uid = getIntent().getStringExtra("uid");

        setContentView(pull_refresh_scrollview);
        // BOTH turns on both gestures, each arriving at one callback of the listener below.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reset before the request so the reload fetches page 1.
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(1, false);
            }
        });

        // The first load asks for page 1 with the blocking dialog shown; the gesture calls pass
        // false and rely on the refresh indicator instead.
        initData(0, true);
    }

    private void initData(int type, boolean isRegist) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(TravellerDongTaiListActivity.this));
        params.add("u_id", uid);
        params.add("page", page + "");
        params.add("pageSize", "10");
        // Passes isRegist on, so only the first load shows the loading dialog.
        getJsonDongTai(type, Configer.LvXingZheDongTai, params, isRegist);
    }

    /**
     * @param type        0下拉刷新  1上拉加载
     */
    private void getJsonDongTai(final int type, String apiConst, RequestParams params, final boolean isRegist) {
        if (isRegist) {
            loadingDialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(apiConst, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(bytes);
                Gson gson = new Gson();
                // An empty value from JSONUtil.isNormal selects the last branch; otherwise Gson
                // reads the full response text, not json.
                String json = JSONUtil.isNormal(TravellerDongTaiListActivity.this, result);
                Log.e("dev动态列表全", json);

                if (!TextUtils.isEmpty(json)) {
                    if (type == 0) {
                        DongTaiBean bean = gson.fromJson(result, DongTaiBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // Page 1 is on screen, so the next pull-up requests page 2; each later
                            // page with items adds one, e.g. 2 becomes 3.
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(bean.getData());
                            if (adapter == null) {
                                adapter = new TravellerDongTaiAdapter(TravellerDongTaiListActivity.this, list_datas);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // A first page with no items empties the list before rebinding, so old
                            // posts do not stay on screen after a reload.
                            list_datas.clear();
                            adapter = new TravellerDongTaiAdapter(TravellerDongTaiListActivity.this, list_datas);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type == 1) {
                        DongTaiBean bean = gson.fromJson(result, DongTaiBean.class);
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            // Adds one only when the page returned items; an empty page leaves it
                            // as is, so the next pull-up retries the same number.
                            page += 1;
                            list_datas.addAll(bean.getData());
                            if (adapter == null) {
                                adapter = new TravellerDongTaiAdapter(TravellerDongTaiListActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            makeToast(R.string.no_more_data);
                        }
                    }
                } else {
                    // Rejected response: the list is cleared and a fresh adapter shows it empty.
                    list_datas.clear();
                    adapter = new TravellerDongTaiAdapter(TravellerDongTaiListActivity.this, list_datas);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
                // The refresh view is completed on failure, and page stays as it was.
                pull_refresh_scrollview.onRefreshComplete();
                ShowRefresh();
            }
        });
    }

}
