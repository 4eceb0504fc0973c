/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id arrives in the intent, ten
 * per request. Every request goes through getJson, whose type selects the outcome: 0 replaces the
 * list with the first page, 1 appends the next page, and 2 removes the comment at delete_index
 * once the server confirms. page tracks the next page to fetch and is reset to 1 before each full
 * reload. Deletion takes two steps: the adapter's delete callback stores the index and opens the
 * dialog, and the dialog's confirm button sends the request.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.RoadDetailCommendAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.CommentBean;
import com.dorraren.Bean.CommentDataBean;
import com.dorraren.Myinterface.CommendSuccessBack;
import com.dorraren.R;
import com.dorraren.Util.CommendUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CommentActivity extends BaseActivity implements View.OnClickListener, CommendSuccessBack, RoadDetailCommendAdapter.DeleteBack, RoadDetailCommendAdapter.ShowReply {


    private CommendUtil commendUtil;
    private RoadDetailCommendAdapter adapter;

    /**
     * Next page to request: set to 2 after a first page with data and incremented after each
     * non-empty load-more. Example: the first load returns 10 items, so page becomes 2; a pull-up
     * returns items, so page becomes 3; an empty pull-up leaves it at 3.
     */
    private int page = 1;
    private List<CommentDataBean> list_data = new ArrayList<CommentDataBean>();
    @InjectView(R.id.listView)
    PullToRefreshListView listView;
    @InjectView(R.id.linear_content)
    LinearLayout linear_content;
    @InjectView(R.id.tx_sum)
    TextView tx_sum;
    @InjectView(R.id.text_nodata)
    TextView tx_no_data_hint;
    @InjectView(R.id.tx_commend)
    TextView tx_commend;

    private MyDialog mydialog;
    /**
     * Set by delete() before the dialog shows; both the delete request and its success handler
     * read it, so it must still point at the same row when the response arrives.
     */
    private int delete_index;
    /**
     * flg comes from the intent. Value 2 also sends rid and turns replies off in the adapter; 0, 1
     * (a road book), 2 and 3 all use the same list URL, and any other value leaves Url empty.
     */
    private int flg = 0;
    private String Url = "";
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        initView();
        initData(0, true);
    }

    /**
     * 加载评论数据
     */
    private void initData(int i, Boolean isdialog) {
        // i is passed through as the getJson request type, and the current page is sent as is, so
        // callers reset page to 1 first when they want the first page.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("info_id", id);
        params.add("page", "" + page);
        params.add("pageSize", "10");
        if (flg == 2) {
            params.add("rid", id);
        }

        getJson(i, Url, params, isdialog);
    }

    /**
     * flg and id must be read here before initData runs, since initData sends id and Url is chosen
     * from flg.
     */
    private void initView() {
        linear_content.setVisibility(View.GONE);
        flg = getIntent().getIntExtra("flg", 0);
        id = getIntent().getStringExtra("id");

        switch (flg) {
            case 0:
            case 1:
            case 2:
                Url = Configer.GetRaidersCommentList;
                break;
            case 3:
                Url = Configer.GetRaidersCommentList;
                break;
        }

        commendUtil = new CommendUtil(this, loadingDialog, this);

        mydialog = new MyDialog(this, R.style.dialog_style, this, "确定删除该评论吗");
        initNoData();
        initrefresh(this);
        setContentView(linear_content);
        tx_no_data_hint.setText("暂无评论");
        // Both pull directions are on: pull-down resets page to 1 and reloads, pull-up requests
        // the current page as a load-more, and neither shows the loading dialog.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(1, false);
            }
        });
    }


    /**
     * Besides tx_commend, this handles the refresh_btn id and the two alert dialog button ids.
     */
    @Override
    @OnClick(R.id.tx_commend)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_commend:
                //打开评论界面
                 Intent intent = new Intent(CommentActivity.this, CommentScenicActivity.class);
                 intent.putExtra("flg", flg);
                 intent.putExtra("rid", this.id);
                 startActivityForResult(intent, 0);
                break;
            case R.id.refresh_btn:
                initData(0, true);
                break;
            case R.id.alert_dialog_left_btn:
                mydialog.dismiss();
                break;
            // Confirming deletes the comment at delete_index through DelComment as request type 2,
            // with the loading dialog shown.
            case R.id.alert_dialog_right_btn:
                mydialog.dismiss();
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(CommentActivity.this));
                params.add("comment_id", list_data.get(delete_index).getComment_id());
                getJson(2, Configer.DelComment, params, true);
                break;
            case R.id.text_remove_huifu:
                RequestParams rparams = new RequestParams();
                rparams.add("session_id", MyApplication.getSession_id(CommentActivity.this));
                rparams.add("comment_id", list_data.get(delete_index).getComment_id());
                break;
        }
    }

    /**
     * 获取数据，刷新界面
     *
     * @param type       0：刷新数据，第一页数据；  1：加载更多；  2：删除评论
     * @param showDialog 是否显示加载对话框
     */
    private void getJson(final int type, String url, RequestParams params,
                         Boolean showDialog) {
        if (showDialog) {
            loadingDialog.show();
        }

        new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Every success first clears the loading and refresh states and shows the content
                // and list, whatever the type.
                loadingDialog.dismiss();
                HideRefresh();
                linear_content.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
                listView.setVisibility(View.VISIBLE);
                String response = new String(responseBody);
                Log.e("mohao", "comment = " + response);
                // A failed delete does not return here; it falls through to the list parsing,
                // where neither type branch matches, so only the UI resets above take effect.
                if (type == 2
                        && JSONUtil.isSuccess(CommentActivity.this, response)) {
                    // 删除成功
                    list_data.remove(delete_index);
                    // Deleting the last comment switches to the no-data view instead of notifying
                    // an empty adapter.
                    if (list_data.size() > 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        ShowNoData();
                    }

                    return;
                }
                Gson gson = new Gson();
                // A response for which JSONUtil.isNormal returns empty text is not parsed, and the
                // list keeps its current contents.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(CommentActivity.this, response))) {
                    CommentBean bean = gson.fromJson(response, CommentBean.class);
                    if (type == 0) {
                        tx_sum.setText(bean.getCount() + "条评论");
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // The next load-more must ask for page 2.
                            page = 2;
                            // 有数据
                            list_data.clear();
                            list_data.addAll(bean.getData());
                            // The adapter is created once over list_data and afterwards only
                            // notified, so list_data must be changed in place with clear and
                            // addAll rather than replaced.
                            if (adapter == null) {
                                adapter = new RoadDetailCommendAdapter(
                                        CommentActivity.this, list_data, commendUtil, flg, id);
                                adapter.setRemoveClickListener(CommentActivity.this);
                                adapter.setShowReply(CommentActivity.this);
                                // reply is static, so this setting reaches every
                                // RoadDetailCommendAdapter instance, not only this one.
                                if (flg == 2) {
                                    RoadDetailCommendAdapter.reply = false;
                                } else {
                                    RoadDetailCommendAdapter.reply = true;
                                }
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page hides the list and shows the no-data hint.
                            listView.setVisibility(View.GONE);
                            ShowNoData();
                        }
                    } else if (type == 1) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            page++;
                            list_data.addAll(bean.getData());
                            if (adapter == null) {
                                adapter = new RoadDetailCommendAdapter(
                                        CommentActivity.this, list_data);
                                adapter.setShowReply(CommentActivity.this);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty load-more leaves page unchanged, so the next pull-up asks
                            // for the same page again.
                            makeToast(getResources().getString(R.string.no_more_data));
                        }

                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                listView.onRefreshComplete();
                // Only a failed first-page load replaces the content with the refresh view; a
                // failed load-more or delete keeps the list and shows a toast.
                if (type == 0) {
                    ShowRefresh();
                    linear_content.setVisibility(View.GONE);
                } else {
                    makeToast(getResources().getString(R.string.network_error));
                }
            }
        });
    }


    /**
     * Reloads from page 1, with the dialog shown, after a comment is posted.
     */
    @Override
    public void CommendSuccessBack() {
        // 评论成功回掉 , 重新刷一下界面
        page = 1;
        initData(0, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when opening CommentScenicActivity; this reload runs only
        // when it returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 0) {
            page = 1;
            initData(0, true);
        }
    }

    @Override
    public void delete(int index) {
        // Remembers the row index for the confirm branch in onClick, then asks for confirmation.
        delete_index = index;
        mydialog.show();
    }


    @Override
    public void onShow() {
        // The adapter stays null until the first non-empty page arrives.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        initData(0, true);
    }


}
