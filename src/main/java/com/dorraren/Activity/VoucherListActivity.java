/*
 * Lists the user's vouchers of one type in a pull-to-refresh scroll view. The type comes from the
 * "tag" bundle of the starting intent and is passed to the adapter. Pulling down reloads page 1,
 * and pulling up asks for the next page. getVoucherList posts the session and page. Its response
 * handler replaces the list on page 1 or appends to it, creating the adapter on the first success
 * and notifying it afterwards. On failure, a page advanced by pull-up is stepped back.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.VoucherListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.VoucherBean;
import com.dorraren.Bean.VoucherListBean;
import com.dorraren.CustomViewS.ListViewForScrollView;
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

public class VoucherListActivity extends BaseActivity {

	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pullRefreshScrollview;
	@InjectView(R.id.listview2)
	ListViewForScrollView listview1;
	@InjectView(R.id.img_back)
	ImageView imgBack;

	private List<VoucherBean> list = new ArrayList<VoucherBean>();
	private VoucherListAdapter adapter;
	/**
	 * The starting intent must carry a "tag" bundle, since onCreate reads the type from it without
	 * a null check.
	 */
	private String type="1";

	int status = 1;
	int page = 1;
	/**
	 * loadList is true from the start of a request until its response. Responses dismiss the
	 * dialog only when loadGrid is false.
	 */
	private boolean loadList, loadGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_list);
		ButterKnife.inject(this);
		type = getIntent().getBundleExtra("tag").getString("type");
		setContentView(pullRefreshScrollview);
		// 执行下拉刷新和加载的操作
		pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshScrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Resetting to 1 makes the response handler clear the list before adding.
						page = 1;
						getVoucherList(type, page);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-up moves to the next page before requesting it; a failed request
						// moves page back.
						page++;
						getVoucherList(type, page);

					}
				});
		// The first load uses page 1, so it takes the same replace path as a pull-down.
		getVoucherList(type, page);
	}

	@OnClick({R.id.img_back})
	public void onClick(View view) {
		if (view.getId() == R.id.img_back) {
			finish();
		}
	}

	/**
	 * 获取礼券
	 * @param page
	 */
	private void getVoucherList(String type,final int page) {
		loadList = true;

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		pullRefreshScrollview.setVisibility(View.VISIBLE);
		// Ends the pull indicator as soon as the request starts. The loading dialog then shows
		// progress until the response.
		pullRefreshScrollview.onRefreshComplete();

		RequestParams params = new RequestParams();
		// Without a session id the request is posted with no parameters at all, including no page.
		if(!TextUtils.isEmpty(MyApplication.getSession_id(VoucherListActivity.this))){
			params.add("session_id", MyApplication.getSession_id(VoucherListActivity.this));
			params.add("page", page + "");
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Configer.VoucherList, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				loadList = false;
				if (!loadGrid && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				String result = new String(arg2);
				Log.e("mohao", "VoucherListActivity result = " + result);

				Gson gson = new Gson();
				if (!TextUtils.isEmpty(JSONUtil.isNormal(
						VoucherListActivity.this, result))) {
					VoucherListBean votherListBean = gson.fromJson(result,
							VoucherListBean.class);
					// A null data field leaves both the list and the adapter untouched, even for
					// page 1.
					if(votherListBean.data!=null) {
						if (page == 1) {
							list.clear();
						}
						list.addAll(votherListBean.getData());
						// The adapter holds the same list instance, so after the first success
						// notifying it is enough to show cleared or appended items.
						if (adapter == null) {
							adapter = new VoucherListAdapter(VoucherListActivity.this, list, VoucherListActivity.this, type);
							listview1.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				Log.e("mohao", "VoucherListActivity error = " + arg3.toString());
				loadList = false;
				// Example: a pull-up moves page from 2 to 3. If that request fails, page goes back
				// to 2, so the next pull-up asks for 3 again. The parameter shadows the field, so
				// the field is changed through VoucherListActivity.this.
				if (page != 1) {
					VoucherListActivity.this.page--;
				}
				if (!loadGrid && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}
}
