/*
 * Shows the description of a tour questionnaire. On create it posts the session to OUT_DESC and
 * puts data.answer_desc from a status-1 reply into tvDesc, or shows the server message otherwise.
 * The back icon just closes the screen.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出团问卷说明
 */

public class QuestionDescAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_desc);
        ButterKnife.inject(this);
        getDesc();
    }

    @OnClick({R.id.img_back})
    public void onClick() {
        finish();
    }


    /**
     * No loading dialog is shown before the request; the callbacks only dismiss loadingDialog if
     * it happens to be showing.
     */
    public void getDesc() {


        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(QuestionDescAty.this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String base = new String(responseBody);
                Log.e("devtag", "base = " + base);
                try {
                    JSONObject jsonObject = new JSONObject(base);
                    // Any other status shows the message field. A reply that is not valid JSON, or
                    // lacks these keys, throws a JSONException that is only logged, so nothing
                    // appears.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        tvDesc.setText(data.getString("answer_desc"));


                    } else {
                        makeToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("devtag", " base error = " + error.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                makeToast("服务器忙，请稍后重试");
            }
        });


    }

}
