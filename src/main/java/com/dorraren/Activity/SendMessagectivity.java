/*
 * Shows the private-message conversation with the user named by the b_user_id extra, and lets the
 * current user send new messages. History comes in through getJson with type 1, and each non-empty
 * page is put in front of list_datas before page advances, so pulling down fetches older messages.
 * A send posts the trimmed text with type 3, and on success adds a local entry built from the
 * stored content and the user's own head image and id. Both paths share list_datas and an adapter
 * created on first use, and both scroll to the bottom through the handler afterwards. The from
 * extra decides whether the first load runs in onCreate or in the first onResume.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SendMessageAdater;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MessAgeBean;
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

public class SendMessagectivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.edit_send_content)
    HWEditText editSendContent;
    @InjectView(R.id.btn_send)
    TextView btnSend;

    /**
     * Next history page to request; it advances only after a non-empty history response, so a
     * failed or empty load asks for the same page again.
     */
    private int page = 1;
    private SendMessageAdater adapter;
    private List<MessAgeBean.DataBean> list_datas = new ArrayList<MessAgeBean.DataBean>();
    private ScrollView scrollview;
    private String b_user_id;
    /**
     * Text of the latest send, kept because the success callback builds the local message entry
     * from it.
     */
    private String content;
    public static SendMessagectivity instance;
    int from = 1;
    /**
     * Queues the scroll to the bottom so it runs after the current callback has updated the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_messagectivity);
        ButterKnife.inject(this);

        //标题栏
        initTitle("", "", -1, -1, 0, View.GONE, true);
        //控件
        initView();
        // A missing extra gives 0 and the load happens here; a positive value defers it to
        // onResume. For example, from=2 skips this load, and onResume loads once and then sets
        // from to 0.
        from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            initData(1, true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (from > 0) {
            initData(1, true);
            // Reset so later resumes do not reload and prepend the same page again.
            from = 0;
        }
    }

    /**
     * The type is passed through to choose how getJson handles the response; show controls the
     * loading dialog.
     */
    private void initData(int type, Boolean show) {

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(SendMessagectivity.this));
        params.add("b_user_id", b_user_id);
        params.add("page", page + "");

        getJson(type, Configer.GetMyUsersMessage, params, show);
    }

    private void initView() {


        // Read before any initData call, because every request carries it as b_user_id.
        b_user_id = getIntent().getStringExtra("b_user_id");

        initNoData();

        initrefresh(this);

        // Only pull-down is enabled, and pull-up has an empty handler, so older history loads only
        // from the top.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollview = pull_refresh_scrollview.getRefreshableView();

        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down asks for the next older page without the loading dialog; the refresh
                // view's own indicator is ended in the response callbacks.
                initData(1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });


    }


    private void getJson(final int type, String url, RequestParams params, Boolean show) {
        if (show) {
            loadingDialog.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(responseBody);

                // Type 1 handles history and type 3 handles a send; type 2 appears only in the
                // failure branch.
                if (type == 1) {

                    Gson gson = new Gson();
                    MessAgeBean bean;
                    Log.e("xww我的私信", result + "");
                    String isNormal = JSONUtil.isNormal(SendMessagectivity.this, result);
                    // List, adapter and scroll stay untouched unless isNormal returns a non-empty
                    // string.
                    if (!TextUtils.isEmpty(isNormal)) {
                        HideRefresh();
                        bean = gson.fromJson(result, MessAgeBean.class);


                        // Example: the list holds m1..m20 and page 2 returns o1..o20, so the list
                        // becomes o1..o20 followed by m1..m20, and page becomes 3.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            page++;
                            // older pages go in front of the messages already shown
                            bean.getData().addAll(list_datas);
                            list_datas.clear();
                            list_datas.addAll(bean.getData());
                        }

                        // The adapter is created on the first history or send response,
                        // whichever arrives first.
                        if (adapter == null) {
                            adapter = new SendMessageAdater(SendMessagectivity.this, list_datas);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Scrolls to the bottom after every history load, including older pages
                        // added at the top.
                        handler.sendEmptyMessage(0);
                    }
                } else if (type == 3) {
                    if (JSONUtil.isSuccess_NoToast(SendMessagectivity.this, result)) {

                        String user_head = MyApplication.getuser_head(SendMessagectivity.this);
                        // Builds the sent message locally with a fixed time label instead of
                        // reloading history.
                        MessAgeBean.DataBean bean = new MessAgeBean().new DataBean("刚刚", user_head, content, MyApplication.getuser_id(SendMessagectivity.this));
                        list_datas.add(bean);
                        if (adapter == null) {
                            adapter = new SendMessageAdater(SendMessagectivity.this, list_datas);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The input is cleared only on success, so a failed send leaves the typed
                        // text in place.
                        editSendContent.setText("");
                        handler.sendEmptyMessage(0);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                // History failures show the refresh view; send failures show a network-error
                // toast.
                if (type == 1 || type == 2) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }

            }
        });
    }

    @OnClick({R.id.btn_send})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            // Trimming means a message made only of whitespace is rejected as empty.
            String content = editSendContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                makeToast("发送内容不能为空");
            } else {
                // Stored so the type-3 success callback can show exactly what was posted.
                this.content = content;
                HideKeyWord();
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(SendMessagectivity.this));
                params.add("b_user_id", b_user_id);
                params.add("content", content);

                getJson(3, Configer.SetUsersMessage, params, true);
            }

        } else if (v.getId() == R.id.refresh_btn) {
            // The refresh button reloads page with the loading dialog shown.
            initData(1, true);
        }
    }
}
