/*
 * Lets a signed-in user type an application text and post it to the server together with the
 * session id. onClick finishes the screen on back; on submit, it trims the text and calls commit
 * when the text is not empty. commit posts the message and, on a successful reply, returns
 * RESULT_OK to the caller and closes.
 */
package com.dorraren.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinLXJActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.img_back)
    ImageView img_back;
    @InjectView(R.id.edit_content)
    EditText edit_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_lxj);
        ButterKnife.inject(this);
    }
    @TargetApi(Build.VERSION_CODES. JELLY_BEAN)
    @OnClick({R.id.img_back,R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // Because the text is trimmed first, input made only of whitespace counts as empty
                // and is never sent.
                String content = edit_content.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    makeToast("请输入您的申请");
                }else{
                    commit(content);
                }
                break;
        }
    }

    /**
     * 提交
     * @param content
     */
    public void commit(String content){
        // The guard keeps the loading dialog from being shown twice. A second tap still sends
        // another request.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(JoinLXJActivity.this));
        params.add("msg", content);
        params.add("type", "2");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer. TRAVELLER_Feedback_saveMsg, params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both callbacks dismiss the dialog only if it is showing.
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String result = new String(responseBody);
                Log.e("devlog", "add question result = " + result);
                // JSONUtil.isSuccess decides whether the reply counts as success. Otherwise this
                // code adds a message only for status -1, and a reply that is not valid JSON is
                // only printed.
                if(JSONUtil.isSuccess(JoinLXJActivity.this, result)){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    try {
                        JSONObject json = new JSONObject(result);
                        int status = json.getInt("status");
                        if(status==-1){
                            makeToast("服务器错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("devlog",  " add question error = " + error.toString());
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Any network or HTTP failure shows the busy message and leaves the screen open
                // with the text intact for a retry.
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }
}
