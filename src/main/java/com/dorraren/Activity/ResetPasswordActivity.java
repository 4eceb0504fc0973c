/*
 * Changes the password of the logged-in user: it checks the two entered passwords, then posts them
 * with the stored session id to the modify-password endpoint. The screen closes only when
 * JSONUtil.isSuccess accepts the reply.
 */
package com.dorraren.Activity;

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
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Index 0 is read as the old password and index 1 as the new one.
     */
    @InjectViews({R.id.edit_pwd, R.id.edit_pwd2})
    EditText[] editTexts;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Paired by position with editTexts and passed with them and btnSubmit to EditButtonUtil.
     */
    private int[] minLeng = {6, 6};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.inject(this);

        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        new EditButtonUtil(ResetPasswordActivity.this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng), btnSubmit);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String oldPwd=editTexts[0].getText().toString().trim();
        String pwd2=editTexts[1].getText().toString().trim();
        // Checks run in order and stop at the first failure; both passwords must be 6 to 16
        // characters after trimming, so "12345" is rejected as too short and nothing is sent.
        if (oldPwd.length() == 0) {
            Toast.makeText(ResetPasswordActivity.this, "请输入旧密码", Toast.LENGTH_SHORT).show();
        } else if (oldPwd.length() < 6 || oldPwd.length() > 16) {
            Toast.makeText(ResetPasswordActivity.this, "旧密码应为6-16位", Toast.LENGTH_SHORT).show();
        } else if (pwd2.length() == 0) {
            Toast.makeText(ResetPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (pwd2.length() < 6 || pwd2.length() > 16) {
            Toast.makeText(ResetPasswordActivity.this, "新密码应为6-16位", Toast.LENGTH_SHORT).show();
        }else{
            RequestParams params=new RequestParams();
            // The request names the user only through the session id taken from MyApplication.
            params.add("session_id", MyApplication.getSession_id(ResetPasswordActivity.this));
            params.add("old_pwd",oldPwd);
            params.add("pwd",pwd2);
            getJson(Configer.ModifyPwd,params);
        }
    }
    private void getJson(String url,RequestParams params){
        loadingDialog.show();
        // A fresh client is created for each submission.
        AsyncHttpClient client=new AsyncHttpClient();
        client.post(url,params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                String json=new String(bytes);
                // On any other reply the screen stays open with the input kept.
                if(JSONUtil.isSuccess(ResetPasswordActivity.this,json)){
                    thisFinish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // The failure is handed to ShowRefresh after the dialog is dismissed; no toast is
                // shown here.
                ShowRefresh();
            }
        });
    }
}
