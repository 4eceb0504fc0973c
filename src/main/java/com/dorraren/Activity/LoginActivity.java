/*
 * Login choice screen with two clickable views. onClick starts LoginTelActivity or
 * LoginWeiXinActivity through toActivity, depending on which id was tapped.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.R;

//登录
public class LoginActivity extends BaseActivity  {


    @InjectView(R.id.login_tel)
    Button imageDian;

    @InjectView(R.id.login_weixin)
    ImageView login_weixin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection after setContentView binds both fields and also attaches the click listeners
        // that call onClick.
        ButterKnife.inject(this);

    }


    @OnClick({R.id.login_tel,R.id.login_weixin})
    public void onClick(View v){
        // Only these two ids are wired to onClick, so the switch needs no default branch.
        switch (v.getId()){
            case R.id.login_tel:
                toActivity(LoginTelActivity.class,true);
                break;
            case R.id.login_weixin:
                toActivity(LoginWeiXinActivity.class,true);
                break;
        }

    }


}
