/*
 * Lists the user's road books in two modes, published and drafts, four at a time from one POST
 * endpoint into a shared list behind SearchRoadListAdater. Every load goes through loadData, which
 * reads the mode from is_publish and the page from page, so callers set both first. The success
 * handler replaces the list when page is 1 and appends to it otherwise. Tab clicks, pull gestures,
 * the retry button and each onStart reset or advance page before calling loadData. A status of -5
 * in a successful response sends the user to LoginActivity.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SearchRoadListAdater;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyRoadBookInfo;
import com.dorraren.GsonHeader.MyRoadBookHeader;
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

public class MyRoadActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {
    @InjectView(R.id.btn_publish)
    TextView btnPublish;
    @InjectView(R.id.btn_save)
    TextView btnSave;
    @InjectView(R.id.listView)
    MyListView listView;

    /**
     * 1 requests published books and 0 requests drafts; simpleCheck switches it, and item clicks
     * turn it into the flg extra.
     */
    private int is_publish = 1;
    /**
     * This is the page that will be requested; pull-up increments it before loading, and a failed
     * or empty load-more request rolls it back.
     */
    private int page = 1;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView scrollView;
    /**
     * The adapter holds this same list, so it is cleared and filled in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyRoadBookInfo> list = new ArrayList<>();
    private SearchRoadListAdater adater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_road);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        initView();

    }

    private void initView() {
        initNoData();
        initrefresh(this);
        scrollView.setOnRefreshListener(this);

        adater = new SearchRoadListAdater(this, list, 0, this, loadingDialog);
        listView.setAdapter(adater);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //详情
                Intent intent = new Intent(MyRoadActivity.this, RoadDetailActivity.class);
                // The flg extra is taken from the current mode rather than from the tapped item.
                if (is_publish == 1) {
                    intent.putExtra("flg", 0);//发表
                } else {
                    intent.putExtra("flg", 1);//草稿
                }
                intent.putExtra("book_id", list.get(position).book_id);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads on every return to the screen, so edits made in other activities show up; it
        // starts again from page 1.
        page = 1;
        loadData(true, 0);
    }

    /**
     * 初始获取所有的数据
     *
     * @param type 0刷新1下拉2加载更多
     */
    private void loadData(final boolean is_Loding, final int type) {
        // Only the dialog depends on is_Loding; pull gestures pass false and rely on the pull
        // view's own indicator.
        if (is_Loding) {
            showLoading(MyRoadActivity.this);
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        params.put("is_publish", is_publish);

        params.put("pageSize", 4);

        // With a page size of 4, a pull-up from page 1 sends page 2. If that page comes back
        // empty, page drops back to 1, so the next pull-up asks for 2 again.
        params.put("page", page);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.GetMyRoadBook, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // These three calls run whatever the outcome, so the pull indicator, retry view
                // and dialog are cleared before the body is parsed.
                scrollView.onRefreshComplete();
                HideRefresh();
                closeLoading();
                String json = new String(responseBody);
                Gson gson = new Gson();
                MyRoadBookHeader header = gson.fromJson(json, MyRoadBookHeader.class);
                if (header.status == -5) {
                    //未登录
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {

                    // The branch depends on page, not on type: any load with page 1, including tab
                    // switches and onStart, replaces the list.
                    if (page != 1) {//加载更多
                        if (header.data == null || header.data.size() == 0) {
                            page--;
                            makeToast(R.string.no_more_data);
                        } else {
                            list.addAll(header.data);
                            adater.notifyDataSetChanged();
                        }


                    } else {//下拉刷新
                        // Clearing first means an empty first page empties the list as well as
                        // showing the no-data view; notify runs in both cases.
                        list.clear();
                        if (header.data == null || header.data.size() == 0) {
                            ShowNoData();
                        } else {
                            list.addAll(header.data);
                        }
                        adater.notifyDataSetChanged();
                    }

                } else {
                    // Any status other than 1 or -5 only shows the server message and leaves the
                    // list as it was.
                    makeToast(header.message);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                scrollView.onRefreshComplete();
                closeLoading();
                // A pull-down failure shows the retry view, while other failures only show a
                // toast. A failed load-more rolls the page counter back.
                if (type == 1) {
                    ShowRefresh();
                } else {
                    if (type == 2) {
                        page--;
                    }
                    makeToast(R.string.network_error);
                }


            }
        });
    }


    @OnClick({R.id.btn_publish, R.id.btn_save, R.id.tx_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                simpleCheck(1);
                break;
            case R.id.btn_save:
                simpleCheck(2);


                break;
            case R.id.tx_add:
                //添加新行书
                toActivity(PublishRoadActivity.class, false);
                break;
            // Retry path: restarts at page 1 with type 1, so another failure shows the retry view
            // again instead of a toast.
            case R.id.refresh_btn:
                page = 1;
                loadData(true, 1);
                break;
        }
    }

    /**
     * Position 1 selects the published tab and 2 the drafts tab: it highlights the chosen button,
     * resets page and passes the flag to the adapter. Any other value skips the switch but still
     * reloads.
     */
    private void simpleCheck(int position) {
        switch (position) {
            case 1:
                btnPublish.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                btnSave.setTextColor(getResources().getColor(R.color.textcolor_black));
                page = 1;
                is_publish = 1;
                adater.setFlag(0);


                break;
            case 2:
                btnPublish.setTextColor(getResources().getColor(R.color.textcolor_black));
                btnSave.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                is_publish = 0;
                page = 1;
                adater.setFlag(1);

                break;


        }
        loadData(true, 0);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // Type 1 makes a failure show the retry view rather than a toast.
        loadData(false, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request, so loadData sees page != 1 and appends.
        page++;
        loadData(false, 2);

    }
}
