/*
 * Shows recommended road books in a grid with pull-down refresh and pull-up paging. On page 1 the
 * recommended items (tj_data) come first, followed by the regular data; later pages append data
 * only. Tapping a cell opens RoadDetailActivity with its book_id. A non-empty search hands the
 * keywords to HotAreaNextActivity and finishes this screen.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyGridView;
import com.dorraren.Adapter.HotRoadBookListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.GsonBody.HotRoadBookInfo;
import com.dorraren.GsonHeader.HotRoadBookListHeader;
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

/***
 * 热门推荐路书
 */
public class HotRecommendActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    private HotRoadBookListAdapter adapter;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    /**
     * 1-based page for the next request; pull handlers move it first, and the response handlers
     * step it back on an empty or failed later page.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed in place, so cell positions match list indexes.
     */
    private List<HotRoadBookInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
    }

    private void initView() {
        editTextSearch.setHint("搜索目的地或关键词");
        adapter = new HotRoadBookListAdapter(list, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotRecommendActivity.this, RoadDetailActivity.class);
                intent.putExtra("book_id", list.get(position).book_id);
                startActivity(intent);
                activityAmin();
            }
        });

        // BOTH enables pull-down and pull-up, so both refresh callbacks below can fire.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(this);

        loadHotRoadListData(true);
    }


    /**
     * isShowLoading is true only for the first load; the pull callbacks pass false.
     */
    private void loadHotRoadListData(Boolean isShowLoading) {
        if (isShowLoading) {
            showLoading(this);
        }
        RequestParams params = new RequestParams();
        params.put("page", page);
        // need_tj is sent for every page, but tj_data is only read when page is 1.
        params.put("need_tj", "1");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.GetRoadBookList, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        closeLoading();
                        pull_refresh_scrollview.onRefreshComplete();
                        String response = new String(responseBody);
                        Gson gson = new Gson();
                        HotRoadBookListHeader model = gson.fromJson(response, HotRoadBookListHeader.class);
                        if (model.status == -5) {
                            makeToast(model.message);
                            exitAPP(LoginActivity.class);
                        } else if (model.status == 1) {
                            // A later page that comes back empty steps page back and toasts, so
                            // the next pull-up asks for the same page again.
                            if (page != 1) {
                                if (model.data != null && model.data.size() != 0) {
                                    list.addAll(model.data);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    page--;
                                    makeToast(R.string.no_more_data);

                                }
                            } else {
                                // Page 1 rebuilds the list with recommended items first, e.g. 2 in
                                // tj_data and 10 in data give 12 cells with the two recommended
                                // ones on top; the no-data view appears only when both are empty.
                                list.clear();
                                if (model.tj_data != null && model.tj_data.size() > 0) {
                                    list.addAll(model.tj_data);
                                }

                                if (model.data != null && model.data.size() > 0) {
                                    list.addAll(model.data);
                                }

                                if (list.size() <= 0)
                                    ShowNoData();

                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            makeToast(model.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // The dialog and pull animation are cleared before the page rollback
                        // below.
                        closeLoading();
                        pull_refresh_scrollview.onRefreshComplete();
                        // Failure on any page toasts an error; a failed pull-up steps page back
                        // so the same page is requested on the next try.
                        if (page != 1) {
                            page--;
                        }
                        makeToast(R.string.network_error);
                    }
                });
    }

    /**
     * Bound to the search row; empty or blank text only toasts, otherwise the keywords go to
     * HotAreaNextActivity and this screen is finished.
     */
    @OnClick(R.id.linear_search)
    public void onClick() {
        String str = editTextSearch.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            makeToast("搜索内容不能为空");
        } else {
            Intent intent = new Intent(HotRecommendActivity.this, HotAreaNextActivity.class);
            intent.putExtra("keywords", str);

            startActivity(intent);
            activityAmin();
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down always restarts at page 1, so the success branch rebuilds the whole list.
        page = 1;
        loadHotRoadListData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Incremented before the request; the handlers undo it if the page fails or is empty.
        page++;
        loadHotRoadListData(false);
    }
}
