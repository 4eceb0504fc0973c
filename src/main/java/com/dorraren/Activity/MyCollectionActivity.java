/*
 * Shows the user's collected items in a pull-to-refresh list, ten per page. loadData posts the
 * session and page number. On status 1 it replaces the list for page 1 or appends for later pages,
 * and the adapter shares that list. Status -5 sends the user to login. The type argument marks the
 * caller (0 first load, 1 refresh from page 1, 2 next page), which decides whether page is rolled
 * back and how failures are shown. Tapping an item opens a detail screen chosen by the item's
 * type.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyCollectionAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyCollectInfo;
import com.dorraren.GsonHeader.MyCollectListHeader;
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

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.listView)
    MyListView listView;

    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;

    private MyCollectionAdapter adapter;
    private List<MyCollectInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        initView();
    }

    private void initView() {

        initNoData();
        initrefresh(this);
        this.setContentView(pullRefreshScrollview);
        pullRefreshScrollview.setOnRefreshListener(this);
        // The adapter holds this same list object, so loadData changes list and then calls
        // notifyDataSetChanged.
        adapter = new MyCollectionAdapter(list,this,this);
        listView.setAdapter(adapter);
        // First load, with the progress indicator; as type 0, a failure shows a toast rather than
        // the refresh view.
        loadData(true, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                MyCollectInfo info = list.get(i);
                // Type "0" opens StrategyDetailActivity and "2" opens SkillDetailActivity, each
                // with info_id as "id". Type "1" opens RoadDetailActivity with info_id as
                // "book_id". An empty or other type does nothing.
                String type = info.type;
                if (!TextUtils.isEmpty(type)){
                    if (type.equals("0")){
                        Intent intent = new Intent(MyCollectionActivity.this,StrategyDetailActivity.class);
                        intent.putExtra("id",info.info_id);
                        startActivity(intent);

                    }else if (type.equals("1")){
                        Intent intent = new Intent(MyCollectionActivity.this,RoadDetailActivity.class);
                        intent.putExtra("book_id",info.info_id);
                        startActivity(intent);
                    }else if (type.equals("2")){
                        Intent intent = new Intent(MyCollectionActivity.this,SkillDetailActivity.class);
                        intent.putExtra("id",info.info_id);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Reloads from page 1 with the progress indicator; as type 1, a failure shows the refresh
        // view again.
        if (view.getId() == R.id.refresh_btn) {
            page = 1;
            loadData(true, 1);
        }
    }

    /**
     * Current page, starting at 1; it is changed before each load and rolled back when a later
     * page comes back empty or fails to load.
     */
    int page = 1;

    /**
     * The caller sets page before calling, and progress decides whether the loading indicator
     * appears.
     */
    private void loadData(boolean progress, final int type) {

        if (progress)
            showLoading(this);
        RequestParams params = new RequestParams();
        params.put("session_id", MyApplication.getSession_id(this));
        params.put("page", page);
        params.put("pageSize", 10);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(MyCollectionActivity.this, Configer.GetCollectList, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                // The pull and loading indicators are stopped before parsing, so they end whatever
                // the response holds.
                pullRefreshScrollview.onRefreshComplete();
                HideRefresh();
                closeLoading();
                String s = new String(bytes);
                MyCollectListHeader header = new Gson().fromJson(s, MyCollectListHeader.class);
                // Status -5 ends the session: the message is shown and the app exits to
                // LoginActivity.
                if (header.status == -5) {
                    makeToast(header.message);
                    MyCollectionActivity.this.exitAPP(LoginActivity.class);
                    return;
                }
                if (header.status == 1) {
                    // A later page with no data undoes the increment. For example, an empty page 3
                    // returns page to 2, so the next pull-up asks for 3 again.
                    if (page != 1) {
                        if (header.data == null || header.data.size() == 0) {
                            page--;
                            makeToast(R.string.no_more_data);
                        } else {
                            list.addAll(header.data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Page 1 replaces the contents, and an empty result shows the no-data
                        // view.
                        list.clear();
                        if (header.data == null || header.data.size() == 0) {
                            ShowNoData();
                        } else {
                            list.addAll(header.data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only a next-page request rolls page back, because refreshes have already set
                    // it to 1.
                    if (type == 2)
                        page--;
                    makeToast(header.message);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pullRefreshScrollview.onRefreshComplete();
                closeLoading();
                // A next-page failure rolls page back. A refresh failure shows the refresh view,
                // and any other failure shows a network-error toast.
                if (type == 2)
                    page--;
                if (type == 1)
                    ShowRefresh();
                else
                    makeToast(R.string.network_error);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadData(false, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Page moves forward before loading; loadData moves it back if that page is empty or
        // fails.
        page++;
        loadData(false, 2);
    }
}
