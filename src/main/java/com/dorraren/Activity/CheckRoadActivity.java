/*
 * Shows the hot road book list in pages of six inside a pull-to-refresh scroll view. A tap opens
 * that road's detail, and the search row opens HotAreaNextActivity with the keyword. loadData
 * posts the current page to Configer.GetHotRoadBookList: page 1 replaces the shared list, later
 * pages append to it, and the adapter is told to redraw. Pull-down and the refresh button reset
 * page to 1, pull-up increments it first, and loadData rolls page back when a later page fails or
 * comes back empty.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SearchRoadListAdater;
import com.dorraren.Application.Configer;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.GsonBody.MyRoadBookInfo;
import com.dorraren.GsonHeader.RoadBookListHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CheckRoadActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView scrollView;
    private SearchRoadListAdater adapter;
    /**
     * Backing list shared with the adapter; it is changed in place so the adapter keeps seeing the
     * same instance.
     */
    private List<MyRoadBookInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_road);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 8, false);
        initView();
        setListenter();
    }

    private void initView() {
        initNoData();
        initrefresh(this);
        scrollView.setOnRefreshListener(this);
        adapter = new SearchRoadListAdater(this, list, 0, this, loadingDialog);
        listView.setAdapter(adapter);
        loadData(true, 0);
    }

    private void setListenter() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CheckRoadActivity.this, RoadDetailActivity.class);
                // position is used as an index into list, the adapter's data.
                intent.putExtra("book_id", list.get(position).book_id);
                startActivity(intent);
                activityAmin();
            }
        });
    }

    /**
     * Page last requested, starting at 1. Callers set it before calling loadData, which only rolls
     * it back.
     */
    int page = 1;

    /**
     * b shows the full loading indicator. flag is 0 for the first load, 1 for refresh and 2 for
     * pull-up, and it only changes what a failure shows.
     */
    private void loadData(boolean b, final int flag) {
        if (b) {
            showLoading(this);
        }
        RequestParams params = new RequestParams();
        params.put("pageSize", 6);
        params.put("page", page);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.GetHotRoadBookList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                scrollView.onRefreshComplete();
                HideRefresh();
                closeLoading();
                String json = new String(responseBody);
                Gson gson = new Gson();
                RoadBookListHeader header = gson.fromJson(json, RoadBookListHeader.class);
                // Status -5 toasts the server message and leaves through exitAPP to LoginActivity;
                // 1 is success; any other status only toasts the message.
                if (header.status == -5) {
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    if (page != 1) {
                        if (header.data != null && header.data.size()!=0) {
                            list.addAll(header.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page undoes the increment from onPullUpToRefresh. For
                            // example, an empty page 3 sets page back to 2, so the next pull-up
                            // asks for 3 again.
                            page--;
                            makeToast(R.string.no_more_data);
                        }
                    } else {
                        // Page 1 replaces the list; an empty first page leaves the list cleared
                        // and shows the no-data view.
                        list.clear();
                        if (header.data != null && header.data.size()!=0) {
                            list.addAll(header.data);
                        } else {
                            ShowNoData();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    makeToast(header.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                scrollView.onRefreshComplete();
                closeLoading();
                // A failure also rolls back a later page, while page 1 stays 1.
                if (page != 1) {
                    page--;
                }
                // Refresh failures (flag 1) show the refresh view; first-load and pull-up failures
                // toast a network error.
                if (flag == 1) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }

    @OnClick(R.id.linear_search)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_search:
                String keyword = editTextSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    makeToast("搜索内容不能为空");
                } else {
                    Intent intent = new Intent(this, HotAreaNextActivity.class);
                    intent.putExtra("keywords", keyword);
                    startActivity(intent);
                    activityAmin();
                }
                break;
            // refresh_btn is not in the @OnClick list above, so this case runs only if another
            // registration passes its clicks to this listener.
            case R.id.refresh_btn:
                page = 1;
                loadData(true, 1);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from page 1 without the full loading indicator.
        page = 1;
        loadData(false, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; loadData decrements it if that page fails or is empty.
        page++;
        loadData(false, 2);
    }
}
