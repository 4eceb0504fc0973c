/*
 * Lets the user withdraw part of an income balance. It first shows the balance passed in the
 * intent, then replaces it, the fee rate and a description with values from the server. As an
 * amount is typed, a watcher rejects values below zero or above the balance and previews the net
 * amount after the fee. Submit posts the amount and closes the screen on success.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AmountOutAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.edt_money)
    EditText edtMoney;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_scale)
    TextView tvScale;
    @InjectView(R.id.tv_get)
    TextView tvGet;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_des)
    TextView tvDes;

    /**
     * Fee rate as a fraction of the amount; 0.05 until getBase replaces it with the server's
     * deposit_point.
     */
    float cut = 0.05f;
    /**
     * before holds the field text just ahead of each edit so an out-of-range entry can be undone;
     * income is the balance as a string and serves as the upper bound.
     */
    String before,income;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_out);
        ButterKnife.inject(this);
        income = getIntent().getStringExtra("income");
        initView();
        getBase();

    }

    void initView() {
        tvMoney.setText(income+" 行贝");
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured here because this is the last point where the old text is still in the
                // field.
                before = edtMoney.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = edtMoney.getText().toString().trim();
                // An empty field or a lone point leaves the preview unchanged and is not checked.
                if(TextUtils.isEmpty(money) || ".".equals(money)) return;
                // The bound is the latest income, so it moves when getBase updates it. Restoring
                // before calls setText, which runs this watcher again with the old value.
                if(Double.valueOf(money) < 0 || Double.valueOf(money) > Double.valueOf(income)) {
                    // out of range: restore the previous input
                    edtMoney.setText(before);
                } else {
                    // Net preview: with cut 0.05 an entry of 100 gives 100 × 0.95 = 95, shown as
                    // "￥95.0" by double2Str.
                    float tv = Float.valueOf(money) * (1 - cut);
                    tvGet.setText("￥" + double2Str(tv));
                }
                // setText leaves the cursor at the start, so it is moved back to the end after
                // either branch.
                edtMoney.setSelection(edtMoney.getText().length());
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_all, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                toActivity(AmountOutRecordAty.class, false);
                break;
            case R.id.tv_all:
                // Filling in the whole balance goes through the watcher, so the preview updates
                // just as it does for typed input.
                edtMoney.setText(income);
                break;
            case R.id.tv_commit:
                commit(edtMoney.getText().toString().trim());
                break;
        }
    }

    void commit(String amount) {
        if(!loadingDialog.isShowing())loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("amount", amount);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.SET_DEPOSIT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(loadingDialog.isShowing())loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("mohao", "out result = " + result);
                // The screen closes only when JSONUtil.isSuccess accepts the response; otherwise
                // it stays open.
                if(JSONUtil.isSuccess(getApplicationContext(),result)) {
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("mohao", "out error = " + error.toString());
                if(loadingDialog.isShowing())loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
            }
        });
    }

    public void getBase() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())loadingDialog.dismiss();

                String result = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 1 updates the screen; any other status shows the server's
                    // message, and a malformed body or missing key shows a parse-error toast.
                    if(1==jsonObject.getInt("status")) {
                        JSONObject json =jsonObject.getJSONObject("data");
                        tvDes.setText(json.getString("deposit_desc"));
                        income = json.getString("income");
                        tvMoney.setText(income+" 行贝");
                        cut = (float) json.getDouble("deposit_point");
                        // Shown as a truncated whole percent, e.g. 0.05 gives "5%" and 0.125 gives
                        // "12%".
                        tvScale.setText((int)(cut*100) + "%");
                    }else {
                        makeToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    makeToast("数据异常,获取提现说明失败");
                    e.printStackTrace();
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

    /**
     * Rounds half-up to two places from the double's exact binary value, then converts back to a
     * double, so trailing zeros drop: 95 gives "95.0", and 12.345 may come out as "12.34" because
     * its binary value sits just below the half.
     */
    public static String double2Str(double d) {
        String str = String.valueOf(new BigDecimal(d).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
        return str;
    }

}
