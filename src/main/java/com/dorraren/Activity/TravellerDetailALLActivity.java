/*
 * Shows a paged, searchable list of items in a pull-to-refresh scroll view and plays the audio
 * whose URL is in each item's answer field. getData posts the page number and an optional keyword.
 * It rebuilds the adapter and player on page 1 and appends results to the list it shares with the
 * adapter. Tapping play either sends a REPLAY message at once for items with is_looker 2, or first
 * buys access through listenIn. The handler then reuses a cached file or downloads one, plays it
 * through the MediaPlayer and animates the tapped icon with repeating STARTPLAY messages. Playback
 * state (isPlay, curAnswer, curPlay, wantStop, released) is shared by the click callbacks, the
 * handler and the lifecycle methods.
 */
package com.dorraren.Activity;

import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.TravellerDetailALLAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerAllBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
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

public class TravellerDetailALLActivity extends BaseActivity {

    @InjectView(R.id.listView_wenda)
    MyListView listView_wenda;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    TravellerDetailALLAdapter adapter;
    /**
     * The same list instance the adapter reads. getData and dealLike change it in place and then
     * call notifyDataSetChanged.
     */
    List<TravellerAllBean.Data> list;
    /**
     * The next page to request. It starts at 1, goes back to 1 on pull-down, search and
     * onActivityResult, and grows by one on pull-up.
     */
    int page = 1;
    @InjectView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    /**
     * Sent with every page request while it is non-empty. It is set from the launching intent and
     * replaced when the search row is tapped.
     */
    String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_detail_all);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, 8, false);
        // The extra may be absent, which leaves keyWord null. getData then skips the keyword
        // parameter through TextUtils.isEmpty.
        try {
            keyWord = getIntent().getStringExtra("keyWord");
            editTextSearch.setText(keyWord);
        } catch (Exception e) {
        }

        initView();
        getData(page);

    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new TravellerDetailALLAdapter(TravellerDetailALLActivity.this, list);
        listView_wenda.setAdapter(adapter);
        // onPlay toggles. A second tap on the item now playing stops it. Any other tap cancels
        // pending REPLAY and STARTPLAY messages, resets the previous icon and starts the new item.
        // Items with is_looker 2 play straight away; others go through listenIn, which plays only
        // after the purchase succeeds. getData installs the same callback on the adapter it
        // rebuilds.
        adapter.setClick(new TravellerDetailALLAdapter.MyClick() {
            @Override
            public void onPlay(ImageView imageView, TravellerAllBean.Data data) {
                if (data.id.equals(curAnswer) && isPlay) {
                    stopPalyer();
                    // wantStop stops a prepare that finishes later from starting sound.
                    wantStop = true;
                } else {
                    wantStop = false;
                    handler.removeMessages(REPLAY);
                    handler.removeMessages(STARTPLAY);
                    if (curPlay != null) {
                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                    }
                    curPlay = imageView;
                    if (data.is_looker == 2) {
                        Message msg1 = new Message();
                        msg1.obj = data.answer;
                        msg1.what = REPLAY;
                        handler.sendMessage(msg1);
                        isPlay = true;
                        // curAnswer is set after sendMessage, but the handler runs REPLAY later on
                        // the main thread. downloadFile therefore already sees this id when it
                        // builds the cache file name.
                        curAnswer = data.id;
                    } else {
                        listenIn(data);
                    }
                }
            }

            @Override
            public void onLike(TravellerAllBean.Data data,ImageView imageView) {
                dealLike(data);
            }
        });

        // One player at a time serves all rows, and curPlay is the icon of the row being played.
        player = new MediaPlayer();
        // When playback ends on its own, the animation stops and the icon returns to its idle
        // image. curAnswer is kept but isPlay is false, so the next tap on the same item plays it
        // again.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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
        setContentView(pull_refresh_scrollview);
        // Both directions are enabled: pull-down reloads page 1 and pull-up asks for the next
        // page.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The field moves up before the request is sent, for example from 1 to 2.
                page++;
                getData(page);
            }
        });
    }

    /**
     * Posts one page request. The parameter shadows the field, so the reply is checked against the
     * page that was asked for, not the field's value when the reply arrives.
     */
    void getData(final int page) {
        RequestParams pa = new RequestParams();
        pa.add("session_id", MyApplication.getSession_id(TravellerDetailALLActivity.this));
        pa.add("page", page + "");
        pa.add("pageSize", 1 + "");

        // keyword is sent only when it is non-null and non-empty; otherwise the list is fetched
        // without a filter.
        if(!TextUtils.isEmpty(keyWord)){
            pa.add("keyword",keyWord);
        }

        pa.add("pos_x", MyApplication.getpos_x(TravellerDetailALLActivity.this));
        pa.add("pos_y", MyApplication.getpos_y(TravellerDetailALLActivity.this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.TRAVELLER_Detail_ALL, pa, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pull_refresh_scrollview.setVisibility(View.VISIBLE);
                pull_refresh_scrollview.onRefreshComplete();
                String result = new String(bytes);
                Log.e("xww201904", "traveller detail result = " + result);
                Gson gson = new Gson();
                // The reply is parsed only when JSONUtil.isNormal returns a non-empty string.
                // Otherwise the list and the empty-state view stay as they were, apart from the
                // refresh finishing.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(TravellerDetailALLActivity.this, result))) {
                    TravellerAllBean bean = gson.fromJson(result, TravellerAllBean.class);
                    // Page 1 replaces everything. The shared list is cleared, and a fresh adapter
                    // with the same click behaviour is attached. Playback is reset so no icon from
                    // the old rows keeps animating.
                    if (page == 1) {
                        list.clear();
                        adapter = new TravellerDetailALLAdapter(TravellerDetailALLActivity.this, list);
                        listView_wenda.setAdapter(adapter);
                        adapter.setClick(new TravellerDetailALLAdapter.MyClick() {
                            @Override
                            public void onPlay(ImageView imageView, TravellerAllBean.Data data) {
                                if (data.id.equals(curAnswer) && isPlay) {
                                    stopPalyer();
                                    wantStop = true;
                                } else {
                                    wantStop = false;
                                    handler.removeMessages(REPLAY);
                                    handler.removeMessages(STARTPLAY);
                                    if (curPlay != null) {
                                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                                    }
                                    curPlay = imageView;
                                    if (data.is_looker == 2) {
                                        Message msg1 = new Message();
                                        msg1.obj = data.answer;
                                        msg1.what = REPLAY;
                                        handler.sendMessage(msg1);
                                        isPlay = true;
                                        curAnswer = data.id;
                                    } else {
                                        listenIn(data);
                                    }
                                }
                            }

                            @Override
                            public void onLike(TravellerAllBean.Data data,ImageView imageView) {
                                dealLike(data);
                            }
                        });

                        // A new player is made here. The one it replaces is stopped and released first.
                        stopPalyer();
                        player.release();
                        player = new MediaPlayer();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                handler.removeMessages(REPLAY);
                                handler.removeMessages(STARTPLAY);
                                if (curPlay != null) {
                                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                                }
                                isPlay = false;
                            }
                        });
                    }
                    // A missing data array adds nothing, and the list keeps the items already
                    // loaded.
                    if (bean.data != null) {
                        list.addAll(bean.data);
                        if (bean.data.size() > 0) {

                        }
                    }
                    // The empty-state view shows only when no items are held across all loaded
                    // pages, for example when page 1 returns zero items.
                    if(list.size()>0){
                        pull_refresh_scrollview.setVisibility(View.VISIBLE);
                        linear_no_data.setVisibility(View.GONE);
                    }else{
                        pull_refresh_scrollview.setVisibility(View.GONE);
                        linear_no_data.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // The list sits inside a scroll view, so its height is recomputed from its
                    // children after each change.
                    CommonUtils.setListViewHeightBasedOnChildren(listView_wenda);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("mohao", "traveller detail error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
                pull_refresh_scrollview.onRefreshComplete();
                pull_refresh_scrollview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts a like for one item. When the reply has status "1", the server's good count and
     * is_good flag from its data object are copied into the matching list entry and the rows are
     * redrawn.
     */
    void dealLike(TravellerAllBean.Data data) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("session_id", MyApplication.getSession_id(TravellerDetailALLActivity.this));
        requestParams.add("id", data.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Closes the loading dialog if it is still showing; this method does not open it
                // itself.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String json = new String(bytes);
                Log.e("xww201904", "点赞：" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // Any other status shows the server's message. A reply without status, message
                    // or data is dropped without notice by the JSONException catch.
                    if (status.equals("1")) {
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).id == data.id) {
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                                String good = jsonObject1.getString("good");
                                String is_good = jsonObject1.getString("is_good");
                                list.get(j).is_good = Integer.parseInt(is_good);
                                list.get(j).good = Integer.parseInt(good);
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

    /**
     * Shows the loading dialog and posts a purchase for one item. On success it marks the item
     * is_looker 2, redraws the rows and sends the same REPLAY message that onPlay uses.
     */
    void listenIn(final TravellerAllBean.Data data) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.add("session_id", MyApplication.getSession_id(TravellerDetailALLActivity.this));
        requestParams.add("id", data.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_BUY, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String json = new String(responseBody);
                if (JSONUtil.isSuccess(TravellerDetailALLActivity.this, json)) {
                    data.is_looker = 2;
                    adapter.notifyDataSetChanged();
                    Message msg1 = new Message();
                    msg1.obj = data.answer;
                    msg1.what = REPLAY;
                    handler.sendMessage(msg1);
                    isPlay = true;
                    curAnswer = data.id;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int status = jsonObject.getInt("status");
                        // Status -1 opens the recharge dialog, whose confirm button opens
                        // AmountInAty. Other statuses get no further handling here.
                        if (status == -1) {
                            new RechargeDialog(TravellerDetailALLActivity.this, new RechargeDialog.MyClick() {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("mohao", "listenIn error = " + error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * The title image closes the screen. The search row reloads page 1 with the trimmed keyword.
     */
    @OnClick({R.id.title_image, R.id.linear_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.linear_search:
                keyWord=editTextSearch.getText().toString().trim();
                // An empty entry only shows a toast. keyWord still takes the empty value, so later
                // pull-to-refresh requests go out without a keyword.
                if(keyWord.trim().equals("")){
                  makeToast("请输入关键词");
                } else {
                    page=1;
                    getData(page);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads from page 1; other codes are ignored.
        if (requestCode == 1) {
            page = 1;
            getData(page);
        }
    }

    /****************************语音****************************/
    final int REPLAY = 111412451;
    /**
     * Handler message codes. REPLAY carries an audio URL in obj and starts playback; STARTPLAY
     * advances the icon animation.
     */
    final int STARTPLAY = 1156551;
    boolean isPlay;
    ImageView curPlay;
    MediaPlayer player;
    /**
     * The animation step, reset to 0 on each REPLAY.
     */
    int index = 0;
    /**
     * wantStop keeps onPrepared from starting sound. released makes play return at once after
     * onDestroy has released the player.
     */
    boolean wantStop, released;
    String curAnswer;

    /**
     * Leaving the screen stops playback and sets wantStop, so a prepare still running does not
     * start sound in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPalyer();
        wantStop = true;
    }

    /**
     * Stops sound, cancels pending REPLAY and animation messages, restores the tapped icon and
     * clears isPlay. Setting wantStop is left to the caller.
     */
    public void stopPalyer() {
        if (player.isPlaying()) {
            player.stop();
        }
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if (curPlay != null) {
            curPlay.setImageResource(R.mipmap.ic_voice_3);
        }
        isPlay = false;
    }

    /**
     * Created when the activity is built, so it handles REPLAY and STARTPLAY one after another on
     * the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REPLAY:
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    String url = (String) msg.obj;
                    try {
                        downloadFile(TravellerDetailALLActivity.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The animation restarts from step 0 whether or not downloadFile threw.
                    index = 0;
                    handler.sendEmptyMessage(STARTPLAY);
                    break;
                case STARTPLAY:
                    // Cycles the tapped icon every 300 ms. index 1 shows ic_voice_1, 2 shows
                    // ic_voice_2, and 3 (3 % 3 = 0) shows ic_voice_3, then the cycle repeats. It
                    // stops only when stopPalyer, completion or a new tap removes STARTPLAY.
                    index++;
                    int m = index % 3;
                    switch (m) {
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
                    handler.sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // The player is stopped and released, and released tells any later play call, such as one
        // from a download that finishes afterwards, to do nothing.
        super.onDestroy();
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        released = true;
    }

    /**
     * Plays a cached copy when one exists. Otherwise it downloads the bytes, writes them to the
     * cache path and then plays them.
     */
    public void downloadFile(Context context, String url) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        String[] allowedTypes = {".*"};
        // The suffix is the URL's last four characters, so a URL ending in "a.mp3" gives ".mp3". A
        // URL shorter than four characters throws, and the REPLAY handler catches it.
        final String suffix = url.substring(url.length() - 4, url.length());
        // The cache name is the current item's id plus that suffix, so each item is downloaded
        // once and later replayed from disk.
        final String path = FileUtil.getSDPath(context) + curAnswer + suffix;
        final File file = new File(path);
        if (file.exists()) {
            play(file.getPath());
            return;
        }
        client.get(url, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] binaryData) {
                ByteArrayInputStream bis = new ByteArrayInputStream(binaryData);
                try {
                    // Any existing file is replaced, so the file on disk holds exactly this
                    // download.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    write2SDFromInput(file.getPath(), bis);
                    play(file.getPath());
                } catch (IOException e) {
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] binaryData, Throwable error) {
                Toast.makeText(context, "音频资源下载失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * Copies the stream to path in 4 KB chunks until read returns -1, then returns the File. An
     * IOException during the copy is printed, and the partly written file is still returned.
     */
    public File write2SDFromInput(String path, InputStream input) {
        OutputStream output = null;
        File file = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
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

    /**
     * reset puts the player back to idle so that setDataSource can be called again. A bad path
     * shows a toast and leaves the player idle.
     */
    public void play(String path) {
        if (released) {
            return;
        }
        player.reset();//下面必须做初始化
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
                // A stop asked for between prepareAsync and this callback leaves the prepared
                // player silent.
                if (wantStop) {
                    return;
                }
                player.start();
            }
        });
    }
}
