/*
 * Shows a traveller's profile and a paged, searchable list of their answers, with voice answers
 * that can be played, bought and liked. onCreate reads a LocalBean from the intent and calls
 * initView to set up the adapter, player, pull-to-refresh and profile header. It then calls
 * getData, which posts page, keyword and user id and merges the result into the list the adapter
 * shares. Playing an answer sends a REPLAY message to the handler directly, or after a purchase
 * through listenIn. REPLAY downloads or reuses a cached audio file, calls play, and starts the
 * STARTPLAY icon animation. The fields page, keyWord, curPlay, curAnswer, isPlay, wantStop and
 * released carry state between the callbacks.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.dorraren.Adapter.AnswerAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.LocalBean;
import com.dorraren.Bean.TravellerDetailBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.PriceHintDialog;
import com.dorraren.dialog.RechargeDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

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
 * Screen state falls into two groups. View fields are filled by ButterKnife.inject in onCreate.
 * Paging and playback fields are read and written by the network callbacks, the adapter callbacks
 * and the handler.
 */
public class TravellerLocalActivity extends BaseActivity {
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
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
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
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    /**
     * Comes from the "data" intent extra. onCreate closes the screen when it is null or has an
     * empty user_id, so code reached after that check can rely on it.
     */
    LocalBean detail;
    /**
     * One-based page number. Pull-down, search, retry and a returning result reset it to 1.
     * Pull-up increments it before requesting the next page.
     */
    int page = 1;
    AnswerAdapter adapter;
    /**
     * Owned by the adapter as well. It is only cleared and appended to, never replaced, so
     * notifyDataSetChanged keeps working on the same instance.
     */
    List<HotAnswerBean> list;
    /**
     * Set only from the search box. getData sends it on every page while it is non-empty, so
     * paging stays inside the current search.
     */
    String keyWord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_local);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        detail = (LocalBean) getIntent().getSerializableExtra("data");
        // initView runs before the detail check and guards its own use of detail. getData is
        // called only after the check passes, because it reads detail.user_id.
        initView();
        if (detail == null || TextUtils.isEmpty(detail.user_id)) {
            Toast.makeText(this, "旅行家信息异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        getData(page);
    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new AnswerAdapter(this, list);
        listView.setAdapter(adapter);
        // Opens the answer by its id with request code 1, so returning from it reloads page 1
        // through onActivityResult.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int item_pos, long l) {
                Intent intent = new Intent(TravellerLocalActivity.this.getApplicationContext(), NormalAnswerDetailAty.class);
                intent.putExtra("id", list.get(item_pos).id);
                startActivityForResult(intent, 1);
            }
        });
        adapter.setClick(new AnswerAdapter.MyClick() {
            @Override
            public void onPlay(ImageView imageView, final HotAnswerBean bean) {
                // Tapping the answer that is already playing acts as a stop toggle. Setting
                // wantStop means a preparation still in progress will not start playback when it
                // completes.
                if (bean.id.equals(curAnswer) && isPlay) {
                    stopPalyer();
                    wantStop = true;
                } else {
                    wantStop = false;
                    // Pending animation and replay messages are cleared, and the old icon is
                    // reset, before curPlay moves to the new row. This keeps the animation from
                    // driving two icons.
                    handler.removeMessages(REPLAY);
                    handler.removeMessages(STARTPLAY);
                    if (curPlay != null) {
                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                    }
                    curPlay = imageView;
                    // is_looker equal to 2 is the value listenIn sets after a successful purchase,
                    // so such answers play without asking again.
                    if (bean.is_looker == 2) {
                        Message m = new Message();
                        m.obj = bean.answer;
                        m.what = REPLAY;
                        handler.sendMessage(m);
                        isPlay = true;
                        // curAnswer is set after sendMessage, but the message is handled later
                        // from the handler's queue. downloadFile therefore already sees this
                        // answer's id when it builds the cache path.
                        curAnswer = bean.id;
                    } else {
                        String price = (bean.looker_price + "行贝");
                        // On confirmation the answer is bought through listenIn, which plays it on
                        // success. Dismissing the dialog leaves the player untouched.
                        new PriceHintDialog(price, "偷偷听一下？", TravellerLocalActivity.this, new PriceHintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                wantStop = false;
                                listenIn(bean);
                            }

                        }).show();
                    }
                }
            }

            @Override
            public void onLike(HotAnswerBean bean, ImageView imageView) {
                dealLike(bean);
            }
        });

        player = new MediaPlayer();
        // On natural completion the icon animation stops and the icon goes back to its resting
        // image. isPlay is cleared, so the next tap on the same answer plays it again instead of
        // stopping it.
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
        editTextSearch.setHint("请输入关键词搜索");
        initNoData();
        setContentView(pullRefreshScrollview);
        // BOTH enables both gestures. Pulling down reloads from page 1, and pulling up appends the
        // next page.
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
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


        if (detail != null) {
            Glide.with(this).load(detail.native_show_url).into(imgHead);
            tvName.setText(detail.nick_name);
            tvDesc.setText(detail.native_desc_title);
            tvContent.setText(detail.native_content);
            // native_price is compared as trimmed text. For example, "0.00" or "0.0" shows the
            // fixed 5.9 price, while "12.50" is shown as given.
            if (detail.native_price.trim().equals("0.00") || detail.native_price.trim().equals("0.0")) {
                tvCommit.setText("我要提问 5.9行贝");
            } else {
                tvCommit.setText("我要提问 " + detail.native_price + "行贝");
            }


            LayoutInflater inflater = LayoutInflater.from(this);
            // Existing tags are removed first, so the header shows exactly detail.native_area.
            // Each tag's TextView gets its index as its id, and its click listener does nothing.
            warpLayout.removeAllViews();
            for (int i = 0; i < detail.native_area.size(); i++) {
                View subView = inflater.inflate(R.layout.item_goods_search, null);
                TextView tvSearch = (TextView) subView.findViewById(R.id.tv_title);
                tvSearch.setId(i);
                tvSearch.setText(detail.native_area.get(i));
                tvSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                warpLayout.addView(subView);
            }
        }
    }

    void getData(int _page) {
        // All three requests share this single loading dialog. It is shown only if it is not
        // already visible, and each callback dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams paras = new RequestParams();
        paras.add("session_id", MyApplication.getSession_id(this));
        paras.add("page", _page + "");
        // The traveller's user_id is sent as answer_id, which selects whose answers the server
        // returns.
        paras.add("answer_id", detail.user_id);
        if (!TextUtils.isEmpty(keyWord)) {
            paras.add("keyword", keyWord);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.TRAVELLER_DETAIL, paras, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Any successful response restores the scroll view and hides the retry panel, even
                // before the body is checked.
                pullRefreshScrollview.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();
                String result = new String(bytes);
                Log.e("xww", "traveller detail result = " + result);
                Gson gson = new Gson();
                // The body is parsed only when JSONUtil.isNormal returns non-empty text. Otherwise
                // the list and counts stay as they were.
                String buff = JSONUtil.isNormal(TravellerLocalActivity.this, result);
                if (!TextUtils.isEmpty(buff)) {
                    TravellerDetailBean bean = gson.fromJson(result, TravellerDetailBean.class);
                    // Page 1 replaces the list, and later pages append to it. For example, 10 rows
                    // on page 1 and 10 on page 2 give 20 rows.
                    if (_page == 1) {
                        HideRefresh();
                        list.clear();
                    }
                    // The answer and listen counts are refreshed on every page, not only on the
                    // first.
                    if (bean.data != null) {
                        list.addAll(bean.data.list);
                        tvCountAnswer.setText("回答" + bean.data.info.answer);
                        tvCountListion.setText("  偷听" + bean.data.info.looker);
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after the adapter is notified, so it works on the updated rows.
                    CommonUtils.setListViewHeightBasedOnChildren(listView);
                    // The empty-state panel is shown instead of the list when the merged list has
                    // no rows.
                    if (list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", "traveller detail error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pullRefreshScrollview.onRefreshComplete();
                // A failed request swaps the scroll view for the refresh panel. Its button reloads
                // page 1.
                pullRefreshScrollview.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    void dealLike(final HotAnswerBean bean) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams paras = new RequestParams();
        paras.add("session_id", MyApplication.getSession_id(this));
        // Only the answer id is sent. The server's reply supplies the new like count and flag.
        paras.add("id", bean.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, paras, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // On status "1", data.good and data.is_good are parsed as ints into the list
                    // entry matching bean.id, and then the rows are redrawn. Any other status
                    // shows the server's message.
                    if (status.equals("1")) {
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            if (list.get(i2).id == bean.id) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                String goods = data.getString("good");
                                String is_good = data.getString("is_good");
                                list.get(i2).is_good = Integer.parseInt(is_good);
                                list.get(i2).good = Integer.parseInt(goods);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        makeToast(message);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("mohao", "answer like = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }



    void listenIn(final HotAnswerBean bean) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams paras = new RequestParams();
        paras.add("session_id", MyApplication.getSession_id(this));
        paras.add("id", bean.id);        //answer id

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_BUY, paras, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                // A successful purchase marks the bean as bought, redraws the row, and then plays
                // the answer the same way as an answer already bought in onPlay.
                if (JSONUtil.isSuccess(TravellerLocalActivity.this, result)) {
                    bean.is_looker = 2;
                    adapter.notifyDataSetChanged();
                    Message m = new Message();
                    m.obj = bean.answer;
                    m.what = REPLAY;
                    handler.sendMessage(m);
                    isPlay = true;
                    curAnswer = bean.id;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Status -1 opens a recharge dialog whose confirm button opens
                        // AmountInAty. This branch takes no action for other statuses.
                        int status = jsonObject.getInt("status");
                        if (status == -1) {
                            new RechargeDialog(TravellerLocalActivity.this, new RechargeDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    toActivity(AmountInAty.class, false);
                                }
                            }).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("mohao", "listenIn error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }


    /**
     * A single handler for all five views bound in the view injector, told apart by id.
     */
    @OnClick({R.id.linear_search, R.id.ll_user, R.id.refresh_btn, R.id.title_image, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_search:
                // The keyword is trimmed. An empty search box clears the filter, because getData
                // sends no keyword when it is empty.
                keyWord = editTextSearch.getText().toString().trim();
                page = 1;
                getData(page);
                break;
            case R.id.ll_user:
                Intent intent = new Intent(this, TravellerLocalInfoAty.class);
                intent.putExtra("data", detail);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                intent = new Intent(this, AddQuestionAty.class);
                intent.putExtra("id", detail.user_id);
                // Uses the same zero-price fallback as the button label in initView and passes
                // "5.9" as text.
                if (detail.native_price.trim().equals("0.00") || detail.native_price.trim().equals("0.0")) {
                    intent.putExtra("price", "5.9");

                } else {
                    intent.putExtra("price", detail.native_price);
                }
                // Request code 1 makes the answer list reload when the question screen returns.
                startActivityForResult(intent, 1);
                break;
            case R.id.refresh_btn:
                page = 1;
                getData(page);
                break;
            case R.id.title_image:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. Any return from the two screens started with code 1
        // reloads page 1, whatever the result code.
        if (requestCode == 1) {
            page = 1;
            getData(page);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // wantStop is set after stopping, so an audio download or preparation that finishes after
        // the pause will not start sound.
        stopPalyer();
        wantStop = true;
    }

    /**
     * what codes for the handler. REPLAY carries an audio URL in obj, and STARTPLAY drives the
     * icon animation.
     */
    final int REPLAY = 111412451, STARTPLAY = 1156551;
    /**
     * Animation frame counter. REPLAY resets it to 0.
     */
    int index = 0;
    MediaPlayer player;
    ImageView curPlay;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STARTPLAY:
                    index++;
                    // The frames cycle through three images. After the reset to 0, index goes 1 →
                    // ic_voice_1, 2 → ic_voice_2, 3 → ic_voice_3, then repeats.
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
                    // STARTPLAY reschedules itself every 300 ms until stopPalyer or the completion
                    // listener removes it.
                    sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
                case REPLAY:
                    // Any current sound is stopped before the new URL is fetched. The animation
                    // starts right away, even while the file is still downloading.
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    String url = (String) msg.obj;
                    try {
                        downloadFile(TravellerLocalActivity.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index = 0;
                    sendEmptyMessage(STARTPLAY);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * isPlay means an answer is marked as playing. wantStop stops a pending preparation from
     * starting. released tells play that the player is no longer usable.
     */
    boolean isPlay, wantStop, released;
    String curAnswer;

    /**
     * Stops sound and animation but does not set wantStop. Each caller that must also cancel a
     * pending preparation sets it itself.
     */
    public void stopPalyer() {
        if (player.isPlaying()) {
            player.stop();
        }
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if (curPlay != null) curPlay.setImageResource(R.mipmap.ic_voice_3);
        isPlay = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player.isPlaying()) {
            player.stop();
        }
        // The player is released once, and released is set so that any later play call, such as
        // from a download finishing after this, returns at once.
        player.release();
        released = true;
    }


    public void downloadFile(Context mContext, String str) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        String[] allowedContentTypes = new String[]{".*"};
        // The cache name is the answer id plus the URL's last four characters. For example, id
        // "42" with a URL ending ".mp3" gives the SD path followed by "42.mp3".
        String filePath = FileUtil.getSDPath(mContext) + curAnswer;
        filePath += str.substring(str.length() - 4, str.length());
        final File file = new File(filePath);
        // A previously downloaded file is played directly, without a network request.
        if (file.exists()) {
            play(file.getPath());
        } else {
            client.get(str,
                    new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, byte[] binaryData) {
                            ByteArrayInputStream bin = new ByteArrayInputStream(
                                    binaryData);
                            try {
                                // Any existing file is replaced before the downloaded bytes are
                                // written, and only then is it played.
                                if (file.exists())
                                    file.delete();
                                file.createNewFile();
                                write2SDFromInput(file.getPath(), bin);
                                play(file.getPath());
                            } catch (IOException e1) {
                            }

                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers, byte[] binaryData,
                                              Throwable error) {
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
     * Copies the stream into the file at path in 4 KiB chunks until read returns -1, then flushes.
     * The File is returned even when writing failed, because IOException is only printed.
     */
    public File write2SDFromInput(String path, InputStream inputStream) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(path);

            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];

            int temp;
            while ((temp = inputStream.read(buffer)) != -1) {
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

    /**
     * Nothing is played once the player has been released. Otherwise reset() comes first so the
     * player can take a new source in any state. The prepared listener starts playback only while
     * wantStop is false.
     */
    public void play(String path) {
        if (released) {
            return;
        }
        player.reset();
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "音频资源异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // prepareAsync runs only when setDataSource succeeded. The listener is set after the call, so
        // it relies on preparation finishing asynchronously.
        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // wantStop is read when preparation finishes, not when play is called. A stop or
                // pause that happens meanwhile still prevents playback.
                if (!wantStop) {
                    player.start();
                }
            }
        });
    }
}
