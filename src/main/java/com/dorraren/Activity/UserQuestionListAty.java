/*
 * Shows the user's own questions in a server-paged list with two tabs, and lets the user like an
 * answer, open its detail, ask again, or play its voice answer. getData posts the page number and
 * the tab status; page 1 replaces the list, later pages are appended, and the adapter is then
 * refreshed. Playback runs through a Handler: a REPLAY message downloads the audio to local
 * storage, or reuses a stored copy, and plays it, while STARTPLAY messages cycle the tapped play
 * icon every 300 ms. curPlay, curAnswer, isPlay and wantStop are shared by the adapter callbacks,
 * the Handler, the MediaPlayer listeners and the lifecycle methods.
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.UserQuestionAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.MyAnswerBean;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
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
 * 我的留言
 */
public class UserQuestionListAty extends BaseActivity {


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
    @InjectView(R.id.tv_answer_yes)
    TextView tvAnswerYes;
    @InjectView(R.id.tv_answer_no)
    TextView tvAnswerNo;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    /**
     * adapter and list share one ArrayList; getData, dealLike and listenIn change that list or its
     * items, then call notifyDataSetChanged.
     */
    UserQuestionAdapter adapter;

    List<HotAnswerBean> list;
    /**
     * Set to 2 or 1 by the two tabs; getData sends it, so each tab lists its own questions.
     */
    int status = 2;
    /**
     * page holds the page last requested. Pull-up raises it before the request, and every other
     * reload sets it back to 1.
     */
    int page = 1;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question_list);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
        getData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the list and adapter, wires the adapter callbacks, sets up pull-to-refresh in both
     * directions, and creates the single MediaPlayer that play reuses for every answer.
     */
    public void initView() {

        list = new ArrayList<>();
        adapter = new UserQuestionAdapter(this, list);
        listView.setAdapter(adapter);
        adapter.setClick(new UserQuestionAdapter.MyClick() {
            @Override
            public void onPlay(ImageView play, HotAnswerBean answerBean) {
                // Tapping the answer that is already playing stops it, and wantStop also keeps a
                // player that is still preparing from starting.
                if(answerBean.id.equals(curAnswer) && isPlay){
                    stopPalyer();
                    wantStop = true;
                }else{
                    wantStop = false;
                    // Pending animation and replay messages are dropped and the old icon is reset,
                    // so that only the newly tapped icon animates.
                    handler.removeMessages(REPLAY);
                    handler.removeMessages(STARTPLAY);

                    if(curPlay!=null){
                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                    }
                    curPlay = play;
                    // When is_listen or is_other is 2 the answer plays at once; otherwise listenIn
                    // first posts to ANSWER_LISTEN and plays only if that call succeeds.
                    if(answerBean.is_listen==2||answerBean.is_other==2){
                        Message message = new Message();
                        message.obj = answerBean.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        isPlay = true;
                        curAnswer = answerBean.id;
                    }else{
                        listenIn(answerBean);
                    }
                }
            }

            @Override
            public void onAgainAnswer(HotAnswerBean answerbean) {
                Intent intent = new Intent(getApplicationContext(), AddAgainQuestionAty.class);
                intent.putExtra("id", answerbean.id);
                // Request code 1 makes onActivityResult reload page 1 when the opened screen
                // returns.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDetail(HotAnswerBean answerBean) {
                // An is_other of 2 opens NormalAnswerDetailAty and any other value opens
                // UserQuestionDetailAty; both use request code 1, so the list reloads on return.
                if (answerBean.is_other == 2) {
                    //普通答案
                    Intent intent = new Intent(getApplicationContext(), NormalAnswerDetailAty.class);
                    intent.putExtra("id", answerBean.id);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getApplicationContext(), UserQuestionDetailAty.class);
                    intent.putExtra("id", answerBean.id);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onLike(HotAnswerBean answerBean, ImageView like) {
                dealLike(answerBean);
            }
        });
        setContentView(pullRefreshScrollview);
        // Mode.BOTH turns on both gestures: pull-down reloads from page 1 and pull-up fetches the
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
                // page advances before the request, for example from 1 to 2, and because pages is
                // not 1 the result is appended to the list.
                page++;
                getData(page);
            }

        });
        player = new MediaPlayer();
        // On natural completion the icon animation stops and the icon resets, and isPlay is
        // cleared, so the next tap on the same answer plays it again instead of stopping it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if(curPlay!=null){
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                }
                isPlay = false;
            }
        });
    }

    @OnClick({R.id.title_image, R.id.tv_answer_yes, R.id.tv_answer_no, R.id.refresh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.tv_answer_yes:
                tvAnswerNo.setTextColor(getResources().getColor(R.color.text_gray_3));
                tvAnswerYes.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                status = 2;
                page = 1;
                getData(page);
                break;
            case R.id.tv_answer_no:
                tvAnswerNo.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                tvAnswerYes.setTextColor(getResources().getColor(R.color.text_gray_3));
                status = 1;
                page = 1;
                getData(page);
                break;
            case R.id.refresh_btn:
                page = 1;
                getData(page);
                break;
            default:
                break;
        }
    }

    /**
     * pages is captured by the callbacks so they know whether this request was for page 1. The
     * loading dialog is shown only if it is not already visible, and both callbacks dismiss it.
     */
    void getData(final int pages) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        Log.e("qalog", "ss id  = " + (TextUtils.isEmpty(MyApplication.getSession_id(this)) ? "empty" : "***"));
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("page", "" + pages);
        params.add("status", "" + status);
        // type is always sent as 1, and pos_x and pos_y are read from MyApplication on each call.
        params.add("type", "1");
        params.add("pos_x", MyApplication.getpos_x(this));
        params.add("pos_y", MyApplication.getpos_y(this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.MY_ANSWER_LIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Every successful HTTP response, even one that JSONUtil rejects, ends the refresh
                // gesture, shows the scroll view and hides refreshLinear.
                pullRefreshScrollview.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();
                String result = new String(responseBody);
                Log.e("qalog201903我的留言列表", "answerlist result = " + result);
                Gson gson = new Gson();
                // Parsing happens only when JSONUtil.isNormal returns a non-empty string, and Gson
                // is then given the whole result, not that string.
                String str = JSONUtil.isNormal(UserQuestionListAty.this, result);
                if (!TextUtils.isEmpty(str)) {
                    MyAnswerBean bean = gson.fromJson(result, MyAnswerBean.class);
                    // Page 1 clears the list before adding; a null data field adds nothing, but
                    // the adapter is still notified.
                    if (pages == 1) {
                        HideRefresh();
                        list.clear();
                    }
                    if(bean.data!=null){
                        list.addAll(bean.data.list);
                    }
                    adapter.notifyDataSetChanged();
                    CommonUtils.setListViewHeightBasedOnChildren(listView);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("qalog", "answerlist error = " + throwable.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                makeToast("服务器忙，请稍后重试");
                pullRefreshScrollview.onRefreshComplete();
                pullRefreshScrollview.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Posts a like for one answer. When status is "1" it copies good and is_good from the
     * response's data object into every list item with the same id; otherwise it shows the
     * server's message.
     */
    void dealLike(final HotAnswerBean answerBean) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", answerBean.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(responseBody);

                try {
                    JSONObject object = new JSONObject(result);
                    // This local status hides the tab field status inside the callback.
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if (status.equals("1")) {
                        //变更现状
                        //点赞成功
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).id, answerBean.id)) {
                                // data is read as a string and parsed again. For example,
                                // {"good":"5","is_good":"1"} sets good to 5 and is_good to 1 on
                                // the matching item.
                                JSONObject dataObject = new JSONObject(object.getString("data"));
                                String good = dataObject.getString("good");
                                String isgood = dataObject.getString("is_good");
                                list.get(i).is_good = Integer.parseInt(isgood);
                                list.get(i).good = Integer.parseInt(good);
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
                Log.e("qalog", "answer like = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Records that the user listens to an answer. Only when JSONUtil.isSuccess_NoToast accepts the
     * reply is is_listen set to 2, so later taps skip this request, and the same REPLAY message as
     * a direct play is sent.
     */
    void listenIn(final HotAnswerBean answerBean) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", answerBean.id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LISTEN, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(responseBody);
                Log.e("qalog", "listenIn result = " + result);

                boolean successful = JSONUtil.isSuccess_NoToast(UserQuestionListAty.this, result);
                if (successful) {
                    //变更状态
                    answerBean.is_listen = 2;
                    adapter.notifyDataSetChanged();
                    Message message = new Message();
                    message.obj = answerBean.answer;
                    message.what = REPLAY;
                    handler.sendMessage(message);
                    isPlay = true;
                    curAnswer = answerBean.id;
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("qalog", "listenIn error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPalyer();
        wantStop = true;
    }

    /**
     * Stops any playing audio, drops both pending Handler messages so the icon stops cycling,
     * resets the current icon and clears isPlay. curAnswer is kept, so a later tap on the same
     * answer plays it again.
     */
    public void stopPalyer(){
        if (player.isPlaying()) {
            player.stop();
        }
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if(curPlay!=null){
            curPlay.setImageResource(R.mipmap.ic_voice_3);
        }
        isPlay = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        released = true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case 1:
                page = 1;
                getData(page);
                break;
            default:
                break;
        }
    }



    /**
     * curPlay is the icon being animated; curAnswer is the id of the answer being played and also
     * names its cached audio file.
     */
    ImageView curPlay;
    MediaPlayer player;
    boolean isPlay;
    /**
     * REPLAY starts download and playback, and STARTPLAY advances the icon animation; the Handler
     * only needs the two values to differ.
     */
    final int REPLAY = 111412451;
    final int STARTPLAY = 1156551;
    String curAnswer;


    /**
     * Builds the local path from the storage path, curAnswer and the last four characters of the
     * URL. For example, curAnswer "12" and a URL ending in "a.mp3" give "12.mp3" after that path.
     * An existing file is played without downloading, and a URL shorter than four characters
     * throws, which the REPLAY case catches.
     */
    public void downloadFile(final Context context, String anser) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        // The pattern ".*" lets BinaryHttpResponseHandler accept a response of any content type.
        String[] allowedTypes = new String[]{".*"};
        // 获取存储文件地址
        String fileName = FileUtil.getSDPath(context) + curAnswer + anser.substring(anser.length() - 4, anser.length());
        final File file = new File(fileName);
        if (file.exists()) {
            play(file.getPath());
            return;
        }

        client.get(anser, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                InputStream input = new ByteArrayInputStream(binaryData);

                try {
                    // Any file now at the path is replaced, the downloaded bytes are written to
                    // it, and that file is then played.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    write2SDFromInput(file.getPath(), input);
                    play(file.getPath());
                } catch (IOException e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
                                  Throwable error) {
                Toast.makeText(context, "音频资源下载失败", Toast.LENGTH_LONG).show();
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

    /**
     * Copies the stream to path in 4096-byte chunks, creating or truncating the file, and closes
     * the output in finally. I/O errors are printed and the File is still returned.
     */
    public File write2SDFromInput(String path, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4096];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Resets the shared player before loading the new path, which drops any previous source.
     * Preparation is asynchronous, and onPrepared starts playback only while wantStop is false.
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
        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if(!wantStop){
                    player.start();
                }
            }
        });
    }

    /**
     * index counts STARTPLAY ticks, and index%3 picks the frame: ticks 1, 2 and 3 show ic_voice_1,
     * ic_voice_2 and ic_voice_3, then the cycle repeats.
     */
    int index = 0;
    /**
     * The Handler is created with the activity on its thread, so icon updates and player calls
     * made from handleMessage run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case STARTPLAY:

                    index++;
                    switch (index%3) {
                        case 1:
                            curPlay.setImageResource(R.mipmap.ic_voice_1);
                            break;
                        case 2:
                            curPlay.setImageResource(R.mipmap.ic_voice_2);
                            break;
                        case 0:
                            curPlay.setImageResource(R.mipmap.ic_voice_3);
                            break;

                    }
                    // Each STARTPLAY schedules the next one 300 ms later, so the animation runs
                    // until stopPalyer, the completion listener or a new tap removes the pending
                    // message.
                    handler.sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
                case REPLAY:
                    if (player.isPlaying()){
                        player.stop();
                    }
                    // msg.obj carries the audio URL. downloadFile reads curAnswer, which callers
                    // set right after sendMessage but before this message is handled.
                    String path = (String) msg.obj;
                    try {
                        downloadFile(UserQuestionListAty.this, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The animation restarts from its first frame while the download and
                    // preparation go on.
                    index = 0;
                    handler.sendEmptyMessage(STARTPLAY);
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * wantStop is set by a stop tap and by onPause and is cleared by a new tap; released is set
     * once, in onDestroy.
     */
    boolean wantStop, released;
}
