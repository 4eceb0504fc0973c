/*
 * Collects a feedback message and posts it to the server. onClick handles the back image and the
 * submit button by view id. Submit trims the text, rejects empty input with a toast, and otherwise
 * calls commit, which posts the message with the session id and leaves with RESULT_OK once the
 * server reports success.
 */
package com.dorraren.Activity;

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

/**
 * 
 * 描述：意见反馈
 * 
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.img_back)
	ImageView img_back;

	@InjectView(R.id.edit_content)
	EditText  edit_content;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.inject(this);
	}

	@Override
	@OnClick({R.id.img_back, R.id.butn_submit})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back: // 返回操作
			finish();
			break;
		case R.id.butn_submit: // 提交操作
			String msg = edit_content.getText().toString().trim();
			if(TextUtils.isEmpty(msg)){
				makeToast("请输入您的意见");
			}else{
				commit(msg);
			}
			break;
		default:
			break;
		}
	}

	public void commit(String msg) {
		// Checking isShowing avoids showing the dialog twice, and both callbacks check it the same
		// way before dismissing.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("msg", msg);
		params.add("type", "1"); // 1 为由旅行者发起的反馈
		new AsyncHttpClient().post(Configer.TRAVELLER_Feedback_saveMsg, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						String data = new String(responseBody);
						Log.e("devtag", "add question result = " + data);
						if (JSONUtil.isSuccess(FeedbackActivity.this, data)) {
							setResult(RESULT_OK);
							finish();
						} else {
							// When JSONUtil rejects the reply, the body is parsed again and only
							// status -1 gets the server-error toast. Any other status leaves the
							// screen open with no further message here, and a body that is not
							// JSON only prints a stack trace.
							try {// 预留判断
								JSONObject object = new JSONObject(data);
								if (object.getInt("status") == -1) {
									makeToast("服务器错误");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("devtag", " add question error = "+error.toString());
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// On a network or HTTP failure the typed message stays in the field, so
						// the user can submit again.
						makeToast("服务器繁忙，请稍后重试");
					}
				});
	}
}
