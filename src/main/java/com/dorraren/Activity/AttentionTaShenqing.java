/*
 * Lets the user write a message and submit it to Configer.FocusUser, along with the session id and
 * a target user id taken from the launching intent's uid extra. onCreate binds views, reads uid
 * and attaches a watcher that keeps a live character count. The commit click validates the text
 * and hands the request to getJson, whose type argument selects how the response and any failure
 * are handled.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class AttentionTaShenqing extends BaseActivity {

    @InjectView(R.id.edit_content)
    EditText editContent;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.img_back)
    ImageView img_back;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_ta_shenqing);
        ButterKnife.inject(this);

        // Read once here and sent unchanged as b_user_id on every submit.
        uid = getIntent().getStringExtra("uid");

        setEditWatcher();

    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = editContent.getText().toString().trim();
                // Content is trimmed first, so whitespace-only input is rejected here and never
                // sent.
                if (TextUtils.isEmpty(content)) {
                    makeToast("请输入您的信息");
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(this));
                params.add("b_user_id", uid);
                params.add("content", content);
                // Type 2 is the only type passed from this file; on success it confirms with a
                // toast and closes the screen.
                getJson(2, Configer.FocusUser, params);
                break;
        }
    }

    private void setEditWatcher() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are left out of the
                // count. The counter only displays the 150 limit, and this watcher does not
                // enforce it.
                String content = editContent.getText().toString().trim();
                tvCount.setText(content.length() + "/150");
            }
        });
    }

    private void getJson(final int type, String url, RequestParams params) {
        loadingDialog.show();
        new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                String result = new String(bytes);
                switch (type) {
                    case 2:
                        // When JSONUtil.isSuccess_NoToast rejects the result, the activity stays
                        // open with the typed text intact.
                        if (JSONUtil.isSuccess_NoToast(AttentionTaShenqing.this, result)) {
                            Toast.makeText(AttentionTaShenqing.this, "好友申请已发送", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        break;
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // Type 1 shows the retry layout instead of a toast; since only type 2 is sent from
                // here, a failed submit ends in the network-error toast.
                if (type == 1) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }


}
