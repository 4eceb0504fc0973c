/*
 * Shows a paged list of topics fetched by POST, filtered by the search-box keyword, a category
 * taken from the launching intent and an optional sort by count. Every load goes through initData,
 * which builds the request from the shared page, huati_type, types and search text, then through
 * getJson, whose type argument decides whether the reply replaces the list (0) or appends to it
 * (1). Pull-down, search, the sort tabs and onResume all reset page to 1 and clear the list before
 * a replacing load. Pull-up appends the next page.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MainWoGuanZhuDeHuaTiAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.Follow;
import com.dorraren.Bean.TopicsBean;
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

public class TopicsActivity extends BaseActivity implements View.OnClickListener
{

	@InjectView(R.id.listView)
	MyListView listView;
	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pull_refresh_scrollview;

	@InjectView(R.id.linear_no_data)
	LinearLayout linear_no_data;
	@InjectView(R.id.linear_yincang)
	LinearLayout linear_yincang;

	@InjectView(R.id.editText_search)
	HWEditText editTextSearch;


	/**
	 * Next page to request. A replacing load that returns rows sets it to 2, and each non-empty
	 * append adds one: page 1 loads, page becomes 2, pull-up fetches page 2 and moves it to 3.
	 */
	private int page = 1;
	/**
	 * Sent as the request's type, read from the intent extra in onCreate with "0" as the default.
	 */
	private String huati_type = "0";

	/**
	 * Backing list for the adapter. It is swapped for a new list on every reset, so the adapter is
	 * rebuilt each time the list changes identity.
	 */
	private List<Follow.Topic> list_datas = new ArrayList<Follow.Topic>();
	private MainWoGuanZhuDeHuaTiAdapter adapter;
	// 1 = sort by popularity, 0 = newest
	private int types = 0;

    @InjectView(R.id.text_zuixin)
    TextView text_zuixin;
    @InjectView(R.id.text_zuire)
    TextView text_zuire;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topics);
		// Injection must come before initView and the hint call, which use the bound fields.
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, 8, false);
		initView();
		editTextSearch.setHint("请输入关键词");
		// Read before the first load because initData sends it. The launching intent must carry
		// extras.
		huati_type = getIntent().getExtras().getString("huati_type", "0");
		initData(0, true);
	}

	private void initView()
	{
		setContentView(pull_refresh_scrollview);
		// BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
		pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// Page and list are reset before the replacing load so stale rows are not kept,
				// and no loading dialog is requested here.
				page = 1;
				clear();
				initData(0, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// Appends using the current page value, which the last successful load already
				// advanced.
				initData(1, false);
			}
		});
	}

	/**
	 * type picks replace (0) or append (1) handling in getJson, and b picks whether the loading
	 * dialog shows. The keyword is read from the search box on every call, so refreshes and paging
	 * keep the current filter.
	 */
	private void initData(int type, boolean b)
	{
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("page", page + "");
		params.add("pageSize", "10");// 每页多少条
		params.add("type", huati_type);
		params.add("keyword", editTextSearch.getText().toString());
		if (types == 1)
		{
			params.add("sort", "num");
		}

		getJson(type, Configer.HuaTiList, params, b);
	}

	@OnClick({ R.id.linear_search,R.id.linear_addHuati,R.id.text_zuixin,R.id.text_zuire,R.id.textview_addHuati})
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.linear_search://搜索
				page = 1;
				clear();
				initData(0, true);
				break;
			case R.id.linear_addHuati:
			case R.id.textview_addHuati:
				// Opens the add-topic screen only for a logged-in user; otherwise the click does
				// nothing here.
				if (MyApplication.getIsLogin(this))
				{
					startActivity(new Intent(this, MyHuaTiActivity.class));
				}
				break;
			case R.id.text_zuixin:
				// Switching tabs resets paging and reloads with the new sort, then darkens the
				// chosen tab's text and greys the other tab.
				types = 0;
				page = 1;
				clear();
				initData(0, true);
				text_zuixin.setTextColor(Color.parseColor("#333333"));
				text_zuire.setTextColor(Color.parseColor("#999999"));
				break;
			case R.id.text_zuire:
				types = 1;
				page = 1;
				clear();
				initData(0, true);
				text_zuire.setTextColor(Color.parseColor("#333333"));
				text_zuixin.setTextColor(Color.parseColor("#999999"));
				break;
		}
	}

	/**
	 * Shows the dialog only when asked and posts params to url asynchronously. Both outcomes
	 * dismiss the dialog and end the pull refresh.
	 */
	private void getJson(final int type, String url, RequestParams params, final boolean dialog)
	{
		if (dialog)
		{
			loadingDialog.show();
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				loadingDialog.dismiss();
				HideRefresh();
				pull_refresh_scrollview.onRefreshComplete();
				String string = new String(arg2);

				Gson gson = new Gson();

				String isdata = JSONUtil.isNormal(TopicsActivity.this, string);
				Log.e("xww话题列表", isdata);
				// An empty check result ends handling: a replacing load empties the list and
				// adapter, while an append leaves the current rows as they are.
				if (TextUtils.isEmpty(isdata) || isdata == null) {
					if (type == 0) {
						list_datas.clear();
						adapter = new MainWoGuanZhuDeHuaTiAdapter(TopicsActivity.this, list_datas);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					return;
				}
				// A replacing load with rows shows the list, hides the empty-state views, sets
				// page to 2 since page 1 is now shown, and rebuilds the adapter on a new list.
				// With no rows it hides the scroll view and shows the empty-state views.
				if (type == 0) {
					TopicsBean bean = gson.fromJson(string, TopicsBean.class);
					if (bean.getData() != null && bean.getData().size() > 0) {
						pull_refresh_scrollview.setVisibility(View.VISIBLE);
						linear_no_data.setVisibility(View.GONE);
						linear_yincang.setVisibility(View.GONE);
						page = 2;
						list_datas = new ArrayList<Follow.Topic>();
						list_datas.addAll(bean.getData());
						adapter = new MainWoGuanZhuDeHuaTiAdapter(TopicsActivity.this, list_datas);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						list_datas = new ArrayList<Follow.Topic>();
						adapter = new MainWoGuanZhuDeHuaTiAdapter(TopicsActivity.this, list_datas);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						pull_refresh_scrollview.setVisibility(View.GONE);
						linear_no_data.setVisibility(View.VISIBLE);
						linear_yincang.setVisibility(View.VISIBLE);
					}
				} else if (type == 1) {
					TopicsBean bean = gson.fromJson(string, TopicsBean.class);
					if (bean.getData() != null && bean.getData().size() > 0) {
						// Page advances only when rows arrive, so a later pull-up asks for the
						// same page again. An empty append shows a no-more-data message instead.
						page++;
						list_datas.addAll(bean.getData());
						// An existing adapter already wraps list_datas, so notifying it is enough.
						// One is built only when none exists.
						if (adapter == null) {
							adapter = new MainWoGuanZhuDeHuaTiAdapter(TopicsActivity.this, list_datas);
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						makeToast(R.string.no_more_data);
					}

				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// On failure the existing rows and page stay unchanged.
				loadingDialog.dismiss();
				pull_refresh_scrollview.onRefreshComplete();
				makeToast("服务器忙，请稍后重试");
				ShowRefresh();
			}
		});
	}

	@Override
	protected void onResume()
	{
		// Reloads page 1 with the dialog each time the screen resumes.
		super.onResume();
		clear();
		page = 1;
		initData(0,true);
	}

	private void clear()
	{
		// The old list is emptied and then replaced, and a new adapter on the fresh list shows no
		// rows until the next load fills it.
		list_datas.clear();
		list_datas = new ArrayList<Follow.Topic>();
		adapter = new MainWoGuanZhuDeHuaTiAdapter(TopicsActivity.this, list_datas);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
