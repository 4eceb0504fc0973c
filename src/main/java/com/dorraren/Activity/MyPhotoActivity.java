/*
 * Shows a user's photo album as one row per date, each with a date label and a grid of thumbnails,
 * loaded page by page with pull down and pull up. initView reads the user id and sets up the pull
 * listeners, and initData builds the request. getJson posts it and passes the date entries to
 * AddList, which inflates one row for each. page holds the next page to request and is shared by
 * every load.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.ImageGridViewAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.PhotoBean;
import com.dorraren.Listtener.GridViewOnItem;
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

public class MyPhotoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.linear_content)
    LinearLayout linearContent;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Id of the album's owner from the intent; when it is empty, initData asks for the signed-in
     * user's album.
     */
    private String user_id;

    private int page = 1;//当前页
    /**
     * Holds only the entries from the latest page-one load; appended pages go straight to the
     * layout.
     */
    private List<PhotoBean.DataBean> list_datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        ButterKnife.inject(this);

        initTitle("", "", -1, -1, 0, View.GONE, true);
        initView();
        initData(0, true);
    }

    /**
     * 初始化显示控件
     */
    private void initView() {
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");
        initNoData();
        initrefresh(this);
        setContentView(pull_refresh_scrollview);
        // BOTH lets a pull down reload page one and a pull up fetch the next page.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(1, false);
            }
        });
    }

    private void initData(int flg, boolean b) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("pic_num", "999");
        params.add("page", "" + page);
        if (!TextUtils.isEmpty(user_id)) {
            params.add("b_user_id", user_id);
        } else {
            params.add("b_user_id", MyApplication.getuser_id(this));
        }
        getJson(flg, Configer.GetHisAlbum, params, b);
    }

    /**
     * a_flg 0 clears linearContent first so a reload replaces the rows; 1 keeps them and adds the
     * new dates below.
     */
    private void AddList(List<PhotoBean.DataBean> datas, int a_flg) {
        if (a_flg == 0) {
            linearContent.removeAllViews();
        }
        for (int i = 0; i < datas.size(); i++) {
            View view = View.inflate(this, R.layout.item_myphoto, null);
            TextView textView = (TextView) view.findViewById(R.id.tx_time);
            GridView gridView = (GridView) view.findViewById(R.id.gridView);
            PhotoBean.DataBean itemdata = datas.get(i);
            textView.setText(itemdata.getDate());
            // Dates with no pictures keep their label but hide the grid.
            final List<PhotoBean.PicListBean> backlist = itemdata.getPic_list();
            if (backlist != null && backlist.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<String>();
                List<String> datalist = new ArrayList<>();
                // Both lists are filled at the same index, so a grid position selects the mini URL
                // it shows and the pic URL passed to GridViewOnItem.
                for (int j = 0; j < backlist.size(); j++) {
                    list.add(backlist.get(j).getMini());
                    datalist.add(backlist.get(j).getPic());
                }
                gridView.setAdapter(new ImageGridViewAdapter(this, 0, list));
                gridView.setOnItemClickListener(new GridViewOnItem(this, datalist));
            } else {
                gridView.setVisibility(View.GONE);
            }
            linearContent.addView(view);
        }
    }

    /**
     * Posts the album request; a_flg 0 replaces the rows and 1 appends them, and b shows the
     * loading dialog.
     */
    private void getJson(final int a_flg, String AbsoluteUrl, RequestParams params, boolean b) {
        if (b) {
            loadingDialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(AbsoluteUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                HideRefresh();
                pull_refresh_scrollview.onRefreshComplete();
                String str = new String(responseBody);
                Gson gson = new Gson();
                String isnor = JSONUtil.isNormal(MyPhotoActivity.this, str);
                // When JSONUtil.isNormal returns empty, nothing else happens, so the earlier rows
                // stay on screen.
                if (!TextUtils.isEmpty(isnor)) {
                    PhotoBean bean = gson.fromJson(str, PhotoBean.class);
                    if (a_flg == 0) {//下拉刷新
                        // Example: page one with three dates sets page to 2 and draws three rows;
                        // an empty page one shows the no-data view and keeps page as it was.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(bean.getData());
                            //开始添加数据
                            AddList(list_datas, a_flg);

                        } else {//没有数据
                            ShowNoData();
                        }
                    } else if (a_flg == 1) {//是上拉加载
                        // An empty appended page leaves page unchanged, so the next pull up asks
                        // for the same page.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            page++;
                            AddList(bean.getData(), a_flg);
                        } else {
                            makeToast(R.string.no_more_data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                // A failed reload shows the retry view, while a failed pull up only toasts and
                // keeps the rows.
                if (a_flg == 0) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads in replace mode without the loading dialog.
            case R.id.refresh_btn:
                initData(0, false);
                break;
            default:
                break;
        }
    }

}
