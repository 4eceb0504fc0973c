/*
 * Shows a paged list of articles from one POST endpoint, filtered by keywords and cat_id passed in
 * by the caller, with a search box that replaces the keywords. getData builds the request from
 * page and the filters, and getJson posts it. On success getJson replaces list_datas for type 1 or
 * appends to it for type 2, creating SkillAdapter the first time data arrives. page is advanced
 * only after a non-empty response and holds the page the next load-more will request. Tapping a
 * row opens SkillDetailActivity with that article's id.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SkillAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SkillBean;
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
 * 功能：列表页
 */
public class NewsListActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    @InjectView(R.id.tx_hint)
    TextView tx_hint;

    /**
     * Both come from the launching intent. A search replaces keywords but keeps cat_id, so
     * searches stay inside the same category.
     */
    private String keywords;
    private String cat_id;

    private int flg = 0;

    private List<SkillBean.DataBean> list_datas = new ArrayList<>();
    private SkillAdapter adapter;
    /**
     * Example: a refresh with data sets it to 2. A pull-up then sends page=2 and moves it to 3 if
     * items come back, while an empty reply leaves it at 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, false);
        initView();
        // Only the first load, searches and the retry button show the dialog; both callbacks
        // dismiss it.
        loadingDialog.show();
        getData(1);
    }

    private void initView() {
        editTextSearch.setHint("搜索关键词");
        initNoData();
        initrefresh(this);
        //获取上个界面传递过来的搜索内容

        Intent intent = getIntent();
        keywords = intent.getStringExtra("keywords");
        cat_id = intent.getStringExtra("cat_id");
        editTextSearch.setText(keywords);

        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets page before requesting. Pull-up sends the current value,
                // because getJson advances it only on success.
                page = 1;
                getData(1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData(2);

            }
        });
        //列表的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsListActivity.this, SkillDetailActivity.class);
                // The adapter was built on list_datas, so position indexes the same items that are
                // shown.
                intent.putExtra("id", list_datas.get(position).getArticle_id());
                startActivity(intent);
                activityAmin();
            }
        });

    }

    /**
     * @param type 1刷新2加载更多
     */
    private void getData(final int type) {

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(NewsListActivity.this));
        // No page size is sent. keywords and cat_id are added only when non-empty, so a blank
        // filter is left out rather than sent empty.
        params.add("page", "" + page);//页码

        if (!TextUtils.isEmpty(keywords)) {
            params.add("keywords", keywords);
        }
        if (!TextUtils.isEmpty(cat_id)) {
            params.add("cat_id", cat_id);
        }
        getJson(type, Configer.GetNewsList, params);

    }


    private void getJson(final int type, String url, final RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                HideRefresh();
                String string = new String(responseBody);
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(JSONUtil.isNormal(NewsListActivity.this, string))) {
                    SkillBean bean = gson.fromJson(string, SkillBean.class);
                    // The hint reports the server's count and the current keywords only while
                    // keywords is set; it is hidden otherwise.
                    if (!TextUtils.isEmpty(keywords)) {
                        tx_hint.setVisibility(View.VISIBLE);
                        tx_hint.setText("已为您搜索到" + bean.getCount() + "个“" + keywords + "”相关技能包");

                    } else {
                        tx_hint.setVisibility(View.GONE);

                    }
                    if (type == 1) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // After a non-empty refresh, the next load-more asks for page 2,
                            // whatever page was sent.
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(bean.getData());
                            // The adapter is created on the first non-empty refresh or load-more.
                            if (adapter == null) {
                                adapter = new SkillAdapter(NewsListActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty refresh shows the no-data view but leaves list_datas and
                            // the adapter holding the earlier items.
                            ShowNoData();
                        }
                    } else if (type == 2) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // page moves on only when items arrived, so an empty reply makes the
                            // next pull-up request the same page again.
                            page++;
                            list_datas.addAll(bean.getData());
                            if (adapter == null) {
                                adapter = new SkillAdapter(NewsListActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(NewsListActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                    }


                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                // A failed refresh shows the retry view, handled by the refresh_btn case in
                // onClick. A failed load-more only shows a toast and leaves page unchanged.
                if (type == 1) {
                    ShowRefresh();
                } else {
                    Toast.makeText(NewsListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @OnClick(R.id.linear_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_search:
                // The trimmed text must be non-empty; otherwise only a toast is shown and no
                // request is made.
                String search = editTextSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    Toast.makeText(NewsListActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                } else {
                    loadingDialog.show();
                    keywords = search;
                    // A new search starts from page 1 and uses type 1, so its results replace the
                    // current list.
                    page = 1;
                    getData(1);

                }

                break;
            case R.id.refresh_btn:
                // Retries with type 1 at the current page, without resetting it.
                loadingDialog.show();

                getData(1);
                break;
        }
    }
}
