/*
 * Shows one traveller's profile, a paged list of their answers with audio playback, and a short
 * list of their dynamics, and routes the screen's buttons. onCreate fires three independent POSTs:
 * getJson fills the header from the profile, getJsonDongTai appends dynamics, and getData loads
 * answer pages into list, rebuilding the adapter and MediaPlayer on page 1. Playing an answer goes
 * through onPlay, optionally listenIn, then a REPLAY message that calls downloadFile, which caches
 * the audio under curAnswer and hands it to play. The handler's STARTPLAY loop animates curPlay
 * until stopPalyer or completion removes its messages, and wantStop and released keep a late
 * prepare or download from starting playback.
 */
package com.dorraren.Activity;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.view.MyListView;
import com.dorraren.Adapter.AnswerAdapter;
import com.dorraren.Adapter.TravellerDTAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AttentionTaBean;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.Bean.TravellerDetailBean;
import com.dorraren.Bean.TravellerDongTaiBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.RechargeDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅行者详情
 */
public class TravellerDetailAty extends ShareActivity {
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
    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.warp_layout)
    WrapLayout warpLayout;
    @InjectView(R.id.tv_count_answer)
    TextView tvCountAnswer;
    @InjectView(R.id.tv_count_listion)
    TextView tvCountListion;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.refresh_btn)
    TextView refreshBtn;
    @InjectView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @InjectView(R.id.listView_wenda)
    MyListView listView_wenda;
    @InjectView(R.id.listView_dongtai)
    MyListView listView_dongtai;
    // 动态
    private TravellerDTAdapter adapterDongtai;
    /**
     * Grows with every non-empty dynamics response and is never cleared here. It is the list
     * TravellerDTAdapter is built with.
     */
    List<TravellerDongTaiBean.Data> list_datas = new ArrayList<>();

    /**
     * Search text from the search box; getData sends it as "keyword" only when non-empty, so an
     * empty search returns the unfiltered answers.
     */
    String keyWord;
    /**
     * Profile parsed by getJson; stays null until that request succeeds, which is why the share
     * button checks it.
     */
    AttentionTaBean bean;
    /**
     * Subset of bean passed to TravellerDongTaiActivity; null until the profile loads.
     */
    TravellerBean detail;
    /**
     * Read from the launching intent before any request is built; it is sent as b_user_id, u_id
     * and answer_id in the three requests and as "id" to AddQuestionAty.
     */
    private String answer_id;;      //答主id
    AnswerAdapter adapter;
    /**
     * Answer items for the current listing; replaced by a new list on every page-1 response and
     * appended to on later pages. dealLike and listenIn update entries in place.
     */
    List<HotAnswerBean> list;
    /**
     * Next answer page to request; reset to 1 by pull-down, search, refresh and returning from
     * AddQuestionAty, and incremented by pull-up.
     */
    int page = 1;
    /**
     * Created only when a page-1 answer response arrives, so it stays null until then; stopPalyer
     * and onDestroy check for that.
     */
    MediaPlayer player;

    final int REPLAY = 111412451;//重播
    final int STARTPLAY = 1156551;//开始播放
    /**
     * Id of the answer chosen for playback; also the base of the cached audio file name in
     * downloadFile.
     */
    String curAnswer;
    /**
     * True from the moment a REPLAY is queued until stopPalyer or completion; with curAnswer it
     * lets a second tap on the same answer stop it.
     */
    boolean isPlay;
    /**
     * Frame counter for the STARTPLAY icon cycle; REPLAY resets it to 0.
     */
    int index = 0;
    boolean wantStop;//想要让停止
    /**
     * Set once in onDestroy; play checks it so a download that finishes after the activity is gone
     * does not touch the released player.
     */
    boolean released;

    /**
     * Icon of the answer currently animating; the previous one is put back to ic_voice_3 when
     * another answer is chosen.
     */
    ImageView curPlay;
    /**
     * Runs on the main looper, so playback start and icon changes happen on the UI thread in the
     * order the messages were queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPLAY:
                    // REPLAY only comes after a page-1 response has created the player, so player
                    // is set here; stopping first lets the new file replace any sound still
                    // running.
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    String string = (String) msg.obj;
                    try {
                        // Errors from downloadFile, such as an audio URL shorter than four
                        // characters, are caught and logged. The animation below still starts.
                        downloadFile(TravellerDetailAty.this, string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index = 0;
                    // Starts the icon loop at once, before the audio is ready; the loop keeps
                    // running until REPLAY and STARTPLAY are removed.
                    sendEmptyMessage(STARTPLAY);
                    break;
                case STARTPLAY:
                    // Pre-increment means the first frame is index 1 → ic_voice_1, then 2 →
                    // ic_voice_2, 3 → ic_voice_3, 4 → ic_voice_1 again. This gives one full cycle
                    // every 900 ms at the 300 ms delay below.
                    index++;
                    switch (index % 3) {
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
                    // Reschedules itself, so the loop never ends on its own; only
                    // removeMessages(STARTPLAY) stops it.
                    sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must follow setContentView so the views exist, and initTitle/initView
        // must follow inject because they use the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_detail);
        ButterKnife.inject(this);
        initTitle("", "推荐给朋友", -1, -1, 0, 0, true);
        initView();
        answer_id = getIntent().getStringExtra("answer_id");

        RequestParams detailPa = new RequestParams();
        detailPa.add("session_id", MyApplication.getSession_id(this));
        detailPa.add("b_user_id", answer_id);
        // Type 1 is the only type getJson acts on.
        getJson(1, Configer.GetOtherUserInfo, detailPa);
        RequestParams dongTaiPa = new RequestParams();
        dongTaiPa.add("session_id", MyApplication.getSession_id(this));
        dongTaiPa.add("u_id", answer_id);
        dongTaiPa.add("page", page + "");
        // Only the first three dynamics are fetched here; text_gengduo opens the full list.
        dongTaiPa.add("pageSize", "3");
        dongTaiPa.add("job", "1");//1为旅行者
        //请求关于他的动态
        getJsonDongTai(0, Configer.LvXingZheDongTai, dongTaiPa, true);

        // page is 1 here, so the first response also builds the answer adapter and the
        // MediaPlayer.
        getData(page);
    }

    //请求旅行者基本资料
    private void getJson(final int type, String url, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The profile body is only parsed when JSONUtil.isNormal returns a non-empty
                // string; otherwise the header keeps its previous content.
                HideRefresh();
                String str = new String(bytes);
                Log.e("xww201903", "json:" + str);
                String s = JSONUtil.isNormal(TravellerDetailAty.this, str);
                if (!TextUtils.isEmpty(s)) {
                    if (type == 1) {
                        Gson gson = new Gson();
                        String js = JSONUtil.isNormal(TravellerDetailAty.this, str);
                        if (!TextUtils.isEmpty(js)) {
                            // The string returned by isNormal, not the raw body, is what maps onto
                            // AttentionTaBean.
                            bean = gson.fromJson(js, AttentionTaBean.class);

                            // 组装传给动态页的旅行者资料
                            detail = new TravellerBean();
                            detail.area = bean.area;
                            detail.desc_content = bean.desc_content;
                            detail.desc_title = bean.desc_title;
                            detail.nick_name = bean.getNick_name();
                            detail.show_url = bean.show_url;
                            detail.user_id = bean.getUser_id();

                            LayoutInflater inflater = LayoutInflater.from(TravellerDetailAty.this);
                            // Clearing first keeps a repeated load from stacking duplicate area
                            // tags.
                            warpLayout.removeAllViews();
                            for (int j = 0; j < bean.area.size(); j++) {
                                View view = inflater.inflate(R.layout.item_goods_search, null);
                                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                                // Each tag's id becomes its index in bean.area, so ids run 0, 1,
                                // 2… within warpLayout.
                                textView.setId(j);
                                textView.setText(bean.area.get(j));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                warpLayout.addView(view);
                            }

                            String show_url = bean.show_url;
                            // The avatar is loaded only when show_url is non-empty; otherwise
                            // imgHead keeps whatever it showed before.
                            if (!TextUtils.isEmpty(show_url)) {
                                ImageLoader.getInstance().displayImage(show_url, imgHead, MyApplication.getOptions());
                            }
                            tvName.setText(bean.getNick_name());
                            tvContent.setText(bean.desc_content);
                            tvDesc.setText(bean.desc_title);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // A failed profile load calls ShowRefresh; other types get a network-error toast.
                if (type == 1) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });

    }

    //请求相关他的动态，包括发表的问题和问题的问答
    private void getJsonDongTai(final int type, String url, RequestParams params, final boolean isCache) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String str = new String(bytes);
                Gson gson = new Gson();
                // isNormal only decides whether to continue; Gson below parses the raw body str.
                String js = JSONUtil.isNormal(TravellerDetailAty.this, str);
                Log.e("xww旅行者", js);
                if (!TextUtils.isEmpty(js)) {
                    if (type == 0) {
                        TravellerDongTaiBean url_bean = gson.fromJson(str, TravellerDongTaiBean.class);

                        // A null or empty data list leaves list_datas and the adapter untouched.
                        if (url_bean.getData()!=null&&url_bean.getData().size()>0){
                            list_datas.addAll(url_bean.getData());
                            // The adapter is created on the first non-empty batch and only
                            // notified afterwards, since list_datas keeps its identity.
                            if (adapterDongtai == null) {
                                adapterDongtai = new TravellerDTAdapter(TravellerDetailAty.this, list_datas);
                                listView_dongtai.setAdapter(adapterDongtai);
                            } else {
                                adapterDongtai.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
            }
        });
    }


    public void initView() {

        editTextSearch.setHint("请输入关键词搜索");
        setContentView(pull_refresh_scrollview);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                getData(page);
            }
        });


    }

    //专门请求问答的接口
    void getData(int p) {

        // Requests that overlap reuse the dialog that is already showing.
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));

        params.add("page", p + "");
        // Each page holds one answer, so page N asks for the N-th answer; pull-up adds one item at
        // a time.
        params.add("pageSize", "1");
        params.add("answer_id", answer_id);
        if (!TextUtils.isEmpty(keyWord)) {
            params.add("keyword", keyWord);
        }
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.TRAVELLER_DETAIL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Any response, even one with a bad body, swaps the retry layout back out and ends
                // the pull gesture.
                pull_refresh_scrollview.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pull_refresh_scrollview.onRefreshComplete();
                final String result = new String(bytes);
                Log.e("xww201904", "traveller detail result = " + result);
                Gson gson = new Gson();
                String str = JSONUtil.isNormal(TravellerDetailAty.this, result);
                if (!TextUtils.isEmpty(str)) {
                    // isNormal only gates the parse; the full result string is mapped to
                    // TravellerDetailBean.
                    TravellerDetailBean bean = gson.fromJson(result, TravellerDetailBean.class);

                    // Page 1 starts a fresh list and adapter, so a new search or refresh replaces
                    // earlier results instead of appending to them.
                    if (p == 1) {
                        list = new ArrayList<HotAnswerBean>();
                        adapter = new AnswerAdapter(TravellerDetailAty.this, list);
                        listView_wenda.setAdapter(adapter);
                        adapter.setClick(new AnswerAdapter.MyClick() {
                            @Override
                            public void onPlay(final ImageView curImageView, final HotAnswerBean bean) {
                                Log.e("xww201904", "bean.id:" + bean.id + " curAnswer:" + curAnswer);
                                // A tap on the answer that is already playing stops it; wantStop
                                // also keeps a pending prepareAsync from starting it.
                                if (bean.id.equals(curAnswer) && isPlay) {
                                    stopPalyer();
                                    wantStop = true;
                                } else {
                                    wantStop = false;
                                    // Any other tap cancels the current animation and restores the
                                    // old icon before curPlay moves to the new answer.
                                    handler.removeMessages(REPLAY);
                                    handler.removeMessages(STARTPLAY);
                                    if (curPlay != null) {
                                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                                    }
                                    curPlay = curImageView;
                                    // is_looker 2 plays at once; any other value goes through
                                    // listenIn, which sets it to 2 when the server returns status
                                    // 1.
                                    if (bean.is_looker == 2) {
                                        //说明已经听过了
                                        Message msg = new Message();
                                        msg.obj = bean.answer;
                                        msg.what = REPLAY;
                                        // curAnswer is assigned after the send but before the
                                        // queued message is handled, so downloadFile already sees
                                        // the new id.
                                        handler.sendMessage(msg);
                                        isPlay = true;
                                        curAnswer = bean.id;
                                    } else {
                                        listenIn(bean);
                                    }
                                }

                            }

                            @Override
                            public void onLike(HotAnswerBean bean, ImageView imageView) {
                                // Likes are sent only when logged in; otherwise the tap does
                                // nothing.
                                if (MyApplication.getIsLogin(TravellerDetailAty.this)) {
                                    dealLike(bean);
                                }
                            }
                        });

                        // A new player replaces the old one on every page-1 load; the old one is
                        // stopped and released first.
                        if (player != null) {
                            stopPalyer();
                            player.release();
                        }
                        player = new MediaPlayer();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Natural end of playback stops the icon loop and clears isPlay,
                                // so the next tap on the same answer replays it.
                                handler.removeMessages(REPLAY);
                                handler.removeMessages(STARTPLAY);
                                if (curPlay != null)
                                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                                isPlay = false;
                            }
                        });
                    }
                    if (bean.data != null) {
                        // New items are appended; on page 1 the list is empty, so this fills it.
                        list.addAll(bean.data.list);
                        tvCountAnswer.setText("回答" + bean.data.info.answer);
                        tvCountListion.setText("  听过" + bean.data.info.looker);
                        // An empty page shows the no-more-data toast, but page stays incremented.
                        if (bean.data.list.size() == 0)
                            makeToast(R.string.no_more_data);
                    }
                    // The no-data layout shows only when the whole accumulated list is empty, not
                    // when a later page returns nothing.
                    if (list.size() <= 0) {
                        listView_wenda.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        listView_wenda.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                    }

                    // Page 1 already got a new adapter above, so only later pages need a notify.
                    if (p > 1)
                        adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", "traveller detail error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Failure hides the scroll view and shows the retry layout, whose refresh_btn
                // reloads page 1.
                pull_refresh_scrollview.onRefreshComplete();
                pull_refresh_scrollview.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    void dealLike(final HotAnswerBean bean) {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", bean.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = new String(bytes);
                try {
                    Log.e("xww201904", "点赞：" + result);
                    JSONObject temp = new JSONObject(result);
                    String status = temp.getString("status");
                    String message = temp.getString("message");
                    // Only status "1" updates the list; any other status shows the server's
                    // message.
                    if (status.equals("1")) {
                        for (int j = 0; j < list.size(); j++) {
                            // Every entry with the liked answer's id gets the server's good count
                            // and is_good flag, parsed from strings to ints.
                            if (TextUtils.equals(list.get(j).id, bean.id)) {
                                JSONObject data = new JSONObject(temp.getString("data"));
                                String is_good = data.getString("good");
                                String is_good_s = data.getString("is_good");
                                list.get(j).is_good = Integer.parseInt(is_good_s);
                                list.get(j).good = Integer.parseInt(is_good);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        makeToast(message);
                    }
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.e("mohao", "answer like = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    void listenIn(final HotAnswerBean bean) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", bean.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_BUY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("mohao", "listenIn result = " + result);
                try {
                    JSONObject temp = new JSONObject(result);
                    // Status 1 marks the answer as playable and starts it the same way as an
                    // answer already marked 2.
                    if (temp.getInt("status") == 1) {
                        bean.is_looker = 2;
                        adapter.notifyDataSetChanged();
                        Message msg = new Message();
                        msg.obj = bean.answer;
                        msg.what = REPLAY;
                        handler.sendMessage(msg);
                        isPlay = true;
                        curAnswer = bean.id;
                    } else if (temp.getInt("status") == -1) {
                        RechargeDialog rech = new RechargeDialog(TravellerDetailAty.this, new RechargeDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                toActivity(AmountInAty.class, false);
                            }
                        });
                        rech.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.e("mohao", "listenIn error = " + error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    @OnClick({R.id.title_image, R.id.btn_title_right, R.id.ll_user, R.id.linear_search, R.id.refresh_btn, R.id.tv_commit, R.id.text_gengduo})
    public void onClick(View view) {
        Intent intent;
        // All clicks bound in the view injector arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.title_image:
                //返回退出
                finish();
                break;
            case R.id.btn_title_right:
                if (bean != null)
                    Share("旅行家 " + bean.getNick_name(), bean.desc_title, bean.show_url, getString(R.string.share_traveller) + bean.getUser_id());
                break;

            case R.id.linear_search:
                // An empty or blank entry trims to "", which makes getData drop the keyword and
                // list all answers.
                keyWord = editTextSearch.getText().toString().trim();
                page = 1;
                getData(page);
                break;
            case R.id.refresh_btn:
                page = 1;
                getData(page);
                break;
            case R.id.tv_commit:
                // Only a logged-in user can open AddQuestionAty; request code 1 makes
                // onActivityResult reload the answers.
                if (MyApplication.getIsLogin(TravellerDetailAty.this)) {

                    intent = new Intent(this, AddQuestionAty.class);
                    intent.putExtra("id", answer_id);
                    startActivityForResult(intent, 1);

                }
                break;
            case R.id.text_gengduo: {
                Intent intent1 = new Intent(this, TravellerDongTaiActivity.class);
                // detail is null until the profile request succeeds, so an early tap passes no
                // data.
                intent1.putExtra("data", detail);
                startActivity(intent1);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Any result for request 1, whatever resCode, reloads page 1.
        if (reqCode == 1) {
            page = 1;
            getData(page);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPalyer();
        // Set after stopping so an audio file that is still preparing or downloading does not
        // start once the screen is paused.
        wantStop = true;
    }

    public void stopPalyer() {
        // Stops the player only if it exists and is playing; the message removal and icon reset
        // below run even when it is null.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if (curPlay != null)
            curPlay.setImageResource(R.mipmap.ic_voice_3);
        isPlay = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 首页问答未加载成功时播放器尚未创建
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        released = true;
    }

    /**
     * 下载 url指向的音频并播放，已缓存则直接播放
     */
    public void downloadFile(Context mContext, String url) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        // ".*" matches any content type, so BinaryHttpResponseHandler accepts whatever the server
        // returns.
        String[] allowedTypes = new String[]{".*"};
        // The cache name is curAnswer plus the last four characters of the URL; for a URL ending
        // in ".mp3" and curAnswer "42" it is the SD path followed by "42.mp3". Each answer id
        // therefore gets one cached file, reused on later plays.
        String path = FileUtil.getSDPath(mContext) + curAnswer + url.substring(url.length() - 4, url.length());
        final File file = new File(path);
        if (file.exists()) {
            play(file.getPath());
        } else {
            client.get(url, new BinaryHttpResponseHandler(allowedTypes) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    InputStream inputStream = new ByteArrayInputStream(binaryData);
                    try {
                        // A file that has appeared since the check above is deleted and created
                        // again before the bytes are written.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        write2SDFromInput(file.getPath(), inputStream);
                        play(file.getPath());
                    } catch (IOException e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    Toast.makeText(mContext, "音频资源下载失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }
            });
        }
    }

    /**
     * Copies the stream to path in 4 KB chunks and returns the File. A copy error is only logged,
     * and the file is still returned.
     */
    public File write2SDFromInput(String path, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    public void play(String path) {
        // After onDestroy the player is released, so a late download must not reset it.
        if (released) {
            return;
        }
        // reset lets the one player accept a new data source each time.
        player.reset();
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "音频资源异常", Toast.LENGTH_SHORT).show();
            return;
        }
        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only if no stop was requested while the file was preparing.
                if (!wantStop)
                    player.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; onPause and onDestroy then stop and release the player.
        finish();
    }
}
