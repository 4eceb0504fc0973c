/*
 * Binds a phone number to the account identified by the openid and token passed in the starting
 * intent. Clicks on the injected views go through onClick, which validates the phone and code
 * fields. It then calls getJson either to request a verification code (type 1) or to submit the
 * binding (type 2). getJson sends a GET through the shared client and branches on the same type in
 * its callbacks. A failed code request stops the countdown and re-enables the button, while a
 * successful binding stores the returned user data in the "user" preferences, sets a push alias
 * and closes the screen.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.activity.BaseActivity;
import com.android.activity.WebViewActivity;
import com.android.utils.CountDownTimerUtil;
import com.dorraren.Application.Configer;
import com.dorraren.Bean.WeiXinInfoBean;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//微信绑定手机号页面
public class LoginWeiXinBangDingActivity extends BaseActivity {
    @InjectView(R.id.btn_getcode)                      Button  btn_getCode;
    @InjectView(R.id.text_login)                       TextView textLogin;
    @InjectView(R.id.btn_register)                     TextView btnRegister;
    @InjectView(R.id.xieyi)                            TextView xieyi;
    @InjectView(R.id.image_check)                      ImageView imageCheck;
    @InjectViews({R.id.edit_phone, R.id.edit_code})    EditText [] editTexts;
    /**
     * Starts true, so the agreement counts as accepted until image_check is tapped; binding is
     * refused while it is false.
     */
    private boolean isCheck =true;
    /**
     * Passed with editTexts to EditButtonUtil together with btnRegister; by index, 11 lines up
     * with the phone field and 6 with the code field.
     */
    private int [] minLeng ={11,6,6,1};
    private CountDownTimerUtil countDownTimer;
    /**
     * One client serves both request types; getJson tells their responses apart only by its type
     * argument.
     */
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Replaced in onCreate by the intent extras; getStringExtra returns null for an absent extra,
     * so both can be null when sent as binding parameters.
     */
    private String openid="";
    private String token = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_weixin_bangding);
        // Must follow setContentView, since injection finds the views in the layout just set, and
        // must precede the lines below that use editTexts and btn_getCode.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE,false);
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng), btnRegister);
        // Built with 60000 and 1000 and bound to btn_getCode; it is started when a code request is
        // sent and cancelled by getJson only when that request fails.
        countDownTimer=new CountDownTimerUtil(60000, 1000, btn_getCode);
        Intent intent= getIntent();
        openid = intent.getStringExtra("openid");
        token = intent.getStringExtra("token");
    }

    @OnClick({R.id.btn_getcode, R.id.text_login, R.id.btn_register, R.id.xieyi, R.id.image_check})
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_getcode:
                String phone = editTexts[0].getText().toString().trim();
                if (phone.length() == 0){
                    Toast.makeText(this,"\u8bf7\u8f93\u5165\u624b\u673a\u53f7",Toast.LENGTH_SHORT).show();
                }else {
                    // After trimming, " 13800000000 " has length 11 and goes on to the request,
                    // while a 10-digit entry stops here with a toast; only the length is checked,
                    // not the characters.
                    if (phone.length() != 11) {
                        Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
                    } else {
                        RequestParams params = new RequestParams();
                        params.add("mobile", phone);
                        params.add("send_type", "2");
                        // The button is disabled and the countdown started before the reply
                        // arrives, so further taps are blocked while the request is pending.
                        btn_getCode.setEnabled(false);
                        countDownTimer.start();
                        getJson(1, Configer.SendCode,params);
                    }
                }
                break;
            //绑定
            case R.id.btn_register:
                // Checks run in a fixed order (empty phone, phone length, empty code, then
                // agreement), and the first failure shows its toast and sends nothing.
                String phone2 = editTexts[0].getText().toString().trim();
                String code = editTexts[1].getText().toString().trim();
                if (phone2.length() == 0){
                    Toast.makeText(this,"\u8bf7\u8f93\u5165\u624b\u673a\u53f7",Toast.LENGTH_SHORT).show();
                }else {
                    if (phone2.length() != 11) {
                        Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
                    } else {
                        // Created before the code check but only filled and sent once every check
                        // passes.
                        RequestParams params = new RequestParams();
                        if (code.length() == 0){
                            Toast.makeText(this,"\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801",Toast.LENGTH_SHORT).show();
                        }else{
                            if (!isCheck){
                                Toast.makeText(this,"\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u6ce8\u518c\u534f\u8bae\u300b",Toast.LENGTH_SHORT).show();
                            }else{
                                params.add("mobile",phone2);
                                params.add("token",token);
                                params.add("openid",openid);
                                params.add("code",code);
                                // mobile_type is fixed at "0" and mobile_band carries the device
                                // brand from Build.BRAND.
                                params.add("mobile_type","0");
                                params.add("mobile_band", Build.BRAND);
                                getJson(2,Configer.WeiXinBinding,params);
                            }
                        }
                    }
                }
                break;
            //返回登录
            case R.id.text_login:
                thisFinish();
                break;
            //同意协议
            case R.id.image_check:
                // Each tap flips isCheck and swaps the checkbox image to match, so two taps return
                // to the starting accepted state.
                if (isCheck) {
                    imageCheck.setImageResource(R.mipmap.check_no);
                    isCheck=false;
                }else{
                    imageCheck.setImageResource(R.mipmap.check_yes);
                    isCheck=true;
                }
                break;
            //注册协议
            case R.id.xieyi:
                // Opens WebViewActivity with the RegistrationAgreement string resource through the
                // BaseActivity helper.
                toWebViewActivity(this, WebViewActivity.class,getResources().getString(R.string.RegistrationAgreement));
                break;

                default:
                    break;

        }
    }


    /**
     * type selects how the response is handled: 1 for a code request, any other value for the
     * binding reply; url and params go unchanged into a GET on the shared client.
     */
    private  void getJson(final int type, String url, RequestParams params){
        client.get(url,params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decoded with the platform default charset.
                String string = new String(bytes);
                Gson gson = new Gson();
                if (type ==1){
                    // isSuccessNoToLoging judges the body; on false the countdown is stopped and
                    // the button relabelled and re-enabled so a new code can be asked for, while
                    // on true the countdown keeps running.
                    if ( ! JSONUtil.isSuccessNoToLoging(LoginWeiXinBangDingActivity.this, string)){
                        LoginWeiXinBangDingActivity.this.countDownTimer.cancel();
                        btn_getCode.setEnabled(true);
                        btn_getCode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    }
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // getInt throws JSONException when status is absent or not numeric, which
                        // lands in the catch below; only a status of 1 counts as success.
                        if (jsonObject.getInt("status") ==1){
                            // The data field is read as a string and handed to Gson to build the
                            // bean.
                            WeiXinInfoBean userInfoBean = gson.fromJson(jsonObject.getString("data"), WeiXinInfoBean.class);
                            // The editor collects every value and writes them together at commit,
                            // after the push calls have been made.
                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                            editor.putString("user_id", userInfoBean.getUser_id());
                            // Push delivery is resumed and the alias set to the user id; the
                            // callback only logs the result code, so the outcome of the alias call
                            // does not affect the rest of this branch.
                            JPushInterface.resumePush(LoginWeiXinBangDingActivity.this);
                            JPushInterface.setAlias(LoginWeiXinBangDingActivity.this, userInfoBean.getUser_id(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    Log.e("pushdemo","setAlias   i = "+i+"  s = "+s);
                                }
                            });

                            editor.putString("mobile", userInfoBean.getMobile());
                            editor.putString("nick_name", userInfoBean.getNick_name());
                            editor.putString("session_id", userInfoBean.getSession_id());
                            editor.putBoolean("isFirst", true);
                            editor.putString("user_head", userInfoBean.getHead_pic());
                            // commit writes synchronously, so the values are stored before finish
                            // closes this screen; isFirst is set to true on each successful
                            // binding.
                            editor.commit();
                            finish();
                            Toast.makeText(LoginWeiXinBangDingActivity.this,"\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f",Toast.LENGTH_SHORT).show();

                        }else{
                            // The server's own message text is shown; a missing message field
                            // throws and falls into the catch.
                            Toast.makeText(LoginWeiXinBangDingActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Reached for malformed bodies and for missing status, data or message
                        // fields.
                        Toast.makeText(LoginWeiXinBangDingActivity.this,"\u7cfb\u7edf\u9519\u8bef",Toast.LENGTH_SHORT).show();
                        Toast.makeText(LoginWeiXinBangDingActivity.this, "\u7cfb\u7edf\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(LoginWeiXinBangDingActivity.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                // Only a failed code request resets the button; a failed binding shows the toast
                // alone and leaves the screen open.
                if (type ==1){
                    LoginWeiXinBangDingActivity.this.countDownTimer.cancel();
                    btn_getCode.setEnabled(true);
                    btn_getCode.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
                }
            }
        });
    }
}
