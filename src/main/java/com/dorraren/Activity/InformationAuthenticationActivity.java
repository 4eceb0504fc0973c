/*
 * Shows the user's verification photo and review state and lets the user upload a new photo for
 * review. The state comes either from a serialized bean in the launching intent or, when the from
 * extra is positive, from a server query. Both paths show the photo and set the hints and submit
 * button from the audit code. Tapping the frame opens a one-image picker whose result goes into
 * path, and submit posts that file with the session id. A successful post, or an audit code of 2,
 * opens the submit-success screen.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.example.camerademo.photopick.ImageInfo;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.UsersAuditBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 信息认证
 */
public class InformationAuthenticationActivity extends BaseActivity{
    @InjectView(R.id.images)
    ImageView image;
    @InjectView(R.id.linear_hint)
    LinearLayout linear_hint;//重新加载提示
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tx_submit)
    TextView txSubmit;//提交申请
    @InjectView(R.id.tx_hint)
    TextView tx_hint;//3代表认证失败后显示的提示红色
    @InjectView(R.id.tx_hint_1)
    TextView tx_hint_1;//1代表审核通过
    @InjectView(R.id.tx_hint_0)
    TextView tx_hint_0;//审核通过时显示
    /**
     * Current audit record; it stays null until the intent or the server supplies one, and both
     * click cases check it.
     */
    private UsersAuditBean bean;
    /**
     * Local file path of the picked photo; empty until onActivityResult sets it.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_authentication);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);//初始化标题栏
        initView();
    }

    private void initView() {
        int width = MyApplication.getScreen_width(this);
        // Height is width / 4 * 3 in integer math, giving a 4:3 frame: a width of 1080 gives 270 *
        // 3 = 810, and 1001 gives 250 * 3 = 750.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width / 4 * 3);
        image.setLayoutParams(params);
        Intent intent = getIntent();
        int from = intent.getIntExtra("from", 0);
        // With a positive from value, bean stays null until the query answers, so meanwhile the
        // frame still opens the picker and a submit tap does nothing.
        if (from > 0) {// 请求接口查询
            getUsersAudit();
        } else {// 从上个页面传过来的
            bean = (UsersAuditBean) getIntent().getSerializableExtra("bean");
            if (bean == null) {
                // With no bean there is nothing to show, so the screen closes; return keeps the
                // rest of initView from running.
                finish();
                return;
            }
            ImageLoader.getInstance().displayImage(bean.getMater_pic(), image, MyApplication.getOptions());

            String audit = bean.getAudit();
            if (bean != null && !TextUtils.isEmpty(audit)) {
                // Audit codes are compared as strings. These branches match those in
                // getUsersAudit, so a change to one needs the same change in the other.
                if (audit.equals("1")) {// 信息认证通过
                    tx_hint_0.setVisibility(View.VISIBLE);
                    tx_hint_1.setText("您已通过信息认证！");
                    tx_hint_1.setVisibility(View.VISIBLE);
                    tx_hint.setVisibility(View.GONE);
                    // A passed review hides the reload and failure hints and turns the submit text
                    // into a back button, which onClick handles by finishing.
                    linear_hint.setVisibility(View.GONE);
                    txSubmit.setText("返回上页");
                    txSubmit.setVisibility(View.VISIBLE);
                } else if (audit.equals("2")) {// 信息认证中
                    // 显示提交成功页面
                    toActivity(Submit_SuccessActivity.class,true);
                } else if (audit.equals("3")) {// 信息认证未通过
                    txSubmit.setVisibility(View.VISIBLE);
                    txSubmit.setText("重新认证");
                    // The failure hint puts the server's reason between fixed lines; submit now
                    // re-uploads.
                    tx_hint.setText("您的信息认证未通过，可能原因\n" + bean.getReason() + "\n请重新上传照片后提交");
                    tx_hint.setVisibility(View.VISIBLE);
                } else {// 未申请
                    tx_hint.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.framelayout,R.id.tx_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.framelayout:// 点击上传照片
                // The picker opens unless the current audit code is exactly "1"; with no bean or
                // no code, it always opens.
                if (bean == null || TextUtils.isEmpty(bean.getAudit()) || !bean.getAudit().equals("1")) {// 已通过审核时不能点击上传照片
                    Intent intent = new Intent(InformationAuthenticationActivity.this, PhotoPickActivity.class);
                    intent.putExtra("EXTRA_MODE", 12);
                    intent.putExtra("EXTRA_MAX", 1);//选择图片的最大值
                    intent.putExtra("EXTRA_PICKED", new ArrayList<String>());//已经选择过的图片
                    // Request code 14 must match the check in onActivityResult.
                    startActivityForResult(intent, 14);
                }
                break;
            case R.id.tx_submit://提交
                String audit = bean != null ? bean.getAudit() : null;
                // With no bean or an empty audit code, the tap does nothing.
                if (bean != null && !TextUtils.isEmpty(audit)) {
                    if (audit.equals("1")) {//审核通过
                        // 返回上页
                        finish();
                    } else {// 重新认证
                        // Any audit code other than "1" uploads, but only when path names an
                        // existing file; otherwise the user is asked for the photo.
                        File file = new File(path);
                        if (!file.exists()) {
                            Toast.makeText(this,"请上传您与爱车的合照",Toast.LENGTH_SHORT).show();
                        } else {
                            RequestParams params = new RequestParams();
                            params.add("session_id", MyApplication.getSession_id(this));
                            try {
                                params.put("pic",file);// 资料认证图片
                            } catch (FileNotFoundException e) {
                            }
                            // getJson shows the loading dialog itself.
                            getJson(Configer.AddUsersAudit, params);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                // Only the first picked image is used, matching the EXTRA_MAX of 1.
                ArrayList<ImageInfo> list = (ArrayList<ImageInfo>) data.getSerializableExtra("photoList");
                if (list != null && list.size() > 0) {
                    path = list.get(0).path;
                    // The image loader gets the full picked string before it is trimmed, and the
                    // trimmed value is what submit passes to File. The substring call requires the
                    // string to be at least seven characters long.
                    ImageLoader.getInstance().displayImage(path, image, MyApplication.getOptions());
                    // 去掉 URI 前缀，保留文件路径
                    path = path.substring(7, path.length());
                }
            }
        }
    }

    /**
     * Posts the upload. When JSONUtil.isSuccess_NoToast accepts the reply, the success screen
     * opens; any other reply leaves the page as it is, and a network failure shows a network-error
     * toast.
     */
    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                loadingDialog.dismiss();
                String json = new String(responseBody);
                if (JSONUtil.isSuccess_NoToast(InformationAuthenticationActivity.this, json)) {
                    // 显示提交成功页面
                    toActivity(Submit_SuccessActivity.class,true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                makeToast(R.string.network_error);
            }
        });
    }

    /**
     * 获取用户资料认证状态接口
     *
     * session_id
     */
    private void getUsersAudit() {
        // Queries the audit state with a GET that carries only session_id.
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Configer.GetUsersAudit, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                loadingDialog.dismiss();
                String json = new String(responseBody);
                Gson gson = new Gson();
                Log.e("devtag", "onSuccess: " + json);
                String normal_json = JSONUtil.isNormal(InformationAuthenticationActivity.this, json);
                if (!TextUtils.isEmpty(normal_json)) {
                    // bean is replaced with the parsed reply, so later taps use the server's
                    // state; it is parsed from the string that isNormal returned.
                    bean = gson.fromJson(normal_json, UsersAuditBean.class);
                    // A reply without an audit code leaves the page unchanged.
                    if (bean != null && !TextUtils.isEmpty(bean.getAudit())) {
                        ImageLoader.getInstance().displayImage(bean.getMater_pic(), image, MyApplication.getOptions());
                        String audit = bean.getAudit();
                        if (audit.equals("1")) {// 信息认证通过
                            tx_hint_0.setVisibility(View.VISIBLE);
                            tx_hint_1.setText("您已通过信息认证！");
                            tx_hint_1.setVisibility(View.VISIBLE);
                            tx_hint.setVisibility(View.GONE);
                            linear_hint.setVisibility(View.GONE);
                            txSubmit.setText("返回上页");
                            txSubmit.setVisibility(View.VISIBLE);
                        } else if (audit.equals("2")) {// 信息认证中
                            // 显示提交成功页面
                            toActivity(Submit_SuccessActivity.class,true);
                        } else if (audit.equals("3")) {// 信息认证未通过
                            txSubmit.setVisibility(View.VISIBLE);
                            txSubmit.setText("重新认证");
                            tx_hint.setText("您的信息认证未通过，可能原因\n" + bean.getReason() + "\n请重新上传照片后提交");
                            tx_hint.setVisibility(View.VISIBLE);
                        } else {// 未申请
                            tx_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                makeToast(R.string.network_error);
            }
        });
    }
}
