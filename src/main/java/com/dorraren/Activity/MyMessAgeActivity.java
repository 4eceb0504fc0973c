/*
 * Lists the user's messages in a RecyclerView, with a swipe-out delete button on each row and
 * accept and refuse buttons on messages from another user. onCreate binds the views and the
 * adapter, then initData GETs Configer.GetMessageList through the outer getJson as type 1, which
 * fills the adapter or shows the no-data view. Each MyMessAgeViewHolder binds one DataBean. Its
 * delete button calls MyMessAgeAdapterBack, which GETs DelMessage as type 2 and removes the row
 * when the reply succeeds. Accept and refuse POST through the holder's own getJson as types 4 and
 * 5, and the mMenu field tracks the open swipe menu across rows.
 */
package com.dorraren.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.utils.DensityUtil;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyMessAgeBean;
import com.dorraren.CustomViewS.SlidingButtonView;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class MyMessAgeActivity extends BaseActivity implements View.OnClickListener  {
    @InjectView(R.id.listView)
    RecyclerView listView;

    /**
     * A raw RecyclerArrayAdapter that holds MyMessAgeBean.DataBean items. MyMessAgeAdapterBack
     * casts getItem results back to that type.
     */
    private RecyclerArrayAdapter adapter;
    /**
     * Set to the last non-empty list from the server. Deletions go through the adapter, not
     * through this list.
     */
    private List<MyMessAgeBean.DataBean> list_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mess_age);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,8,true);
        initView();
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // Requests up to 999 messages in one page. No later page is fetched.
        params.add("pageSize","999");
        // Type 1 selects the list branch in the outer getJson, where position -1 goes unused.
        getJson(1,Configer.GetMessageList,params,-1);
    }

    private void initView() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RecyclerArrayAdapter<MyMessAgeBean.DataBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row gets a new MyMessAgeViewHolder, which inflates and binds
                // item_my_message itself.
                return new MyMessAgeViewHolder(parent);
            }
        };
        listView.setAdapter(adapter);
        initNoData();
        initrefresh(this);
        // Passes the injected RecyclerView, so ButterKnife.inject must already have run.
        setContentView(listView);
    }

    @Override
    public void onClick(View view){
        // Only refresh_btn, wired by initrefresh(this), is handled, and it reloads the list.
        switch (view.getId()) {
            case R.id.refresh_btn:
                initData();
                break;
        }
    }
    /**
     * An inner, non-static class, so it can use the activity's loadingDialog, startActivity,
     * finish, makeToast and the outer MyMessAgeAdapterBack.
     */
    class MyMessAgeViewHolder extends BaseViewHolder<MyMessAgeBean.DataBean> implements View.OnClickListener {
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;
        @InjectView(R.id.image_red_hint)
        LinearLayout imageRedHint;
        @InjectView(R.id.text_title)
        TextView textTitle;
        @InjectView(R.id.text_context)
        TextView textContext;
        @InjectView(R.id.layout_content)
        LinearLayout layoutContent;
        @InjectView(R.id.SlidingButtonView)
        SlidingButtonView SlidingButtonView;//滑动删除
        @InjectView(R.id.layout_tiaozhuan)
        LinearLayout layout_tiaozhuan;
        @InjectView(R.id.layout_haoyou)
        LinearLayout layout_haoyou;
        @InjectView(R.id.btn_tongyi)
        TextView btn_tongyi;
        @InjectView(R.id.btn_jujue)
        TextView btn_jujue;
        @InjectView(R.id.imageView_red)
        ImageView imageView_red;
        public MyMessAgeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_message);
            ButterKnife.inject(this,itemView);
            // Each holder registers the delete listener once. A click finds its row by the
            // holder's current adapter position, not by the item bound when the holder was
            // created.
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void setData(MyMessAgeBean.DataBean dataBean) {
            final String user_id=dataBean.getSend_user_id();
            final String content=dataBean.getContent();
            final String message_id=dataBean.getMessage_id();
            // uid stays 0 when send_user_id is null or not a number, because parseInt throws and
            // the exception is swallowed. For example, "12" gives 12 and the friend-request
            // branch, while "abc" or null gives the plain-message branch.
            int uid=0;
            try {
                uid=Integer.parseInt(user_id);
            }catch (Exception e){

            }

            textTime.setText(dataBean.getAdd_time());
            textContext.setText(dataBean.getContent());
            // Holders are reused across rows, so the else branch must undo the visibility, click
            // listener and arrow drawable that a previous friend-request row may have left behind.
            if(uid>0){
                layout_haoyou.setVisibility(View.VISIBLE);
                layout_tiaozhuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(MyMessAgeActivity.this,AttentionTaActivity.class);
                        // The intent carries the sender id, the content, the message id, a fixed
                        // "1" under haoyou and an empty Bundle under tag.
                        Bundle tag=new Bundle();
                        intent.putExtra("uid",user_id);
                        intent.putExtra("content",content);
                        intent.putExtra("message_id",message_id);
                        intent.putExtra("haoyou","1");
                        intent.putExtra("tag",tag);
                        startActivity(intent);
                        imageRedHint.setVisibility(View.GONE);
                    }
                });
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first. Each side is 8 px smaller than the minimum size, so 48×48 becomes 40×40.
                Drawable drawable=getResources().getDrawable(R.mipmap.ic_right);
                //修改图片的大小
                drawable.setBounds(0,0,drawable.getMinimumWidth()-8,drawable.getMinimumHeight()-8);
                //设置参数  （左，上，右，下）
                textContext.setCompoundDrawables(null,null,drawable,null);
                btn_tongyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(MyMessAgeActivity.this));
                        params.add("message_id",message_id);
                        // Resolves to the holder's three-argument getJson, which POSTs. The outer
                        // four-argument getJson is not used here.
                        getJson(4,Configer.AgreeFriends,params);
                    }
                });
                btn_jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(MyMessAgeActivity.this));
                        params.add("message_id",message_id);
                        getJson(5,Configer.RefuseFriends,params);
                    }
                });
            }else {
                layout_haoyou.setVisibility(View.GONE);
                layout_tiaozhuan.setOnClickListener(null);
                textContext.setCompoundDrawables(null,null,null,null);
            }
            textTitle.setText(dataBean.getTitle());
            // An is_read of 0 shows the red dot, and any other value hides it.
            if (dataBean.getIs_read()==0) {
                imageView_red.setVisibility(View.VISIBLE);
            }else {
                imageView_red.setVisibility(View.GONE);
            }
            // Runs on every bind, so each rebind resizes the content and replaces the swipe
            // listener.
            silding(SlidingButtonView,layoutContent,dataBean);
        }

        /**
         * Unlike the outer getJson, this one POSTs. Any success response for type 4 or 5 finishes
         * the activity without its body being checked.
         */
        private void getJson(final int type,String url, RequestParams params){
            loadingDialog.show();
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, byte[] responseBody) {
                    loadingDialog.dismiss();
                    HideRefresh();
                    String mystring = new String(responseBody);
                    Log.e("消息列表2=",mystring);
                    if(type==4){//同意添加好友
                        finish();
                    }else if(type==5){//拒绝添加好友
                        finish();
                    }
                }
                @Override
                public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable arg3) {
                    loadingDialog.dismiss();
                    // This holder only issues types 4 and 5, so a failure here always ends in the
                    // network_error toast.
                    if(type==1){
                        ShowRefresh();
                    }else {
                        makeToast(R.string.network_error);
                    }
                }
            });
        }
        @Override
        public void onClick(View v) {
            MyMessAgeAdapterBack(getAdapterPosition());
        }
    }
    private void getJson(final int type, String url, RequestParams params, final int position){
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // Type 1 is the list load. Every other type, such as 2 from MyMessAgeAdapterBack, is
        // handled as a delete at position.
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                String mystring = new String(responseBody);
                Gson gson=new Gson();
                if(type==1){
                    HideRefresh();
                    String strList = JSONUtil.isNormal(MyMessAgeActivity.this, mystring);
                    Log.e("xww消息列表=",strList);
                    if(!TextUtils.isEmpty(strList)){
                        // isNormal only gates this branch. The bean is parsed from the full
                        // response text.
                        MyMessAgeBean bean=gson.fromJson(mystring,MyMessAgeBean.class);
                        if(bean.getData()!=null&&bean.getData().size()>0){
                            list_data=bean.getData();
                            // addAll appends to whatever the adapter already holds.
                            adapter.addAll(list_data);
                        }else {
                            // A null or empty data list shows the no-data view.
                            ShowNoData();
                        }
                    }
                }else {

                    if(JSONUtil.isSuccess(MyMessAgeActivity.this,mystring)){
                        // The row is removed only after JSONUtil.isSuccess accepts the reply, at
                        // the position captured when delete was clicked.
                        adapter.remove(position);
                    }
                }
            }
            @Override
            public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable arg3) {
                loadingDialog.dismiss();
                // A failed delete gives no feedback. Only the list load falls back to the refresh
                // view.
                if(type==1){
                    ShowRefresh();
                }
            }
        });
    }


    /**
     * 删除消息
     * @param position
     */
    public void MyMessAgeAdapterBack(int position) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // the adapter's list reflects earlier deletions, list_data does not
        params.add("message_id",((MyMessAgeBean.DataBean) adapter.getItem(position)).getMessage_id());
        // Type 2 sends the reply to the delete branch of getJson, together with this position.
        getJson(2,Configer.DelMessage,params,position);
    }
    /**
     * Shared by all rows. It holds the one swipe menu that is currently open, or null when none is
     * open.
     */
    public SlidingButtonView mMenu;
    /**
     * 滑动删除、对话时间布局
     *
     * @param SButtonView
     * @param layoutContent
     */
    public void silding(SlidingButtonView SButtonView, LinearLayout layoutContent ,MyMessAgeBean.DataBean item) {
        WindowManager wm = (WindowManager) layoutContent.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: on a 1080 px wide screen, if DipToPixels(30) returns 90, the content is 990 px
        // wide.
        int width = displayMetrics.widthPixels - DensityUtil.DipToPixels(layoutContent.getContext(), 30);
        layoutContent.getLayoutParams().width = width;
        // onMenuIsOpen records the row that opened. onDownOrMove closes that row's menu when a
        // different row is touched.
        SButtonView.setSlidingButtonListener(new SlidingButtonView.IonSlidingButtonListener() {
            @Override
            public void onMenuIsOpen(View view) {
                mMenu = (SlidingButtonView) view;
            }
            @Override
            public void onDownOrMove(SlidingButtonView slidingButtonView) {
                if (menuIsOpen()) {
                    if (mMenu != slidingButtonView) {
                        closeMenu();
                    }
                }
            }

            //关闭menu
            public void closeMenu() {
                // Only reached after menuIsOpen has confirmed that mMenu is non-null. Clearing it
                // lets the next row that opens take its place.
                mMenu.closeMenu();
                mMenu = null;
            }
            //判断是否有menu打开menu
            public Boolean menuIsOpen() {
                if (mMenu != null) {
                    return true;
                }
                return false;
            }

            @Override
            public void onClick(View v) {
            }
        });
    }

}
