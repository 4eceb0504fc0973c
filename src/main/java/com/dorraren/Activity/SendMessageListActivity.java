/*
 * Shows the private message list from getSiXinList page by page, ten items per page; pulling down
 * reloads from page 1 and pulling up appends the next page. initData builds the request from the
 * shared page counter and getJson posts it. The reply either replaces list_datas (type 0) or is
 * appended to it (type 1), and then the adapter is updated. The page counter advances only on
 * replies that carry data, and onResume reloads page 1 once a first refresh reply has arrived.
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
import com.dorraren.Adapter.SendMessageListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SendMessageBean;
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
 * 私信列表页面
 */
public class SendMessageListActivity extends BaseActivity {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    /**
     * Page to request next: 1 before any data, set to 2 after a refresh returns rows, then raised
     * by one for each non-empty load-more. Example: a refresh sets page to 2, pulling up requests
     * page 2, and rows there make it 3.
     */
    int page = 1;
    private List<SendMessageBean.DataBean> list_datas = new ArrayList<>();
    private SendMessageListAdapter adapter;
    /**
     * Set true by the first type 0 reply, so the onResume that follows onCreate does not repeat
     * the request onCreate already sent.
     */
    private Boolean isShuaXin = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_list);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        initView();
        initData(0, true);
    }

    /**
     * 网络请求数据
     *
     * @param flag 0刷新，1是加载更多
     */
    private void initData(int flag, boolean ifLoading) {
        // flag is passed through as the response type. ifLoading decides whether the loading
        // dialog is shown; the pull gestures pass false, and onCreate and onResume pass true.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", page + "");
        params.add("pageSize", 10 + "");
        getJson(flag, Configer.getSiXinList, params, ifLoading);
    }


    public void initView() {
        setContentView(pull_refresh_scrollview);
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reset before the request so a refresh fetches page 1 however far loading has
                // gone.
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the current page without changing it; getJson increments page only when
                // rows come back.
                initData(1, false);
            }
        });
    }


    /**
     * 网络请求数据
     */
    private void getJson(final int type, String url, RequestParams params, boolean ifLoading) {
        if (ifLoading) {
            loadingDialog.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The dialog and the pull header are ended first, so neither stays up whatever the
                // reply holds.
                loadingDialog.dismiss();
                HideRefresh();
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(responseBody);
                Gson gson = new Gson();

                String isMe = JSONUtil.isNormal(SendMessageListActivity.this, result);
                Log.e("xww私信列表", isMe);
                // When isNormal yields an empty or null string, the list is emptied and a new
                // adapter is installed, for either type.
                if (TextUtils.isEmpty(isMe)) {
                    list_datas.clear();
                    adapter = new SendMessageListAdapter(SendMessageListActivity.this, list_datas);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (type == 0) {
                    isShuaXin = true;
                    SendMessageBean bean = gson.fromJson(result, SendMessageBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        page = 2; // 下一次加载更多的页数
                        list_datas.clear();
                        list_datas.addAll(bean.getData());
                        // adapter is still null on the first refresh, so it is created and
                        // attached here; later replies only notify it, because it wraps the same
                        // list_datas.
                        if (adapter == null) {
                            adapter = new SendMessageListAdapter(SendMessageListActivity.this, list_datas);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        list_datas.clear();
                        adapter = new SendMessageListAdapter(SendMessageListActivity.this, list_datas);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (type == 1) {
                    SendMessageBean bean = gson.fromJson(result, SendMessageBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        page++;
                        list_datas.addAll(bean.getData());
                        if (adapter == null) {
                            adapter = new SendMessageListAdapter(SendMessageListActivity.this, list_datas);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page leaves page unchanged, so the next pull-up asks for the
                        // same page again.
                        makeToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                makeToast("服务器忙，请稍后重试");
                // The list keeps its current rows, and page is not changed on failure.
                ShowRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first refresh reply nothing is reloaded; after it, each resume starts again
        // from page 1 with the loading dialog.
        if (isShuaXin) {
            page = 1;
            initData(0, true);
        }
    }
}
