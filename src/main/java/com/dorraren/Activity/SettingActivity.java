/*
 * Settings screen that shows the installed version, asks the server for the newest release, and
 * routes every tap on its rows through one onClick switch. A tap can open another screen, log the
 * user out or send them to an app store. ButterKnife binds the views in onCreate after the layout
 * is set. getVersion then fills newVersion asynchronously, and the version row compares that value
 * with the installed versionCode. Logout goes through getJson: on a success response it clears the
 * stored user fields, stops push and finishes each activity held in BaseApplication.All_activitys,
 * then reopens MainActivity.
 */
package com.dorraren.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.activity.BaseActivity;
import com.android.application.BaseApplication;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyDialog;
import com.dorraren.dialog.PriceHintDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener. It is handed to MyDialog in onCreate, and onClick
 * also has cases for the alert_dialog_left_btn and alert_dialog_right_btn ids.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The bound fields are not private because the injector class assigns them directly from
     * outside.
     */
    @InjectView(R.id.text_version)
    TextView textVersion;
    @InjectView(R.id.linear_password)
    LinearLayout linearPassword;
    @InjectView(R.id.linear_exit)
    LinearLayout linearExit;
    /**
     * Created in onCreate. Both dialog button cases in onClick dismiss it.
     */
    private MyDialog dialog;
    @InjectView(R.id.image_red_hint)
    ImageView imageRedHint;
    @InjectView(R.id.tv_new_version)
    TextView textNewVersion;
    /**
     * versionDesc and newVersion are set only by getVersion's success callback. Until then
     * newVersion is 0, so a tap on the version row satisfies newVersion <= versionCode for any
     * non-negative installed code and shows the no-new-version toast.
     */
    String versionDesc;
    int newVersion;
    @InjectView(R.id.feedback_contract)
    LinearLayout feedback_contract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView because the finder searches the inflated layout, and
        // textVersion is used two lines below.
        ButterKnife.inject(this);
        initTitle("设置", "", -1, -1, 0, View.GONE, true);
        // Prefixes the installed version name with V; for example, 2.3.1 is shown as V2.3.1.
        textVersion.setText("V" + MyApplication.getVersion(SettingActivity.this));
        dialog = new MyDialog(SettingActivity.this, R.style.dialog_style, this);
        // The request is asynchronous, so newVersion and the new-version label change only when
        // the response arrives.
        getVersion();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.about_us_contractUS, R.id.about_us_gushi, R.id.about_us_news, R.id.feedback_contract, R.id.linear_about, R.id.linear_password, R.id.ll_version, R.id.linear_exit})
    public void onClick(View v) {
        // Built before the switch for the three web-page rows, which differ only in their url
        // extra. All other cases ignore it.
        Intent intent = new Intent(this, ContactUsActivity.class);
        switch (v.getId()) {
            case R.id.linear_password:
                toActivity(ResetPasswordActivity.class, false);
                break;
            // The exit row sends the logout request directly. The dialog's right button runs the
            // same request after dismissing the dialog.
            case R.id.linear_exit:
                RequestParams param = new RequestParams();
                param.add("session_id", MyApplication.getSession_id(SettingActivity.this));
                getJson(Configer.Logout, param);
                break;
            case R.id.feedback_contract:
                toActivity(FeedbackActivity.class, false);
                break;
            case R.id.alert_dialog_left_btn:
                dialog.dismiss();
                break;
            case R.id.alert_dialog_right_btn:
                dialog.dismiss();
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(SettingActivity.this));
                getJson(Configer.Logout, params);

                break;
            // Example: if the server reported code 12 and the installed versionCode is 11, the
            // upgrade dialog opens; if both are 11, only the toast appears.
            case R.id.ll_version:
                try {
                    PackageManager packageManager = this.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                    if (newVersion <= packageInfo.versionCode) {
                        makeToast("暂无新版本");
                    } else {
                        // This local PriceHintDialog shadows the MyDialog field named dialog
                        // within this block.
                        PriceHintDialog dialog = new PriceHintDialog("发现体验更佳的新版本", "", "暂缓", "升级", SettingActivity.this, new PriceHintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                // The device brand picks a store. For each recognised brand
                                // family, the brand's own store app opens if isAvilible finds it
                                // installed, otherwise a web page opens. Any other brand uses the
                                // general store package in the last branch. Matching is exact and
                                // case-sensitive after trimming, apart from the two spellings
                                // listed in the first test.
                                String brand = android.os.Build.BRAND;

                                if (brand.trim().equals("Xiaomi") || brand.trim().equals("xiaomi") || brand.trim().equals("blackshark")) {
                                    if (isAvilible(getApplicationContext(), "com.xiaomi.market")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.xiaomi.market");
                                    } else {
                                        // The fallback opens the web page through whatever app
                                        // handles ACTION_VIEW for http links.
                                        Uri uri = Uri.parse("http://app.mi.com/details?id=com.dorraren&ref=search");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                } else if (brand.trim().equals("HUAWEI") || brand.trim().equals("HONOR")) {
                                    if (isAvilible(getApplicationContext(), "com.huawei.appmarket")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.huawei.appmarket");
                                    } else {
                                        Uri uri = Uri.parse("http://app.hicloud.com/app/C100104403");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                } else if (brand.trim().equals("samsung")) {
                                    if (isAvilible(getApplicationContext(), "com.sec.android.app.samsungapps")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.sec.android.app.samsungapps");
                                    } else {
                                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                } else if (brand.trim().equals("vivo")) {
                                    if (isAvilible(getApplicationContext(), "com.bbk.appstore")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.bbk.appstore");
                                    } else {
                                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                } else if (brand.trim().equals("OPPO")) {
                                    if (isAvilible(getApplicationContext(), "com.oppo.market")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.oppo.market");
                                    } else {
                                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                } else {
                                    // The default branch covers every brand not matched above.
                                    if (isAvilible(getApplicationContext(), "com.tencent.android.qqdownloader")) {
                                        launchAppDetail(getApplicationContext(), "com.dorraren", "com.tencent.android.qqdownloader");
                                    } else {
                                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                        dialog.show();
                    }


                } catch (PackageManager.NameNotFoundException e) {
                }


                break;
            case R.id.linear_about:
                toActivity(AboutUsActivity.class, false);
                break;
            // The three web-page rows open ContactUsActivity with a blank title and a url extra.
            // Only the news page adds the session id, as a session_id query parameter.
            case R.id.about_us_gushi:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.story);
                startActivity(intent);
                // The BaseActivity transition runs right after startActivity so that it applies to
                // the screen just launched.
                activityAmin();
                break;
            case R.id.about_us_news:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.news + "?session_id=" + MyApplication.getSession_id(SettingActivity.this));
                startActivity(intent);
                activityAmin();
                break;
            case R.id.about_us_contractUS:
                intent.putExtra("title", " ");
                intent.putExtra("url", Configer.Aboutus);
                startActivity(intent);
                activityAmin();
                break;

        }
    }

    // 退出登录，成功后清空用户信息并回到首页
    private void getJson(String Url, RequestParams params) {
        // The loading dialog stays up until one of the two callbacks dismisses it. Both callbacks
        // touch the UI directly.
        loadingDialog.show();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                // The response bytes are decoded with the platform default charset.
                String json = new String(responseBody);
                // JSONUtil.isSuccess decides the outcome. On any other response nothing below
                // runs, so the stored session stays and the user remains on this screen.
                if (JSONUtil.isSuccess(SettingActivity.this, json)) {
                    thisFinish();
                    // Blanks user_id, nick_name, reg_time and session_id and sets isFirst to
                    // false. commit writes these synchronously before push is stopped and the
                    // screens are closed.
                    SharedPreferences.Editor editor = MyApplication.getUser_sp(SettingActivity.this).edit();
                    editor.putString("user_id", "");
                    editor.putString("nick_name", "");
                    editor.putString("reg_time", "");
                    editor.putString("session_id", "");
                    editor.putBoolean("isFirst", false);
                    editor.commit();
                    JPushInterface.stopPush(SettingActivity.this);
                    // Finishes every activity in the shared application list, so no screen opened
                    // while logged in stays in the back stack behind MainActivity.
                    for (int i = 0; i < BaseApplication.All_activitys.size(); i++) {
                        BaseApplication.All_activitys.get(i).finish();
                    }
                    Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                    // MainActivity is started with isVersion set to 1, then this activity finishes
                    // after the transition.
                    intent.putExtra("isVersion", 1);
                    startActivity(intent);
                    SettingActivity.this.activityAmin();
                    finish();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                loadingDialog.dismiss();
                // On a network failure, BaseActivity's refresh view is shown and the user stays
                // logged in.
                ShowRefresh();
            }
        });
    }


    /**
     * Asks the getNews endpoint, using the session id, whether there is unread news, and toggles
     * the red hint. An is_news value of 1 shows the hint; any other value hides it, including a
     * missing key, because optInt returns 0.
     */
    public void getBase() {

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(SettingActivity.this));
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Configer.getNews, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                HideRefresh();
                String Json = new String(responseBody);
                Gson gson = new Gson();
                // JSONUtil.isNormal returns the text to parse. If it returns an empty string, the
                // hint keeps its current visibility.
                String json = JSONUtil.isNormal(SettingActivity.this, Json);

                if (!TextUtils.isEmpty(json)) {

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int news = jsonObject.optInt("is_news");
                        if (news == 1) {
                            imageRedHint.setVisibility(View.VISIBLE);

                        } else {
                            imageRedHint.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the session id to OUT_DESC. It does not show the loading dialog itself, but dismisses
     * it if another request left it open.
     */
    public void getVersion() {
        RequestParams params = new RequestParams();

        params.add("session_id", MyApplication.getSession_id(SettingActivity.this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String json = new String(responseBody);
                Log.e("appdebug", "base = " + json);
                // json1 is only tested for emptiness. The JSONObject below is parsed from the raw
                // response text.
                String json1 = JSONUtil.isNormal(SettingActivity.this, json);

                if (!TextUtils.isEmpty(json1)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Status 1 means data carries the version fields. getInt and getString
                        // throw JSONException when a key is missing, which the outer catch
                        // handles, leaving newVersion at its earlier value.
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            newVersion = data.getInt("android_version_code");
                            versionDesc = data.getString("android_version_desc");

                            try {
                                PackageManager packageManager = SettingActivity.this.getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageInfo(SettingActivity.this.getPackageName(), 0);
                                // Example: server code 15 with android_version 2.4.0 against
                                // installed code 14 sets the label to 最新V2.4.0. Otherwise the
                                // label keeps the text from the layout.
                                if (newVersion > packageInfo.versionCode) {
                                    textNewVersion.setText("最新V" + data.getString("android_version"));

                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Any other status shows the server's message field as a toast.
                            makeToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("appdebug", "pay desc error = " + error.toString());
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // A network failure only shows a busy toast, so newVersion keeps its previous
                // value.
                makeToast("服务器忙，请稍后重试");
            }
        });


    }


    /**
     * 打开指定应用市场中的应用详情页
     */
    public static void launchAppDetail(Context context, String appPkg,
                                       String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (TextUtils.isEmpty(marketPkg) != true) {
                intent.setPackage(marketPkg);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断应用市场是否存在
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the name of every installed package, then tests membership with contains. If
        // getInstalledPackages returns null, the list stays empty and the result is false.
        PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        return pName.contains(packageName);
    }

}
