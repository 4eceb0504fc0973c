/*
 * Lets the user top up a balance. It loads the current balance, a description and a grid of preset
 * amounts from the server, then lets the user pick an amount and a payment method. On submit it
 * asks the server for payment parameters and hands them to the WeChat or Alipay SDK. The chosen
 * amount is kept in curMoney and the method in type, both set by UI callbacks and read on submit.
 * An Alipay result comes back through the handler from a worker thread, while a WeChat result is
 * read from shared preferences in onResume, and a successful payment ends the activity with
 * RESULT_OK.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.activity.BaseActivity;
import com.android.view.MyGridView;
import com.dorraren.Adapter.MoneyAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.PayDescBean;
import com.dorraren.Bean.PayParamsBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.MySharedPrefrenceUtil;
import com.dorraren.alipay.PayResult;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AmountInAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.tv_charge)
    TextView tvCharge;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;
    @InjectView(R.id.ll_wechat)
    LinearLayout llWechat;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.ll_ali)
    LinearLayout llAli;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    MoneyAdapter adapter;
    /**
     * Labels and (next line) container of the highlighted amount cell; null until the first
     * selection, then used to restore the previous cell's look when another cell is chosen.
     */
    TextView currentTv1, currentTv2;
    LinearLayout layouts;
    /**
     * Payment method sent as pay_type: 2 for the WeChat row, which is the default, and 1 for the
     * Alipay row; getPayPrams routes 1 to aliPay and any other value to wechatPay.
     */
    int type = 2;

    List<PayDescBean.MyList> list;
    /**
     * Amount picked in the grid; it stays null until onSelected fires.
     */
    String curMoney;
    /**
     * Tells the next onResume to check the stored WeChat result; wechatPay sets it and onResume
     * clears it.
     */
    boolean wxPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_in);
        ButterKnife.inject(this);

        initView();

        getBase();
    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new MoneyAdapter(list, this);
        adapter.setClick(new MoneyAdapter.MyClick() {
            @Override
            public void onSelected(String money, TextView mTextView1, TextView mTextView2, LinearLayout mLayout) {
                if (currentTv1 != null) {
                    layouts.setBackgroundResource(R.drawable.bg_orange_radios);
                    currentTv1.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                    currentTv2.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                }
                currentTv1 = mTextView1;
                currentTv1.setTextColor(getResources().getColor(R.color.MyWHITE));

                currentTv2 = mTextView2;
                currentTv2.setTextColor(getResources().getColor(R.color.MyWHITE));

                layouts = mLayout;
                layouts.setBackgroundResource(R.drawable.bg_orange_btn);
                curMoney = money;
                // Shows the amount string as the adapter passed it, e.g. money "50" gives
                // "充值金额：50元".
                tvCharge.setText("充值金额："+curMoney+"元");
            }
        });
        gridView.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.ll_wechat, R.id.ll_ali, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_wechat:
                type = 2;
                imgWechat.setVisibility(View.VISIBLE);
                imgAli.setVisibility(View.GONE);
                break;
            case R.id.ll_ali:
                type = 1;
                imgWechat.setVisibility(View.GONE);
                imgAli.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                // curMoney is set only by onSelected, so submitting is refused until a cell is
                // chosen, even though getBase already writes the first amount into tvCharge.
                if(TextUtils.isEmpty(curMoney)) {
                    makeToast("请选择充值金额");
                    return;
                }
                getPayPrams(type);
                break;
        }
    }

    public void getBase() {
        if(!loadingDialog.isShowing())loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.PAY_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(loadingDialog.isShowing())loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("mohao", "base = " + result);
                // The body is parsed only when JSONUtil.isNormal returns a non-empty string;
                // otherwise the screen keeps its current contents.
                if(!TextUtils.isEmpty(JSONUtil.isNormal(getApplicationContext(), result))) {
                    PayDescBean.Data data = new Gson().fromJson(result, PayDescBean.class).data;
                    // Clearing first means a repeated load does not duplicate amounts; with no
                    // data or no list the grid ends up empty.
                    list.clear();
                    if(data != null) {
                        tvMoney.setText(data.balance+" 行贝");
                        tvDes.setText(data.desc);
                    }
                    if(data !=null && data.list != null) {
                        list.addAll(data.list);
                    }
                    if(list.size() > 0) {
                        tvCharge.setText("充值金额："+list.get(0).amount+"元");
                    }
                    adapter.notifyDataSetChanged();
                    // Only the label is preset to the first amount, and curMoney is left as is;
                    // adapter.setDefault() runs 200 ms later through message 0 on the handler
                    // instead of directly after notifyDataSetChanged.
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("mohao", "pay desc error = " + error.toString());
                if(loadingDialog.isShowing())loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
            }
        });
    }

    public void getPayPrams(final int type) {
        if(!loadingDialog.isShowing())loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // pay_type is the method code as text, e.g. "1" for Alipay; amount is the string from the
        // selected cell, and pf is always "1".
        params.add("pay_type", ""+type);
        params.add("amount", curMoney);
        params.add("pf","1");
        Log.e("xww","amount: " +curMoney);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.PAY_PRAMS, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(loadingDialog.isShowing())loadingDialog.dismiss();

                String result = new String(responseBody);
                Log.e("xww", "params = " + result);
                // The route below uses the type argument captured when submit was tapped, not the
                // field, so switching rows while the request is pending does not change which SDK
                // is called.
                if(!TextUtils.isEmpty(JSONUtil.isNormal(getApplicationContext(), result))) {
                    PayParamsBean.Data data = new Gson().fromJson(result, PayParamsBean.class).data;
                    if(data !=null) {
                        if(type == 1) {
                            aliPay(data.alipay);
                        } else {
                            wechatPay(data.wxpay);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(loadingDialog.isShowing())loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
            }
        });
    }

    public void wechatPay(PayParamsBean.WxParams params) {
        // The request is built from the server's wxpay block; only packageValue is fixed here, as
        // "Sign=WXPay".
        IWXAPI api = WXAPIFactory.createWXAPI(this, params.appid);
        try {
            String appid = params.appid;
            String partnerId = params.partnerid;
            String prepayId = params.prepayid;
            String nonceStr = params.noncestr;
            String packageValue = "Sign=WXPay";
            String sign = params.paysign;
            String timeStamp = params.timestamp;

            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // Set before sendReq, because the WeChat app takes over the screen and the outcome is
            // checked in onResume when the user comes back.
            wxPay = true;
            Log.e("mohao","wechatPay: "+api.sendReq(req));
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        // On the first resume after a WeChat request, a stored success ends the screen with -1,
        // the value of RESULT_OK. The stored flag is reset to false in either case, so an earlier
        // success cannot finish a later attempt.
        if(wxPay) {
            wxPay = false;
            if(MySharedPrefrenceUtil.getWxPayResult(this)) {
                setResult(-1);
                finish();
            }
            MySharedPrefrenceUtil.setWxPayResult(this, false);
        }
        super.onResume();
    }

    public void aliPay(final String ali_param) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; its raw
        // result string goes back as message 1 so status handling and toasts run on the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AmountInAty.this);
                String result = alipay.pay(ali_param,false);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity on the main thread, so messages are handled there: 0 applies the
     * adapter's default selection after a load, and 1 handles an Alipay result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter.setDefault();
                    break;
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" finishes with RESULT_OK; "6001" shows a cancelled toast and
                    // keeps the screen open; any other status logs the result text and shows a
                    // generic error toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // "支付成功"
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(AmountInAty.this, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("mohao","resultInfo = "+resultInfo);
                            Toast.makeText(AmountInAty.this, "系统错误，请联系平台处理", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };
}
