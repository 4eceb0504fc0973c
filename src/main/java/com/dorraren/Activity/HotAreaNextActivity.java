/*
 * Shows a paged list of road books: either another user's books when isOther is set, or the books
 * for an area id and/or search keywords taken from the intent. Tapping a row opens
 * RoadDetailActivity. onCreate reads the extras, initView builds the adapter over the shared list
 * and starts the first load, and loadData posts the request for the current page. Pull-down resets
 * page to 1 and pull-up increments it before loading. The response then replaces the list on page
 * 1 or appends on later pages, and steps page back when a later page is empty. The action argument
 * (0 first load, 1 refresh or search, 2 load more) only changes how a failure is handled.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SearchRoadListAdater;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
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

/***
 * 热门目的地下一页
 */
public class HotAreaNextActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView>, View.OnClickListener{

    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @InjectView(R.id.tx_hint)
    TextView tx_hint;

    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;

    /**
     * 1-based page sent with every request; callers set it before loadData, and the handlers roll
     * it back when a later page fails or is empty.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyRoadBookInfo> list = new ArrayList<>();
    private SearchRoadListAdater adater;

    private String area_id; //目的地id
    private String keywords; //这是要搜索的关键词

    /***
     * 分辨此页面是别人的还是自己个人的
     */
    private boolean isOther = false;
    /**
     * Sent only when isOther is true; in that mode area_id and keywords are not sent.
     */
    private String otherId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_city_next);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);

        area_id = getIntent().getStringExtra("area_id");
        // A search (no area id) shows the hint with the result count; an area's list hides it.
        if (TextUtils.isEmpty(area_id)) {
            tx_hint.setVisibility(View.VISIBLE);
        } else {
            tx_hint.setVisibility(View.GONE);
        }

        otherId = getIntent().getStringExtra("other_id");
        //这是要搜索的关键词
        keywords = getIntent().getStringExtra("keywords");

        isOther = getIntent().getBooleanExtra("isOther", false);

        initView();
    }

    private void initView() {
        initNoData();
        initrefresh(this);
        setContentView(pullRefreshScrollview);
        pullRefreshScrollview.setOnRefreshListener(this);
        adater = new SearchRoadListAdater(this, list,
                0, this, loadingDialog);
        listView.setAdapter(adater);

        // position indexes straight into list, which matches the adapter because both share the
        // same list object.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotAreaNextActivity.this, RoadDetailActivity.class);
                intent.putExtra("flg", 0);
                intent.putExtra("book_id", list.get(position).book_id);
                startActivity(intent);
            }
        });

        loadData(0, true);
    }

    /**
     * action 0 is the first load, 1 a refresh, search or retry, 2 a pull-up for the next page;
     * showLoading decides whether the loading dialog appears.
     */
    private void loadData(final int action, boolean showLoading) {
        if (showLoading) {
            showLoading(this);
        }
        RequestParams params = new RequestParams();

        String url;
        if (isOther) {
            url = Configer.GetHisRoadBook;
            params.put("b_user_id", otherId);
        } else {
            url = Configer.GetRoadBookList;
            params.put("area_id", area_id);

            // Keywords passed from another screen are both sent and echoed into the search box, so
            // the user sees what was searched.
            if (!TextUtils.isEmpty(keywords)) {
                params.put("keywords", keywords);
                editTextSearch.setText(keywords);
            }
        }

        // page is read here, after the caller has already moved it, so the request carries the new
        // value.
        params.put("page", page);
        params.add("session_id", MyApplication.getSession_id(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Refresh and loading indicators are cleared first, whatever status the server
                // returns.
                pullRefreshScrollview.onRefreshComplete();
                HideRefresh();
                closeLoading();
                String response = new String(responseBody);
                Gson gson = new Gson();
                RoadBookListHeader model = gson.fromJson(response, RoadBookListHeader.class);

                // Status -5 toasts the message and sends the user to LoginActivity; 1 is success;
                // any other status only toasts the message.
                if (model.status == -5) {
                    makeToast(model.message);
                    exitAPP(LoginActivity.class);
                } else if (model.status == 1) {
                    // On a later page an empty result steps page back, e.g. page 3 empty leaves
                    // page at 2, so the next pull-up asks for 3 again.
                    if (page != 1) {
                        if (model.data == null || model.data.size() == 0) {
                            page--;
                            makeToast(R.string.no_more_data);
                        } else {
                            list.addAll(model.data);
                            adater.notifyDataSetChanged();
                        }
                    } else {
                        // Page 1 clears the list before filling it, so a refresh or new search
                        // replaces the old rows instead of adding to them.
                        list.clear();
                        tx_hint.setText("已为您搜索到“" + keywords + "”" + model.count + "份相关路书");

                        if (model.data != null && model.data.size() != 0) {
                            list.addAll(model.data);
                        } else {
                            ShowNoData();
                        }
                        adater.notifyDataSetChanged();
                    }
                } else {
                    makeToast(model.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                pullRefreshScrollview.onRefreshComplete();
                closeLoading();
                // Only a failed load-more steps page back, e.g. 3 back to 2; refresh and first
                // load already use page 1.
                if (action == 2) {
                    page--;
                }
                // A failed refresh shows the refresh view; a failed first load or load-more shows
                // a network-error toast instead.
                if (action == 1) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down always restarts at page 1, and the success handler then replaces the list.
        page = 1;
        loadData(1,false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Incremented before the request; loadData's handlers undo it if the page fails or comes
        // back empty.
        page += 1;
        loadData(2,false);
    }

    /**
     * Handles both the search row and refresh_btn, so the id is checked; an empty trimmed search
     * only shows a toast, while a valid one replaces keywords and reloads from page 1.
     */
    @OnClick(R.id.linear_search)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_search) {
            String str = editTextSearch.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                makeToast("搜索内容不能为空");
            } else {
                HideKeyWord();
                keywords = str;
                page = 1;

                loadData(1,true);
            }
        } else if (id == R.id.refresh_btn) {//点击重新刷新按钮
            page = 1;
            loadData(1,true);
        }
    }
}
