/*
 * Shows one road book fetched by the book_id extra: author, title, dates, car, counts, trip
 * entries and comments, with actions to like, collect, comment, share or, in draft mode, publish.
 * onCreate binds the views and calls initView, which reads the flg extra to pick the draft or
 * published layout, attaches the trip adapter and starts loadData. A successful load fills the
 * header views through setData, refills the list shared with the adapter, and stores info and uid,
 * which the click handlers read later. CommendSuccessBack reloads everything the same way.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.application.BaseApplication;
import com.android.view.ChamferImageView;
import com.android.view.MyListView;
import com.dorraren.Adapter.RoadDetailAdapter;
import com.dorraren.Adapter.RoadDetailCommendAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.CommentDataBean;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.GsonBody.RoadDetailInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.GsonHeader.GetRoadDetailHeader;
import com.dorraren.Myinterface.CommendSuccessBack;
import com.dorraren.R;
import com.dorraren.Util.APIUtil;
import com.dorraren.Util.CommendUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RoadDetailActivity extends ShareActivity implements CommendSuccessBack, View.OnClickListener {

    @InjectView(R.id.linear_person)
    LinearLayout linearPerson;
    @InjectView(R.id.list_content)
    MyListView listContent;
    @InjectView(R.id.list_comment)
    MyListView listComment;
    @InjectView(R.id.linear_fabulous)
    LinearLayout linearFabulous;
    @InjectView(R.id.linear_collection)
    LinearLayout linearCollection;
    @InjectView(R.id.linear_comment)
    LinearLayout linearComment;
    @InjectView(R.id.linear_share)
    LinearLayout linearShare;
    @InjectView(R.id.linear_buttom)
    LinearLayout linear_buttom;
    @InjectView(R.id.btn_publish)
    TextView btn_publish;
    @InjectView(R.id.img_head)
    ChamferImageView img_head;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_car)
    TextView tv_car;
    @InjectView(R.id.tx_commend_size)
    TextView tx_commend_size;
    @InjectView(R.id.tx_commend_size2)
    TextView tx_commend_size2;
    @InjectView(R.id.tx_Zhan)
    TextView tx_Zhan;
    @InjectView(R.id.tx_collection)
    TextView tx_collection;
    @InjectView(R.id.img_Zhan)
    ImageView img_Zhan;
    @InjectView(R.id.img_collection)
    ImageView img_collection;
    @InjectView(R.id.linear_content)
    LinearLayout linear_content;
    @InjectView(R.id.img_v)
    ImageView img_v;
    /**
     * Last decoded detail response; every successful load replaces it.
     */
    private GetRoadDetailHeader header;
    private String book_id;
    /**
     * Author id from the last load; null before that, and sent as the uid extra when the author
     * row is tapped.
     */
    private String uid;
    /**
     * Set only after a successful load; liking, collecting and sharing do nothing until it is set.
     */
    RoadDetailInfo info;
    /**
     * Built with this activity as its callback and shared with each comment adapter that loadData
     * creates.
     */
    private CommendUtil commendUtil;
    /**
     * 1 means draft: the publish button shows, and the bottom bar and comments start hidden. Any
     * other value, including the default 0 when the extra is absent, means published.
     */
    private int flg=0;
    private RoadDetailAdapter adapter;

    /**
     * Owned by this activity and shared with adapter; loadData clears and refills it in place,
     * then notifies the adapter.
     */
    private List<RoadBookInfo> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_detail);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,View.GONE,true);
        // Read before initView because loadData sends it.
        book_id=getIntent().getStringExtra("book_id");
        initView();
    }
    private void initView() {
        initrefresh(this);
        setContentView(linear_content);
        linear_buttom.setVisibility(View.GONE);
        commendUtil = new CommendUtil(this, loadingDialog, this);
        // A missing extra gives 0, which takes the published branch below.
        flg=getIntent().getIntExtra("flg",0);
        if(flg==1){//草稿
            linearComment.setVisibility(View.GONE);
            // linear_buttom stays hidden in draft mode, also after a successful load.
            linear_buttom.setVisibility(View.GONE);
            btn_publish.setVisibility(View.VISIBLE);
        }else{//发布
            linearComment.setVisibility(View.VISIBLE);
            linear_buttom.setVisibility(View.VISIBLE);
            btn_publish.setVisibility(View.GONE);
        }
        adapter = new RoadDetailAdapter(this, list);
        listContent.setAdapter(adapter);
        loadData();
    }

    /**
     * Posts book_id and the session id. Every reply clears the loading indicator; a success also
     * hides the refresh view, while a failure shows it instead.
     */
    private void loadData() {
        showLoading(this);
        RequestParams params = new RequestParams();
        params.put("book_id", book_id);
        params.add("session_id", MyApplication.getSession_id(this));
        new AsyncHttpClient().post(RoadDetailActivity.this, Configer.GetRoadBookInfo, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        closeLoading();
                        HideRefresh();
                        if(flg!=1){
                            linear_buttom.setVisibility(View.VISIBLE);
                        }
                        String s = new String(bytes);
                        header = new Gson().fromJson(s, GetRoadDetailHeader.class);
                        // Status -5 shows the server message and leaves through exitAPP to
                        // LoginActivity. Only status 1 updates the content, so any other status
                        // changes nothing beyond the bottom bar and loading state.
                        if (header.status == -5) {
                            makeToast(header.message);
                            exitAPP(LoginActivity.class);
                        } else if (header.status == 1) {
                            if (header.data != null) {
                                uid=header.data.user_id;
                                // setData runs before info is stored; once stored, info enables
                                // like, collect and share in onClick.
                                setData(header.data);
                                info=header.data;
                                // The list is cleared even when trip_list is null or empty, so a
                                // reload never keeps trips from an earlier response.
                                list.clear();
                                if(header.data.trip_list!=null
                                        && header.data.trip_list.size()>0){
                                    list.addAll(header.data.trip_list);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // A null or empty comment_list hides the comment section, and a
                            // non-empty one shows it, even in draft mode where initView had hidden
                            // it.
                            if (header.data != null && header.data.comment_list != null && header.data.comment_list.size() > 0) {
                                List<CommentDataBean> comment_list = header.data.comment_list;
                                // A new comment adapter is built on each load with the shared
                                // commendUtil; this local name hides the trip adapter field inside
                                // the block.
                                RoadDetailCommendAdapter adapter=new RoadDetailCommendAdapter(RoadDetailActivity.this,comment_list,commendUtil,1,book_id);
                                listComment.setAdapter(adapter);
                                linearComment.setVisibility(View.VISIBLE);
                            } else {
                                linearComment.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        closeLoading();
                        ShowRefresh();
                    }
                });
    }

    /**
     * audit equal to "1" shows img_v. has_collect and has_zan equal to 1 pick the filled icons and
     * any other value the empty ones, and both values are also stored as view tags.
     */
    private void setData(RoadDetailInfo info) {
        ImageLoader.getInstance().displayImage(info.head_pic, img_head, BaseApplication.getOptions());
        tv_name.setText(info.nick_name);
        if(info.audit.equals("1")){
            img_v.setVisibility(View.VISIBLE);
        }else{
            img_v.setVisibility(View.GONE);
        }
        tv_title.setText(info.title);
        tv_time.setText(info.start_date);
        tv_car.setText(info.car);
        // tx_commend_size shows the count with a fixed suffix, tx_commend_size2 the count alone.
        tx_commend_size.setText(info.comment_num+"条评论");
        tx_commend_size2.setText(info.comment_num);
        tx_Zhan.setText(info.zan_num);
        tx_collection.setText(info.collect_count);
        img_collection.setTag(info.has_collect);
        img_Zhan.setTag(info.has_zan);
        if(info.has_collect==1){
            img_collection.setImageResource(R.mipmap.start_yes);
        }else{
            img_collection.setImageResource(R.mipmap.start_no);
        }
        if(info.has_zan==1){
            img_Zhan.setImageResource(R.mipmap.fabulous_yes);
        }else{
            img_Zhan.setImageResource(R.mipmap.fabulous_no);
        }
    }

    /**
     * One handler for every bound click, chosen by view id. Like, collect and share need info from
     * a loaded response, while the person and comment entries open other screens with uid or
     * book_id.
     */
    @Override
    @OnClick({R.id.linear_person,R.id.linear_fabulous,R.id.linear_collection,R.id.linear_buttom_comment,R.id.linear_share,
            R.id.btn_publish}) public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_person:
                Intent intent=new Intent(this, AttentionTaActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.linear_fabulous:
                if(info!=null){
                    APIUtil.RoadBookZan(this,loadingDialog,info.book_id,img_Zhan,tx_Zhan);
                }
                break;
            // Reruns the load; this id is not in the OnClick list above.
            case R.id.refresh_btn:
                loadData();
                break;
            case R.id.linear_collection:
                if(info!=null){
                    APIUtil.Collect(this,loadingDialog,info.book_id,"1",img_collection,tx_collection);
                }
                break;
            case R.id.linear_buttom_comment:
                Intent intent1=new Intent(this,CommentActivity.class);
                intent1.putExtra("id",book_id);
                // This flg of 1 is an extra for CommentActivity and is separate from this
                // activity's own flg field.
                intent1.putExtra("flg",1);
                startActivity(intent1);
                break;
            case R.id.linear_share:
                // Uses info from the last successful load; does nothing until it is set.
                if(info!=null){
                    // Passes the title, the author name joined with a string resource, the
                    // picture, and a second string resource followed by book_id.
                    Share(info.title, info.nick_name+getString(R.string.share_road),info.pic,
                            getString(R.string.share_road_click)+book_id);
                }
                break;
            case R.id.btn_publish:
                publish();
                break;
        }
    }
    /**
     * Posts book_id and the session id to publish the draft. The server message is always toasted;
     * status 1 opens MyRoadActivity and closes this screen, and -5 goes to login.
     */
    private void publish(){
        RequestParams params=new RequestParams();
        params.put("book_id",book_id);
        params.add("session_id", MyApplication.getSession_id(this));
        new AsyncHttpClient().post(RoadDetailActivity.this,Configer.PublishRoadBook,params,new AsyncHttpResponseHandler(){
            @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
                closeLoading();
                String s=new String(bytes);
                CommonHeader header=new Gson().fromJson(s,CommonHeader.class);
                makeToast(header.message);
                if (header.status==-5) {
                    exitAPP(LoginActivity.class);
                }else if(header.status==1){
                    startActivity(new Intent(RoadDetailActivity.this, MyRoadActivity.class));
                    thisFinish();
                }
            }

            @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                closeLoading();
                makeToast(R.string.network_error);
            }
        });
    }
    /**
     * This activity is the callback given to CommendUtil in initView; each call reloads the whole
     * book so the counts and comment list update.
     */
    @Override
    public void CommendSuccessBack() {
        loadData();
    }
}
