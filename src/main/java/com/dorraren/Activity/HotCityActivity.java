/*
 * Loads the hot destination list in one request, asking for up to 999 items, and shows it in a
 * grid. Tapping a cell opens HotAreaNextActivity with that area's id. A non-empty search opens the
 * same screen with the keywords and finishes this one. A failed load shows the refresh view, and
 * its button reaches onClick(View), which loads again.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.HotAreaListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.GsonBody.HotAreaInfo;
import com.dorraren.GsonHeader.HotAreaListHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/***
 * 热门目的地首页
 */
public class HotCityActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    @InjectView(R.id.gridView)
    GridView gridView;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    /**
     * Shared with adapter2, so it is only cleared and filled in place.
     */
    private List<HotAreaInfo> list2 = new ArrayList<>();
    private HotAreaListAdapter adapter2;
    /**
     * Sent as the page parameter with each request.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_city);
        ButterKnife.inject(this);

        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
    }

    private void initView() {
        initNoData();
        initrefresh(this);
        adapter2 = new HotAreaListAdapter(list2, HotCityActivity.this);
        gridView.setAdapter(adapter2);
        // Passes only the tapped area's id; HotAreaNextActivity then hides its result hint because
        // area_id is set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotCityActivity.this, HotAreaNextActivity.class);
                intent.putExtra("area_id", list2.get(position).id);
                startActivity(intent);
                activityAmin();
            }
        });

        loadHotCityListData();
    }

    /**
     * Bound to the search row by the injector. Empty or blank text toasts and stays here;
     * otherwise the keywords go to HotAreaNextActivity, and finish removes this screen from the
     * back stack.
     */
    @OnClick(R.id.linear_search)
    public void onClick() {
        String str = editTextSearch.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            makeToast("搜索内容不能为空");
        } else {
            Intent intent = new Intent(HotCityActivity.this, HotAreaNextActivity.class);
            intent.putExtra("keywords", str);

            startActivity(intent);
            activityAmin();
            finish();
        }
    }

    /**
     * Posts pageSize 999 and the current page, then fills list2 from the response; the loading
     * dialog is shown on every call, including retries.
     */
    private void loadHotCityListData() {
        showLoading(HotCityActivity.this);
        RequestParams params = new RequestParams();
        params.put("pageSize", 999);
        params.put("page", page);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(HotCityActivity.this, Configer.GetHotAreaList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                HideRefresh();
                String response = new String(responseBody);
                Gson gson = new Gson();
                HotAreaListHeader model = gson.fromJson(response, HotAreaListHeader.class);
                // Status -5 sends the user to login, 1 fills the grid, any other status toasts the
                // server message.
                if (model.status == -5) {
                    makeToast(model.message);
                    exitAPP(LoginActivity.class);
                } else if (model.status == 1) {
                    if (page != 1) {
                        if (model.data != null && model.data.size() != 0) {
                            list2.addAll(model.data);
                            adapter2.notifyDataSetChanged();
                        } else {
                            page--;
                            makeToast(R.string.no_more_data);
                        }
                    } else {
                        // Clearing first means a retry after a partial load replaces the grid
                        // instead of duplicating cells.
                        list2.clear();
                        if (model.data != null && model.data.size() != 0) {
                            list2.addAll(model.data);
                        } else {
                            ShowNoData();
                        }

                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    makeToast(model.message);
                }
            }

            // A failure shows no toast, only the refresh view, which is how the user retries.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                ShowRefresh();
            }
        });
    }

    /**
     * Only refresh_btn is handled here; search-row clicks go to onClick() through the injector.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_btn) {//点击重新刷新按钮
            loadHotCityListData();
        }
    }
}
