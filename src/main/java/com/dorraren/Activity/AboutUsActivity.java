/*
 * Shows the about-us screen. Each time the screen resumes, it asks the server, with the session
 * id, whether there is news, and shows or hides a red hint image from the JSON flag it gets back.
 * Clicks on the news, contact and story views each open ContactUsActivity with a url extra chosen
 * for that view. getJson shows the shared loading dialog before the request and dismisses it in
 * both the success and failure callbacks.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * *@function 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.image_red_hint)
    ImageView imageRedHint;
    @InjectView(R.id.about_us_contractUS)
    TextView aboutUsContractUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
    }


    /**
     * This runs on every return to the screen, so the hint follows the latest server state each
     * time the screen becomes visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        getJson(Configer.getNews, params);
    }


    /**
     * All three views open the same activity, and only the url differs. The news url carries the
     * session as a query parameter, for example Configer.news + "?session_id=abc". An id outside
     * the three cases would still start the activity, but with no url extra.
     */
    @OnClick({R.id.about_us_news, R.id.about_us_contractUS, R.id.about_us_gushi})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, ContactUsActivity.class);
        switch (view.getId()) {
            case R.id.about_us_news:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.news + "?session_id=" + MyApplication.getSession_id(this));
                break;
            case R.id.about_us_contractUS:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.Aboutus);
                break;
            case R.id.about_us_gushi:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.story);
                break;
        }
        startActivity(intent);
        activityAmin();
    }


    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                // The body is decoded with the platform default charset.
                String result = new String(bytes);
                Gson gson = new Gson();
                // JSONUtil.isNormal gives back a string that is tested for emptiness below. An
                // empty result skips the update and leaves the hint as it was.
                result = JSONUtil.isNormal(AboutUsActivity.this, result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // optInt returns 0 when is_news is missing or not a number, which hides
                        // the hint; only the value 1 shows it.
                        int hint = json.optInt("is_news");
                        if (hint == 1) {
                            imageRedHint.setVisibility(View.VISIBLE);
                        } else {
                            imageRedHint.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure only the dialog is closed. HideRefresh is not called, and the hint keeps
            // its previous visibility.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
            }
        });
    }
}
