/*
 * Shows the detail of one published itinerary. onCreate reads the xingchengCode and Type extras
 * and, unless the code is "0", calls Select once. Select posts the code to the show-trip endpoint.
 * Its success handler builds a summary line from count, distance and is_include, sets the title,
 * and deserializes the same JSON into XingChengAddBeans rows for the list adapter. It also stores
 * ImageUrl, content and publish_code in fields that onClick later reads to build the map URL and
 * the share call.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorraren.Adapter.XingChengFaBuAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengAddBeans;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布行程详细
 */
public class XingChengFaBuActivity extends ShareActivity implements View.OnClickListener {

    @InjectView(R.id.layout_ditu)
    LinearLayout layout_ditu;

    @InjectView(R.id.edit_content)
    TextView edit_content;

    @InjectView(R.id.text_count)
    TextView text_count;

    @InjectView(R.id.xingcheng_fenxiang)
    TextView xingcheng_fenxiang;

    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;

    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Created in the success handler and given the shared list.
     */
    XingChengFaBuAdapter adapter = null;
    /**
     * Rows are appended by the Select response and never cleared here.
     */
    List<XingChengAddBeans.DataBean> list = new ArrayList<>();
    /**
     * "0" means no code was received; onCreate then shows a toast instead of loading.
     */
    private String xingchengCode = "0";
    /**
     * Filled from tmp_image and passed to Share as the preview image.
     */
    private String ImageUrl = "";
    /**
     * The summary text shown in text_count, also sent as the share description.
     */
    private String content = "";
    /**
     * Filled from the response; it is appended to the map and share URLs and decides whether those
     * two views are shown.
     */
    private String publish_code = "";
    private String Type = "0";//1：按 publish_code 查询，其他：按 trip_code 查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_fa_bu);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 0, false);
        // getExtras() returns null when no extras were passed; the exception is swallowed and the
        // default "0" stays.
        try {
            xingchengCode = getIntent().getExtras().getString("xingchengCode", "0");
        } catch (Exception e) {
        }
        try {
            Type = getIntent().getExtras().getString("Type", "0");
        } catch (Exception e) {
        }
        // A missing or "0" code, including one padded with spaces, loads nothing.
        if (xingchengCode.trim().equals("0")) {
            Toast.makeText(XingChengFaBuActivity.this, "接收数据异常", Toast.LENGTH_SHORT).show();
        } else {
            //初始化数据
            Select(xingchengCode,Type);
        }
    }

    @OnClick({R.id.layout_ditu, R.id.xingcheng_fenxiang})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_ditu) {//地图
            Intent mapIntent = new Intent();
            mapIntent.setAction("android.intent.action.VIEW");
            // The URL is Configer.XingCheng_ditu followed directly by publish_code, then the
            // current position and is_app=1. ACTION_VIEW lets the system choose which app opens
            // it.
            mapIntent.setData(Uri.parse(Configer.XingCheng_ditu + publish_code + "&pos_x=" + MyApplication.getpos_x(this) + "&pos_y=" + MyApplication.getpos_y(this) + "&is_app=1&0=0"));
            startActivity(mapIntent);
        } else if (id == R.id.xingcheng_fenxiang) {//分享
            // Arguments, in order: the shown title, the summary content, the preview image URL,
            // and the share URL built from publish_code.
            Share(edit_content.getText().toString(), content, ImageUrl, Configer.XingCheng_fenxiang + publish_code);
        }
    }

    //初始化数据
    void Select(String xingchengCode,final String Type) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        if(Type.equals("1")){
            params.add("publish_code", xingchengCode);
        }else{
            params.add("trip_code", xingchengCode);
        }
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.XingCheng_show_trip, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String ret = new String(responseBody);
                Log.e("tripdev201903行程详细：", ret);
                Gson gson = new Gson();
                // Only a non-empty result from JSONUtil.isNormal is used; that same string is read
                // both as a JSONObject and by Gson.
                String isNormal = JSONUtil.isNormal(XingChengFaBuActivity.this, ret);
                if (!TextUtils.isEmpty(isNormal)) {
                    try {
                        JSONObject object = new JSONObject(isNormal);
                        String count = "0";
                        // Each key is read in its own try, so a missing key keeps its default and
                        // does not stop the later reads.
                        try {//目的地   
                            count = object.getString("count");
                        } catch (Exception e) {
                        }
                        String titlename = "";
                        try {
                            titlename = object.getString("title");
                        } catch (Exception e) {
                        }
                        String distance = "0";
                        try {//距离   
                            distance = object.getString("distance");
                        } catch (Exception e) {
                        }
                        
                        try {//预览图
                            ImageUrl = object.getString("tmp_image");
                        } catch (Exception e) {
                        }
                        try {
                            publish_code = object.getString("publish_code");
                        } catch (Exception e) {
                        }
                        // Defaults to "1", so a response without is_include is described as
                        // including the return leg.
                        String is_include = "1";
                        try {
                            is_include = object.getString("is_include");
                        } catch (Exception e) {
                        }
                        String data = "";
                        try {
                            data = object.getString("data");
                        } catch (Exception e) {
                        }
                        // Example: count "3", distance "120.5" and is_include "1" give
                        // 本次行程途经3个目的地，总里程120.5km，含返程。
                        content = "本次行程途经" + count + "个目的地，总里程" + distance + "km";
                        if(is_include.equals("1")){
                            content += "，含返程。";
                        }else{
                            content += "，不含返程。";
                        }
                        text_count.setText(content);
                        // A blank title leaves edit_content unchanged.
                        if (!titlename.trim().equals("")) {
                            edit_content.setText(titlename);
                        }
                        // The length check implies the non-empty check. A one-character code such
                        // as "0" does not make the map and share views visible.
                        if (!publish_code.trim().equals("") && publish_code.trim().length() > 1) {
                            xingcheng_fenxiang.setVisibility(View.VISIBLE);
                            layout_ditu.setVisibility(View.VISIBLE);
                        }

                        XingChengAddBeans freeProductBean = gson.fromJson(isNormal, XingChengAddBeans.class);
                        list.addAll(freeProductBean.getData());
                        // The adapter gets the code that was requested, not publish_code.
                        adapter = new XingChengFaBuAdapter(XingChengFaBuActivity.this, list, xingchengCode);
                        listView.setAdapter(adapter);
                        CommonUtils.setListViewHeightBasedOnChildren(listView);
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The request is not retried; the user has to reopen the screen.
                makeToast("服务器忙，请稍后重试");
            }
        });
    }
}
