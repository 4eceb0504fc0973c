/*
 * Shows a paged list of skills, filtered by optional keywords and category, with pull-to-refresh
 * and search. Every load goes through getData, which builds the request from the shared page,
 * keywords and cat_id fields, and then getJson, whose callback either replaces list_datas on a
 * refresh or appends to it on a load and moves page forward. Both paths change that list and then
 * create the adapter on first use or notify it. onCreate starts the first refresh; pull gestures,
 * the search row and the refresh button start later ones.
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
 * 热门技能
 */
public class HotSkillActivity extends BaseActivity implements
        View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;//搜索框
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;//搜索框
    @InjectView(R.id.tx_hint)
    TextView tx_hint;//搜索提示
    /**
     * Backing list for the adapter and for item clicks; refreshes clear and refill it, and loads
     * append to it.
     */
    private List<SkillBean.DataBean> list_datas = new ArrayList<>();

    private SkillAdapter adapter;
    /**
     * Page number sent with the next request. A successful refresh sets it to 2 and each
     * successful load adds one, so after a refresh of page 1 a pull-up asks for page 2 and, if
     * data comes back, leaves page at 3.
     */
    private int page = 1;
    private String keywords;//搜索关键字
    /**
     * Optional category filter, read once from the launching intent; a search keeps it.
     */
    private String cat_id;
    private int flg = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_skill);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,View.GONE,false);//初始化标题栏
        initView();
        loadingDialog.show();
        getData(1);
    }

    private void initView() {
        editTextSearch.setHint("搜索关键词");
        initNoData();
        initrefresh(this);
        Intent intent = getIntent();
        // Both extras may be absent; getData leaves out any that is empty.
        keywords = intent.getStringExtra("keywords");
        cat_id = intent.getStringExtra("cat_id");

        editTextSearch.setText(keywords);

        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting page before the request makes a pull-down reload from the first page.
                page = 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Load-more requests the current page value without changing it; only a successful
                // response advances it.
                getData(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotSkillActivity.this, SkillDetailActivity.class);
                // position is used directly as an index into list_datas, the list given to the
                // adapter; the row's article id goes to the detail screen as "id".
                intent.putExtra("id", list_datas.get(position).getArticle_id());
                startActivity(intent);
                activityAmin();
            }
        });
    }

    /**
     *
     * 数据请求
     * @param requestCode 请求码 1：刷新 2：加载
     */
    private void getData(int requestCode) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", page+"");
        if (!TextUtils.isEmpty(keywords))
        params.add("keywords", keywords);//关键字不空
        if (!TextUtils.isEmpty(cat_id))
            params.add("cat_id", cat_id);
        getJson(requestCode, Configer.GetSkillList, params);
    }

    /**
     * Http请求
     */
    private void getJson(final int requestCode, String url, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                loadingDialog.dismiss();
                // The indicators are cleared before parsing, so they stop even when the response
                // is rejected.
                pull_refresh_scrollview.onRefreshComplete();
                HideRefresh();
                String json = new String(responseBody);
                Gson gson = new Gson();
                // isNormal decides whether the response is usable; an empty result skips all list
                // handling, with the dialog and pull indicators already cleared above.
                String normal_json = JSONUtil.isNormal(HotSkillActivity.this, json);//该json串是否正常
                if (!TextUtils.isEmpty(normal_json)) {
                    SkillBean bean = gson.fromJson(json, SkillBean.class);
                    if(!TextUtils.isEmpty(keywords)) {// 有搜索关键字时显示搜索结果数
                        tx_hint.setVisibility(View.VISIBLE);
                        // The count shown is bean.getCount(), not the number of rows in this page.
                        tx_hint.setText("已为您搜索到" + bean.getCount() + "个“" + keywords + "”相关技能包");
                    }else {
                        tx_hint.setVisibility(View.GONE);
                    }
                        if (requestCode == 1) {//刷新
                            // An empty or missing first page keeps the previous rows in list_datas
                            // and only shows the no-data view; page is not moved.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                page = 2;
                                list_datas.clear();
                                list_datas.addAll(bean.getData());
                                // The adapter is created on the first non-empty result; later
                                // results only change list_datas and call notifyDataSetChanged.
                                if (adapter == null) {
                                    adapter = new SkillAdapter(HotSkillActivity.this, list_datas);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ShowNoData();//显示无数据
                            }
                        } else if (requestCode == 2) {//加载
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                page++;
                                list_datas.addAll(bean.getData());
                                // The adapter is created here if no refresh has created it yet.
                                if (adapter == null) {
                                    adapter = new SkillAdapter(HotSkillActivity.this, list_datas);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty load page leaves page unchanged, so the next pull-up
                                // asks for the same page again.
                                Toast.makeText(HotSkillActivity.this,
                                        R.string.no_more_data,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                @Override
                public void onFailure ( int statusCode, Header[] headers,byte[] bytes, Throwable
                throwable){
                    loadingDialog.dismiss();
                    pull_refresh_scrollview.onRefreshComplete();
                    // A failed refresh calls ShowRefresh and a failed load only shows a toast;
                    // neither changes page or list_datas.
                    if (requestCode == 1) {
                        ShowRefresh();
                    } else {
                        Toast.makeText(HotSkillActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @OnClick(R.id.linear_search)
        @Override
        public void onClick (View v){
            switch (v.getId()) {
                case R.id.refresh_btn://点击刷新
                    loadingDialog.show();
                    getData(1);
                    break;
                case R.id.linear_search://搜索
                    String search = editTextSearch.getText().toString().trim();
                    // Blank input, after trimming, is rejected before any state changes, so the
                    // previous keywords stay in effect.
                    if (TextUtils.isEmpty(search)) {
                        Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadingDialog.show();
                    // The new keywords and the reset page must be set before getData, which reads
                    // both fields.
                    keywords = search;
                    page = 1;
                    getData(1);
                    break;
            }
        }
    }
