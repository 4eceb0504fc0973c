/*
 * Collects a person's real name, an 18-character ID card number and an optional phone number, and
 * sends them to the server. EditButtonUtil is given the name and card fields, their minimum
 * lengths and the submit button. The click handler checks the inputs again before the request. A
 * success reply sets RESULT_OK and closes the screen through thisFinish.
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
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.EditButtonUtil;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class AddPersonActivity extends BaseActivity {
    
    @InjectViews({R.id.edit_name, R.id.edit_card})
    EditText[] editTexts;
    @InjectView(R.id.edit_phone)
    HWEditText editPhone;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Minimum lengths, matched by index with editTexts: 2 for the name and 18 for the card.
     */
    private int[] minLeng = {2, 18};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        new EditButtonUtil(this, EditButtonUtil.EditButtonUtilBeans(editTexts, minLeng),
                btnSubmit
        );
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String name = editTexts[0].getText().toString();
        String card = editTexts[1].getText().toString();
        String phone = editPhone.getText().toString();

        // Only an empty name is rejected here, so a one-character name passes this check even
        // though minLeng lists 2.
        if (name.length() == 0) {
            Toast.makeText(this, "请输入填写您的真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the length is checked: any 18 characters pass, while 17 or 19 fail.
        if (card.length() != 18) {
            Toast.makeText(this, "请填写有效的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone is optional. An empty phone passes and is sent as an empty mobile value;
        // otherwise exactly 11 characters are required, so 10 fails.
        if ((phone.length()>0)&& phone.length() != 11) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("real_name", name);
        params.add("id_card", card);
        params.add("mobile", phone);
        getJson(Configer.AddUserInsuer, params);
    }

    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // The fields are sent as GET query parameters.
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                String result = new String(bytes);
                if (JSONUtil.isSuccess(AddPersonActivity.this, result)) {
                    setResult(RESULT_OK);
                    thisFinish();
                }
            }

            // Failure only closes the dialog, with no message, and the form keeps what was typed.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
            }
        });
    }
}
