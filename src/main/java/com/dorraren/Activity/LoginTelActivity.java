/*
 * Phone-and-password login screen that either skips straight to the main screen or shows a
 * prefilled form. onCreate reads the user preferences: a set "isFirst" flag forwards at once to
 * MainActivity, otherwise the stored phone number and, if remembered, the password are filled in.
 * The login button checks the input and posts it through getJson. A successful parsed response
 * writes the profile, session id and remember-password choice back into the same preferences, sets
 * "isFirst" and opens MainActivity. The isSave flag is shared by loading, the remember toggle and
 * the save step.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.activity.BaseActivity;
import com.android.activity.WebViewActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.UserInfoBean;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class LoginTelActivity extends BaseActivity {

    @InjectView(R.id.text_RetrievePassword)
    TextView textRetrievePassword;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.text_register)
    TextView textRegister;
    @InjectViews({R.id.edit_phone, R.id.edit_pwd})
    EditText[] editTexts;
    @InjectView(R.id.image_dian)
    ImageView imageDian;
    @InjectView(R.id.linear_password)
    LinearLayout linearPassword;

    /**
     * Minimum lengths matched by index to editTexts: 11 for the phone field and 6 for the password
     * field, handed to EditButtonUtil together with btnLogin.
     */
    private int[] minLeng = {11, 6};

    /**
     * Remember-password choice: loaded from preferences in onCreate, flipped by the
     * linear_password row, and written back only after a successful login.
     */
    private boolean isSave;

    private SharedPreferences sp;
    /**
     * Intent extra defaulting to 0. Any positive value makes both the title-left button and the
     * back key call exitAPP(MainActivity.class) instead of simply closing this screen.
     */
    int toHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tel);
        ButterKnife.inject(this);
        toHome = getIntent().getIntExtra("toHome", 0);
        initTitle("登录", "", -1, -1, 0, View.GONE, true);
        initWidthAndHeight();
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng), btnLogin);
        sp = MyApplication.getUser_sp(this);
        // getJson sets "isFirst" to true after each successful login, so later launches of this
        // screen forward to MainActivity without showing the form.
        Boolean isFirst = sp.getBoolean("isFirst", false);
        if (isFirst) {
            toActivity(MainActivity.class, true);

        } else {
            String mobile = sp.getString("mobile", "");
            isSave = sp.getBoolean("isSave", false);
            // The password field is prefilled only when remembering was on at the last successful
            // login. The phone number is prefilled in either case, or left empty if none was
            // stored.
            if (isSave) {
                String pwd = sp.getString("password", "");
                editTexts[1].setText(pwd);
                imageDian.setImageResource(R.mipmap.check_yes);
            } else {
                imageDian.setImageResource(R.mipmap.check_no);
            }
            editTexts[0].setText(mobile);

            // The back-key override is set up in onBackPressed; this adds the same behaviour to
            // the title's left button, and only on the branch that shows the form.
            if (toHome > 0) {
                findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitAPP(MainActivity.class);
                    }
                });
            }
        }

    }

    @OnClick({R.id.text_RetrievePassword, R.id.btn_login, R.id.text_register, R.id.linear_password,R.id.btn_title_left,R.id.tv_xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_RetrievePassword:
                toActivity(RetrievePasswordActivity.class, false);
                break;
            case R.id.btn_login:
                String mobile = editTexts[0].getText().toString().trim();
                String pwd = editTexts[1].getText().toString().trim();
                // Checks run in order: empty phone, then empty password, then password length. All
                // of them use trimmed text, so "  abc12 " counts as 5 characters and is rejected
                // by the 6-16 rule.
                if (mobile.length()==0){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length()==0){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length()<6||pwd.length()>16){
                    Toast.makeText(this,"密码应为6-16位",Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("mobile", mobile);
                params.add("pwd", pwd);
                // The device type is always sent as "0"; the brand comes from Build.BRAND.
                params.add("mobile_type", "0");
                params.add("mobile_band", Build.BRAND);
                getJson(Configer.Login, params);
                break;
            case R.id.text_register:
                toActivity(RegisterActivity.class, false);
                break;

            case R.id.linear_password:
                if (isSave) {
                    imageDian.setImageResource(R.mipmap.check_no);
                    isSave = false;
                } else {
                    imageDian.setImageResource(R.mipmap.check_yes);
                    isSave = true;
                }
                break;

            case R.id.tv_xieyi:
                toWebViewActivity(this, WebViewActivity.class, getResources().getString(R.string.RegistrationAgreement));
                break;
        }
    }

    private void getJson(String url, RequestParams params) {
        // The dialog shown here is dismissed at the start of both the success and the failure
        // callback.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();

                String result = new String(bytes);
                Gson gson = new Gson();
                // JSONUtil.isNormal yields the payload string. When it is null or empty, nothing
                // is saved and the user stays on this screen with the dialog already closed.
                String date = JSONUtil.isNormal(LoginTelActivity.this, result);

                if (!TextUtils.isEmpty(date)) {

                    UserInfoBean bean = gson.fromJson(date, UserInfoBean.class);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_id", bean.getUser_id());
                    JPushInterface.resumePush(LoginTelActivity.this);//恢复推送
                    JPushInterface.setAlias(LoginTelActivity.this, 1, bean.getUser_id());//设置极光推送别名
                    editor.putString("mobile", bean.getMobile());
                    editor.putString("nick_name", bean.getNick_name());
                    editor.putString("reg_time", bean.getReg_time());
                    editor.putString("session_id", bean.getSession_id());
                    editor.putString("user_head", bean.getHead_pic());
                    // The password is written only when remembering is on, while the isSave flag
                    // itself is always written.
                    if (isSave) {
                        editor.putString("password", editTexts[1].getText().toString().trim());
                    }
                    editor.putBoolean("isSave", isSave);
                    editor.putBoolean("isFirst", true);
                    // A user counts as a traveller only when is_traveller equals 2; any other
                    // value stores false.
                    editor.putBoolean("isTraveller", bean.getIs_traveller() == 2 ? true : false);
                    // commit writes synchronously, so every value above is on disk before
                    // MainActivity is started.
                    editor.commit();
                    Intent intent = new Intent(LoginTelActivity.this, MainActivity.class);
                    intent.putExtra("isVersion", 1);
                    startActivity(intent);
                    activityAmin();
                    finish();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // Every failed request shows the same network-error toast, whatever the status
                // code or exception.
                Toast.makeText(LoginTelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Follows the same toHome rule as the title-left listener set in onCreate.
        if (toHome>0) {
            exitAPP(MainActivity.class);
        }else {
            super.onBackPressed();
        }
    }



}
