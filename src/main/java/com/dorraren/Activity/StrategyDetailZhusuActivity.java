/*
 * Loads and shows the lodging entries for one strategy from the GetStays endpoint. onCreate binds
 * the views and sets the title bar, init reads rid and type from the Intent, and initData(0, true)
 * builds the session_id, id and type parameters and passes them to getJsonDongTai. In the response
 * handler, a type argument of 0 replaces list_datas and 1 appends to it. The adapter is created
 * when it is missing or notified when it already exists. A failed request shows a server-busy
 * toast and calls ShowRefresh.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.StrategyDetailZhusuAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.ZhuSuBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 攻略详情 --- 住宿
 */
public class StrategyDetailZhusuActivity extends BaseActivity {

	@InjectView(R.id.listview1)
	MyListView listview1;
	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pull_refresh_scrollview;

	private StrategyDetailZhusuAdapter adapter;

	private String rid;
	/**
	 * Next page to fetch: a non-empty type-0 load sets it to 2, and each non-empty type-1 load
	 * adds one.
	 */
	private int page = 1;
	/**
	 * Sent to the server as the type parameter; it falls back to "0" when the Intent has no type
	 * extra.
	 */
	private String types = "0";

	private List<ZhuSuBean.Data> list_datas = new ArrayList<ZhuSuBean.Data>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_strategy_detail_zhusu);
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, 8, true);

		init();
		initData(0, true);
	}

	private void init() {
		Intent intent = getIntent();
		rid = intent.getStringExtra("rid");
		types = intent.getExtras().getString("type", "0");
	}

	/**
	 * The type argument only decides how getJsonDongTai applies the response (0 replace, 1
	 * append); it is not sent to the server, unlike the types field.
	 */
	private void initData(int type, boolean isShow) {
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("id", rid);
		params.add("type", types);
		getJsonDongTai(type, Configer.GetStays, params, true);
	}

	private void getJsonDongTai(final int type, String url, RequestParams params, boolean isShow) {
		if (isShow) {
			loadingDialog.show();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The dialog and refresh indicators are cleared before parsing, so they close
				// whatever the body contains.
				loadingDialog.dismiss();
				HideRefresh();
				pull_refresh_scrollview.onRefreshComplete();
				
				String json = new String(response);
				Gson gson = new Gson();
				String error_json = JSONUtil.isNormal(StrategyDetailZhusuActivity.this, json);
				Log.e("xww推荐住宿", error_json);

				if (!TextUtils.isEmpty(error_json)) {
					if (type == 0) {
						// The raw body is parsed here; the isNormal result is used only to check
						// whether the response is usable.
						ZhuSuBean bean = gson.fromJson(json, ZhuSuBean.class);
						// A missing or empty data array clears the list and installs a fresh
						// adapter, so the screen shows no rows.
						if (bean.getData() == null || bean.getData().size() <= 0) {
							list_datas.clear();
							adapter = new StrategyDetailZhusuAdapter(StrategyDetailZhusuActivity.this, list_datas);
							listview1.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							return;
						}

						// Once the first page has loaded, the next page to fetch is 2.
						page = 2;
						list_datas.clear();
						list_datas.addAll(bean.getData());
						
						if (adapter == null) {
							adapter = new StrategyDetailZhusuAdapter(StrategyDetailZhusuActivity.this, list_datas);
							listview1.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							adapter.notifyDataSetChanged();
						}

					} else if (type == 1) {
						ZhuSuBean bean = gson.fromJson(json, ZhuSuBean.class);
						if (bean.getData() == null || bean.getData().size() <= 0) {
							makeToast(R.string.no_more_data);
							return;
						}

						// For example, if page 2 loads and is appended, page becomes 3.
						page++;
						list_datas.addAll(bean.getData());
						if (adapter == null) {
							adapter = new StrategyDetailZhusuAdapter(StrategyDetailZhusuActivity.this, list_datas);
							listview1.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				} else {
					// When isNormal returns nothing, the list is emptied and a new adapter is set
					// so old rows disappear.
					list_datas.clear();
					adapter = new StrategyDetailZhusuAdapter(StrategyDetailZhusuActivity.this, list_datas);
					listview1.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				loadingDialog.dismiss();
				makeToast("服务器忙，请稍后重试");
				ShowRefresh();
			}
		});
	}

}
