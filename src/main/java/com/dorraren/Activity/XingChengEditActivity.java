/*
 * Shows and edits one trip's stops: it loads the trip by the code passed in the intent, fills a
 * draggable list with the stops, and lets the user rename the trip, toggle whether dates are
 * included, publish, and reorder stops by long-press drag. Every change goes to the server through
 * getJson, whose numeric type decides what happens after a success. Two lists hold the stops: list
 * follows the on-screen order, while list_Old keeps the order last sent to the server so a drag
 * can be described by start and end indexes. Leaving the screen saves a changed title first and
 * only finishes once that request succeeds.
 */
package com.dorraren.Activity;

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
import com.dorraren.Adapter.XingChengEditAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengAddBeans;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the network callbacks, the drag callback and the inner
 * adapter, so all of them read and change the same lists and drag indexes.
 */
public class XingChengEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created and attached only after the first successful load, so dragging is not possible
     * before data arrives.
     */
    private ItemTouchHelper mItemTouchHelper;

    @InjectView(R.id.btn_title_left)
    LinearLayout btn_title_left;
    @InjectView(R.id.image_tishi)
    ImageView image_tishi;
    @InjectView(R.id.layout_tishi)
    LinearLayout layout_tishi;
    @InjectView(R.id.edit_content)
    HWEditText edit_content;

    @InjectView(R.id.draglist)
    LRecyclerView draglist; //列表
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;      //装饰者
    private DataAdapter mDataAdapter = null;                        //适配器

    /**
     * Display order of the stops; the inner adapter binds rows from this list and drag moves
     * reorder it in place.
     */
    List<XingChengAddBeans.DataBean> list = new ArrayList<>();

    /**
     * Holds the same stops as list but is reordered only when a drag is committed, so it reflects
     * the order the server already knows.
     */
    List<XingChengAddBeans.DataBean> list_Old = new ArrayList<>();

    /**
     * "0" means no code was received; onCreate then skips loading and shows an error toast.
     */
    private String xingchengCode = "0";


    //为true时每10秒尝试隐藏提示层
    private Boolean bool_Select = true;

    /**
     * Title as loaded from the server; the back handlers compare the edited title against it to
     * decide whether an update request is needed.
     */
    private String titleOld = "";


    /**
     * Taken from the launching intent and handed back unchanged in the result after a title
     * update.
     */
    private String items = "";   //名字顺序


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_edit);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 0, false);
        // The linear manager also decides the allowed gestures, because getMovementFlags checks
        // its type.
        draglist.setLayoutManager(new LinearLayoutManager(this));
        try {
            // If the intent has no extras, getExtras() returns null, the exception is swallowed
            // and the default "0" stays.
            xingchengCode = getIntent().getExtras().getString("xingchengCode", "0");
        } catch (Exception e) {
        }

        try {
            items = getIntent().getExtras().getString("items", "");
        } catch (Exception e) {

        }

        //获取数据
        if (xingchengCode.trim().equals("0")) {
            // Without a trip code nothing is loaded, so the list stays empty and no footer or drag
            // support is set up.
            Toast.makeText(this, "接收数据异常", Toast.LENGTH_SHORT).show();
        } else {
            getData(xingchengCode);
        }


        // Background loop that sleeps ten seconds, then asks viewHandler to hide the hint; it
        // keeps looping only while bool_Select is true, and the handler clears that flag on its
        // first message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (bool_Select) {
                    try {
                        // The sleep runs off the UI thread, so the view change is posted through
                        // the handler instead of touching layout_tishi here.
                        Thread.sleep(10000);
                        viewHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        // Same save-or-leave logic as onBackPressed, so the title button and the back key behave
        // alike.
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A changed, non-empty title is sent as an update (type 3) and the screen closes
                // only in that request's success branch; an empty or unchanged title closes at
                // once. For example, old title "Beach" and edited "Beach " compare equal after
                // trimming, so no request is sent.
                if (edit_content.getText().toString().length() > 0 && !edit_content.getText().toString().trim().equals(titleOld.trim())) {

                    RequestParams params = new RequestParams();
                    params.add("session_id", MyApplication.getSession_id(XingChengEditActivity.this));
                    params.add("trip_code", xingchengCode);
                    params.add("title", edit_content.getText().toString().trim());
                    getJson(3, Configer.XingCheng_update_trip, params);
                } else {
                    finish();
                }

            }
        });

    }

    //提示按钮
    @Override
    @OnClick({R.id.image_tishi})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_tishi:
                // Tapping the hint image hides the hint layer right away, without waiting for the
                // ten-second timer.
                layout_tishi.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Runs on the main thread, so it may change views posted from the timer thread.
     */
    private final Handler viewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            layout_tishi.setVisibility(View.GONE);
            // Clearing the flag ends the timer thread's loop after its current pass.
            bool_Select = false;
        }
    };


    //获取数据
    void getData(String xingchengCode) {
        // The request carries the session, the trip code and the stored position values read from
        // MyApplication.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("trip_code", xingchengCode);
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));

        new AsyncHttpClient().post(Configer.XingCheng_show_trip, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The raw body is logged, then passed through JSONUtil.isNormal; only a non-empty
                // result from it is parsed further.
                String message = new String(bytes);
                Log.e("xww201904创建行程编辑列表：", message);
                Gson gson = new Gson();
                String normal = JSONUtil.isNormal(XingChengEditActivity.this,message);
                if (!TextUtils.isEmpty(normal)) {
                    try {
                        JSONObject jsonObject = new JSONObject(normal);
                        String count = "";
                        String title = "";
                        String distance = "";
                        String data = "";
                        String is_include = "1";  //是否包含在日期内，1是2否
                        // Fields are read in order inside one try, so a missing key leaves it and
                        // every later field at its default; for example, if "title" is absent,
                        // distance, is_include and data keep "", "1" and "".
                        try {
                            count = jsonObject.getString("count");
                            title = jsonObject.getString("title");
                            distance = jsonObject.getString("distance");
                            is_include =  jsonObject.getString("is_include");
                            data = jsonObject.getString("data");

                        }catch (Exception e){

                        }

                        // An empty title leaves both the edit box and titleOld as they were.
                        if(!title.trim().equals("")){
                            edit_content.setText(title);
                            titleOld = title;
                        }


                        // Gson maps the whole response to the bean, and the same stops are added
                        // to both lists so their indexes match until the first drag.
                        XingChengAddBeans xingChengAddBeans = gson.fromJson(normal, XingChengAddBeans.class);
                        list.addAll(xingChengAddBeans.getData());

                        list_Old.addAll(xingChengAddBeans.getData());


                        // The touch helper uses mCallback, which reads mDataAdapter and
                        // mLRecyclerViewAdapter, so both are assigned below before any drag can
                        // start.
                        mItemTouchHelper = new ItemTouchHelper(mCallback);
                        mItemTouchHelper.attachToRecyclerView(draglist); //RecyclerView与 ItemTouchHelper 关联


                        // The adapter gets list, and the decorating LRecyclerViewAdapter wraps it
                        // so a footer can be added.
                        mDataAdapter = new DataAdapter(XingChengEditActivity.this);
                        mDataAdapter.setDataList(list); //数据填充

                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);             //集合适配器
                        draglist.setAdapter(mLRecyclerViewAdapter);



                        // A long press marks the start of a drag: the pressed position becomes the
                        // start index and the end index is reset to -1 until onItemDragMoving sets
                        // it.
                        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, int position){
                                Log.e("xww20190420", "开始position:" + position);
                                kaishiItems = position;
                                jieshuItems = -1;

                            }
                        });

                        // The footer holds the publish button and the date checkbox, and is
                        // inflated without being attached so the wrapping adapter can place it.
                        View foot = LayoutInflater.from(XingChengEditActivity.this).inflate(R.layout.activity_xing_cheng_add_button, (ViewGroup) findViewById(android.R.id.content), false);
                        final TextView textView = (TextView) foot.findViewById(R.id.xingcheng_add);

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Publishing needs a non-empty title and at least one stop with
                                // is_page 1, which marks the main destination.
                                if(edit_content.getText().toString().length() == 0){
                                    makeToast("请填写标题");
                                    return;
                                }

                                // The loop scans every stop; finding any single main destination
                                // is enough to allow publishing.
                                boolean bool = false;
                                for(int i=0;i<list.size();i++){
                                    if(list.get(i).getIs_page() == 1){
                                        bool = true;
                                    }
                                }
                                // On success the type 0 branch of getJson opens the publish screen
                                // and closes this one.
                                if(bool){
                                    RequestParams params = new RequestParams();
                                    params.add("session_id", MyApplication.getSession_id(XingChengEditActivity.this));
                                    params.add("trip_code", xingchengCode);
                                    params.add("title", edit_content.getText().toString().trim());
                                    getJson(0, Configer.XingCheng_publish_trip, params);
                                }else {
                                    makeToast("请确定主目的地");
                                }

                            }
                        });




                        //是否包含在日期内
                        CheckBox checkbox = (CheckBox) foot.findViewById(R.id.checkbox);
                        // The box starts checked only when the server sent "1"; any other value,
                        // including a missing key, leaves it at the default "1" only if the read
                        // failed earlier.
                        if(is_include.equals("1")){
                            checkbox.setChecked(true);
                        }else{
                            checkbox.setChecked(false);
                        }

                        checkbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checked state after the click is sent as "1", unchecked as
                                // "2", through an update request of type 2 whose success branch
                                // does nothing else.
                                String is_include = "2";
                                if(((CheckBox)v).isChecked()){
                                    is_include = "1";
                                }
                                RequestParams params = new RequestParams();
                                params.add("session_id", MyApplication.getSession_id(XingChengEditActivity.this));
                                params.add("trip_code", xingchengCode);
                                params.add("is_include", is_include);
                                getJson(2, Configer.XingCheng_update_trip, params);
                            }
                        });


                        // The footer is added after the adapter is set, and pull-to-refresh and
                        // load-more are turned off so the list shows only this one load.
                        mLRecyclerViewAdapter.addFooterView(foot);

                        //禁止下拉刷新和加载更多
                        draglist.setPullRefreshEnabled(false);
                        draglist.setLoadMoreEnabled(false);


                    } catch (JSONException e) {

                    }
                }
            }

            // A failed load only shows a toast; the list stays empty and no drag helper or footer
            // is created.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                makeToast("服务器忙，请稍后重试");
            }
        });
    }


    //0：发布，1：确定主目的地，2修改日期显示，3修改标题，4拖动顺序
    private void getJson(final int type, String url, RequestParams params) {
        // Every action shares this request path; the type argument picks the follow-up on success
        // (0 publish, 1 main destination, 2 date display, 3 title, 4 drag order).
        new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String string = new String(bytes);
                String normal = JSONUtil.isNormal(XingChengEditActivity.this,string);
                if (!TextUtils.isEmpty(normal)) {
                    try {
                        // Status and message are read from the raw response string, after
                        // JSONUtil.isNormal has returned something non-empty for it.
                        JSONObject jsonObject = new JSONObject(string);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        // Only status "1" counts as success; any other status shows the server's
                        // message as a toast and leaves the screen as it is.
                        if(status.equals("1")){

                            // Publishing forwards the trip code and trimmed title to
                            // XingChengFaBuActivity, then finishes this screen.
                            if(type == 0){
                                Intent intent = new Intent(XingChengEditActivity.this,XingChengFaBuActivity.class);
                                intent.putExtra("xingchengCode",xingchengCode);
                                intent.putExtra("xingchengName",edit_content.getText().toString().trim());

                                startActivity(intent);
                                finish();

                            }else if(type == 1){

                            }else if(type == 2){

                            }else if(type == 3){
                                // A title update returns the passed-in items and the new title as
                                // an OK result, then closes through thisFinish.
                                if(edit_content.getText().toString().length() > 0){
                                    if(titleOld != edit_content.getText().toString().trim()){
                                        Intent intent = new Intent();
                                        intent.putExtra("items",items);
                                        intent.putExtra("titlename",edit_content.getText().toString().trim());
                                        setResult(RESULT_OK,intent);
                                        thisFinish();
                                    }
                                }

                            }else if(type == 4){

                            }
                        }else{
                            // The server message is shown as is; for type 3 this means the screen
                            // stays open and the title can be retried.
                            Toast.makeText(XingChengEditActivity.this,message,Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        Toast.makeText(XingChengEditActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(XingChengEditActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Drives long-press drag and swipe on the list; a drag is committed to the server from
     * onChildDraw once the finger is lifted.
     */
    private ItemTouchHelper.Callback mCallback = new ItemTouchHelper.Callback() {


        /**
         * 申明是否需要处理滑动拖拽事件
         *
         * StaggeredGridLayoutManager可向四个方向拖动,
         * LinearLayoutManager可上下拖动、上下滑动
         * @param recyclerView
         * @param viewHolder
         * @return
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipeFlags = 0;
            int dragFlags = 0;

            // With the LinearLayoutManager set in onCreate, the linear branch applies: drag up and
            // down, and swipe up and down.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                //瀑布流
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;

            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                //线性
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 当拖曳的item被拖到目标item时调用
         *
         * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
         * @param viewHolder   The ViewHolder which is being dragged by the user.
         * @param target       The ViewHolder over which the currently active item is being
         *                     dragged.
         * @return True if the {@code viewHolder} has been moved to the adapter position of
         * {@code target}.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //不同的ItemView之间禁止拖拽
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                // Returning false refuses the move, so a row is never dropped onto an item of
                // another view type, such as the footer.
                return false;
            }

            // The adapter reorders its data and records the target as the drag end index;
            // returning true tells the helper the move happened.
            mDataAdapter.onItemDragMoving(viewHolder, target);
            return true;
        }

        /**
         * 当用户滑动删除时会调用
         *
         * @param viewHolder The ViewHolder which has been swiped by the user.
         * @param i          The direction to which the ViewHolder is swiped.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // The helper position is converted through the wrapping adapter, and the stop is
            // removed only from the adapter's data list.
            int adapterPosition = mLRecyclerViewAdapter.getAdapterPosition(true, viewHolder.getAdapterPosition());
            mDataAdapter.getDataList().remove(adapterPosition);
        }

        /**
         * 绘制item时调用; 拖动结束后在这里提交新的顺序
         *
         * @param c                 The canvas which RecyclerView is drawing its children
         * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to
         * @param viewHolder        The ViewHolder which is being interacted by the User or it was
         *                          interacted and simply animating to its original position
         * @param dX
         * @param dY
         * @param actionState       The type of interaction on the View. Is either{@link ItemTouchHelper#ACTION_STATE_DRAG} or {@link ItemTouchHelper#ACTION_STATE_SWIPE}.
         * @param isCurrentlyActive True if this view is currently being controlled by the user or
         *                          false it is simly animating back to its original state.
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The default drawing runs first so the row still follows the finger.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 滑动的时候, 改变item的透明度
                final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                // Fades the row as it is swiped: with dX 150 and a 600-pixel row, alpha is 1 -
                // 150/600 = 0.75.
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);
            }

            // A drag is committed only after a long press set a start index, the finger is no
            // longer active, and at least one move set an end index.
            if(kaishiItems >= 0){
                if(!isCurrentlyActive){
                    if(kaishiItems >= 0 && jieshuItems >=0){
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(XingChengEditActivity.this));
                        params.add("trip_code", xingchengCode);
                        // rid is the moved stop, read from list_Old because that list still has
                        // the order from before this drag.
                        params.add("rid", list_Old.get(kaishiItems).getRaiders_id());
                        // brid names the stop the moved one now follows. Moving up from 3 to 1 in
                        // A,B,C,D gives A,D,B,C, so brid is list[0], A; moving to index 0 sends
                        // "-1".
                        if (kaishiItems > jieshuItems) {
                            if(jieshuItems - 1 >= 0){
                                params.add("brid", list.get(jieshuItems - 1).getRaiders_id());
                            }else{
                                params.add("brid", "-1");
                            }

                        } else {
                            // Moving down from 0 to 2 in A,B,C,D gives B,C,A,D; list_Old[2] is C,
                            // which A now follows.
                            params.add("brid", list_Old.get(jieshuItems).getRaiders_id());
                        }

                        // list_Old is updated the same way as the display so the next drag starts
                        // from the order just sent.
                        XingChengAddBeans.DataBean dataBean= list_Old.get(kaishiItems);
                        list_Old.remove(kaishiItems);
                        list_Old.add(jieshuItems,dataBean);
                        getJson(4, Configer.XingCheng_set_trip_node, params);

                        Log.e("xww20190420结束", "kaishiItems:" + kaishiItems + " jieshuItems:" + jieshuItems+" isCurrentlyActive:"+isCurrentlyActive);

                        // Resetting the start index stops later draw calls from sending the same
                        // move again.
                        kaishiItems = -1;

                        // Stops are renumbered 1..n in display order, and the refresh shows the
                        // new numbers.
                        for(int i=0;i<list.size();i++){
                            list.get(i).setSort(i+1);
                        }
                        mDataAdapter.notifyDataSetChanged();

                    }

                }
            }

        }

        /**
         * 侧滑可用
         *
         * @return
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        /**
         * 长按拖拽可用
         *
         * @return
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes at once without the title save done by the back key and title
        // button; true is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Start and end indexes of the current drag; -1 means not set.
     */
    private int kaishiItems = -1;
    private int jieshuItems = -1;

    /**
     * Binds each stop row from the activity's list and moves stops during a drag.
     */
    private class DataAdapter extends XingChengEditAdapter<XingChengAddBeans.DataBean> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_xingcheng_add;
        }

        @Override
        public void onBindItemHolder(XingChengEditAdapter.ViewHolder holder, int position) {
            // The row reads from the activity's list, not the adapter's own data list, so display
            // order follows list.
            final XingChengAddBeans.DataBean data = list.get(position);

            LinearLayout layout_item = (LinearLayout) holder.getView(R.id.layout_item);
            TextView text_name = (TextView) holder.getView(R.id.text_name);
            ImageView image_xingcheng = (ImageView) holder.getView(R.id.image_xingcheng);
            TextView txt_mudidi = (TextView)holder.getView(R.id.txt_mudidi);

            TextView text_xfscore = (TextView) holder.getView(R.id.text_xfscore);
            TextView text_wyscore = (TextView) holder.getView(R.id.text_wyscore);

            LinearLayout layout_add = (LinearLayout) holder.getView(R.id.layout_add);
            LinearLayout layout_del = (LinearLayout) holder.getView(R.id.layout_del);

            TextView txt_NumZhan = (TextView)holder.getView(R.id.txt_NumZhan);
            TextView txt_sheweizhumudidi = (TextView)holder.getView(R.id.txt_sheweizhumudidi);
            TextView txt_zhumudidi = (TextView)holder.getView(R.id.txt_zhumudidi);

            ImageView image_date = (ImageView)holder.getView(R.id.image_date);
            LinearLayout layout_date = (LinearLayout)holder.getView(R.id.layout_date);
            TextView txt_date = (TextView)holder.getView(R.id.txt_date);



            // The image URL is stored as the view tag and loaded through ImageLoader with the
            // app's shared options; rows with no URL are left as they are.
            if (!TextUtils.isEmpty(data.getRaiders_img())) {
                final String url = data.getRaiders_img();
                image_xingcheng.setTag(url);
                if (((String) image_xingcheng.getTag()).equals(url)) {
                    ImageLoader.getInstance().displayImage(url, image_xingcheng, MyApplication.getOptions());
                }
            }
            if(!TextUtils.isEmpty(data.getRaiders_name())){
                text_name.setText(data.getRaiders_name());
            }else{
                text_name.setText("");
            }
            // The stop number shown is the sort value, which the drag commit renumbers from 1.
            txt_NumZhan.setText(data.getSort()+"");
            // is_page 0 shows the set-as-main-destination label; any other value shows the
            // main-destination label.
            if(data.getIs_page() == 0){
                //设为主目的地
                txt_sheweizhumudidi.setVisibility(View.VISIBLE);
                txt_zhumudidi.setVisibility(View.GONE);
            }else{
                //主目的地
                txt_sheweizhumudidi.setVisibility(View.GONE);
                txt_zhumudidi.setVisibility(View.VISIBLE);
            }


            // An empty score shows a grey "--"; otherwise the score with 分 in orange.
            if(!TextUtils.isEmpty(data.getXf_score())){
                text_xfscore.setText(data.getXf_score() + "分");
                text_xfscore.setTextColor(Color.parseColor("#f0771f"));
            }else{
                text_xfscore.setText("--");
                text_xfscore.setTextColor(Color.parseColor("#999999"));
            }
            // The other score uses "0" as its empty marker instead of an empty string.
            if(data.getScore().equals("0")){
                text_wyscore.setText("--");
                text_wyscore.setTextColor(Color.parseColor("#999999"));
            }else{
                text_wyscore.setText(data.getScore() + "分");
                text_wyscore.setTextColor(Color.parseColor("#f0771f"));
            }

            // A non-empty date replaces the date icon with the date text; an empty date shows the
            // icon.
            if(!TextUtils.isEmpty(data.getGo_date())){
                if(data.getGo_date().length() > 0){
                    image_date.setVisibility(View.GONE);
                    txt_date.setVisibility(View.VISIBLE);
                    txt_date.setText(data.getGo_date());
                }else{
                    image_date.setVisibility(View.VISIBLE);
                    txt_date.setVisibility(View.GONE);
                }

            }else{
                image_date.setVisibility(View.VISIBLE);
                txt_date.setVisibility(View.GONE);
            }
            // Distance "0" or empty shows nothing; "12.7" parses and is cut to "12km"; a value
            // that does not parse, such as "n/a", is shown as "n/akm".
            if(!TextUtils.isEmpty(data.getDistance())){
                if(data.getDistance().trim().equals("0")){
                    txt_mudidi.setText("");
                }else{
                    try {
                        txt_mudidi.setText(Double.valueOf(data.getDistance()).intValue()+"km");
                    }catch (Exception e){
                        txt_mudidi.setText(data.getDistance()+"km");
                    }

                }
            }else{
                txt_mudidi.setText("");
            }


        }

        /**
         * 数据交换
         *
         * @param fromViewHolder
         * @param toViewHolder
         */
        public void onItemDragMoving(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
            // Both positions are turned into data indexes through getViewHolderPosition before the
            // lists are changed.
            int from = getViewHolderPosition(fromViewHolder);
            int to = getViewHolderPosition(toViewHolder);

            Log.e("xww20190420每次交换", "from:" + from + " to:" + to);


            // The moved item steps one place at a time through neighbour swaps, so the items
            // between keep their order; moving 0 to 2 in A,B,C gives B,C,A.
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

            // Each move overwrites the end index, so the commit in onChildDraw uses the last
            // target reached.
            jieshuItems = to;


            // The helper's own positions are used here, because the wrapping adapter counts its
            // extra views.
            mLRecyclerViewAdapter.notifyItemMoved(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
        }


        /**
         * 获取当前的 ViewHolder 的 position， 去除 Header
         *
         * @param viewHolder
         * @return
         */
        public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
            // Subtracts the header count plus one from the adapter position; with no headers,
            // adapter position 3 gives data index 2.
            return viewHolder.getAdapterPosition() - (mLRecyclerViewAdapter.getHeaderViewsCount() + 1);
        }


    }

    @Override
    public void onBackPressed() {
        // A changed, non-empty title is saved first and the screen closes in the type 3 success
        // branch; otherwise it closes at once.
        if (edit_content.getText().toString().length() > 0 && !edit_content.getText().toString().trim().equals(titleOld.trim())) {

            RequestParams params = new RequestParams();
            params.add("session_id", MyApplication.getSession_id(XingChengEditActivity.this));
            params.add("trip_code", xingchengCode);
            params.add("title", edit_content.getText().toString().trim());
            getJson(3, Configer.XingCheng_update_trip, params);
        } else {
            finish();
        }
    }



}
