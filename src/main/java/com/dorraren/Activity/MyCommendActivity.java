/*
 * Shows the current user's comments as a paged list inside a pull-to-refresh scroll view, and lets
 * the user open or delete each one. Every request goes through getJson, whose first argument picks
 * how the reply is used: 0 replaces the list with the first page, 1 appends the next page, and 2
 * removes the entry at delete_index after a delete call. page holds the next page number to
 * request. Deleting takes two steps: delete, the DeleteBack callback handed to the adapter, stores
 * the index and shows the dialog, and the dialog's confirm button sends the request.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.MyCommendAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyCommendBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyDialog;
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
 * Also serves as the click listener for the retry button and for both buttons of the delete
 * dialog, which is built with this activity as its listener.
 */
public class MyCommendActivity extends BaseActivity implements View.OnClickListener, MyCommendAdapter.DeleteBack {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;

    private MyCommendAdapter adapter;
    private MyDialog dialog;
    /**
     * Next page to request; it starts at 1, is set back to 1 before every full reload, becomes 2
     * after a first-page load, and rises by one for each non-empty appended page.
     */
    private int page=1;
    private List<MyCommendBean.DataBean> list_datas = new ArrayList<>();
    /**
     * Index in list_datas of the comment waiting for deletion; it stays -1 until delete is called,
     * and the delete reply removes the entry at this index.
     */
    private int delete_index=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commend);

        // Must follow setContentView so the views can be found, and must precede initView, which
        // uses both injected fields.
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0, View.GONE,true);
        initView();
        // First load uses mode 0, which replaces the list, and shows the loading dialog.
        initData(0,true);
    }

    /**
     * type is passed to getJson as the reply mode, and hint decides whether the loading dialog
     * appears; page is sent as it stands, so a pull-up after the first load asks for page 2.
     */
    private void initData(int type,boolean hint) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", page + "");

        getJson(type,   Configer.GetMyComments,params,hint);

    }






    private void initView() {
        dialog=new MyDialog(this, R.style.dialog_style,this,"确定删除该评论吗");

        initNoData();
        initrefresh(this);

        setContentView(pull_refresh_scrollview);

        // BOTH turns on pull-down (reload) and pull-up (next page).
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting before the request makes mode 0 fetch page 1 and replace the whole
                // list.
                page = 1;
                initData(0,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is left unchanged here, so this asks for whatever page the last successful
                // load set.
                initData(1,false);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built over list_datas, so the click position is also the index
                // into it.
                MyCommendBean.DataBean dep=list_datas.get(position);
                String type = dep.getInfo_type();
                String id2 = dep.getInfo_id();
                if(TextUtils.isEmpty(type))
                    return;
                // info_type "0" or "2" opens StrategyDetailActivity with extra "id", "1" opens
                // RoadDetailActivity with extra "book_id", and any other value does nothing.
                if(type.equals("0")||type.equals("2")){
                    Intent intent=new Intent(MyCommendActivity.this, StrategyDetailActivity.class);
                    intent.putExtra("id",id2);
                    startActivity(intent);
                }else if(type.equals("1")){
                    Intent intent=new Intent(MyCommendActivity.this,RoadDetailActivity.class);
                    intent.putExtra("book_id",id2);
                    startActivity(intent);
                    activityAmin();
                }
            }
        });

    }

    private void getJson(final int s, String url, RequestParams params, boolean hint) {
        if(hint){
            loadingDialog.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url,params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The loading dialog and refresh indicator are closed before the body is examined,
                // so neither stays up whatever the reply holds.
                loadingDialog.dismiss();
                HideRefresh();
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(responseBody);
                if (s==2&&JSONUtil.isSuccess(MyCommendActivity.this,result)){
                    // Removes the entry chosen in delete; if that was the last one, the no-data
                    // view is shown instead of refreshing the adapter.
                    list_datas.remove(delete_index);

                    if(list_datas.size()>0) {
                        adapter.notifyDataSetChanged();
                    }else {
                        ShowNoData();
                    }


                    return;
                }
                Gson gson=new Gson();
                // A non-empty result from JSONUtil.isNormal counts as a usable reply; otherwise
                // the retry view is shown.
                if(!TextUtils.isEmpty(JSONUtil.isNormal(MyCommendActivity.this,result))) {

                    if (s == 0) {
                        MyCommendBean dep=gson.fromJson(result, MyCommendBean.class);
                        if (dep.getData() != null && dep.getData().size() > 0) {
                            // After a first-page load the next pull-up requests page 2.
                            page = 2;
                            list_datas.clear();
                            list_datas.addAll(dep.getData());

                            if (adapter == null) {
                                // The adapter is created on the first non-empty load and later
                                // only notified, because it holds list_datas itself.
                                adapter = new MyCommendAdapter(MyCommendActivity.this, list_datas,MyCommendActivity.this);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ShowNoData();
                        }

                    } else if (s == 1) {
                        MyCommendBean dep=gson.fromJson(result, MyCommendBean.class);
                        if (dep.getData() != null && dep.getData().size() > 0) {
                            // For example, once pages 1 and 2 are loaded, page is 3.
                            page++;
                            list_datas.addAll(dep.getData());
                            if (adapter == null) {
                                adapter = new MyCommendAdapter(MyCommendActivity.this, list_datas,MyCommendActivity.this);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty appended page leaves both the list and page unchanged.
                            makeToast(R.string.no_more_data);
                        }
                    }
                }else {
                    ShowRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                pull_refresh_scrollview.onRefreshComplete();
                // A failed full load shows the retry view; a failed append or delete only shows a
                // toast and leaves the list as it was.
                if(s==0) {
                    ShowRefresh();
                }else {
                    makeToast(R.string.network_error);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refresh_btn:
                // page is reset here, so a retry requests the first page while replacing the list.
                page = 1;
                initData(0,false);
                break;
            case R.id.alert_dialog_left_btn:
                dialog.dismiss();
                break;
            case R.id.alert_dialog_right_btn:
                dialog.dismiss();
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(this));
                // delete_index was set by delete before the dialog was shown.
                params.add("comment_id", list_datas.get(delete_index).getComment_id());

                // Mode 2 makes the success handler remove the entry instead of parsing a list.
                getJson(2,   Configer.DelComment,params,true);
                break;
        }
    }

    @Override
    public void delete(int index) {
        delete_index=index;
        dialog.show();


    }
}
