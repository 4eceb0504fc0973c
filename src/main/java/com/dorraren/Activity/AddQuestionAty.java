/*
 * Screen where the user writes a question for a traveller, can apply a voucher, and posts the
 * question to the server. onCreate reads the traveller id and price extras, binds the views,
 * starts a live length counter and fills in the notes text. A commit tap passes a non-empty check
 * and a confirmation dialog before commit sends the request; a failed reply whose status is -1
 * offers a recharge screen. The voucher label opens a voucher list for a result, and
 * onActivityResult stores the chosen voucher and ticks the check image. The tick state then
 * decides whether commit sends that voucher's id or "0".
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.dorraren.Bean.VoucherBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.PriceHintDialog;
import com.dorraren.dialog.RechargeDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddQuestionAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.edit_content)
    EditText editContent;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.image_check)
    ImageView imageCheck;
    @InjectView(R.id.txt_diyongquan)
    TextView txt_diyongquan;

    /**
     * Taken from the "id" extra and sent as answer_id.
     */
    String travellerId;
    String price;
    /**
     * Id of the chosen voucher; "0" is also what commit sends when no voucher is ticked.
     */
    String voucherId = "0";
    /**
     * Set by onActivityResult or init; a voucher counts as usable only when id, money and title
     * are all non-empty.
     */
    String voucherMoney = "";
    String voucherTitle = "";
    /**
     * Overwritten from the "type" value in the voucher list's result.
     */
    String type = "1";

    /**
     * Whether the voucher is applied to the submission; commit sends voucherId only while this is
     * true.
     */
    private boolean isCheck = false;
    /**
     * Whether a voucher is available to toggle; the check image ignores taps while this is false,
     * and it becomes true only after a complete voucher comes back from the voucher list.
     */
    private boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        // Must run before initView and setDes, which read the bound fields.
        ButterKnife.inject(this);
        travellerId = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");

        initView();
        setDes();
    }

    void initView() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Counts the trimmed text, so edge spaces are not counted: "  hi " shows "2/150". The
            // 150 is only displayed; this code does not cut the text at that length.
            @Override
            public void afterTextChanged(Editable s) {
                String content = editContent.getText().toString().trim();
                int i = content.length();
                tvCount.setText(""+i+"/150");
            }
        });
    }

    /**
     * One handler for four views, chosen by id; the view injector wires the same four listeners.
     */
    @OnClick({R.id.img_back, R.id.tv_commit,R.id.image_check, R.id.txt_diyongquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Trimmed so that text made only of whitespace counts as empty and gets the prompt
                // toast instead of a request.
                final String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    makeToast("请输入您的问题");
                    return;
                }

                // Submission happens only from the dialog's confirm callback; content is final so
                // the callback can capture it.
                PriceHintDialog dialog = new PriceHintDialog("提交咨询？", "", this, new PriceHintDialog.
                        MyClick() {

                    @Override
                    public void onSureClick() {
                        commit(content);
                    }
                });
                dialog.show();
                break;
            case R.id.image_check:
                // Taps change nothing while check is false; otherwise each tap flips isCheck and
                // switches the image, and the label colour moves between grey and orange.
                if (check) {
                    if (isCheck) {
                        imageCheck.setImageResource(R.mipmap.check_no);
                        isCheck = false;
                        txt_diyongquan.setTextColor(Color.parseColor("#999999"));
                    } else {

                        imageCheck.setImageResource(R.mipmap.check_yes);
                        isCheck = true;
                        txt_diyongquan.setTextColor(Color.parseColor("#FF9242"));
                    }
                }

                break;
            case R.id.txt_diyongquan:
                // Opens the voucher list with a "tag" bundle whose "type" is "2"; request code 2
                // is what onActivityResult checks for.
                Intent intent = new Intent(AddQuestionAty.this, VoucherListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                intent.putExtra("tag", bundle);
                startActivityForResult(intent, 2);

                break;
        }
    }

    /**
     * Posts the question with the session id; the inherited loading dialog is shown unless it is
     * already up, and both callbacks dismiss it.
     */
    public void commit(String content) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("answer_id", travellerId);
        params.add("content", content);
        // Example: after picking voucher "15" and leaving it ticked, voucher_id is "15"; untick it
        // and "0" is sent, while voucherId still holds "15".
        if (isCheck) {
            params.add("voucher_id", voucherId);
        } else {
            params.add("voucher_id", "0");
        }


        AsyncHttpClient httpClient = new AsyncHttpClient();

        httpClient.post(Configer.TRAVELLER_ADD_QUESTION, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("mohao", "add question result = " + result);

                if (JSONUtil.isSuccess(AddQuestionAty.this, result)) {
                    makeToast("成功提交");
                    // Closes the screen after a successful submission and returns to the previous
                    // one.
                    finish();
                } else {
                    // A non-success reply is parsed again for its status; only -1 shows a dialog,
                    // whose confirm opens AmountInAty. This branch does nothing more for other
                    // statuses or for JSON errors.
                    try {
                        JSONObject object = new JSONObject(result);
                        int status = object.getInt("status");
                        if (status == -1) {
                            RechargeDialog dialog = new RechargeDialog(AddQuestionAty.this, new RechargeDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    toActivity(AmountInAty.class, false);
                                }
                            });
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", " add question error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                makeToast("服务器繁忙，请稍后重试");
            }
        });

    }

    /**
     * Posts the session id to the description endpoint; a status other than 1 shows the server's
     * message as a toast, and bad JSON is only logged.
     */
    public void getDesc() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        AsyncHttpClient httpClient = new AsyncHttpClient();

        httpClient.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                String result = new String(bytes);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        object.getJSONObject("data");
                    } else {
                        makeToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", " base error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                makeToast("服务器忙，请稍后重试");
            }
        });
    }

    /**
     * Fills the notes from a fixed HTML string: five grey points separated by blank lines, with
     * one phrase in orange. Html.fromHtml turns the font tags into coloured spans.
     */
    public void setDes() {
        String des = "<font color ='#999999'>1.请先阅读目的地攻略，可以提高针对性。</font><br/><br/><font color ='#999999'>2.旅行家会根据自身情况尽快安排回答，请耐心等待。</font><br/><br/><font color ='#999999'>3.为及时收到回答，请打开APP的</font><font color=\"#ff9242\">消息推送</font><font color ='#999999'>；也可在个人中心查看。</font><br/><br/><font color ='#999999'>4.平台和旅行家提供的信息现实中可能发生改变或因个人理解有所不同，仅供参考。</font><br/><br/><font color ='#999999'>5.旅行中的任何决策和判断均由用户本人做出，平台和旅行家均对此不负责任。</font><br/><br/>";
        tvDesc.setText(Html.fromHtml(des));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code must both be 2, and data must be present; any other
        // return leaves every field unchanged.
        if (requestCode == 2 && resultCode == 2 && data != null) {

            Bundle bundle = data.getExtras();
            // All four fields are overwritten even when the result is incomplete. Only a complete
            // voucher (id, money and title all non-empty, with TextUtils treating null as empty)
            // ticks the image and turns on toggling.
            voucherId = bundle.getString("voucherId");
            voucherMoney = bundle.getString("voucherMoney");
            voucherTitle = bundle.getString("voucherTitle");
            type = bundle.getString("type");
            if (!TextUtils.isEmpty(voucherId) && !TextUtils.isEmpty(voucherMoney) && !TextUtils.isEmpty(voucherTitle)) {
                imageCheck.setImageResource(R.mipmap.check_yes);
                isCheck = true;
                check = true;
            }
        }
    }

    /**
     * Asks the server for one voucher for the session; the reply is parsed with Gson only when
     * JSONUtil.isNormal returns a non-empty string.
     */
    private void init() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        Log.e("xww222","111");
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(Configer.VoucherOne, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("xww222","123");
                String result = new String(responseBody);
                Gson gson = new Gson();
                String isSuccess = JSONUtil.isNormal(AddQuestionAty.this, result);
                Log.e("xww222", "AddQuestionAty result = " + result);
                if (!TextUtils.isEmpty(isSuccess)) {
                    try {
                        VoucherBeans voucherBean = gson.fromJson(result, VoucherBeans.class);

                        // When data is present, its id, money and title replace the voucher
                        // fields. The label then shows either an orange "voucher available" text
                        // or a dark grey "none available" text, and the second case also clears
                        // check. When data is null, the label and the fields stay as they were.
                        if (voucherBean.data != null) {
                            VoucherBean voucherone = voucherBean.data;
                            voucherId = voucherone.getId();
                            voucherMoney = voucherone.getMoney();
                            voucherTitle = voucherone.getTitle();

                            if (!TextUtils.isEmpty(voucherId) && !TextUtils.isEmpty(voucherMoney) && !TextUtils.isEmpty(voucherTitle)) {
                                txt_diyongquan.setText("你有可使用的抵扣券");
                                txt_diyongquan.setTextColor(Color.parseColor("#FF9242"));

                            } else {
                                txt_diyongquan.setText("暂无可使用的抵扣券");
                                txt_diyongquan.setTextColor(Color.parseColor("#333333"));
                                check = false;

                            }
                        }
                    } catch (Exception e) {
                        txt_diyongquan.setText("暂无可使用的抵扣券");
                        txt_diyongquan.setTextColor(Color.parseColor("#333333"));
                        check = false;
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", " add question error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Shape of the voucher reply that Gson fills: an int status, a message and a single
     * VoucherBean under data.
     */
    public class VoucherBeans {
        public int status;
        public String message;
        public VoucherBean data;

        public VoucherBeans() {
        }

        public VoucherBeans(int status, String message, VoucherBean data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public VoucherBean getData() {
            return data;
        }

        public void setData(VoucherBean data) {
            this.data = data;
        }
    }
}
