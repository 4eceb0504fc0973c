/*
 * Lets the user post a follow-up to the question whose id comes in the "id" intent extra. onCreate
 * binds the views, reads that id, starts a live character counter on the input and fills the
 * description view with fixed HTML text. Pressing commit checks that the trimmed text is not empty
 * and asks for confirmation in a PriceHintDialog. It then posts the session id, question id and
 * content. A success reply sets RESULT_OK and closes the screen.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.CustomViewS.WrapTextView;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.PriceHintDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAgainQuestionAty extends BaseActivity {

    @InjectView(R.id.edit_content)
    EditText editContent;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_desc)
    WrapTextView tvDesc;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.img_back)
    ImageView imgBack;




    /**
     * getStringExtra gives null when the launching intent has no "id" extra. The value is passed
     * on as question_id unchanged.
     */
    String questionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        ButterKnife.inject(this);

        questionId = getIntent().getStringExtra("id");
        initView();
        setDes();
    }


    void initView() {

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The count uses the trimmed text, so leading and trailing spaces are not counted:
                // "  hi " shows 2/150. The 150 is only displayed; this watcher does not cut longer
                // input.
                String content = editContent.getText().toString().trim();
                tvCount.setText(content.length() + "/150");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // This is final so the dialog callback can capture it. The trimmed text is what
                // gets sent.
                final String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    makeToast("请输入您的问题");
                    return;
                }
                // The request goes out only from onSureClick, so the post is sent only after the
                // user confirms.
                new PriceHintDialog("", "确认发布本次追问？", this, new PriceHintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        commit(content);
                    }
                }).show();

                break;

        }
    }


    public void commit(final String content) {

        // The guard keeps the dialog from being shown again when it is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("question_id", questionId);
        params.add("content", content);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.TRAVELLER_ADD_ASK, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("mohao", "add question result = " + result);
                // JSONUtil.isSuccess decides the outcome. On any other reply the screen stays open
                // with the typed text, and the dialog is already closed.
                if (JSONUtil.isSuccess(AddAgainQuestionAty.this, result)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            // A network or HTTP failure shows a retry toast and keeps the input so the user can
            // send again.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", " add question error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Posts the session id to the description endpoint. When status is 1, it puts data.answer_desc
     * into the description view as plain text; otherwise it shows the server's message. A missing
     * key or a body that cannot be parsed throws JSONException, which is only printed.
     */
    public void getDesc() {

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("mohao", "base = " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        tvDesc.setText(data.getString("answer_desc"));
                    } else {
                        makeToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", " base error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                makeToast("服务器忙，请稍后重试");
            }
        });
    }



    /**
     * Builds the notice as HTML so that Html.fromHtml can colour the push-notification phrase with
     * the font tag and turn each pair of br tags into a blank line between the points.
     */
    public void setDes() {
        String discription =
                "2.为及时收到回答，请打开行否APP的</font>" +
                "<font color = '#ff9242'>消息推送</font>，" +
                "点击推送链接可直接查收；" +
                "另外在“个人账户-我问”也可以实时查看；<br/><br/>" +
                "3.行否平台和旅行家提供的信息服务可能随时因为实际情况改变和个人理解有所不同，" +
                "仅供参考；<br/><br/>" +
                "4.旅行中的任何决策和判断均由用户本人做出，行否平台和旅行家个人均对此不负责任。";

        tvDesc.setText(Html.fromHtml(discription));
    }
}
