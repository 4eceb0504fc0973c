/*
 * Shows a short list of hot skills and a grid of skill categories, each filled by its own GET
 * request issued from initData. The responses store their lists in list_datas and list_skill_cat,
 * and the item-click listeners read those lists by position to open SkillDetailActivity or
 * HotSkillActivity. Clicks on "more", search and the refresh button all pass through onClick. On
 * failure the refresh view appears, and its button runs initData again.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SkillAdapter;
import com.dorraren.Adapter.SkillTextAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SkillBean;
import com.dorraren.Bean.SkillCatBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class SkillActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.linear_more1)
    LinearLayout linearMore1;
    @InjectView(R.id.gridView2)
    GridView gridView2;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    /**
     * Hot-skill items from the type 1 response, and the same list backs the list view's adapter.
     * It stays null until that response arrives with data.
     */
    private List<SkillBean.DataBean> list_datas;
    /**
     * Category items from the type 2 response, shared by the grid adapter and the grid's item
     * click.
     */
    private List<SkillCatBean.DataBean> list_skill_cat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        // Injection has to come before initView, which uses editTextSearch right away.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 8, false);
        initView();
        initData();
        initListener();
    }

    /**
     * Sends two independent requests. Each one shows the loading dialog, and the responses may
     * come back in either order because each fills only its own view.
     */
    private void initData() {
        //热门技能列表
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // Asks the server for a page of three items filtered by the is_hot flag.
        params.add("pageSize", "3");
        params.add("is_hot", "1");
        getJson(1, Configer.GetSkillList, params);
        //技能分类
        RequestParams params3 = new RequestParams();
        params3.add("session_id", MyApplication.getSession_id(this));
        getJson(2, Configer.GetSkillCat, params3);


    }


    private void initView() {
        editTextSearch.setHint("搜索技能包");
        initNoData();
        initrefresh(this);
        setContentView(myScrollView);
    }

    private void initListener() {
        // Position indexes straight into list_datas, which is valid because the adapter was built
        // from that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SkillActivity.this, SkillDetailActivity.class);
                intent.putExtra("id", list_datas.get(position).getArticle_id());
                startActivity(intent);
                activityAmin();
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SkillActivity.this, HotSkillActivity.class);
                // Passes the tapped category's cat_id on to HotSkillActivity.
                intent.putExtra("cat_id",list_skill_cat.get(position).getCat_id());
                startActivity(intent);
            }
        });

    }


    /**
     * The type code picks the parsing branch: 1 parses a SkillBean for the hot list and 2 parses a
     * SkillCatBean for the category grid. Any other value only dismisses the dialog and hides the
     * refresh view.
     */
    private void getJson(final int type, String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                // The String constructor decodes the body with the platform default charset.
                String json = new String(bytes);
                Gson gson = new Gson();
                // A non-empty result from isNormal is only a go-ahead. Both branches below still
                // parse the full raw json, not json2.
                String json2 = JSONUtil.isNormal(SkillActivity.this, json);
                if (!TextUtils.isEmpty(json2)) {
                    if (type == 1) {
                        SkillBean bean = gson.fromJson(json, SkillBean.class);
                        // When data is null or empty, for example a response with zero items, the
                        // list and the adapter from any earlier load stay as they were.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            list_datas = bean.getData();
                            listView.setAdapter(new SkillAdapter(SkillActivity.this, list_datas));
                        }
                    } else if (type == 2) {
                        SkillCatBean bean = gson.fromJson(json, SkillCatBean.class);
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            list_skill_cat = bean.getData();
                            gridView2.setAdapter(new SkillTextAdapter(SkillActivity.this, list_skill_cat));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                ShowRefresh();
            }
        });
    }

    @Override
    @OnClick({R.id.linear_more1, R.id.linear_search})
    public void onClick(View v) {
        // Branches on the clicked view's id. The refresh_btn case re-runs initData and so repeats
        // both requests.
        switch (v.getId()) {
            case R.id.linear_more1:
                toActivity(HotSkillActivity.class, false);
                break;
            case R.id.refresh_btn:
                initData();
                break;
            case R.id.linear_search:
                // Trimming makes whitespace-only input count as empty. For example, "  " shows the
                // toast and starts nothing.
                String  keywords = editTextSearch.getText().toString().trim() ;
                if (TextUtils.isEmpty(keywords)){
                    Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(this,HotSkillActivity.class) ;
                    intent.putExtra("keywords",keywords);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
