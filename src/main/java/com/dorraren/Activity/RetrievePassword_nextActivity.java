/*
 * Second step of password recovery: it takes the phone number and code from the starting Intent,
 * checks the two typed passwords and posts them to the reset endpoint. onCreate binds the views,
 * reads the extras in initView and hands the fields and submit button to EditButtonUtil. A tap on
 * submit runs onClick, which validates the input and calls getJson, and only a successful server
 * reply closes the screen.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 找回密码
 */
public class RetrievePassword_nextActivity extends BaseActivity{

    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectViews({R.id.edit_pwd, R.id.edit_pwd2})
    EditText[] editTexts;
    private String phone;
    private String code;
    /**
     * Minimum length for each field, in editTexts order; it is handed to EditButtonUtil together
     * with the fields.
     */
    private int[] minLeng=new int[]{6,6};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_next);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,View.GONE,false);
        initView();
        // Must come after ButterKnife.inject, otherwise editTexts and btnSubmit would still be
        // null here.
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts,minLeng), btnSubmit);
    }

    private void initView() {
        Intent intent = getIntent();
        // phone and code are read once and sent unchanged with the reset request that onClick
        // builds.
        phone=intent.getStringExtra("phone");
        code=intent.getStringExtra("code");
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast: empty password,
     * then trimmed length outside 6..16, then the same two checks for the confirmation, then
     * mismatch. For example, "abc" typed twice stops at the length check before equality is
     * tested.
     */
    @OnClick(R.id.btn_submit) public void onClick() {
        String pwd = editTexts[0].getText().toString().trim();
        String pwd2 = editTexts[1].getText().toString().trim();

        if (pwd.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(this, "密码应为6-16位", Toast.LENGTH_SHORT).show();
        } else if (pwd2.length() == 0) {
            Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
        } else if (pwd2.length() < 6 || pwd2.length() > 16) {
            Toast.makeText(this, "确认密码应为6-16位", Toast.LENGTH_SHORT).show();
        } else if(!pwd.equals(pwd2)){
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }else {
            RequestParams params=new RequestParams();
            params.add("mobile",phone);
            params.add("pwd",pwd);
            params.add("code",code);
            // getJson posts, so the new password travels in the request body.
            getJson(Configer.ResetPwd,params);

        }
    }


    /**
     * Shows the loading dialog and posts through the static client held by
     * RetrievePasswordActivity, and both callbacks dismiss the dialog. On success the body is
     * decoded with the platform default charset and passed to JSONUtil.isSuccessNoToLoging; only a
     * true result finishes the screen.
     */
    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        RetrievePasswordActivity.client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                String s=new String(bytes);
                if(JSONUtil.isSuccessNoToLoging(RetrievePassword_nextActivity.this,s)){
                    thisFinish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // The user stays on the form with the fields still filled, so tapping submit again
                // retries.
                Toast.makeText(RetrievePassword_nextActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
