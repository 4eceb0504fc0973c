/*
 * Shows a paged list of gallery images for one strategy entry, fetched from the GetRaidersInfo
 * endpoint. onCreate inflates the layout and binds views, then init connects the adapter to the
 * shared list, reads rid, pos_x and pos_y from the launching Intent, and requests the first page.
 * Pulling down resets page to 1 and reloads, and pulling up raises page by one and appends. Each
 * response is parsed into a StrategyDetailBean whose images are added to list, which the adapter
 * renders. After that the list view's height is set from its rows.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.StrategyDetailTuKuListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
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
 * @Description: 攻略详情 -- 图库
 * 
 */
public class StrategyDetailTuKuListActivity extends BaseActivity {

	@InjectView(R.id.listview1)
	ListViewForScrollView listview1;
	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pullRefreshScrollview;
	@InjectView(R.id.img_back)
	ImageView img_back;

	private StrategyDetailTuKuListAdapter adapter;
	private StrategyDetailBean bean;
	/**
	 * Shared with the adapter by reference: init replaces this list before creating the adapter,
	 * so both hold the same object from then on.
	 */
	private List<StrategyDetailBean.ImagesTuKu> list = new ArrayList<StrategyDetailBean.ImagesTuKu>();

	private String rid;
	private String pos_x;
	private String pos_y;

	boolean loadGrid;
	/**
	 * Number of the page last asked for, sent as the page parameter and starting at 1.
	 */
	int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_detail_tu_ku_list);
		ButterKnife.inject(this);
		init();
	}

	private void init() {
		list = new ArrayList<StrategyDetailBean.ImagesTuKu>();

		adapter = new StrategyDetailTuKuListAdapter(StrategyDetailTuKuListActivity.this,list);
		listview1.setAdapter(adapter);

		Intent intent = getIntent();
		rid = intent.getStringExtra("rid");
		pos_x = intent.getStringExtra("pos_x");
		pos_y = intent.getStringExtra("pos_y");

		setContentView(pullRefreshScrollview);
		// BOTH enables the pull-down and pull-up handlers registered below.
		pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				page = 1;
				getVoucherList(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// For example, after page 2 has loaded, a pull-up asks for page 3, and onFailure
				// steps the counter back if that request fails.
				page++;
				getVoucherList(page);
			}
		});

		getVoucherList(page);
	}

	@OnClick({R.id.img_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}

	/**
	 * The parameter shadows the field, and the handler captures this value, so each response knows
	 * which page it answers even if the field changes meanwhile.
	 */
	private void getVoucherList(final int page) {
		if (!loadingDialog.isShowing())
			loadingDialog.show();
		pullRefreshScrollview.setVisibility(View.VISIBLE);
		pullRefreshScrollview.onRefreshComplete();
		
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("id", rid);
		params.add("pos_x", pos_x);
		params.add("pos_y", pos_y);
		// The page number is sent as text, for example "3".
		params.add("page", "" + page);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Configer.GetRaidersInfo, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						if (!loadGrid && loadingDialog.isShowing())
							loadingDialog.dismiss();
						
						String json = new String(response);
						Gson gson = new Gson();
						// Only a non-empty result from JSONUtil.isNormal is parsed, and the bean
						// is built from that result rather than from the raw body; otherwise list
						// and adapter stay as they were.
						String error_json = JSONUtil.isNormal(StrategyDetailTuKuListActivity.this, json);
						if (!TextUtils.isEmpty(error_json)) {
							bean = gson.fromJson(error_json, StrategyDetailBean.class);

							// A first-page response replaces the list contents, while any later
							// page is appended below what is already shown.
							if (page == 1) {
								HideRefresh();
								list.clear();
							}

							if (bean != null) {
								// An empty image array means there are no more pages, so only the
								// 'loaded completely' toast is shown and nothing is added.
								if (bean.getImages().size() == 0) {
									Toast.makeText(StrategyDetailTuKuListActivity.this, "已加载完毕", Toast.LENGTH_SHORT).show();
								} else {
									list.addAll(bean.getImages());
								}
							}
							adapter.notifyDataSetChanged();
							// Runs after every accepted response so the list's size follows its
							// new row count inside the scroll view.
							CommonUtils.setListViewHeightBasedOnChildren(listview1);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						Log.e("mohao", "VoucherListActivity error = " + arg3.toString());
						if (loadGrid)
							return;
						// Closes the dialog and ends the pull animation so the user can pull
						// again.
						if (loadingDialog.isShowing())
							loadingDialog.dismiss();
						pullRefreshScrollview.onRefreshComplete();
						// A failed page is asked for again by the next pull-up.
						if (page > 1)
							StrategyDetailTuKuListActivity.this.page = page - 1;
						// On failure the whole list area stays shown so a pull can send the request
						// again.
						pullRefreshScrollview.setVisibility(View.VISIBLE);
					}
				});
	}

}
