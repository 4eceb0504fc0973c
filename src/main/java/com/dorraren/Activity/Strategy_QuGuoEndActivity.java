/*
 * Result screen that shows the comment and score passed from the form at once, then fetches the
 * item's details from Configer.GetRaidersInfo by id. When the details arrive it shows the title
 * and, if the share flag is set, calls the inherited Share. The share text is built from the
 * title, the score and the comment, along with the item's image and a link that carries the item's
 * rid and the user id. Both buttons only close the screen.
 */
package com.dorraren.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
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

import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class Strategy_QuGuoEndActivity extends ShareActivity implements View.OnClickListener {
    @InjectView(R.id.imageview_tuku)
    ImageView imageview_tuku;
    @InjectView(R.id.text_Gname)
    TextView text_Gname;
    @InjectView(R.id.Text_fenshu)
    TextView Text_fenshu;
    @InjectView(R.id.text_comment)
    TextView text_comment;
    private String id;
    private StrategyDetailBean bean;
    /**
     * Defaults to true, the same default used when the extra is read, so a missing extra still
     * leads to sharing.
     */
    private Boolean isCheck = true;
    private String Num = "";
    private String comment = "";
    private LinearLayout.LayoutParams paramsHeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_qu_guo_end);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.GONE, View.GONE, false);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        isCheck = intent.getBooleanExtra("isCheck", true);
        comment = intent.getStringExtra("comment");
        text_comment.setText(comment);
        // Read as a String because the form put it as one. getIntExtra would not find it.
        Num = intent.getStringExtra("Num");
        Text_fenshu.setText(Num);

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        // Type 0 selects the detail handling in getJson, and it is the only type handled there.
        getJson(0, Configer.GetRaidersInfo, params);
    }


    @Override
    @TargetApi(16)
    @OnClick({R.id.button_haode, R.id.button_jixu})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons end the same way, by finishing the screen.
            case R.id.button_haode:
                finish();
                break;
            case R.id.button_jixu:
                finish();
                break;
        }
    }



    /**
     * type chooses how the response is handled, and only 0 has a branch. onFailure is empty, so a
     * failed request leaves the title unset, starts no share and shows no message.
     */
    private void getJson(final int type, String URL, RequestParams params) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Gson gson = new Gson();
                if (type == 0) {
                    Log.e("xww", "StategyDetailActivity result = " + result);
                    // An empty or null result stops here, so no title is shown and no share is
                    // started.
                    String data = JSONUtil.isNormal(Strategy_QuGuoEndActivity.this, result);
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    bean = gson.fromJson(data, StrategyDetailBean.class);
                    Log.e("xww", "StategyDetailActivity Show_Img=" + bean.getShow_img());
                    text_Gname.setText(bean.getTitle());
                    //进行分享
                    if (isCheck == true) {
                        String comment1 = "";
                        // A comment that is not blank is wrapped in quotation marks, so "great"
                        // becomes “great”. A null, empty or whitespace-only comment gets fixed
                        // fallback text instead.
                        if(!TextUtils.isEmpty(comment)&&!comment.trim().equals("")){
                            comment1 = "“"+comment+"”";
                        }else{
                            comment1 = "暂无评论";
                        }
                        String u_id = MyApplication.getuser_id(Strategy_QuGuoEndActivity.this);
                        // The link is the share_strateg_quguo string followed by the rid, "&u_id="
                        // and the user id. For example, rid 12 and user 7 give the string followed
                        // by "12&u_id=7". The headline puts the title and Num into the sentence.
                        Share("我自驾去过" + bean.getTitle() + "，在行否给它评" + Num + "分", comment1, bean.getShow_img(), getString(R.string.share_strateg_quguo) + bean.getRid() + "&u_id=" + u_id);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

}
