/*
 * Registers a new account from a phone number, a password typed twice, an SMS verification code
 * and an agreement checkbox. A single click handler serves every control: the code button checks
 * the phone number, starts the countdown and posts a send-code request, while the register button
 * runs an ordered chain of checks before posting the registration. Both requests go through
 * getJson, which branches on its type argument to handle the reply. The agreement flag, the
 * countdown, the shared HTTP client and the loading dialog are state that all these paths share.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.activity.WebViewActivity;
import com.android.utils.CountDownTimerUtil;
import com.dorraren.Application.Configer;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.btn_getcode)
    Button btn_getCode;
    @InjectView(R.id.text_login)
    TextView textLogin;
    @InjectView(R.id.btn_register)
    TextView btnRegister;
    @InjectView(R.id.xieyi)
    TextView xieyi;
    @InjectView(R.id.image_check)
    ImageView imageCheck;

    /**
     * onClick reads these fields by index (0 phone, 1 password, 2 confirmation, 3 code), so the
     * order of the ids here must stay in step with it.
     */
    @InjectViews({R.id.edit_phone, R.id.edit_pwd, R.id.edit_pwd2, R.id.edit_code})
    EditText[] editTexts;

    private CountDownTimerUtil countDownTimer;

    /**
     * Starts true, so the agreement counts as accepted until the user taps the image; the register
     * path checks it last.
     */
    private boolean isCheck = true;
    /**
     * Paired by position with editTexts (phone 11, each password 6, code 1) and handed with them
     * and btnRegister to EditButtonUtil.
     */
    private int[] minLeng = {11, 6, 6, 1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the views exist, and must come before the next lines,
        // which use the injected fields.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, false);
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng), btnRegister);
        countDownTimer = new CountDownTimerUtil(60000, 1000, btn_getCode);
    }

    @OnClick({R.id.btn_getcode, R.id.text_login, R.id.btn_register,R.id.xieyi,R.id.image_check})
    public void onClick(View v) {
        String phone, pwd, pwd2, code;
        RequestParams params;
        switch (v.getId()) {
            case R.id.btn_getcode://获取验证码
                phone = editTexts[0].getText().toString().trim();
                // Only the trimmed length is tested, so any 11-character entry passes, digits or
                // not.
                if (phone.length() == 0) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

                } else if (phone.length() != 11) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    params = new RequestParams();
                    params.add("mobile", phone);
                    params.add("send_type", "0");//发送短信类型   0：注册    1：找回密码
                    // The button is disabled and the countdown started before the request goes
                    // out, so a second tap cannot send again while waiting; getJson restores the
                    // button if the request fails.
                    btn_getCode.setEnabled(false);
                    countDownTimer.start();
                    getJson(1, Configer.SendCode, params);
                }
                break;
            case R.id.xieyi://注册协议
                toWebViewActivity(RegisterActivity.this, WebViewActivity.class,getResources().getString(R.string.RegistrationAgreement));
                break;
            case R.id.image_check:
                // The image and the flag are switched together so the picture always matches what
                // the register check will see.
                if(isCheck){
                    imageCheck.setImageResource(R.mipmap.check_no);
                    isCheck=false;
                }else {
                    imageCheck.setImageResource(R.mipmap.check_yes);
                    isCheck=true;
                }
                break;
            case R.id.text_login://去登录
                thisFinish();
                break;
            case R.id.btn_register://注册
                phone = editTexts[0].getText().toString().trim();
                pwd = editTexts[1].getText().toString().trim();
                pwd2 = editTexts[2].getText().toString().trim();
                code = editTexts[3].getText().toString().trim();

                // The checks run in order and stop at the first failure, so only one message
                // appears; for example, a 5-character password is reported before the confirmation
                // field is looked at.
                if (phone.length() == 0) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();

                } else if (phone.length() != 11) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() == 0) {
                    Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6 || pwd.length() > 16) {
                    Toast.makeText(RegisterActivity.this, "密码应为6-16位", Toast.LENGTH_SHORT).show();
                } else if (pwd2.length() == 0) {
                    Toast.makeText(RegisterActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (pwd2.length() < 6 || pwd2.length() > 16) {
                    Toast.makeText(RegisterActivity.this, "确认密码应为6-16位", Toast.LENGTH_SHORT).show();
                } else if (!pwd.equals(pwd2)) {
                    Toast.makeText(RegisterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else if (code.length() == 0) {
                    Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!isCheck) {
                    Toast.makeText(RegisterActivity.this, "请阅读并同意《注册协议》", Toast.LENGTH_SHORT).show();
                } else {
                    // Only pwd is sent; pwd2 has served its purpose once it has matched.
                    params = new RequestParams();
                    params.add("mobile", phone);
                    params.add("pwd", pwd);
                    params.add("code", code);
                    getJson(2, Configer.Reg, params);
                }
                break;

        }
    }

    AsyncHttpClient client = new AsyncHttpClient();

    /**
     * type 1 is the send-code request and any other value is registration; the loading dialog
     * shown here is dismissed in both callbacks.
     */
    private void getJson(final int type, String url, RequestParams params) {
        loadingDialog.show();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                // Decodes with the platform default charset.
                String json = new String(bytes);
                Gson gson = new Gson();
                if (type == 1) {
                    // Only a reported failure stops the countdown and re-enables the button with
                    // retry text; on success the countdown keeps running.
                    if (!JSONUtil.isSuccessNoToLoging(RegisterActivity.this, json)) {
                        countDownTimer.cancel();
                        btn_getCode.setEnabled(true);
                        btn_getCode.setText("重新获取验证码");
                    }

                } else {//注册成功之后
                    // A failed registration leaves the screen open so the user can correct the
                    // input.
                    if (JSONUtil.isSuccessNoToLoging(RegisterActivity.this, json)) {
                        Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                        thisFinish();

                    }


                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                Toast.makeText(RegisterActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                // A network failure on the code request undoes the disable-and-countdown step; a
                // failed registration only shows the toast.
                if (type == 1) {
                    countDownTimer.cancel();
                    btn_getCode.setEnabled(true);
                    btn_getCode.setText("重新获取验证码");
                }
            }
        });
    }


}
