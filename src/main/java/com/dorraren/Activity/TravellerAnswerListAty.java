/*
 * Shows a paged list of answers fetched from the server, with two status tabs, pull-down and
 * pull-up paging, a like action, and playback of each answer's audio. getData posts the current
 * status and page. Its callbacks fill the list shared with the adapter and switch between the
 * list, a no-data view and a retry view. Adapter callbacks set up in initView drive playback:
 * onPlay queues a REPLAY message to handler, which prepares the MediaPlayer and starts a STARTPLAY
 * loop that animates the tapped icon until stopPalyer, playback completion or another onPlay
 * removes those messages. wantStop, isPlay, curPlay and curAnswer are shared by these paths.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.TravellerAnswerAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.MyAnswerBean;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TravellerAnswerListAty extends BaseActivity {

    @InjectView(R.id.btn_title_left)
    LinearLayout btnTitleLeft;
    @InjectView(R.id.title_image)
    ImageView titleImage;
    @InjectView(R.id.title_text)
    TextView titleText;
    @InjectView(R.id.title_right_image)
    ImageView titleRightImage;
    @InjectView(R.id.title_right_text)
    TextView titleRightText;
    @InjectView(R.id.btn_title_right)
    LinearLayout btnTitleRight;
    @InjectView(R.id.title_xian)
    View titleXian;
    @InjectView(R.id.sublayout_title_bg)
    LinearLayout sublayoutTitleBg;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_answer_yes)
    TextView tvAnswerYes;
    @InjectView(R.id.tv_answer_no)
    TextView tvAnswerNo;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @InjectView(R.id.refresh_btn)
    TextView refreshBtn;
    @InjectView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    /**
     * Selected tab sent as the status parameter: 1 for tv_answer_yes, 2 for tv_answer_no. It
     * starts at 1 to match the first tab.
     */
    int status = 1;
    /**
     * Page to request next. It is reset to 1 on resume, on pull-down, on a tab change or on retry,
     * and incremented on pull-up.
     */
    int page=1;
    TravellerAnswerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so getData and dealLike change it in place
     * and then call notifyDataSetChanged instead of replacing it.
     */
    List<HotAnswerBean> list;
    MediaPlayer player;
    final int REPLAY = 111412451;
    final int STARTPLAY = 1156551;
    /**
     * Frame counter for the STARTPLAY icon animation. REPLAY resets it to 0.
     */
    int index = 0;
    ImageView curPlay;
    boolean isPlay;
    String curAnswer;
    /**
     * Set when the user or onPause asks playback to stop. onPrepared checks it so that an
     * asynchronous prepare finishing later does not start audio that was already cancelled.
     */
    boolean wantStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_answer_list);
        // Injection must follow setContentView, since the view lookups search the layout just
        // inflated.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
        pullRefreshScrollview.isRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        // Reloading page 1 on every resume refreshes counts and likes after returning from
        // TravellerAnswerAty. It also runs right after onCreate on first launch.
        getData(page);
    }

    public void initView() {
        list = new ArrayList<HotAnswerBean>();
        adapter = new TravellerAnswerAdapter(this, list);
        listView.setAdapter(adapter);
        adapter.setClick(new TravellerAnswerAdapter.MyClick() {
            @Override
            public void onPlay(ImageView iv,HotAnswerBean bean) {
                // A second tap on the answer that is currently playing acts as stop. curAnswer
                // holds the bean id, so the comparison is by id, not by icon.
                if(bean.id.equals(curAnswer)&&isPlay){
                    stopPalyer();
                    wantStop=true;
                    return;
                }
                wantStop=false;
                // Removing both message types cancels any pending start and the previous icon
                // animation before a new REPLAY is queued. The old icon is then reset to its idle
                // image.
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if(curPlay!=null){
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                }
                curPlay=iv;
                Message msg=new Message();
                // bean.answer is used as the MediaPlayer data source path in the REPLAY branch of
                // handler.
                msg.obj=bean.answer;
                msg.what=REPLAY;
                handler.sendMessage(msg);
                isPlay=true;
                curAnswer=bean.id;
            }

            @Override
            public void onAnswer(HotAnswerBean bean) {
                Intent intent=new Intent(getApplicationContext(),TravellerAnswerAty.class);
                intent.putExtra("data",bean);
                startActivity(intent);
            }

            @Override
            public void onLike(HotAnswerBean bean, ImageView iv) {
                dealLike(bean);
            }
        });
        setContentView(pullRefreshScrollview);
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page=1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request. getData appends results without
                // clearing because cur is no longer 1.
                page++;
                getData(page);
            }
        });
        player=new MediaPlayer();
        // On natural completion the animation messages are removed and the icon is reset,
        // mirroring stopPalyer without calling stop on a player that has already finished.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if (curPlay != null) {
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                }
                isPlay = false;
            }
        });
    }

    @OnClick({R.id.title_image, R.id.tv_answer_yes, R.id.tv_answer_no,R.id.refresh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.tv_answer_yes:
                // Switching tabs swaps the highlight colours, records the new status and reloads
                // from page 1, so the first response clears the previous tab's rows.
                pullRefreshScrollview.isRefreshing();
                tvAnswerNo.setTextColor(getResources().getColor(R.color.text_gray_3));
                tvAnswerYes.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                status=1;
                page=1;
                getData(page);
                break;
            case R.id.tv_answer_no:
                pullRefreshScrollview.isRefreshing();
                tvAnswerNo.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                tvAnswerYes.setTextColor(getResources().getColor(R.color.text_gray_3));
                status=2;
                page=1;
                getData(page);
                break;
            case R.id.refresh_btn:
                page=1;
                getData(page);
                break;
        }
    }

    void getData(final int cur){
        // One loading dialog is shared by list and like requests; it is only shown when not
        // already visible.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", cur+"");
        params.add("status",status+"");
        // type is always sent as 2 from this screen; pos_x and pos_y come from values stored in
        // MyApplication.
        params.add("type","2");
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));
        AsyncHttpClient client=new AsyncHttpClient();
        client.post(Configer.MY_ANSWER_LIST,params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Any successful HTTP response first hides the retry view and ends the pull
                // animation, even before the body is checked.
                pullRefreshScrollview.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();
                String data = new String(responseBody);
                Log.e("lanyu","answerlist result = "+data);
                Gson gson=new Gson();
                String result=JSONUtil.isNormal(TravellerAnswerListAty.this,data);
                // JSONUtil.isNormal returns an empty result when the body is not accepted. In that
                // case nothing below runs and the list is left as it was.
                if (!TextUtils.isEmpty(result)) {
                    MyAnswerBean mBean=gson.fromJson(data,MyAnswerBean.class);
                    MyAnswerBean.Info info=mBean.data!=null?mBean.data.info:null;
                    // Header totals are only updated when income is present, so a response without
                    // info keeps the previous text.
                    if(info!=null&&!TextUtils.isEmpty(info.income)){
                        tvMoney.setText("￥"+info.income+"收入");
                        tvCount.setText("已回答" + info.answer + "个问题，" + info.looker + "个偷听");
                    }
                    // Only page 1 clears the list. For example, after pages 1 and 2 a pull-down
                    // fetches page 1 again and replaces both pages with its rows.
                    if(cur==1){
                        HideRefresh();
                        list.clear();
                    }
                    if(mBean.data!=null){
                        list.addAll(mBean.data.list);
                    }
                    adapter.notifyDataSetChanged();
                    // The ListView sits inside a scroll view, so its height is recomputed from its
                    // children after every change to show all rows.
                    CommonUtils.setListViewHeightBasedOnChildren(listView);
                    // An empty result on page 1 hides the scroll view and shows the no-data
                    // layout. An empty later page leaves the list visible because earlier rows
                    // remain.
                    if(list.size()>0){
                        pullRefreshScrollview.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                    }else{
                        pullRefreshScrollview.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("lanyu","answerlist error = "+error.toString());
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                makeToast("服务器忙，请稍后重试");
                pullRefreshScrollview.onRefreshComplete();
                // A failed request swaps the list for the retry layout; its refresh_btn reloads
                // page 1.
                pullRefreshScrollview.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    void dealLike(final HotAnswerBean bean){
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        RequestParams params=new RequestParams();
        params.add("session_id",MyApplication.getSession_id(this));
        // The like request carries only the answer id. The server's response decides the new good
        // count and is_good flag.
        params.add("id",bean.id);
        AsyncHttpClient client=new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE,params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                String data=new String(responseBody);
                JSONObject jsonObject=null;
                try {
                    jsonObject=new JSONObject(data);
                    String status=jsonObject.getString("status");
                    String mess=jsonObject.getString("message");
                    // status "1" means success. Every list entry with the same id gets the
                    // server's good and is_good values, then the adapter redraws. Any other status
                    // shows the server message.
                    if(status.equals("1")){
                        for(int i=0;i<list.size();i++){
                            if(TextUtils.equals(list.get(i).id,bean.id)){
                                JSONObject dataJson=new JSONObject(jsonObject.getString("data"));
                                String good=dataJson.getString("good");
                                String is_good=dataJson.getString("is_good");
                                list.get(i).is_good= Integer.parseInt(is_good);
                                list.get(i).good= Integer.parseInt(good);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        makeToast(mess);
                    }
                } catch (JSONException e) {
                    // malformed response is ignored
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.e("lanyu","answer like = "+error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPalyer();
        // wantStop is set after stopping so that a prepare still in flight does not start audio
        // once the activity is paused.
        wantStop=true;
    }

    public void stopPalyer(){
        if(player.isPlaying()){
            player.stop();
        }
        // Both message types are removed whether or not audio was playing, which also halts the
        // icon loop and any queued REPLAY.
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if(curPlay!=null){
            curPlay.setImageResource(R.mipmap.ic_voice_3);
        }
        isPlay=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player.isPlaying()){
            player.stop();
        }
        // The player is released only here. It is created once in initView and reused through
        // reset for each answer.
        player.release();
    }

    // REPLAY starts playing the given audio path, STARTPLAY cycles the voice icon
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REPLAY:
                    String path= (String) msg.obj;
                    // reset returns the reused player to its idle state, which setDataSource
                    // requires after an earlier prepare or playback.
                    player.reset();
                    try {
                        player.setDataSource(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"音频资源异常",Toast.LENGTH_SHORT).show();
                        super.handleMessage(msg);
                        return;
                    }
                    player.prepareAsync();
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if(!wantStop){
                                player.start();
                            }
                        }
                    });
                    index=0;
                    // The animation starts at once, while the prepare continues asynchronously.
                    sendEmptyMessage(STARTPLAY);
                    break;
                case STARTPLAY:
                    index++;
                    // index cycles the three voice images. Ticks 1, 2 and 3 show ic_voice_1,
                    // ic_voice_2 and ic_voice_3, then tick 4 gives remainder 1 again.
                    switch (index%3){
                        case 0:
                            curPlay.setImageResource(R.mipmap.ic_voice_3);
                            break;
                        case 1:
                            curPlay.setImageResource(R.mipmap.ic_voice_1);
                            break;
                        case 2:
                            curPlay.setImageResource(R.mipmap.ic_voice_2);
                            break;
                    }
                    // Each tick schedules the next one 300 ms later, so the loop runs until
                    // stopPalyer, onCompletion or a new onPlay removes STARTPLAY.
                    sendEmptyMessageDelayed(STARTPLAY,300);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
