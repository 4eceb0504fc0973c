/*
 * Lets the user enter or edit one day of a road trip and post it to the server: a start point,
 * waypoints, an end point, mileage, drive time, and up to four picture rows with text. onCreate
 * reads the book id, edit flag, day index and an existing RoadBookInfo from the intent. In edit
 * mode, setData splits the stored title back into the fields before initView builds both adapters.
 * Clicks reach loadData, which validates the form and posts it. A picture picked in
 * onActivityResult is shown at once, then replaced by a compressed copy made on a background
 * Tasks.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.BitmapUtil;
import com.android.view.MyListView;
import com.example.camerademo.photopick.ImageInfo;
import com.dorraren.Adapter.AddWayAdapter;
import com.dorraren.Adapter.AddWayContentAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.GsonBody.AddWayInfo;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddTripActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.text_continue_add)
    TextView textContinueAdd;

    @InjectView(R.id.listView1)
    MyListView listView1;
    @InjectView(R.id.btn_save)
    TextView btnSave;
    @InjectView(R.id.tv_add_hint)
    TextView tv_add_hint;
    @InjectView(R.id.tv_stroke_title)
    TextView tvStrokeTitle;
    @InjectView(R.id.edt_stroke_start_addr)
    HWEditText edtStrokeStartAddr;
    @InjectView(R.id.edt_stroke_end_addr)
    HWEditText edtStrokeEndAddr;
    @InjectView(R.id.edt_stroke_mileage)
    HWEditText edtStrokeMileage;
    @InjectView(R.id.edt_stroke_by_car)
    HWEditText edtStrokeByCar;
    private AddWayAdapter adapter;
    private AddWayContentAdapter adapter1;
    /**
     * Backs the waypoint rows: a new trip starts with one "1" entry, and edit mode fills it with
     * the waypoint names taken from the title.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Picture-and-text rows shown by adapter1; onClick refuses to add a fifth.
     */
    private List<AddWayInfo> list1 = new ArrayList<>();
    String path = "";
    String book_id;
    private RoadBookInfo info;
    /**
     * Trimmed picture names of an existing trip, one per content row, later sent back as old_pic
     * fields.
     */
    private List<String> oldPicList = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Day number shown as "Day" plus index; it defaults to 1 when the intent has none and grows by
     * one after each continued add.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trip);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        // Must follow setContentView so the ids exist in the layout; initView below uses the
        // injected fields.
        ButterKnife.inject(this);
        book_id = getIntent().getStringExtra("book_id");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        index = getIntent().getIntExtra("index", 1);
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvStrokeTitle.setText("Day" + index);
        if (!isEdit) {
            list.add("1");
            btnSave.setText("保存");
        } else {
            btnSave.setText("确认修改");
            // setData runs before the adapters are built, so they start from the filled lists.
            setData();
        }
        adapter = new AddWayAdapter(AddTripActivity.this, list, R.layout.add_way_view);
        listView.setAdapter(adapter);
        // adapter1 receives tv_add_hint, oldPicList and the edit flag. loadData later reads its
        // lists back through getList and getOldPicList.
        adapter1 = new AddWayContentAdapter(list1, this, this, tv_add_hint, oldPicList, isEdit);
        listView1.setAdapter(adapter1);

    }

    /**
     * 修改时候的设置数据
     */
    private void setData() {
        // The title has the form start-waypoints-end, as loadData builds it. For example,
        // "A-B-C-D" gives start A, waypoints B and C, and end D. A title without a dash puts the
        // same text in both address fields.
        String[] titles = info.title.split("-");
        for (int i = 1; i <= titles.length - 2; i++) {
            list.add(titles[i]);
        }
        edtStrokeStartAddr.setText(titles[0]);
        edtStrokeEndAddr.setText(titles[titles.length - 1]);
        edtStrokeMileage.setText(info.distance);
        edtStrokeByCar.setText(info.car_time);
        for (int i = 0; i < info.content.size(); i++) {
            String pic = info.content.get(i).pic;
            // An empty pic stores "1" so that oldPicList keeps one entry per content row.
            // Otherwise the first Configer.Imageurl.length() characters are cut off.
            if (pic.isEmpty()) {
                oldPicList.add("1");
            } else {
                String s = pic.substring(Configer.Imageurl.length(), pic.length());
                oldPicList.add(s);
            }
            AddWayInfo info1 = new AddWayInfo();
            info1.img_path = info.content.get(i).pic;
            info1.content = info.content.get(i).content;
            list1.add(info1);
        }
    }


    @Override
    @OnClick({R.id.img_add, R.id.btn_save, R.id.text_continue_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add://添加节点
                // list1 is swapped for the adapter's list so that rows changed inside the adapter
                // are counted.
                if (list1 != null) {
                    list1 = adapter1.getList();
                }
                // Caps the rows at four. With three rows, a fourth is added and the hint shows 4 -
                // 4 = 0; with four rows, only the toast appears.
                if (list1.size() < 4) {
                    AddWayInfo info = new AddWayInfo();
                    info.img_path = "1";
                    info.content = "1";
                    list1.add(info);
                    adapter1.notifyDataSetChanged();
                    tv_add_hint.setText("您还可以添加" + (4 - list1.size()) + "张图片");
                } else {
                    makeToast("最多添加4张图片");
                }
                break;
            case R.id.btn_save://发布保存路书
                loadData(false);
                break;
            case R.id.text_continue_add:
                loadData(true);
                break;
        }
    }

    /**
     * isContinueAdd only matters after a successful add: true clears the form for the next day,
     * and false closes the screen. An edit closes either way.
     */
    private void loadData(final boolean isContinueAdd) {
        List<String> listWay = new ArrayList<>();
        // Waypoints are read from the visible row views, not from list, so only rows that
        // currently have a child view and a filled-in address are counted.
        for (int i = 0; i < listView.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) listView.getChildAt(i);
            EditText editText = (EditText) layout.findViewById(R.id.add_way_addr);
            String addr = editText.getText().toString();
            if (!TextUtils.isEmpty(addr))
                listWay.add(addr);
        }
        // Checks run in screen order and stop at the first gap, putting the cursor at the end of
        // the empty field before the toast. The waypoint check has no field to focus.
        if (TextUtils.isEmpty(edtStrokeStartAddr.getText().toString())) {
            edtStrokeStartAddr.requestFocus();
            edtStrokeStartAddr.setSelection(edtStrokeStartAddr.getText().length());
            makeToast("请填写出发位置");
            return;
        }
        if (listWay.size() == 0) {
            makeToast("至少填写一个途经点");
            return;
        }

        if (TextUtils.isEmpty(edtStrokeEndAddr.getText().toString())) {
            edtStrokeEndAddr.requestFocus();
            edtStrokeEndAddr.setSelection(edtStrokeEndAddr.getText().length());
            makeToast("请填写终点位置");
            return;
        }
        if (TextUtils.isEmpty(edtStrokeMileage.getText().toString())) {
            edtStrokeMileage.requestFocus();
            edtStrokeMileage.setSelection(edtStrokeMileage.getText().length());
            makeToast("请填写里程");
            return;
        }
        if (TextUtils.isEmpty(edtStrokeByCar.getText().toString())) {
            edtStrokeByCar.requestFocus();
            edtStrokeByCar.setSelection(edtStrokeByCar.getText().length());
            makeToast("请填写车程");
            return;
        }
        // Read again from the adapter so that the picture count and paths match the rows as last
        // edited.
        list1 = adapter1.getList();
        if (list1 == null || list1.size() == 0) {
            makeToast("请至少添加一张图片");
            return;
        }

        showLoading(this);
        RequestParams requestParams = new RequestParams();
        requestParams.add("session_id", MyApplication.getSession_id(this));
        // An edit names the trip by trip_id and resends the kept picture names as old_pic1,
        // old_pic2 and so on; a new trip is tied to book_id instead.
        if (isEdit) {
            requestParams.put("trip_id", info.trip_id);
            oldPicList = adapter1.getOldPicList();//获得保存的数组
            for (int i = 0; i < oldPicList.size(); i++) {
                int j = i + 1;
                requestParams.put("old_pic" + j, oldPicList.get(i));
            }
        } else {
            requestParams.add("book_id", book_id);
        }
        // Joins start, each waypoint and end with dashes. For example, start A, waypoint B and end
        // D give "A-B-D", the format that setData splits.
        String title = edtStrokeStartAddr.getText().toString();
        for (String s : listWay) {
            title += "-" + s;
        }
        title += "-" + edtStrokeEndAddr.getText().toString();
        requestParams.add("title", title);
        requestParams.add("start_place", edtStrokeStartAddr.getText().toString());//起点
        requestParams.add("end_place", edtStrokeEndAddr.getText().toString());//终点
        requestParams.add("distance", edtStrokeMileage.getText().toString());//里程
        requestParams.put("car_time", edtStrokeByCar.getText().toString());//车程
        // Pictures go out as pic1 to picN in row order. A path that names no existing file is
        // logged and left out, and the request is still sent.
        for (int i = 0; i < list1.size(); i++) {
            File file = new File(list1.get(i).img_path);
            try {
                requestParams.put("pic" + (i + 1), file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Text is read from the visible row views and numbered by row position, so an empty second
        // row sends content1 and content3 without content2.
        for (int i = 0; i < listView1.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) listView1.getChildAt(i);
            EditText editText = (EditText) layout.findViewById(R.id.add_edt1);
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                requestParams.put("content" + (i + 1), editText.getText().toString());
            }
        }
        AsyncHttpClient client = new AsyncHttpClient();
        String url;
        if (isEdit) {
            url = Configer.EditRoadTrip;
        } else {
            url = Configer.AddRoadTrip;
        }
        // Both callbacks close the loading dialog shown above before anything else.
        client.post(this, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                String json = new String(responseBody);
                CommonHeader common = new Gson().fromJson(json, CommonHeader.class);
                makeToast(common.message);
                // Status -5 sends the user to LoginActivity through exitAPP. Status 1 finishes the
                // screen, or for a continued add clears the form. Any other status only shows the
                // server message.
                if (common.status == -5) {
                    exitAPP(LoginActivity.class);
                } else if (common.status == 1) {
                    if (isEdit) {
                        thisFinish();//修改直接结束
                    } else {
                        if (isContinueAdd) {
                            clearData();
                        } else {
                            thisFinish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                makeToast(R.string.network_error);
            }
        });
    }

    /**
     * Resets the form for the next day. Visible waypoint fields are emptied before list shrinks
     * back to one "1" entry, and the day number rises, so Day1 becomes Day2.
     */
    private void clearData() {
        edtStrokeStartAddr.setText("");
        edtStrokeEndAddr.setText("");
        for (int i = 0; i < listView.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) listView.getChildAt(i);
            EditText editText = (EditText) layout.findViewById(R.id.add_way_addr);
            editText.setText("");
        }
        list.clear();
        list.add("1");
        adapter.notifyDataSetChanged();
        edtStrokeMileage.setText("");
        edtStrokeByCar.setText("");
        for (int i = 0; i < listView1.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) listView1.getChildAt(i);
            EditText editText = (EditText) layout.findViewById(R.id.add_edt1);
            editText.setText("");
        }
        list1.clear();
        adapter1.notifyDataSetChanged();
        index++;
        tvStrokeTitle.setText("Day" + index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                // This local index hides the day field and names the picture row that the picker
                // returned for.
                int index = data.getIntExtra("extralIndex", 0);
                ArrayList<ImageInfo> pathList = (ArrayList<ImageInfo>) data.getSerializableExtra("photoList");
                if (pathList != null && pathList.size() > 0) {
                    path = pathList.get(0).path;
                    // The picked path is shown at once; Tasks later replaces it with the
                    // compressed file's path.
                    list1.get(index).img_path = path;
                    adapter1.notifyDataSetChanged();
                    String filePath = path.substring(path.indexOf("file://") + 7);
                    new Tasks("", filePath, index).execute("");
                }
            }
        }
    }

    /**
     * Runs on the main thread from onPostExecute, so the row at index must still exist when
     * compression ends.
     */
    private void setReturnPath(String path, int index) {
        list1.get(index).img_path = path;
    }

    /**
     * Compresses one picked image off the main thread. The second constructor argument goes to
     * BitmapUtil.compressImageAndSave, and the returned path is written back to row index.
     */
    class Tasks extends AsyncTask {
        private String path;
        private String url;
        private int index;

        public Tasks(String path, String url, int index) {
            this.path = path;
            this.url = url;
            this.index = index;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            path = BitmapUtil.compressImageAndSave(AddTripActivity.this, url);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            setReturnPath(path, index);
            super.onPostExecute(o);
        }
    }
}
