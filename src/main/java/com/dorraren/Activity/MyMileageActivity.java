/*
 * Shows a user's mileage: a header with the total and ranking, a head image, and a paged list of
 * mileage entries that can be opened, deleted by long press, and shared. onCreate reads the intent
 * extras in initView, then initData posts the list request through getJson and fetches the user
 * centre through getUser. getJson fills text_sum, text_ko and the image from each response, and
 * either replaces or appends rows in list_datas, which the adapter displays; page tracks the next
 * page to request. Deletion goes from the long-press dialog through onClick to del, which reloads
 * page one on success.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.view.MyListView;
import com.dorraren.Adapter.MyMileageAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyMileageBean;
import com.dorraren.Bean.PersonCenterBean;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/****
 * 我的里程
 */
public class MyMileageActivity extends ShareActivity implements View.OnClickListener {

	@InjectView(R.id.image_person_center)
	ImageView imagePersonCenter;
	@InjectView(R.id.listView)
	MyListView listView;
	@InjectView(R.id.text_sum)
	TextView text_sum;
	@InjectView(R.id.text_ko)
	TextView text_ko;
	@InjectView(R.id.linear_content)
	LinearLayout linear_content;
	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pull_refresh_scrollview;
	@InjectView(R.id.btn_share)
	Button btnShare;

	/**
	 * Only the value 1 makes initView read name and user_id from the intent; any other value loads
	 * the signed-in user.
	 */
	private int flg = 0; // 0自已，1是别人
	private String b_user_id = "";
	/**
	 * Filled from the intent, or by getUser when the intent left it empty; the share text uses
	 * these two values rather than the response held in bean.
	 */
	private String sum_mileage = "";
	private String KO_person = "";
	private String imageurl;
	private String name = "";

	/**
	 * Holds the next page to fetch: 2 after page one loads, then one more for each non-empty
	 * appended page.
	 */
	private int page = 1;// 当前页

	private MyDialog myDialog;
	private List<MyMileageBean.DataBean> list_datas = new ArrayList<MyMileageBean.DataBean>();
	private MyMileageAdapter adapter;
	/**
	 * Row index saved by a long press and read in onClick when the delete dialog is confirmed.
	 */
	private int longClickposition;
	/**
	 * Last mileage response; the share button reads its user info, so sharing does nothing before
	 * the first successful load.
	 */
	private MyMileageBean bean;// 里程Bean

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mileage);
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, View.GONE, true);
		initView();
		initData(0, true);
	}

	/** 初始化显示控件 */
	private void initView() {
		initNoData();
		initrefresh(this);
		setContentView(pull_refresh_scrollview);
		Intent intent = getIntent();
		flg = intent.getIntExtra("flg", 0);
		sum_mileage = intent.getStringExtra("sum_mileage");
		KO_person = intent.getStringExtra("KO_person");
		imageurl = intent.getStringExtra("image");
		// With flg 1 the screen may still show the viewer's own mileage, detected by matching
		// user_id; in that case the name prefix is dropped and sharing is offered.
		if (flg == 1) {
			name = intent.getStringExtra("name");
			b_user_id = intent.getStringExtra("user_id");
			// 查看的是自己的里程时显示分享按钮，且不显示名字
			if (b_user_id.equals(MyApplication.getuser_id(this))) {
				btnShare.setVisibility(View.VISIBLE);
				name = "";
			} else {
				btnShare.setVisibility(View.GONE);
			}
		} else {
			b_user_id = MyApplication.getuser_id(this);
		}
		// The span covers only the name prefix; e.g. a name "abc" styles characters 0 to 3, and an
		// empty name gives a zero-length span that styles nothing.
		String s = name + "累计总里程是 " + sum_mileage + "km";
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		builder.setSpan(new TextAppearanceSpan(MyMileageActivity.this,
				R.style.text_title_black_16), 0, name.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text_sum.setText(builder);

		text_ko.setText("已打败" + KO_person + "%的人");
		int screen_with = MyApplication.getScreen_width(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screen_with, screen_with);
		imagePersonCenter.setLayoutParams(params);
		if (!TextUtils.isEmpty(imageurl)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.displayImage(imageurl, imagePersonCenter,
							MyApplication.getOptions());
		}

		// PULL_FROM_END enables only the pull-up gesture, so page one is reloaded through
		// refresh_btn or after a delete rather than by pulling down.
		pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pull_refresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						page = 1;
						initData(0, false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						initData(1, false);
					}
				});
	}

	/**
	 * flg chooses replace (0) or append (1) in getJson, and b shows the loading dialog. The page
	 * sent is the current field value, so callers set page first when they want page one. Each
	 * call also re-attaches the list listeners and requests the user centre data.
	 */
	private void initData(int flg, boolean b) {
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("b_user_id", b_user_id);
		params.add("page", page + "");
		getJson(flg, Configer.GetHisMileageList, params, b);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The dialog receives this activity as its click listener, so its buttons arrive
				// in onClick.
				longClickposition = position;
				myDialog = new MyDialog(MyMileageActivity.this,
						R.style.dialog_style, MyMileageActivity.this, "确认删除");
				myDialog.show();
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// adapter is created only after the first page, so clicks can only arrive
				// once it exists.
				MyMileageBean.DataBean dataBean = adapter.getItem(position);
				Intent intent = new Intent(MyMileageActivity.this,
						MileageDetailesActivty.class);
				intent.putExtra("id", dataBean.getMileage_id());
				MyMileageActivity.this.startActivity(intent);
				activityAmin();
			}
		});
		// The user centre request carries only the session, so it describes the signed-in user
		// even when another user's mileage is shown.
		RequestParams params1 = new RequestParams();
		params1.add("session_id", MyApplication.getSession_id(this));
		getUser(Configer.UserCenter, params1);
	}

	/**
	 * Posts a delete request. Status -5 ends the session and sends the user to LoginActivity, and
	 * status 1 reloads page one with the loading dialog; any other status only closes the loading
	 * dialog.
	 */
	private void del(String AbsoluteUrl, RequestParams params, boolean isshow) {
		if (isshow) {
			loadingDialog.show();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(AbsoluteUrl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				closeLoading();
				String str = new String(responseBody);
				Gson gson = new Gson();
				CommonHeader header = gson.fromJson(str, CommonHeader.class);
				if (header.status == -5) {// session过期的
					makeToast(header.message);
					exitAPP(LoginActivity.class);
				} else if (header.status == 1) {
					makeToast(header.message);
					page = 1;
					initData(0, true);

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				closeLoading();
				makeToast(R.string.network_error);
			}
		});
	}

	/**
	 * aFlg is captured for the callback so the response knows whether to replace or append rows.
	 */
	private void getJson(final int aFlg, String AbsoluteUrl,
			RequestParams params, boolean isshow) {
		if (isshow) {
			loadingDialog.show();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(AbsoluteUrl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The loading dialog, the retry view and the pull indicator are all cleared before
				// parsing, so they reset whether or not the body is usable.
				loadingDialog.dismiss();
				HideRefresh();
				pull_refresh_scrollview.onRefreshComplete();
				String str = new String(responseBody);
				Log.e("mohao", "his foot = " + str);
				Gson gson = new Gson();
				// An empty result from JSONUtil.isNormal means the body is not usable, and the
				// retry view is shown instead.
				String isnor = JSONUtil.isNormal(MyMileageActivity.this, str);
				if (!TextUtils.isEmpty(isnor)) {
					// The whole body is parsed here; the header text from bean replaces what came
					// from the intent, though sum_mileage and KO_person keep their values.
					bean = gson.fromJson(str, MyMileageBean.class);
					String s = name + "累计总里程是 "
							+ bean.getUser_info().getMileage() + "km";
					SpannableStringBuilder builder = new SpannableStringBuilder(
							s);
					builder.setSpan(new TextAppearanceSpan(
							MyMileageActivity.this, R.style.text_title_black_16),
							0, name.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					text_sum.setText(builder);
					text_ko.setText("已打败" + bean.getUser_info().getRanking()
							+ "%的人");
					String url = bean.getUser_info().getHead_pic();
					if (!TextUtils.isEmpty(url)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imagePersonCenter, MyApplication.getOptions());
					}
					// Page 1 replaces the rows, even when it is empty.
					if (aFlg == 0) {
						if (bean.getData() != null) {
							// After page one the next request is page 2; a null data list leaves
							// both page and the rows unchanged.
							page=2;
							list_datas.clear();
							list_datas.addAll(bean.getData());
							// The adapter wraps list_datas itself, so later loads only change that
							// list and notify.
							if (adapter == null) {
								adapter = new MyMileageAdapter(
										MyMileageActivity.this, list_datas);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					} else if (aFlg == 1) {
						// An empty or missing page leaves page unchanged and shows the
						// no-more-data toast, so the next pull asks for the same page again.
						if (bean.getData() != null && bean.getData().size() > 0) {
							page++;
							list_datas.addAll(bean.getData());
							if (adapter == null) {
								adapter = new MyMileageAdapter(
										MyMileageActivity.this, list_datas);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							makeToast(R.string.no_more_data);
						}
					}
				} else {
					ShowRefresh();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				loadingDialog.dismiss();
				pull_refresh_scrollview.onRefreshComplete();
				// A failed replace-load shows the retry view; a failed append only toasts, keeping
				// the rows already shown.
				if (aFlg == 0) {
					ShowRefresh();
				} else {
					makeToast(R.string.network_error);
				}
			}
		});
	}

	@Override
	@OnClick(R.id.btn_share)
	public void onClick(View v) {
		// One handler serves the dialog's two buttons, the retry view's refresh_btn and the share
		// button wired by the injector.
		switch (v.getId()) {
		case R.id.alert_dialog_left_btn:
			myDialog.dismiss();
			break;
		case R.id.alert_dialog_right_btn: {
			myDialog.dismiss();
			// Uses the position saved by the long press to find the mileage id to delete.
			MyMileageBean.DataBean dataBean = adapter.getItem(longClickposition);
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.add("id", dataBean.getMileage_id());
			del(Configer.DelMileage, params, true);
		}
			break;
		case R.id.refresh_btn:
			page = 1;
			initData(0, false);
			break;
		case R.id.btn_share:
			if (bean == null) {
				break;
			}
			// The share link is the share_MyMileage_click string followed by the viewed user's id.
			Share(bean.getUser_info().getNick_name()
					+ "累积里程达到" + sum_mileage
					+ "km啦", "已打败" + KO_person + "%的江湖好汉\u2026",
					R.mipmap.icon_wx, getString(R.string.share_MyMileage_click)
							+ b_user_id);
			break;
		default:
			break;
		}
	}

	/**
	 * GETs the user centre and, only when the intent gave no sum_mileage, fills sum_mileage and
	 * KO_person for the share text; failures are ignored.
	 */
	private void getUser(String AbsoluteUrl, RequestParams params) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(AbsoluteUrl, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String str = new String(responseBody);
				Gson gson = new Gson();
				String isnor = JSONUtil.isNormal(MyMileageActivity.this, str);
				if (!TextUtils.isEmpty(isnor)) {
					// 开始处理json
					PersonCenterBean bean = gson.fromJson(isnor,
							PersonCenterBean.class);
					if (bean != null) {
						if (TextUtils.isEmpty(sum_mileage)) {
							sum_mileage = bean.getMileage();
							KO_person = bean.getRanking() + "";
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});
	}

}
