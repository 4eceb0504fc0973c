/*
 * Shows one traveller's profile, their area tags and a paged list of their posts, with pull-down
 * to reload and pull-up to load more. onCreate reads the TravellerBean extra, fills the header
 * through initView, then starts the first load. Both refresh gestures go through initData, which
 * builds the request and hands it to getJsonDongTai. The success handler either replaces or
 * extends list_datas and advances page, the shared counter that initData reads for the next
 * request. The title-bar button shares the profile through onClick.
 */
package com.dorraren.Activity;

import am.widget.wraplayout.WrapLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.view.MyListView;
import com.bumptech.glide.Glide;
import com.dorraren.Adapter.TravellerDTAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.Bean.TravellerDongTaiBean;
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
 * 旅行家详情
 */

public class TravellerDongTaiActivity extends ShareActivity {

    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.warp_layout)
    WrapLayout warpLayout;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    /**
     * Traveller passed in the "data" extra. onCreate finishes early when it or its user_id is
     * missing, and initData and onClick read from it.
     */
    TravellerBean detail;
    /**
     * Number of the next page to request: reset to 1 on pull-down, set to 2 after a first page
     * arrives, and raised by one after each non-empty extra page.
     */
    private int page = 1;

    String keyWord;
    /**
     * Every loaded post in display order; this same list instance is handed to each adapter that
     * is created.
     */
    List<TravellerDongTaiBean.Data> list_datas = new ArrayList<>();
    private TravellerDTAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_dong_tai);
        // Must follow setContentView, because the views are looked up in the layout set just
        // above.
        ButterKnife.inject(this);

        initTitle("", "推荐给朋友", -1, -1, 0, 0, true);

        detail = (TravellerBean) getIntent().getSerializableExtra("data");
        initView();

        // Exits before any request is set up, since initData sends detail.user_id as u_id.
        if (detail == null || TextUtils.isEmpty(detail.user_id)) {
            Toast.makeText(TravellerDongTaiActivity.this, "旅行家信息异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(pull_refresh_scrollview);
        // BOTH enables the pull-down and pull-up gestures, which arrive at the two callbacks of
        // the listener below.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Page goes back to 1 before the request so the reload asks for the first page.
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the current page unchanged; page only moves forward once that page
                // comes back with items.
                initData(1, false);
            }
        });

        initData(0, true);
    }

    /**
     * type 0 means replace the list and 1 means append to it; pageSize is fixed at 10.
     */
    private void initData(int type, boolean isRegist) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(TravellerDongTaiActivity.this));
        params.add("u_id", detail.user_id);
        params.add("page", page + "");
        params.add("pageSize", "10");
        params.add("job", "1");
        getJsonDongTai(type, Configer.LvXingZheDongTai, params, true);
    }

    /**
     * 初始化界面
     */
    public void initView() {
        initNoData();

        if (detail != null) {
            Glide.with(TravellerDongTaiActivity.this).load(detail.show_url).into(imgHead);
            tvName.setText(detail.nick_name);
            tvDesc.setText(detail.desc_title);
            tvContent.setText(detail.desc_content);

            LayoutInflater inflater = LayoutInflater.from(this);
            // Cleared first so calling initView again does not leave a second set of tags.
            warpLayout.removeAllViews();
            // One tag per area string, in list order; detail.area must not be null because size()
            // is read on it.
            for (int i = 0; i < detail.area.size(); i++) {
                View wrapView = inflater.inflate(R.layout.item_goods_search, null);
                final TextView etCity = (TextView) wrapView.findViewById(R.id.tv_title);

                etCity.setId(i);
                etCity.setText(detail.area.get(i));
                etCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 地区标签点击暂无操作
                    }
                });
                warpLayout.addView(wrapView);
            }
        }
    }

    /**
     * @param type        0下拉刷新  1上拉加载
     */
    private void getJsonDongTai(final int type, String apiConst, RequestParams params, final boolean isRegist) {
        // The blocking dialog is shown only when the caller asks for it, and every response path
        // dismisses it.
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
                // An empty value from JSONUtil.isNormal sends control to the last branch, which
                // shows an empty list. Otherwise Gson parses the whole response text result, not
                // json.
                String json = JSONUtil.isNormal(TravellerDongTaiActivity.this, result);
                Log.e("dev动态列表全", json);

                if (!TextUtils.isEmpty(json)) {
                    if (type == 0) {
                        TravellerDongTaiBean bean = gson.fromJson(result, TravellerDongTaiBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // Page 1 has just been shown, so the next pull-up asks for page 2.
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(bean.getData());
                            // The adapter is created once and later only notified, because
                            // list_datas was changed in place.
                            if (adapter == null) {
                                adapter = new TravellerDTAdapter(TravellerDongTaiActivity.this, list_datas);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            adapter = new TravellerDTAdapter(TravellerDongTaiActivity.this, list_datas);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (type == 1) {
                        TravellerDongTaiBean bean = gson.fromJson(result, TravellerDongTaiBean.class);
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            // Example: after the first load page is 2; a pull-up requests page 2,
                            // and if it returns items page becomes 3.
                            page += 1;
                            list_datas.addAll(bean.getData());
                            if (adapter == null) {
                                adapter = new TravellerDTAdapter(TravellerDongTaiActivity.this, list_datas);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Page is left as is, so another pull-up asks for the same page again.
                            makeToast(R.string.no_more_data);
                        }
                    }
                } else {
                    // Clears the items and binds a fresh adapter so the list shows nothing.
                    list_datas.clear();
                    adapter = new TravellerDTAdapter(TravellerDongTaiActivity.this, list_datas);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure the pull-to-refresh view is completed here and page is left
                // unchanged.
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                makeToast("服务器忙，请稍后重试");
                ShowRefresh();
            }
        });
    }

    /**
     * Share button handler, reached through the listener set in the view injector. It builds the
     * share from detail: a title of the prefix plus the nickname, the description title, the photo
     * URL, and a link made by appending user_id to the share_traveller string.
     */
    @OnClick({R.id.btn_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                Share("旅行家 " + detail.nick_name,
                        detail.desc_title,
                        detail.show_url, getString(R.string.share_traveller) + detail.user_id);
                break;
        }
    }
}
