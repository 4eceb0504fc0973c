/*
 * Lets a user prove ownership of a phone number with an SMS code before moving on to set a new
 * password. onCreate binds the views and hands the two fields, their minimum lengths and the next
 * button to EditButtonUtil. It also sets up a countdown on the get-code button and the HTTP
 * client. The get-code tap checks the phone, starts the countdown and sends the request through
 * getJson, which re-enables the button on a rejected reply or a network failure. The next tap
 * checks both fields and passes them to RetrievePassword_nextActivity.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.CountDownTimerUtil;
import com.dorraren.Application.Configer;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class RetrievePasswordActivity extends BaseActivity {
    @InjectView(R.id.btn_getcode)
    Button btn_getCode;
    @InjectView(R.id.btn_next)
    Button btnNext;

    public static AsyncHttpClient client;

    @InjectViews({R.id.edit_phone, R.id.edit_code})
    EditText[] editTexts;

    private CountDownTimerUtil countDownTimer;


    /**
     * Same order as editTexts: 11 for the phone and 1 for the code.
     */
    private int[] minLeng = {11, 1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, false);
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng), btnNext);
        // The countdown runs 60000 ms in 1000 ms steps, i.e. 60 ticks, on btn_getCode.
        countDownTimer = new CountDownTimerUtil(60000, 1000, btn_getCode);
        // client is static, so each onCreate replaces the instance shared by every instance of
        // this activity; getJson depends on it being set.
        client = new AsyncHttpClient();
    }

    @OnClick({R.id.btn_next, R.id.btn_getcode})
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, so a phone typed with surrounding
        // spaces still counts as 11 characters.
        String phone = editTexts[0].getText().toString().trim();
        String code = editTexts[1].getText().toString().trim();
        RequestParams params;
        switch (v.getId()) {
            case R.id.btn_getcode://发送验证码
                // Only the length is checked: empty gets one message, any length other than 11
                // another; the characters themselves are not checked.
                if (phone.length() == 0) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled before sending so repeated taps cannot request more
                    // codes while the countdown runs.
                    btn_getCode.setEnabled(false);
                    countDownTimer.start();
                    params = new RequestParams();
                    params.add("mobile", phone);
                    params.add("send_type", "1");//发送短信类型   0：注册    1：找回密码
                    // Type 1 tells getJson this was a code send, so failures reset the button.
                    getJson(1, Configer.SendCode, params);
                }
                break;
            case R.id.btn_next://下一步 进行密码修改
                if (phone.length() == 0) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (code.length() <= 0) {
                    Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is not verified here; it travels with the phone as the "phone" and
                    // "code" extras.
                    Intent intent=new Intent(RetrievePasswordActivity.this, RetrievePassword_nextActivity.class);
                    intent.putExtra("phone",phone);
                    intent.putExtra("code",code);
                    startActivity(intent);
                    activityAmin();
                    // Closing this screen means back from the next screen does not return here.
                    finish();

                }
                break;
        }
    }

    /**
     * loadingDialog is shown for the whole request and each callback dismisses it first; type 1 is
     * the only type with follow-up handling.
     */
    private void getJson(final int type, String url, RequestParams params) {
        loadingDialog.show();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                // The body is decoded with the platform default charset.
                String json = new String(bytes);
                Log.e("retrieve","onSuccess: "+json);
                if (type == 1) {
                    // When isSuccessNoToLoging reports failure, the countdown is cancelled and the
                    // button reopened so the user can ask again.
                    if (!JSONUtil.isSuccessNoToLoging(RetrievePasswordActivity.this, json)) {
                        countDownTimer.cancel();
                        btn_getCode.setEnabled(true);
                        btn_getCode.setText("重新获取验证码");
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                Toast.makeText(RetrievePasswordActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                // Only code sends reset the button; any other type only shows the toast.
                if (type == 1) {
                    countDownTimer.cancel();
                    btn_getCode.setEnabled(true);
                    btn_getCode.setText("重新获取验证码");
                }
            }
        });
    }
}
