/*
 * Screen for editing one trip: it loads the trip's nodes from the server by trip code, shows them
 * in a draggable list with an editable title and a footer (publish button and include checkbox),
 * and saves changes as they are made. onCreate reads the intent extras and calls getData(0), which
 * builds the adapter, ItemTouchHelper and footer; getData(1) rebuilds the same way after a delete,
 * and getData(2) only replaces the rows. Per-node actions (main destination, delete, date) go
 * through getJson2, and trip-level actions (publish, include flag, title, reorder) go through
 * getJson. A drag records its start and end in kaishiItems and jieshuItems. When the finger lifts,
 * mCallback sends the move using ids from list_Old, and the reply triggers a reload. list is the
 * row data the adapter shows, and list_Old keeps the last server order; both hold the same bean
 * objects.
 */
package com.dorraren.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.dialog.LoadingDialog;
import com.dorraren.Adapter.XingChengAddAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengAddBeans;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyTimeDialog;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyTimeDialog.TimeDialog_back2, so the date picker opened from a row reports the
 * chosen date and that row's position back through TimeDialog_back2.
 */
public class XingChengAddActivity extends BaseActivity implements View.OnClickListener, MyTimeDialog.TimeDialog_back2 {

    @InjectView(R.id.btn_title_left)
    LinearLayout btn_title_left;
    @InjectView(R.id.image_tishi)
    ImageView image_tishi;
    @InjectView(R.id.layout_tishi)
    LinearLayout layout_tishi;
    @InjectView(R.id.edit_content)
    HWEditText edit_content;
    @InjectView(R.id.draglist)
    LRecyclerView draglist;//拖动

    private boolean loadList;
    private ItemTouchHelper mItemTouchHelper;// 拖拽帮助类
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Inner row adapter, wrapped by mLRecyclerViewAdapter. The wrapper adds the footer and offsets
     * adapter positions, which getViewHolderPosition corrects for.
     */
    private DataAdapter mDataAdapter = null;
    MyTimeDialog myTimeDialog;
    /**
     * Rows as displayed. This list is handed to mDataAdapter by setDataList, read by
     * onBindItemHolder and rearranged in place while dragging.
     */
    List<XingChengAddBeans.DataBean> list = new ArrayList<>();
    /**
     * Node order as last loaded from the server. Drags do not reorder it, so kaishiItems and
     * jieshuItems index into it to find the ids the server still has at those places.
     */
    List<XingChengAddBeans.DataBean> list_Old = new ArrayList<>();
    /**
     * Trip code from the intent. "0" means none was passed, and in that case onCreate skips the
     * initial load.
     */
    private String xingchengCode = "0";
    /**
     * Scroll distance from the intent, applied once after the Type 0 load and then cleared to "".
     */
    private String xingcheng_position = "";
    /**
     * Keeps the hint-hiding thread looping. viewHandler sets it false on its first message.
     */
    private Boolean bool_Select = true;
    /**
     * Title last read from the server. Leaving the screen saves the title only when the trimmed
     * edit text differs from this.
     */
    private String titleOld = "";
    /**
     * Taken from the intent and returned unchanged in the result intent when a changed title is
     * saved.
     */
    private String items = "";
    /**
     * Drag start index into list_Old, -1 when unset. A row tap, a long press or an image tap sets
     * it; otherwise the first move step does.
     */
    private int kaishiItems = -1;
    /**
     * Last target index of the current drag, -1 until a move happens. Both indexes go back to -1
     * once a reorder request is sent.
     */
    private int jieshuItems = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_add);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 0, false);
        // A LinearLayoutManager makes mCallback.getMovementFlags allow vertical drag and swipe.
        draglist.setLayoutManager(new LinearLayoutManager(this));
        // getExtras() returns null when the intent carries no extras; each catch turns that into
        // the default value.
        try {
            xingchengCode = getIntent().getExtras().getString("xingchengCode", "0");
        } catch (Exception e) {
            xingchengCode = "0";
        }
        try {
            xingcheng_position = getIntent().getExtras().getString("xingcheng_position", "");
        } catch (Exception e) {
            xingcheng_position = "";
        }
        try {
            items = getIntent().getExtras().getString("items", "");
        } catch (Exception e) {
            items = "";
        }
        // Without a trip code nothing is loaded: a toast is shown and the list stays empty.
        if (xingchengCode.trim().equals("0")) {

            Toast.makeText(this, "接收数据异常", Toast.LENGTH_SHORT).show();

        } else {

            // Type 0 is the first load. It builds the adapter and footer and applies
            // xingcheng_position.
            getData(0, xingchengCode,0,0);
        }

        // 10秒后隐藏提示
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Sleeps 10 s, then posts to viewHandler. The first message hides the hint and
                // clears bool_Select, which ends this loop.
                while (bool_Select) {

                    try {

                        Thread.sleep(10000);

                        // Views may only be changed on the main thread, so the hiding is handed to
                        // viewHandler.
                        viewHandler.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();

        // Title-bar back button. A changed, non-empty title is saved with getJson Type 3, which
        // closes the screen with a result on success; in every other case the screen just
        // finishes.
        btn_title_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (edit_content.getText().toString().length() > 0) {

                    // The comparison is on trimmed text, so adding only spaces does not count as a
                    // change.
                    if (!edit_content.getText().toString().trim().equals(titleOld.trim())) {

                        RequestParams params = new RequestParams();

                        params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                        params.add("trip_code", xingchengCode);
                        params.add("title", edit_content.getText().toString().trim());

                        getJson(3, Configer.XingCheng_update_trip, params);

                    } else {

                        finish();
                    }


                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs on that thread.
     */
    private final Handler viewHandler = new Handler() {

        public void handleMessage(Message msg) {

            layout_tishi.setVisibility(View.GONE);

            bool_Select = false;
        }


    };

    @OnClick({R.id.image_tishi})
    public void onClick(View v) {

        // Only image_tishi is handled; clicks from other views do nothing here.
        if (v.getId() == R.id.image_tishi) {

            layout_tishi.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to XingCheng_show_trip and updates the list by Type. Type 0 (first load) and Type 1
     * (after a delete) rebuild the adapter, touch helper, listeners and footer, then scroll. Type
     * 2 (after a reorder) only replaces the rows of the existing adapter. top is the scroll
     * distance used for Type 1.
     */
    void getData(final int Type, final String xingchengCode, final int position, final int top) {

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("trip_code", xingchengCode);
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));

        // Only one loading dialog is shown at a time: if one is already up, it is reused. The
        // success and failure handlers both dismiss it, which also closes the dialog opened by
        // onChildDraw for a reorder.
        if (!loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(XingChengAddActivity.this, R.style.loading_dialog);
            loadingDialog.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.XingCheng_show_trip, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                if (loadingDialog.isShowing()) {

                    loadingDialog.dismiss();
                }

                String result = new String(responseBody);
                Log.e("xww201904创建行程编辑列表：", result);

                Gson gson = new Gson();
                // isNormal's return is what gets parsed; an empty value skips all list handling,
                // after the loading dialog has already been dismissed.
                result = JSONUtil.isNormal(XingChengAddActivity.this, result);

                if (!TextUtils.isEmpty(result)) {

                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        String is_include = "1";
                        String title = "";

                        // All header reads share one try, so a missing key stops the reads after
                        // it. For example, with "distance" absent, title is still set but
                        // is_include keeps "1".
                        try {
                            String count = jsonObject.getString("count");
                            title = jsonObject.getString("title");
                            String distance = jsonObject.getString("distance");
                            is_include = jsonObject.getString("is_include");
                            String data = jsonObject.getString("data");
                        } catch (Exception e1) {

                        }

                        // Only a non-blank title overwrites the edit text and titleOld.
                        if (!title.trim().equals("")) {

                            edit_content.setText(title);
                            titleOld = title;
                        }

                        // Rebuilds the adapter, listeners and footer from scratch. A new
                        // ItemTouchHelper replaces the old one on each such load.
                        if (Type==0 || Type == 1) {

                            // Both lists receive the same bean objects. Field changes such as
                            // setIs_page or setGo_date therefore appear in both, and only their
                            // order can differ after a drag.
                            XingChengAddBeans xingChengAddBeans = gson.fromJson(result, XingChengAddBeans.class);

                            list.clear();
                            list_Old.clear();

                            list.addAll(xingChengAddBeans.getData());
                            list_Old.addAll(xingChengAddBeans.getData());

                            // Detaching the previous helper first keeps two helpers from handling
                            // touches on draglist at once.
                            if (mItemTouchHelper != null) {
                                mItemTouchHelper.attachToRecyclerView(null);
                            }
                            mItemTouchHelper = new ItemTouchHelper(mCallback);
                            mItemTouchHelper.attachToRecyclerView(draglist);
                            mDataAdapter = new DataAdapter(XingChengAddActivity.this);
                            mDataAdapter.setDataList(list);
                            mLRecyclerViewAdapter = new LRecyclerViewAdapter(
                                    mDataAdapter);
                            draglist.setAdapter(mLRecyclerViewAdapter);
                            // A long press or a tap records the row as the drag start and clears
                            // any old end, so the next drag is measured from this row.
                            mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {

                                @Override
                                public void onItemLongClick(View view, int position) {
                                    Log.e("xww20190420", "开始position:" + position);
                                    kaishiItems = position;
                                    jieshuItems = -1;

                                }
                            });
                            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Log.e("xww20190420", "开始position:" + position);
                                    kaishiItems = position;
                                    jieshuItems = -1;
                                }
                            });

                            // The content frame is passed only to supply layout parameters; with
                            // attach false, the footer is added to the list later by
                            // addFooterView.
                            LayoutInflater inflater = LayoutInflater.from(XingChengAddActivity.this);
                            View footView = inflater.inflate(
                                    R.layout.activity_xing_cheng_add_button,
                                    (ViewGroup) findViewById(android.R.id.content), false);
                            TextView tv_addxingcheng = (TextView) footView
                                    .findViewById(R.id.xingcheng_add);
                            tv_addxingcheng.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {


                                    if (edit_content.getText().toString().length() == 0) {

                                        makeToast("请填写标题");

                                    } else {

                                        // Publishing needs a main destination: index becomes 1 if
                                        // any row has is_page 1.
                                        int index = 0;

                                        for (int i = 0; i < list.size(); i++) {

                                            if (list.get(i).getIs_page() == 1) {

                                                index = 1;
                                            }
                                        }

                                        if (index == 1) {
                                            RequestParams params = new RequestParams();

                                            params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                                            params.add("trip_code", xingchengCode);
                                            params.add("title", edit_content.getText().toString().trim());


                                            // On success, getJson Type 0 opens
                                            // XingChengFaBuActivity with the trip code and title
                                            // and finishes this screen.
                                            getJson(0, Configer.XingCheng_publish_trip, params);

                                        } else {

                                            makeToast("请确定主目的地");
                                        }
                                    }
                                }
                            });
                            final CheckBox checkBox = (CheckBox) footView
                                    .findViewById(R.id.checkbox);
                            // The box starts from the server's is_include: "1" checks it, and any
                            // other value leaves it unchecked.
                            if (is_include.equals("1")) {

                                checkBox.setChecked(true);

                            } else {

                                checkBox.setChecked(false);

                            }


                            // Sends "1" or "2" from the box state after the click has toggled it.
                            // getJson Type 2 takes no further action on success.
                            checkBox.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    String is_include_Change = "2";

                                    if (((CheckBox) v).isChecked()) {

                                        is_include_Change = "1";

                                    } else {

                                        is_include_Change = "2";
                                    }

                                    RequestParams params = new RequestParams();

                                    params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                                    params.add("trip_code", xingchengCode);
                                    params.add("is_include", is_include_Change);

                                    getJson(2, Configer.XingCheng_update_trip, params);
                                }
                            });

                            // Pull-to-refresh and load-more are off, so the list changes only
                            // through getData calls.
                            draglist.setPullRefreshEnabled(false);
                            draglist.setLoadMoreEnabled(false);

                            if (Type == 0) {

                                // totalDy adds up the negated vertical scroll; scrolling down 300
                                // px leaves it at -300. Only the Type 0 load adds this listener,
                                // and onCreate triggers that load once.
                                draglist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        totalDy = totalDy - dy;
                                    }
                                });

                                if (!TextUtils.isEmpty(xingcheng_position)) {

                                    if (xingcheng_position.trim().length() > 0) {

                                        Log.e("xww201904222", "xingcheng_position:" + xingcheng_position);

                                        // The sign is dropped, so both "-300" and "300" scroll
                                        // down by 300 px.
                                        if (Integer.parseInt(xingcheng_position) < 0) {

                                            draglist.smoothScrollBy(0, Integer.parseInt(xingcheng_position)*-1);

                                        } else {

                                            draglist.smoothScrollBy(0, Integer.parseInt(xingcheng_position));

                                        }
                                    }

                                }

                                // smoothScrollBy animates later, so the listener's updates come
                                // after this reset. Restoring a 300 px scroll therefore leaves
                                // totalDy at -300 again.
                                totalDy = 0;
                                xingcheng_position = "";

                            } else if (Type == 1) {

                                totalDy = 0;
                                xingcheng_position = "";
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                // For Type 1, top is the totalDy captured when the delete was
                                // confirmed, so the rebuilt list scrolls back down by the same
                                // distance; the sign is dropped here too.
                                if (top<0){
                                    draglist.smoothScrollBy(0, top*-1);
                                }else {
                                    draglist.smoothScrollBy(0, top);
                                }

                            }
                            mLRecyclerViewAdapter.removeFooterView();
                            mLRecyclerViewAdapter.addFooterView(footView);

                        }

                        // Type 2 keeps the adapter and footer and only swaps the row contents. It
                        // uses mLRecyclerViewAdapter, so it relies on an earlier Type 0 or 1 load;
                        // after a reorder it puts list back into server order.
                        if (Type == 2) {

                            XingChengAddBeans xingChengAddBeans = gson.fromJson(result, XingChengAddBeans.class);

                            list.clear();
                            list_Old.clear();
                            list.addAll(xingChengAddBeans.getData());
                            list_Old.addAll(xingChengAddBeans.getData());

                            mLRecyclerViewAdapter.notifyDataSetChanged();

                        }


                    } catch (JSONException e) {


                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, java.lang.Throwable error) {

                makeToast("服务器忙，请稍后重试");

                if (loadingDialog.isShowing()) {

                    loadingDialog.dismiss();
                }
            }
        });

    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 跳转位置在firstItem之前，直接smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在当前屏幕内，用smoothScrollBy滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置在lastItem之后，先滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Posts trip-level changes and acts on status "1" by Type. Type 0 (publish) opens
     * XingChengFaBuActivity and finishes. Types 1 and 2 do nothing more. Type 3 (title save)
     * returns items and the new title as the result and closes the screen. Type 4 (reorder)
     * reloads with getData(2). Any other status shows the server's message.
     */
    private void getJson(final int Type, String url, RequestParams params) {


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {

                String result = new String(responseBody);
                Log.e("xww201904编辑行程", result);

                // isNormal only decides whether to continue; the JSON is parsed from the raw
                // result.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(XingChengAddActivity.this, result))) {

                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        if (status.equals("1")) {

                            if (Type == 0) {
                                // The trimmed title from the edit text is passed along as the trip
                                // name.
                                Intent intent = new Intent(XingChengAddActivity.this, XingChengFaBuActivity.class);
                                intent.putExtra("xingchengCode", xingchengCode);
                                intent.putExtra("xingchengName", edit_content.getText().toString().trim());
                                startActivity(intent);
                                finish();

                            } else if (Type == 1 || Type == 2) {

                            }else if (Type==3){
                                if (edit_content.getText().toString().length() > 0) {
                                    if (titleOld != edit_content.getText().toString().trim()) {

                                        Intent intent = new Intent();
                                        intent.putExtra("items", items);
                                        intent.putExtra("titlename", edit_content.getText().toString().trim());
                                        setResult(RESULT_OK, intent);
                                        thisFinish();
                                    }
                                }


                            } else if (Type ==4) {

                                // The reload restores server order and numbering and dismisses the
                                // "行程变更中" loading dialog.
                                getData(2,xingchengCode,0,0);

                            }


                        } else {

                            Toast.makeText(XingChengAddActivity.this, message, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {

                        // A reply without a status or message key also ends up here.
                        Toast.makeText(XingChengAddActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                } else if (Type == 4) {
                    // A refused reorder rebuilds the nodes from the server (their number may have
                    // changed), which also closes the "行程变更中" dialog.
                    getData(1, xingchengCode, 0, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, java.lang.Throwable error) {

                Toast.makeText(XingChengAddActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                // A reorder that fails on the network is reloaded with Type 2, which puts the rows
                // back in server order and closes the loading dialog.
                if (Type == 4) {
                    getData(2, xingchengCode, 0, 0);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu selection reaches the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return true;

    }

    /**
     * back is the picked date as yyyy-MM-dd. It is sent to the server unchanged, while the row
     * shows only month and day.
     */
    @Override
    public void TimeDialog_back2(String back, int position) {
        myTimeDialog.dismiss();

        // If parsing fails, go_date stays as it was, but the request below is still sent.
        try {
            String str = back;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            date = format.parse(str);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so a month field of 04 parses to 3 and +1 shows 4
            // again.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String time = month + "月" + day + "日";

            // Changes the shared bean before the request is sent; getJson2 Type 2 then only
            // redraws.
            list.get(position).setGo_date(time);
        } catch (Exception e) {
        }


        RequestParams params = new RequestParams();

        params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
        params.add("rid", list.get(position).getRaiders_id());
        params.add("trip_code", xingchengCode);
        params.add("date", back);
        Log.e("xww201904", "修改时间:" + params);

        getJson2(2, Configer.XingCheng_set_trip_node, params, position,0);
    }

    //行程节点列表
    public class DataAdapter extends XingChengAddAdapter<XingChengAddBeans.DataBean> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_xingcheng_add;
        }

        @Override
        public void onBindItemHolder(ViewHolder vh, final int position) {

            final XingChengAddBeans.DataBean xingChengAddBeans = list.get(position);

            if (xingChengAddBeans != null) {

                final TextView text_name = (TextView) vh.getView(R.id.text_name);
                ImageView image_xingcheng = (ImageView) vh.getView(R.id.image_xingcheng);

                image_xingcheng.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // Opening the detail screen also records this row as the drag start.
                        kaishiItems = position;
                        Log.e("xww20190420", "image_xingcheng-kaishiItems:" + kaishiItems);
                        Intent intent = new Intent(XingChengAddActivity.this, StrategyDetailActivity.class);
                        intent.putExtra("pos_x", MyApplication.getpos_x(XingChengAddActivity.this));
                        intent.putExtra("pos_y", MyApplication.getpos_y(XingChengAddActivity.this));
                        intent.putExtra("id", xingChengAddBeans.getRaiders_id());
                        startActivity(intent);

                    }
                });

                TextView text_numzhan = (TextView) vh.getView(R.id.txt_mudidi);
                TextView text_xfscore = (TextView) vh.getView(R.id.text_xfscore);
                TextView text_wyscore = (TextView) vh.getView(R.id.text_wyscore);

                // 攻略添加
                LinearLayout layout_add = (LinearLayout) vh.getView(R.id.layout_add);
                // Opens the add screen with the trip code, this node's id as brid and the current
                // totalDy as xingcheng_position, then finishes this screen.
                layout_add.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Intent intent = new Intent(XingChengAddActivity.this, StrategyActivity.class);
                        intent.putExtra("xingchengCode", xingchengCode);
                        intent.putExtra("brid", xingChengAddBeans.getRaiders_id());
                        intent.putExtra("xingcheng_position", totalDy + "");
                        intent.putExtra("xianshi_xingcheng", true);
                        intent.putExtra("xianshi_xingqu_quguo", false);

                        startActivity(intent);
                        finish();

                    }
                });


                LinearLayout layout_shanchuang = (LinearLayout) vh.getView(R.id.layout_del);
                layout_shanchuang.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        final MyDialogs dialog = new MyDialogs(XingChengAddActivity.this, R.style.dialog_style,
                                this,
                                "确定移除？", "确定");

                        dialog.show();

                        // The confirm button's listener is replaced after the dialog is built.
                        // totalDy goes to getJson2 as top, so the Type 1 reload after a delete
                        // scrolls back by that distance.
                        dialog.alertDialogRightBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Log.e("xww20190422","删除前totalDy:"+totalDy);

                                RequestParams params = new RequestParams();

                                params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                                params.add("rid", xingChengAddBeans.getRaiders_id());
                                params.add("trip_code", xingchengCode);

                                getJson2(1, Configer.XingCheng_delete_trip_node, params, position,totalDy);

                                dialog.dismiss();
                            }
                        });

                        dialog.alertDialogLeftBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });
                    }
                });


                TextView text_numdu = (TextView) vh.getView(R.id.txt_NumZhan);
                TextView text_sheweizhumudidi = (TextView) vh.getView(R.id.txt_sheweizhumudidi);

                // Marks this node as main destination with is_page 1. On success, getJson2 Type 0
                // updates the flags locally without a reload.
                text_sheweizhumudidi.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        RequestParams params = new RequestParams();

                        params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                        params.add("rid", xingChengAddBeans.getRaiders_id());
                        params.add("trip_code", xingchengCode);
                        params.add("is_page", "1");


                        getJson2(0, Configer.XingCheng_set_trip_node, params, position,0);
                    }
                });

                TextView text_show = (TextView) vh.getView(R.id.txt_zhumudidi);
                // 日期选择
                ImageView imgae_date = (ImageView) vh.getView(R.id.image_date);
                // The icon, the row and the date text all open the same dialog for this position.
                // The picked date returns through TimeDialog_back2.
                imgae_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        myTimeDialog = new MyTimeDialog(XingChengAddActivity.this, XingChengAddActivity.this,
                                true, position);
                        myTimeDialog.Add(true, position);
                        myTimeDialog.show();

                    }
                });
                LinearLayout layout_date = (LinearLayout) vh.getView(R.id.layout_date);
                layout_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        myTimeDialog = new MyTimeDialog(XingChengAddActivity.this, XingChengAddActivity.this,
                                true, position);
                        myTimeDialog.Add(true, position);
                        myTimeDialog.show();

                    }
                });


                TextView text_time = (TextView) vh.getView(R.id.txt_date);
                text_time.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        myTimeDialog = new MyTimeDialog(XingChengAddActivity.this, XingChengAddActivity.this,
                                true, position);
                        myTimeDialog.Add(true, position);
                        myTimeDialog.show();

                    }
                });

                if (!TextUtils.isEmpty(xingChengAddBeans.getRaiders_img())) {

                    String url = xingChengAddBeans.getRaiders_img();
                    image_xingcheng.setTag(url);
                    if (((String) image_xingcheng.getTag()).equals(url)) {
                        ImageLoader.getInstance().displayImage(url, image_xingcheng, MyApplication.getOptions());
                    }

                }

                if (!TextUtils.isEmpty(xingChengAddBeans.getRaiders_name())) {

                    text_name.setText(xingChengAddBeans.getRaiders_name());

                } else {

                    text_name.setText("");
                }

                // The number shown is the server's sort value, so a local drag does not renumber
                // rows until the list is reloaded.
                text_numdu.setText(xingChengAddBeans.getSort() + "");

                // is_page 0 shows the set-as-main button; any other value shows the
                // main-destination label.
                if (xingChengAddBeans.getIs_page() == 0) {

                    text_sheweizhumudidi.setVisibility(View.VISIBLE);
                    text_show.setVisibility(View.GONE);

                } else {

                    text_sheweizhumudidi.setVisibility(View.GONE);
                    text_show.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(xingChengAddBeans.getXf_score())) {

                    text_xfscore.setText(xingChengAddBeans.getXf_score() + "分");
                    text_xfscore.setTextColor(Color.parseColor("#f0771f"));

                } else {

                    text_xfscore.setText("--");
                    text_xfscore.setTextColor(Color.parseColor("#999999"));
                }

                // A score of "0" counts as no score and shows "--" in grey.
                if (xingChengAddBeans.getScore().equals("0")) {

                    text_wyscore.setText("--");
                    text_wyscore.setTextColor(Color.parseColor("#999999"));

                } else {

                    text_wyscore.setText(xingChengAddBeans.getScore() + "分");
                    text_wyscore.setTextColor(Color.parseColor("#f0771f"));
                }

                // Once go_date is non-empty, the date text replaces the picker icon.
                if (!TextUtils.isEmpty(xingChengAddBeans.getGo_date())) {

                    if (xingChengAddBeans.getGo_date().length() > 0) {

                        imgae_date.setVisibility(View.GONE);
                        text_time.setVisibility(View.VISIBLE);
                        text_time.setText(xingChengAddBeans.getGo_date());

                    } else {

                        imgae_date.setVisibility(View.VISIBLE);
                        text_time.setVisibility(View.GONE);
                    }


                } else {

                    imgae_date.setVisibility(View.VISIBLE);
                    text_time.setVisibility(View.GONE);
                }

                // A distance that is empty or "0" shows nothing. Numbers are cut to whole km, so
                // "12.7" shows 12km; text that does not parse is shown as-is with km added.
                if (!TextUtils.isEmpty(xingChengAddBeans.getDistance())) {

                    if (xingChengAddBeans.getDistance().trim().equals("0")) {

                        text_numzhan.setText("");

                    } else {

                        try {

                            text_numzhan.setText(Double.valueOf(xingChengAddBeans.getDistance()).intValue() + "km");

                        } catch (Exception e) {
                            text_numzhan.setText(xingChengAddBeans.getDistance() + "km");

                        }


                    }

                } else {

                    text_numzhan.setText("");
                }
            }
        }

        /**
         * 更新拖拽过程中的数据
         */
        public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Converts both holders to data indexes, moves the dragged row step by step to the
            // target, and notifies the wrapping adapter with raw adapter positions.
            int from = getViewHolderPosition(source);
            int to = getViewHolderPosition(target);

            Log.e("xww20190420每次交换","from:"+ from+" to:"+to);

            // If no tap or long press set the start, this move's source becomes the start.
            if (kaishiItems<0){

                kaishiItems=from;
            }

            // Adjacent swaps rotate the range: moving from 1 to 3 swaps (1,2) and then (2,3), so
            // row 1 ends at index 3 and rows 2 and 3 shift up one place.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(getDataList(), i, i + 1);
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(getDataList(), i, i - 1);
                    Collections.swap(list, i, i - 1);
                }
            }
            // Each move step overwrites this, so after dragging row 1 past rows 2 and 3,
            // jieshuItems ends at 3 while kaishiItems stays 1.
            jieshuItems=to;
            // 通知拖动的条目移动位置
            mLRecyclerViewAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
            // Subtracts the header count plus one from the wrapper position; with no headers,
            // adapter position 3 gives index 2.
            return viewHolder.getAdapterPosition() - (mLRecyclerViewAdapter.getHeaderViewsCount() + 1);
        }
    }

    /**
     * Confirm dialog with the my_dialog layout. Both buttons first get the listener passed in, and
     * callers can replace them after construction because init has already bound the fields.
     */
    public class MyDialogs extends Dialog  {

        private String title;
        private String right;
        private View.OnClickListener onClickListener;

        @InjectView(R.id.alert_dialog_left_btn)
        TextView alertDialogLeftBtn;
        @InjectView(R.id.alert_dialog_right_btn)
        TextView alertDialogRightBtn;
        @InjectView(R.id.dialog_title)
        TextView dialog_title;

        public MyDialogs(Context context, int theme, View.OnClickListener onClickListener,
                       String title, String right) {
            super(context, theme);
            this.onClickListener = onClickListener;
            this.title = title;
            this.right = right;
            init();
        }

        private void init() {
            // The content view has to be set before ButterKnife.inject, so that the ids resolve.
            this.getWindow().setContentView(R.layout.my_dialog);
            setCanceledOnTouchOutside(false);

            ButterKnife.inject(this);

            alertDialogLeftBtn.setOnClickListener(onClickListener);
            alertDialogRightBtn.setOnClickListener(onClickListener);
            // An empty title or right text leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title)) {
                dialog_title.setText(title);
            }

            if (!TextUtils.isEmpty(right)) {
                alertDialogRightBtn.setText(right);
            }
        }
    }

    //设置主目的地、删除节点、修改日期
    private void getJson2(final int Type, String url, RequestParams params, final int position, final int top) {

        // Node-level requests: Type 0 main destination, 1 delete, 2 date. On status "1", Type 0
        // sets flags locally, Type 1 reloads with getData(1) using top as scroll, and Types 2 and
        // 3 just redraw. A failure only shows a toast.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {

                String result = new String(responseBody);
                Log.e("xww201904编辑行程设置封面或时间", result);

                if (!TextUtils.isEmpty(JSONUtil.isNormal(XingChengAddActivity.this, result))) {

                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        if (status.equals("1")) {

                            if (Type == 0) {
                                int i=0;
                                // Clearing every other row leaves one main destination locally;
                                // position 2 of 4 rows gives is_page 0, 0, 1, 0.
                                for (i=0;i<list.size();i++){
                                    if (i==position){

                                        list.get(i).setIs_page(1);

                                    }else {

                                        list.get(i).setIs_page(0);
                                    }
                                }

                                mDataAdapter.notifyDataSetChanged();

                            } else if (Type == 1) {

                                getData(1,xingchengCode,position,top);

                            }else if (Type==2){

                                mDataAdapter.notifyDataSetChanged();

                            }else if (Type==3){

                                mDataAdapter.notifyDataSetChanged();

                            }


                        } else {

                            Toast.makeText(XingChengAddActivity.this, message, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {

                        Toast.makeText(XingChengAddActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, java.lang.Throwable error) {

                Toast.makeText(XingChengAddActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Negated sum of vertical scroll since the last load reset it. Delete and add read it to
     * restore the scroll position later.
     */
    private int totalDy = 0;

    @Override
    public void onBackPressed() {
        // Follows the same title-save rule as the title-bar back button.
        if (edit_content.getText().toString().length() > 0) {

            if (!edit_content.getText().toString().trim().equals(titleOld.trim())) {

                RequestParams params = new RequestParams();

                params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                params.add("trip_code", xingchengCode);
                params.add("title", edit_content.getText().toString().trim());

                getJson(3, Configer.XingCheng_update_trip, params);

            } else {

                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Drag and swipe rules for draglist. getData attaches a new ItemTouchHelper with this callback
     * on each Type 0 or 1 load.
     */
    private ItemTouchHelper.Callback mCallback = new ItemTouchHelper.Callback() {

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts a drag on the row. The long-click listener set in getData
            // records that row as the start.
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            int dragFlags, swipeFlags;
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // With the LinearLayoutManager set in onCreate, rows drag and swipe up or down.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Moves between holders of different view types are refused.
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            mDataAdapter.onItemDragMoving(source, target);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // A swipe removes the row from the adapter's data list only; no request is sent to the
            // server.
            int position = mLRecyclerViewAdapter.getAdapterPosition(true, viewHolder.getAdapterPosition());
            mDataAdapter.getDataList().remove(position);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Fades the row as it slides: alpha is 1 at dX 0 and 0 at a full item width, so
                // half a width gives 0.5.
                float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);
            }

            // 拖动结束后提交节点的新位置
            if (!isCurrentlyActive) {
                // This runs on every frame. The reorder is sent once the finger is lifted and both
                // ends are set, and resetting them below stops later frames from sending it again.
                if (kaishiItems>=0&&jieshuItems>=0){

                        if (!loadingDialog.isShowing()) {
                            loadingDialog = new LoadingDialog(XingChengAddActivity.this,
                                    R.style.loading_dialog, "行程变更中...",false);
                            loadingDialog.show();
                        }

                        RequestParams params = new RequestParams();

                        params.add("session_id", MyApplication.getSession_id(XingChengAddActivity.this));
                        params.add("trip_code", xingchengCode);

                        // Ids come from list_Old, the server order, because list has already been
                        // rearranged by the drag.
                        params.add("rid", list_Old.get(kaishiItems).getRaiders_id());
                        // brid is the node that rid should follow. Moving up uses the row before
                        // the target, or -1 at the top; moving down uses the target itself. For
                        // example, 4→1 sends old row 0, 4→0 sends -1, and 1→3 sends old row 3.
                        if (kaishiItems>jieshuItems){
                            if (jieshuItems-1>=0){
                                Log.e("xww201904编辑行程","rid:"+list_Old.get(kaishiItems).getRaiders_name()+" brid:"+list_Old.get(jieshuItems-1).getRaiders_name());
                                params.add("brid", list_Old.get(jieshuItems-1).getRaiders_id());
                            }else {

                                params.add("brid", "-1");
                            }

                        }else {
                            Log.e("xww201904编辑行程","rid:"+list_Old.get(kaishiItems).getRaiders_name()+" brid:"+list_Old.get(jieshuItems).getRaiders_name());
                            params.add("brid", list_Old.get(jieshuItems).getRaiders_id());
                        }

                        kaishiItems=-1;
                        jieshuItems=-1;

                        // Type 4 reloads with getData(2) on success or on a network failure, which
                        // also closes the loading dialog.
                        getJson(4,Configer.XingCheng_set_trip_node,params);
                }
            }
        }

    };

}
