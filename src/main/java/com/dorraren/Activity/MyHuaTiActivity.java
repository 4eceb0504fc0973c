/*
 * Lets the user submit a new topic made of a title and content. A tap on the title-bar right
 * button reaches onClick and then Sumbit. Sumbit checks the title and posts the session id, title
 * and content. A status of 1 in the JSON reply returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
 * 类名: MyHuaTiActivity <br/>
 * 功能：话题增加<br/>
 */
public class MyHuaTiActivity extends BaseActivity {

    @InjectView(R.id.edit_title)
    EditText edit_title;
    @InjectView(R.id.edit_content)
    EditText edit_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_huati);

        ButterKnife.inject(this);
        initTitle("", "提交", -1, -1, 0, View.VISIBLE, true);
    }

    @OnClick({R.id.btn_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                Sumbit();
                break;

        }
    }

    private void Sumbit() {
        // A blank or whitespace-only title stops here with a toast and no request; empty content
        // is allowed.
        if (edit_title.getText().toString().trim().length() == 0) {
            makeToast("请输入话题");
            return;
        }

        // The isShowing guards keep a dialog that is already open from being shown again, and one
        // that is closed from being dismissed.
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // Only the check trims the title; the text is sent exactly as typed.
        params.add("title",edit_title.getText().toString());
        params.add("content",edit_content.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.addHuaTi, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();

                String str = new String(responseBody);
                Log.e("qlm-huati", "add huati result = " + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Any other status shows a toast and keeps the form open so the user can
                    // retry.
                    if (jsonObject.getInt("status")==1){
                        makeToast("已提交审核");
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        makeToast("提交失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("tianfu", " add question error = " + error.toString());
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();

                makeToast("服务器繁忙，请稍后重试");

            }
        });
    }
}
