/*
 * Lists the user's saved starting places from the server and lets the user pick one, either adding
 * it as a new mileage start or, when launched with isChange, editing the record named by the id
 * extra. onCreate reads both extras before initView installs the adapter over the shared list.
 * onResume reloads that list each time, so it refreshes after returning from
 * ChooseAddressPointActivity or after a delete. Every request sends the session id; a reply with
 * status -5 shows its message and calls exitAPP(LoginActivity.class), and status 1 counts as
 * success.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.SelectAddressAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MileageStartInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.GsonHeader.MileageStartHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Acts as its own click listener for tx_add and refresh_btn, and as the adapter's AddressDelet
 * callback, so row deletions come back through addressDelete.
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, SelectAddressAdapter.AddressDelet {
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.ll_all)
    LinearLayout ll_all;
    private SelectAddressAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only changed in place, never reassigned, so
     * notifyDataSetChanged keeps the adapter in sync.
     */
    private List<MileageStartInfo> list = new ArrayList<>();
    /**
     * Taken from the isChange extra: false means a tapped row is added as a new record, true means
     * it replaces the place of the record milege_id.
     */
    private boolean isChange = false;
    /**
     * Id of the record to edit, read from the id extra; only change sends it, and it is null if
     * the extra is absent.
     */
    private String milege_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        isChange = getIntent().getBooleanExtra("isChange", false);
        milege_id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        initrefresh(this);
        initNoData();
        // Stays hidden until loadData gets a status 1 reply, and is hidden again on network
        // failure.
        ll_all.setVisibility(View.GONE);
        adapter = new SelectAddressAdapter(this, this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isChange) {
                    // Only the place, pos_x and pos_y of the tapped row are sent, so the new
                    // record copies those three values.
                    add(list.get(position).place, list.get(position).pos_x, list.get(position).pos_y);
                } else {
                    change(list.get(position).place, list.get(position).pos_x, list.get(position).pos_y);
                }
            }
        });
    }

    /**
     * Posts the tapped place to EditMileage under milege_id. On status 1 it returns RESULT_OK to
     * the caller and finishes; on any other status it shows the server's message and stays open.
     */
    private void change(String place, String pos_x, String pos_y) {
        showLoading(this);
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", milege_id);
        params.add("place", place);
        params.add("pos_x", pos_x);
        params.add("pos_y", pos_y);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.EditMileage, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                // new String decodes the reply with the platform default charset before Gson
                // parses it.
                String result = new String(responseBody);
                CommonHeader header = new Gson().fromJson(result, CommonHeader.class);
                if (header.status == -5) {
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    setResult(RESULT_OK);
                    thisFinish();
                } else {
                    makeToast(header.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                // On failure the screen stays open so the user can tap another row.
                makeToast(R.string.network_error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first start, since onResume follows
        // onCreate.
        loadData();
    }

    /**
     * Fetches the saved places from GetMileageStart and replaces the list contents; an empty
     * result shows the no-data view and hides the ListView.
     */
    private void loadData() {
        showLoading(this);
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.GetMileageStart, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                String result = new String(responseBody);
                MileageStartHeader header = new Gson().fromJson(result, MileageStartHeader.class);
                if (header.status == -5) {
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    ll_all.setVisibility(View.VISIBLE);
                    // With status 1 but no data field, the method returns before clearing, so the
                    // previous rows stay visible.
                    if (header.data == null)
                        return;
                    list.clear();
                    if (header.data != null && header.data.size() > 0) {
                        list.addAll(header.data);
                        HideRefresh();
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        ShowNoData();
                        listView.setVisibility(View.GONE);
                    }
                    // Runs in both branches so the adapter redraws from the refilled or emptied
                    // list.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                makeToast(R.string.network_error);
                // Shows the retry state instead of the content; the refresh_btn case in onClick
                // calls loadData again.
                ShowRefresh();
                ll_all.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the tapped place to AddMileage as a new record; the reply is handled the same way as
     * in change.
     */
    private void add(String place, String pos_x, String pos_y) {
        showLoading(this);
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("place", place);
        params.add("pos_x", pos_x);
        params.add("pos_y", pos_y);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.AddMileage, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                String result = new String(responseBody);
                CommonHeader header = new Gson().fromJson(result, CommonHeader.class);
                if (header.status == -5) {
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    setResult(RESULT_OK);
                    thisFinish();
                } else {
                    makeToast(header.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                makeToast(R.string.network_error);
            }
        });
    }

    @OnClick(R.id.tx_add)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_add:
                // No result is expected back; onResume reloads the list when this screen returns
                // to the front.
                toActivity(ChooseAddressPointActivity.class, false);
                break;
            case R.id.refresh_btn:
                loadData();
                break;
        }
    }

    @Override
    public void addressDelete(int position) {
        // Looks up the record id by position in the shared list, so the adapter must pass a
        // position within the list's current size.
        delete(list.get(position).id);
    }

    /**
     * Unlike the other requests, this one shows no loading dialog. On status 1 it reloads the
     * whole list, and other statuses are ignored without a message.
     */
    private void delete(String id) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(this, Configer.DelMileageStart, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                CommonHeader header = new Gson().fromJson(result, CommonHeader.class);
                if (header.status == -5) {
                    makeToast(header.message);
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    loadData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                makeToast(R.string.network_error);
            }
        });
    }
}
