/*
 * Creates a WeChat API handle, registers the app id, and sends a SendAuth request for the
 * snsapi_userinfo scope. It then finishes at once, so this screen never stays on the back stack.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.util.Log;

import com.android.activity.BaseActivity;
import com.dorraren.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

//微信登录
public class LoginWeiXinActivity extends BaseActivity{

    public IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_weixin);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.e("weixin","开始");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value travels with the request and comes back in WeChat's auth response, so
        // that response can be matched to this request.
        req.state = "wechat_sdk_xinfou";
        api.sendReq(req);
        // finish runs right after sendReq, so this activity cannot receive any reply itself.
        finish();
    }

}
