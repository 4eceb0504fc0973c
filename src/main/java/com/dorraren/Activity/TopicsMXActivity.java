/*
 * Shows one topic's header and its paged comment list, and lets the user follow or unfollow the
 * topic, pick a sort order and delete comments. onCreate reads topic_id, enables pulling in both
 * directions, then calls init for the header and initData for the comments; onResume repeats both
 * from page 1. getJson handles header, follow, unfollow and delete replies by an int code, and
 * getJsonPingLun handles comment pages by replace or append. The fields page, types, list_data and
 * delete_index carry state from click handlers into these asynchronous callbacks.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.RoadDetailCommendAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.CommentDataBean;
import com.dorraren.Bean.Topic;
import com.dorraren.Bean.TopicBean;
import com.dorraren.Bean.TopicsMXBean;
import com.dorraren.Myinterface.CommendSuccessBack;
import com.dorraren.R;
import com.dorraren.Util.CommendUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

public class TopicsMXActivity extends BaseActivity implements View.OnClickListener,
		CommendSuccessBack, RoadDetailCommendAdapter.ShowReply, RoadDetailCommendAdapter.DeleteBack {

	@InjectView(R.id.text_title)
	TextView text_title;
	@InjectView(R.id.text_nums)
	TextView text_nums;
	@InjectView(R.id.text_coment)
	TextView text_coment;
	@InjectView(R.id.image_touxiang)
	ImageView image_touxiang;
	@InjectView(R.id.text_name)
	TextView text_name;
	@InjectView(R.id.text_remen)
	TextView text_remen;
	@InjectView(R.id.text_guanzhu)
	TextView text_guanzhu;
	@InjectView(R.id.text_yiguanzhu)
	TextView text_yiguanzhu;
	@InjectView(R.id.layout_pinglun)
	LinearLayout layout_pinglun;
	@InjectView(R.id.listView_pinglun)
	MyListView listView_pinglun;
	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView pull_refresh_scrollview;
	@InjectView(R.id.text_zuixin)
	TextView text_zuixin;
	@InjectView(R.id.text_zuire)
	TextView text_zuire;

	/**
	 * Read from the launching intent in onCreate and sent with every request.
	 */
	private String topic_id = ""; // 话题ID
	/**
	 * Next comment page to request. It is set to 1 before each comment reload, becomes 2 once a
	 * first page arrives, and grows by one per appended page: on open page 1 loads and page
	 * becomes 2; a pull up then sends 2 and success makes it 3; an empty reply leaves it
	 * unchanged.
	 */
	private int page = 1;
	private List<CommentDataBean> list_data = new ArrayList<CommentDataBean>();
	private RoadDetailCommendAdapter adapter;
	/**
	 * 0 sends no sort parameter and 1 adds sort=num; set by the two sort tabs.
	 */
	private int types = 0; // 最新
	private CommendUtil commendUtil;
	private MyDialog dialog;
	private MyDialog myDialog;
	/**
	 * Position in list_data chosen in delete; it is read again when the dialog is confirmed and
	 * when the delete reply succeeds, so it refers to list_data as it stood at that moment.
	 */
	private int delete_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topics_mx);
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, 8, false);
		// The launching intent must carry extras; getExtras returns null otherwise and this line
		// throws.
		topic_id = getIntent().getExtras().getString("topic_id");
		commendUtil = new CommendUtil(this, loadingDialog, this);
		// onClick holds the cases for this dialog's cancel and confirm button ids.
		myDialog = new MyDialog(this, R.style.dialog_style, this, "确定删除该评论吗");
		setContentView(pull_refresh_scrollview);
		// BOTH enables pull down and pull up, which the listener below maps to reload and load
		// more.
		pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置拉动上啦下拉监听
		pull_refresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull down restarts from page 1 and replaces the list, without the
						// loading dialog.
						page = 1;
						initData(0, false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						initData(1, false);
					}
				});
		init();
		initData(0, false);
	}

	// 初始化
	private void init() {
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("topic_id", topic_id);
		// Code 0 in getJson fills the title, content, reply count, badge, follow state and author.
		getJson(0, Configer.getTopic, params);
	}

	// 初始化数据
	private void initData(int type, boolean showLoading) {
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("topic_id", topic_id);
		// Ten comments per page; sort=num is added only when the second tab is active, otherwise
		// no sort is sent.
		params.add("pageSize", "10");
		params.add("page", page + "");
		if (types == 1) {
			params.add("sort", "num");
		}
		// type 0 replaces list_data and 1 appends to it; showLoading only decides whether the
		// dialog appears.
		getJsonPingLun(type, Configer.getComments, params, showLoading);
	}

	@OnClick({ R.id.text_guanzhu, R.id.text_yiguanzhu, R.id.textview_footmark,
			R.id.text_zuixin, R.id.text_zuire })
	@Override
	public void onClick(View v) {
		// All click sources land here: the five bound views and the delete dialog's two buttons.
		switch (v.getId()) {
		case R.id.textview_footmark:
			// The comment screen opens only when logged in, with flg 3 and the topic id as rid;
			// otherwise the click does nothing.
			if (MyApplication.getIsLogin(this)) {
				Intent intent = new Intent(this, CommentScenicActivity.class);
				intent.putExtra("flg", 3);
				intent.putExtra("rid", topic_id);
				startActivity(intent);
			}
			break;
		case R.id.text_guanzhu:
			if (MyApplication.getIsLogin(this)) {
				focusUser("0");
			}
			break;
		case R.id.text_yiguanzhu:
			if (MyApplication.getIsLogin(this)) {
				focusUser("1");
			}
			break;
		case R.id.text_zuixin:
			// Switching sort restarts at page 1 with the loading dialog and swaps the dark and
			// light text colors between the two tabs.
			types = 0;
			page = 1;
			initData(0, true);
			text_zuixin.setTextColor(Color.parseColor("#333333"));
			text_zuire.setTextColor(Color.parseColor("#999999"));
			break;
		case R.id.text_zuire:
			types = 1;
			page = 1;
			initData(0, true);
			text_zuire.setTextColor(Color.parseColor("#333333"));
			text_zuixin.setTextColor(Color.parseColor("#999999"));
			break;
		case R.id.alert_dialog_left_btn:// 取消
			myDialog.dismiss();
			break;
		case R.id.alert_dialog_right_btn:// 确定删除
			myDialog.dismiss();
			// Confirm sends the delete for the comment at delete_index; the row leaves list_data
			// only when the code 4 reply succeeds.
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.add("comment_id", list_data.get(delete_index)
					.getComment_id());
			getJson(4, Configer.DelComment, params);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK reloads, and only the header, not the comments.
		if (resultCode == RESULT_OK && requestCode == 0) {
			init();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 0:
			if (permissions[0].equals("android.permission.ACCESS_FINE_LOCATION")) {
				init();
			}
			break;
		default:
			break;
		}
	}

	private void getJson(final int type, String url, RequestParams params) {
		// The loading dialog shows for every call here and is dismissed in both callbacks.
		loadingDialog.show();

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				loadingDialog.dismiss();
				HideRefresh();
				Gson gson = new Gson();
				String json = new String(responseBody);
				if (type == 0) {
					String error = JSONUtil.isNormal(TopicsMXActivity.this,
							json);

					Log.e("xww话题详情", "json：" + json);

					// Each branch proceeds only when JSONUtil.isNormal returns a non-empty string.
					if (!TextUtils.isEmpty(error)) {
						TopicBean bean = gson.fromJson(json, TopicBean.class);
						if (bean.getData().getTopic() != null) {
							Topic topic = bean.getData().getTopic();
							text_title.setText(topic.getTitle());
							text_coment.setText(topic.getContent());
							text_nums.setText(topic.getReply() + "篇新内容");
							// The badge appears when attribute is "1"; this code never hides it
							// again.
							if (!TextUtils.isEmpty(topic.getAttribute())) {
								if (topic.getAttribute().toString().equals("1")) {
									text_remen.setVisibility(View.VISIBLE);
								}
							}
							// is_follow "1" shows text_yiguanzhu and hides text_guanzhu, any other
							// non-empty value does the reverse, and an empty value leaves both as
							// they are.
							if (!TextUtils.isEmpty(topic.getIs_follow())) {
								if (topic.getIs_follow().toString()
										.equals("1")) {
									text_guanzhu.setVisibility(View.GONE);
									text_yiguanzhu.setVisibility(View.VISIBLE);
								} else {
									text_guanzhu.setVisibility(View.VISIBLE);
									text_yiguanzhu.setVisibility(View.GONE);
								}
							}
						}

						if (bean.getData().getUser() != null) {
							String head_pic = bean.getData().getUser()
									.getHead_pic();
							// A null head_pic leaves the image view unchanged, but the nick name
							// is set either way.
							if (head_pic != null) {
								ImageLoader.getInstance().displayImage(
										head_pic, image_touxiang,
										MyApplication.getOptions());
							}
							text_name
									.setText(bean.getData().getUser().getNick_name());
						}
					}
				} else if (type == 2) { // 关注
					String error = JSONUtil.isNormal(TopicsMXActivity.this,
							json);

					if (!TextUtils.isEmpty(error)) {
						try {
							JSONObject jb = new JSONObject(json);
							// status 1 means the follow took effect and the two views swap; other
							// values only show a toast, and unparsable JSON is logged.
							if (jb.getInt("status") == 1) {
								text_guanzhu.setVisibility(View.GONE);
								text_yiguanzhu.setVisibility(View.VISIBLE);
							} else {
								makeToast("操作失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else if (type == 3) { // 取消关注
					String error = JSONUtil.isNormal(TopicsMXActivity.this,
							json);
					if (!TextUtils.isEmpty(error)) {
						try {
							JSONObject jb = new JSONObject(json);
							if (jb.getInt("status") == 1) {
								text_guanzhu.setVisibility(View.VISIBLE);
								text_yiguanzhu.setVisibility(View.GONE);
							} else {
								makeToast("操作失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else if (type == 4) {
					// 删除评论
					boolean success = JSONUtil.isSuccess(
							TopicsMXActivity.this, json);
					if (success) {
						// Removes by the stored index; an emptied list shows the no-data state
						// instead of refreshing the adapter.
						list_data.remove(delete_index);
						if (list_data.size() > 0) {
							adapter.notifyDataSetChanged();
						} else {
							ShowNoData();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On failure the views keep their state; only the dialog closes and a toast shows.
				loadingDialog.dismiss();
				makeToast(R.string.network_error);
			}
		});
	}

	// 关注话题
	private void focusUser(String flag) {
		// "0" follows with code 2; any other flag adds operate=del and uses code 3. Both send
		// type=follow to the same url.
		if (flag.equals("0")) {
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.put("type", "follow");
			params.add("topic_id", topic_id);
			getJson(2, Configer.follow, params);
		} else {
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.put("type", "follow");
			params.add("topic_id", topic_id);
			params.put("operate", "del");
			getJson(3, Configer.follow, params);
		}
	}

	/**
	 * @param type
	 *            0:下拉刷新 1：上啦
	 */
	private void getJsonPingLun(final int type, String url,
			RequestParams params, Boolean showLoading) {

		if (showLoading) {
			loadingDialog.show();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				loadingDialog.dismiss();
				HideRefresh();
				String json = new String(responseBody);
				Log.e("xww话题评论", "PingLun = " + json);
				pull_refresh_scrollview.onRefreshComplete();
				Gson gson = new Gson();
				String error = JSONUtil.isNormal(TopicsMXActivity.this, json);
				if (!TextUtils.isEmpty(error)) {
					if (type == 0) {
						TopicsMXBean bean = gson.fromJson(json,
								TopicsMXBean.class);
						// A non-empty first page replaces list_data and builds a new adapter with
						// this activity as remove listener; an empty one leaves list_data, page
						// and the adapter as they were.
						if (bean.getData() != null
								&& bean.getData().size() > 0) {
							page = 2;
							layout_pinglun.setVisibility(View.VISIBLE);
							list_data.clear();
							list_data.addAll(bean.getData());
							adapter = new RoadDetailCommendAdapter(
									TopicsMXActivity.this, list_data,
									commendUtil, 3, topic_id);
							adapter.setRemoveClickListener(TopicsMXActivity.this);
							RoadDetailCommendAdapter.reply = true;
							listView_pinglun.setAdapter(adapter);
						}
					} else if (type == 1) {
						if (!TextUtils.isEmpty(error)) {
							TopicsMXBean bean = gson.fromJson(json,
									TopicsMXBean.class);
							if (bean.getData() != null
									&& bean.getData().size() > 0) {
								// Appended pages grow page by one; an adapter is created here only
								// when none exists yet.
								page++;
								list_data.addAll(bean.getData());
								if (adapter == null) {
									adapter = new RoadDetailCommendAdapter(
											TopicsMXActivity.this, list_data,
											commendUtil, 3, topic_id);
									listView_pinglun.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							} else {
								// An empty append reply leaves page unchanged, so the next pull up
								// asks for the same page.
								makeToast(R.string.no_more_data);
							}
						}
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				loadingDialog.dismiss();
				pull_refresh_scrollview.onRefreshComplete();
				makeToast(getResources().getString(R.string.network_error));
			}
		});
	}

	@Override
	public void delete(int delete_index) {
		// Called by the adapter with the row position; nothing is sent until the dialog's confirm
		// button reaches onClick.
		this.delete_index = delete_index;
		myDialog.show();
	}

	@Override
	public void onShow() {
		if (adapter != null) {
			// Redraws the rows; skipped before any page has created an adapter.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void CommendSuccessBack() {
		page = 1;
		init();
		initData(0, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads the header and first page, dropping appended pages.
		page = 1;
		init();
		initData(0, false);
	}

}
