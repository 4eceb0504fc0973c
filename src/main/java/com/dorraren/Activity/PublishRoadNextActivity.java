/*
 * Second step of publishing a road book, for the book_id from the intent. Each time the screen
 * resumes it fetches the book preview, fills the header texts and refreshes the trip list in
 * place. Add-trip opens AddTripActivity with the next trip number, preview opens
 * RoadDetailActivity, and publish posts the book and moves on to MyRoadActivity.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.PublishRoadNextAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.GsonBody.RoadBookResult;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.GsonHeader.GetRoadBookListHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PublishRoadNextActivity extends BaseActivity {

    @InjectView(R.id.tx_add_trip) TextView txAddTrip;
    @InjectView(R.id.listView) MyListView listView;
    @InjectView(R.id.btn_preview) TextView btnPreview;
    @InjectView(R.id.btn_publish) TextView btnPublish;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.tv_time) TextView tv_time;
    @InjectView(R.id.tv_car) TextView tv_car;

    private String book_id;

    /**
     * The adapter keeps this same list instance, so it is cleared and refilled, never replaced.
     */
    private List<RoadBookInfo> list = new ArrayList<>();

    private PublishRoadNextAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_road_next);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0, View.GONE,true);
        book_id = getIntent().getStringExtra("book_id");
        initView();
    }


    private void initView() {

        // loadingDialog comes from BaseActivity and is passed along for the adapter's own use.
        adapter = new PublishRoadNextAdapter(list,PublishRoadNextActivity.this,PublishRoadNextActivity.this,loadingDialog);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading in onResume makes the list show trips added or changed in AddTripActivity once
        // the user returns.
        getListData();
    }

    @OnClick({R.id.tx_add_trip, R.id.btn_preview,R.id.btn_publish})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.btn_publish:
                loadData();
                break;

            //添加行程
            case R.id.tx_add_trip:
                intent = new Intent(PublishRoadNextActivity.this, AddTripActivity.class);
                intent.putExtra("book_id", book_id);
                // A new trip gets the number after the last one; with three trips loaded it is 4.
                // An empty RoadBookInfo is passed, with isEdit false.
                intent.putExtra("index", list.size() + 1);
                intent.putExtra("isEdit", false);
                intent.putExtra("info", (Parcelable) new RoadBookInfo());
                startActivity(intent);
                activityAmin();
                break;

            //预览
            case R.id.btn_preview:
                intent = new Intent(PublishRoadNextActivity.this, RoadDetailActivity.class);
                intent.putExtra("flg", 1);
                // Uses the book_id from the last loaded preview if one has arrived; before that it
                // falls back to the intent's value.
                intent.putExtra("book_id", result != null ? result.book_id : book_id);
                startActivity(intent);
                break;
        }
    }

    private void getListData() {
        showLoading(this);
        RequestParams params = new RequestParams();
        params.put("book_id", book_id);
        params.add("session_id", MyApplication.getSession_id(PublishRoadNextActivity.this));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(PublishRoadNextActivity.this, Configer.PreviewRoadBookInfo, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                String result = new String(responseBody);
                Gson gson = new Gson();
                GetRoadBookListHeader res = gson.fromJson(result, GetRoadBookListHeader.class);
                // Status -5 goes to login. For status 1 with data, the header, the cached result
                // and the list are all updated before the adapter is notified. Other statuses are
                // silently ignored.
                if (res.status == -5) {
                    makeToast(res.message);
                    exitAPP(LoginActivity.class);
                } else if (res.status == 1) {
                    if (res.data != null) {
                        setData(res.data);
                        PublishRoadNextActivity.this.result = res.data;
                        list.clear();
                        // A missing or empty trip_list leaves the list empty after the clear, so
                        // old trips are not kept.
                        if (res.data.trip_list != null && res.data.trip_list.size() > 0) {
                            list.addAll(res.data.trip_list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                makeToast(R.string.network_error);
            }
        });

    }

    private void setData(RoadBookResult m) {
        tv_title.setText(m.title);
        tv_time.setText(m.start_date);
        tv_car.setText(m.car);
    }


    /**
     * Last preview data from the server; it stays null until the first successful load.
     */
    RoadBookResult result;


    /**
     * Posts only book_id and the session. No loading dialog is shown here, but both callbacks
     * still call closeLoading.
     */
    private void loadData(){

        RequestParams params=new RequestParams();
        params.put("book_id", book_id);
        params.add("session_id", MyApplication.getSession_id(PublishRoadNextActivity.this));

        AsyncHttpClient client=new AsyncHttpClient();
        client.post(PublishRoadNextActivity.this, Configer.PublishRoadBook, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();

                String result=new String(responseBody);

                Gson gson=new Gson();
                CommonHeader res=gson.fromJson(result,CommonHeader.class);




                makeToast(res.message);

                // Status 1 opens MyRoadActivity and closes this screen; other statuses only show
                // the server message.
                if(res.status==-5){
                    exitAPP(LoginActivity.class);
                }else if(res.status==1){

                    startActivity(new Intent(PublishRoadNextActivity.this,MyRoadActivity.class));
                    thisFinish();
                }






            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                closeLoading();

                makeToast(R.string.network_error);

            }
        });

    }



}
