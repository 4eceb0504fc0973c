/*
 * Records that the user has been to the item named by the "id" extra, with a score, an optional
 * comment, a date picked through MyTimeDialog and a share toggle. The title bar's right button
 * checks that the score is an integer from 0 to 100 and that a date was picked, then posts the
 * data to Configer.follow with type "been". A server reply with status 1 opens
 * Strategy_QuGuoEndActivity with the id, the share flag, the score and the comment, and closes
 * this screen. TimeDialog_back is the dialog's callback and writes the chosen date into text_date.
 */
package com.dorraren.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.dialog.MyTimeDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Strategy_QuGuoActivity extends BaseActivity implements View.OnClickListener, MyTimeDialog.TimeDialog_back {
    @InjectView(R.id.text_title)
    TextView text_title;
    @InjectView(R.id.edit_content)
    EditText edit_content;
    @InjectView(R.id.editText_pingfen)
    EditText editText_pingfen;
    @InjectView(R.id.text_date)
    TextView text_date;
    @InjectView(R.id.text_fenxiang)
    TextView text_fenxiang;
    @InjectView(R.id.layout_fenxiang)
    LinearLayout layout_fenxiang;
    @InjectView(R.id.image_check)
    ImageView image_check;
    /**
     * Taken from the "id" intent extra and sent as raider_id. getStringExtra leaves it null when
     * the extra is absent.
     */
    private String id;
    private String title;
    /**
     * Share toggle that starts as true and is flipped by the share row or its label, then handed
     * on as the "isCheck" extra.
     */
    private Boolean isCheck = true;
    /**
     * Holds the last score that parsed, and the range checks below read it.
     */
    private int Num = 0;
    private MyTimeDialog myTimeDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_quguo);
        ButterKnife.inject(this);
        initTitle("", "发布", -1, -1, 0, 0, true);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // Built once with this activity as both context and callback, then reused by both date
        // triggers.
        myTimeDialog = new MyTimeDialog(this,this);

    }



    @Override
    @TargetApi(16)
    @OnClick({R.id.btn_title_right, R.id.selecct_date, R.id.layout_fenxiang, R.id.text_fenxiang, R.id.layout_selectDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                // Blank or whitespace-only input stops here; the same text, trimmed, is parsed
                // below.
                if (editText_pingfen.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "请输入分数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Anything but a plain integer after trimming, e.g. "8.5", is rejected.
                    try {
                        Num = Integer.parseInt(editText_pingfen.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入分数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Bounds are inclusive: 0 and 100 pass, 101 gets the first message and -1 gets the
                // second.
                if (Num > 100) {
                    Toast.makeText(this, "分数不能大于一百", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Num < 0) {
                    Toast.makeText(this, "分数不能小于零", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A date field that still reads the literal "----" after trimming counts as no
                // date picked.
                if(text_date.getText().toString().trim().equals("----")){
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(this));
                params.add("type", "been");
                params.add("raider_id", id);
                params.add("comment", edit_content.getText().toString());
                // The raw field text is sent as the score, while the parsed value stays in Num for
                // the next screen.
                params.add("score", editText_pingfen.getText().toString());
                params.add("date",text_date.getText().toString());
                // The post is asynchronous. The result is handled in getJson's callbacks after
                // onClick has already returned.
                getJson(Configer.follow, params);

                break;
            case R.id.layout_selectDate:
                myTimeDialog.show();
                break;
            case R.id.selecct_date:
                myTimeDialog.show();
                break;
            // The row and its label run the same toggle. For example, when isCheck is true, either
            // one shows check_no and sets it to false.
            case R.id.layout_fenxiang:
                if (isCheck == true) {
                    image_check.setImageResource(R.mipmap.check_no);
                    isCheck = false;
                } else {
                    image_check.setImageResource(R.mipmap.check_yes);
                    isCheck = true;
                }
                break;
            case R.id.text_fenxiang:
                if (isCheck == true) {
                    image_check.setImageResource(R.mipmap.check_no);
                    isCheck = false;
                } else {
                    image_check.setImageResource(R.mipmap.check_yes);
                    isCheck = true;
                }
                break;
        }
    }


    /**
     * Creates a new AsyncHttpClient for each post. On success the body is parsed as JSON, and only
     * status 1 moves on to the next screen. Any other status shows a failure toast. A body that is
     * not JSON, or has no "status", only prints the stack trace and shows no message. A transport
     * failure shows the server-busy toast.
     */
    private void getJson(String URL, RequestParams params) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset.
                String result = new String(bytes);
                Log.e("发布去过信息：",result);
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getInt("status") == 1) {
                        Intent intent = new Intent(Strategy_QuGuoActivity.this, Strategy_QuGuoEndActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("isCheck",isCheck);
                        // The score is sent as a String extra because the next screen reads it
                        // with getStringExtra. An int extra would read back as null there.
                        intent.putExtra("Num","" + Num);
                        intent.putExtra("comment",edit_content.getText().toString());
                        startActivity(intent);
                        // Closing this screen means that going back from the result screen does
                        // not land on the submitted form again.
                        finish();
                    } else {
                        Toast.makeText(Strategy_QuGuoActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(Strategy_QuGuoActivity.this, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void TimeDialog_back(String myTime) {
        myTimeDialog.dismiss();
        text_date.setText(myTime);
    }

}
