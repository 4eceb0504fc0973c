/*
 * Shows one skill article, identified by the "id" extra, by POSTing that id with the session and
 * filling the header views and WebView from the response. The parsed bean is kept, and the collect
 * and share clicks use it, so both do nothing until a load has succeeded. Failure shows the
 * refresh view, whose button calls initData again.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SkillDetailBean;
import com.dorraren.R;
import com.dorraren.Util.APIUtil;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class SkillDetailActivity extends ShareActivity implements View.OnClickListener {
    @InjectView(R.id.image_collection)
    ImageView imageCollection;
    @InjectView(R.id.text_number)
    TextView textNumber;
    @InjectView(R.id.linear_content)
    LinearLayout linearContent;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.tx_skill_title)
    TextView tx_skill_title;
    @InjectView(R.id.tx_skill_time)
    TextView tx_skill_time;
    /**
     * Replaced by the intent's "id" extra in onCreate, and getStringExtra yields null when that
     * extra is absent.
     */
    private String skill_id = "";
    /**
     * Null until the first successful parse. onClick checks it before collecting or sharing.
     */
    private SkillDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_detail);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 8, true);
        initNoData();
        initrefresh(this);
        // Draws the title in fake bold through the text paint rather than through a bold typeface.
        tx_skill_title.getPaint().setFakeBoldText(true);
        skill_id = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        //技能详情
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", skill_id);
        getJson(Configer.GetSkillInfo, params);
    }


    @Override
    @OnClick({R.id.linear_collection, R.id.linear_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_collection:
                //文章收藏
                if (bean == null) {
                    break;
                }
                // Hands the article id, the loading dialog, the star icon and the count view to
                // APIUtil.Collect.
                APIUtil.Collect(this, loadingDialog, bean.getArticle_id(), "2", imageCollection, textNumber);
                break;
            case R.id.linear_share:
                //分享
                if (bean == null) {
                    break;
                }
                // The share link is a string resource with the article id appended.
                Share(bean.getTitle(), getString(R.string.share_skill), bean.getPic(), getString(R.string.share_skill_click) + bean.getArticle_id());
                break;
            case R.id.refresh_btn:
                initData();
                break;
            default:
                break;

        }
    }


    /**
     * Unlike the other screens this one POSTs, and it parses json2, the value returned by
     * isNormal, instead of the raw body.
     */
    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                String json = new String(bytes);
                Gson gson = new Gson();
                String json2 = JSONUtil.isNormal(SkillDetailActivity.this, json);
                if (!TextUtils.isEmpty(json2)) {
                    bean = gson.fromJson(json2, SkillDetailBean.class);
                    // A has_collect of 1 shows the filled star, and every other value shows the
                    // empty one.
                    if (bean.getHas_collect() == 1) {
                        imageCollection.setImageResource(R.mipmap.start_yes);
                    } else {
                        imageCollection.setImageResource(R.mipmap.start_no);
                    }
                }
                // Runs even when isNormal returned empty. In that case a bean from an earlier load
                // refills the views, and with no earlier bean the method returns here.
                if (bean == null) {
                    return;
                }
                // Stores has_collect in the icon's tag, where later code can read the current
                // state.
                imageCollection.setTag(bean.getHas_collect());
                textNumber.setText(bean.getCollect_count());
                tx_skill_title.setText(bean.getTitle());
                tx_skill_time.setText(bean.getAdd_time());
                WebSettings mWebSettings = webview.getSettings();
                mWebSettings.setJavaScriptEnabled(true);
                String dataString = "<head><style>img{width:100% !important;} p{font-size:11px !important;}</style></head>"
                        + bean.getContent();
                // Loads the article from its URL with JavaScript enabled.
                webview.loadUrl(bean.getUrl());
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                ShowRefresh();
            }
        });
    }
}
