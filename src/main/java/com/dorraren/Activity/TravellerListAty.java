/*
 * Shows a list of travellers fetched from the server, with a search bar, a retry button and a
 * commit button. onCreate binds the views, creates an empty list and adapter, then requests page
 * 1. getData posts the session, page, a page size of 10 and any current keyword. Its response
 * handler replaces or extends travellerList and switches between the list and the no-data panel. A
 * failed request shows the refresh panel, whose button resets to page 1 and asks again. Searching
 * opens a separate screen with the keyword rather than filtering this list.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.TravellerListAtyAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.Bean.TravellerListBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TravellerListAty extends BaseActivity {

    @InjectView(R.id.btn_title_left)
    LinearLayout btnTitleLeft;
    @InjectView(R.id.title_image)
    ImageView titleImage;
    @InjectView(R.id.title_text)
    TextView titleText;
    @InjectView(R.id.title_right_image)
    ImageView titleRightImage;
    @InjectView(R.id.title_right_text)
    TextView titleRightText;
    @InjectView(R.id.btn_title_right)
    LinearLayout btnTitleRight;
    @InjectView(R.id.title_xian)
    View titleXian;
    @InjectView(R.id.sublayout_title_bg)
    LinearLayout sublayoutTitleBg;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.scrollview1)
    ScrollView scrollview1;
    @InjectView(R.id.refresh_btn)
    TextView refreshBtn;
    @InjectView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Shared by initView, the response handler and the adapter. The adapter is built on this same
     * list instance, so changes to the list appear once the adapter is notified or rebuilt.
     */
    List<TravellerBean> travellerList;
    TravellerListAtyAdapter travellerAdapter;
    /**
     * Page to request. Every getData call in this class passes this field, and the refresh button
     * resets it to 1.
     */
    int page = 1;
    /**
     * Set only when the search bar is tapped. Once non-empty, it is also sent as the keyword
     * filter by later getData calls, such as a retry from the refresh button.
     */
    String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_list);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
        // Runs after initView, so the list and adapter exist before any response arrives.
        getData(page);
    }

    public void initView() {
        travellerList = new ArrayList<TravellerBean>();
        travellerAdapter = new TravellerListAtyAdapter(this, travellerList,true);
        listView.setAdapter(travellerAdapter);
        editTextSearch.setHint("请输入关键词搜索");
        initNoData();
    }

    @Override
    public void initNoData() {
        // Assigns the inherited linear_no_data field, which the response handler shows or hides.
        // It is the same view as the injected linearNoData.
        linear_no_data = (LinearLayout) findViewById(R.id.linear_no_data);
        linear_no_data.setBackgroundColor(Color.WHITE);
    }

    @OnClick({R.id.refresh_btn, R.id.title_image, R.id.linear_search, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.refresh_btn:
                page = 1;
                getData(page);
                break;
            case R.id.linear_search:
                // The text is trimmed, so input of only spaces counts as empty and shows the toast
                // instead of opening the search screen.
                keyWord = editTextSearch.getText().toString().trim();
                if (keyWord.trim().equals("")) {
                    makeToast("请输入关键词");
                } else {
                    Intent intent = new Intent(TravellerListAty.this, TravellerDetailALLActivity.class);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                }
                break;
            case R.id.tv_commit:
                // Without a logged-in session this branch opens nothing.
                if(MyApplication.getIsLogin(this)) {
                    startActivity(new Intent(this,JoinLXJActivity.class));
                    activityAmin();
                }
                break;
        }
    }
    /**
     * The page parameter shadows the field, so the handler below sees the value from call time
     * even if the field changes before the response.
     */
    void getData(final int page){
        // Checked first, so a request made while the dialog is already up does not show it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(TravellerListAty.this));
        params.add("page", page + "");
        params.add("pageSize","10");
        if (!TextUtils.isEmpty(keyWord)) {
            params.add("keyword", keyWord);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.TRAVELLER_LIST, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                refreshLinear.setVisibility(View.GONE);
                String result = new String(arg2);
                Log.e("mohao", "traveller result = " + result);
                Gson gson = new Gson();
                // Only a non-empty result from isNormal counts as a usable response. Otherwise the
                // list and the panels are left as they were.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(TravellerListAty.this, result))) {
	                TravellerListBean travellerListBean = gson.fromJson(result, TravellerListBean.class);
	                {
	                    // Page 1 replaces the content: the list is cleared before new data is
	                    // added, and a fresh adapter is set. Later pages append and rely on
	                    // notifyDataSetChanged below.
	                    if (page == 1) {
	                        travellerList.clear();
	                    }

	                    if (travellerListBean.data != null) {
	                        travellerList.addAll(travellerListBean.data);
	                    }
	                    if (page == 1) {
	                        travellerAdapter = new TravellerListAtyAdapter(TravellerListAty.this, travellerList,true);
	                        listView.setAdapter(travellerAdapter);
	                    }
	                }

                    // Example: a page-1 response with no data leaves the list empty, so the
                    // no-data panel shows and scrollview1 hides.
                    if(travellerList.size()>0){
                        linear_no_data.setVisibility(View.GONE);
                        scrollview1.setVisibility(View.VISIBLE);
                    }else {
                        linear_no_data.setVisibility(View.VISIBLE);
                        scrollview1.setVisibility(View.GONE);
                    }

                    if (page > 1) {
                        travellerAdapter.notifyDataSetChanged();
                    }

                    // Called after the rows change, so sizing based on the ListView's children
                    // uses the new list.
                    CommonUtils.setListViewHeightBasedOnChildren(listView);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable arg3) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Shows the retry panel. The list keeps whatever it held before the failure.
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }
}
