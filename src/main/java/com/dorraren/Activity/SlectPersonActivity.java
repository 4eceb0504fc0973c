/*
 * Lets the user pick insured persons. It loads the list from the server and keeps the checked
 * state of any persons passed in through the "data" extra. Submit returns the checked entries as
 * "names" with RESULT_OK. The add link opens AddPersonActivity with request code 0, and a
 * RESULT_OK from there reloads the list. list_datas is the one list shared by the incoming
 * selection, the adapter and the submit step.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.SelectPersonAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SlectPersonBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SlectPersonActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.text_add)
    TextView textAdd;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    /**
     * The same instance is cleared and refilled in place on each successful load, so the adapter
     * and submit always see the current entries and their check flags.
     */
    private List<SlectPersonBean.DataBean> list_datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slect_person);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 8, true);
        setContentView(myScrollView);
        initrefresh(this);
        // An absent "data" extra falls back to an empty list, so the merge loop and the submit
        // loop never see null.
        list_datas = (List<SlectPersonBean.DataBean>) getIntent().getSerializableExtra("data");
        if (list_datas == null) {
            list_datas = new ArrayList<>();
        }

        initData();
    }

    private void initData() {
        //保险人列表
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        getJson(Configer.GetUserInsuer, params);
    }


    @Override
    @OnClick({R.id.text_add, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add:
                Intent intent = new Intent(SlectPersonActivity.this, AddPersonActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_submit:
                // Collects only the checked entries. With none checked, an empty list is still
                // returned with RESULT_OK.
                List<SlectPersonBean.DataBean> list = new ArrayList<>();
                for (SlectPersonBean.DataBean bean : list_datas) {
                    if (bean.isCheck()) {
                        list.add(bean);
                    }
                }
                Intent intent2 = new Intent();
                intent2.putExtra("names", (Serializable) list);
                setResult(RESULT_OK, intent2);
                thisFinish();
                break;
            case R.id.refresh_btn:
                initData();
                break;
            default:
                break;

        }
    }


    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                String json = new String(bytes);
                Gson gson = new Gson();
                String json2 = JSONUtil.isNormal(SlectPersonActivity.this, json);
                if (!TextUtils.isEmpty(json2)) {
                    SlectPersonBean bean = gson.fromJson(json, SlectPersonBean.class);
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Copies earlier check states onto the fresh rows by matching person_id.
                        // For example, a previously checked id "7" that is also in the new data
                        // comes back checked, while earlier entries missing from the new data are
                        // dropped by the clear below.
                        if (list_datas != null && list_datas.size() > 0) {
                            //如果之前已选中，那么刷新列表默认选中
                            for (int k = 0; k < list_datas.size(); k++) {
                                for (int j = 0; j < bean.getData().size(); j++) {
                                    if (list_datas.get(k).getPerson_id().equals(bean.getData().get(j).getPerson_id())) {
                                        bean.getData().get(j).setCheck(list_datas.get(k).isCheck());
                                    }
                                }
                            }
                        }
                        // Clear and addAll must follow the merge, because the merge reads the old
                        // entries from this list.
                        list_datas.clear();
                        list_datas.addAll(bean.getData());
                        listview.setAdapter(new SelectPersonAdapter(SlectPersonActivity.this, list_datas));
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                ShowRefresh();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of RESULT_OK, and request code 0 matches the one used when
        // AddPersonActivity was started from text_add.
        if (-1 == resultCode) {
            if (0 == requestCode) {
                initData();
            }
        }
    }
}
