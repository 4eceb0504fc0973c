/*
 * Shows one entry from data and, when the response carries data.ask with an id, a second one, each
 * with audio playback and a like toggle. onCreate binds views, builds the MediaPlayer and posts
 * the detail request, whose response fills data for setView. A row tap goes through onClick, which
 * sends REPLAY to the handler at once or only after listenIn succeeds. REPLAY fetches or reuses a
 * cached file for play, and STARTPLAY cycles the row's icon until completion or stopPlay. The
 * fields data, curPlay, curAnswer, position, isPlay and wantStop carry this state between the
 * callbacks.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AnswerDetailBean;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.ScreenUtils;
import com.google.gson.Gson;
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

import org.apache.http.Header;

public class UserQuestionDetailAty extends BaseActivity {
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
    @InjectView(R.id.img_question)
    CircleImagView imgQuestion;
    @InjectView(R.id.tv_question)
    TextView tvQuestion;
    @InjectView(R.id.img_answer)
    CircleImagView imgAnswer;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    @InjectView(R.id.img_play)
    ImageView imgPlay;
    @InjectView(R.id.tv_listion)
    TextView tvListion;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_parent)
    LinearLayout llParent;
    @InjectView(R.id.tv_length)
    TextView tvLength;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.img_like)
    ImageView imgLike;
    @InjectView(R.id.tv_like)
    TextView tvLike;
    @InjectView(R.id.tv_watch)
    TextView tvWatch;
    @InjectView(R.id.img_question_z)
    CircleImagView imgQuestionZ;
    @InjectView(R.id.tv_question_z)
    TextView tvQuestionZ;
    @InjectView(R.id.img_answer_z)
    CircleImagView imgAnswerZ;
    @InjectView(R.id.img_arrow_z)
    ImageView imgArrowZ;
    @InjectView(R.id.img_play_z)
    ImageView imgPlayZ;
    @InjectView(R.id.tv_listion_z)
    TextView tvListionZ;
    @InjectView(R.id.ll_content_z)
    LinearLayout llContentZ;
    @InjectView(R.id.ll_parent_z)
    LinearLayout llParentZ;
    @InjectView(R.id.tv_length_z)
    TextView tvLengthZ;
    @InjectView(R.id.ll_answer_z)
    LinearLayout llAnswerZ;
    @InjectView(R.id.tv_answer_status)
    TextView tvAnswerStatus;
    @InjectView(R.id.tv_time_z)
    TextView tvTimeZ;
    @InjectView(R.id.img_like_z)
    ImageView imgLikeZ;
    @InjectView(R.id.tv_like_z)
    TextView tvLikeZ;
    @InjectView(R.id.tv_watch_z)
    TextView tvWatchZ;
    @InjectView(R.id.ll_zw)
    LinearLayout llZw;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_empty_z)
    TextView tvEmptyZ;

    /**
     * Null until the detail response parses. While it is null, onClick ignores every tap except
     * the title image, and once set, the like and listen callbacks update its counters in place.
     */
    AnswerDetailBean.Data data;
    /**
     * Created in initView, then released and nulled in onDestroy. The handler and play check for
     * null, so late messages after destruction do nothing.
     */
    MediaPlayer player;
    /**
     * True from the moment playback is requested until completion or stopPlay, not only while the
     * player is sounding.
     */
    boolean isPlay;
    /**
     * Set to 1 for the first row and 2 for the data.ask row; together with isPlay it decides
     * whether a second tap on a row stops it.
     */
    int position;
    /**
     * The play icon of the row being animated. STARTPLAY draws on it, and the stop paths reset it
     * to ic_voice_3.
     */
    ImageView curPlay;
    /**
     * Id of the entry being played, used as the cache file's base name in downloadFile.
     */
    String curAnswer;
    /**
     * The two message codes only need to be distinct, because the handler switches on them.
     */
    final int REPLAY = 111412451;
    final int STARTPLAY = 1156551;
    /**
     * Frame counter for the icon animation, reset to 0 on each REPLAY.
     */
    int index = 0;
    /**
     * Set when the user or onPause stops playback, so a player that finishes preparing afterwards
     * does not start.
     */
    boolean wantStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_answer_detail);
        // Must follow setContentView so the injector can find the views in the inflated layout.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        // The player and its completion listener exist before any response can arrive and trigger
        // a play.
        initView();
        getDetail();
    }

    public void initView() {
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On natural end the icon loop is cancelled, the icon is reset and isPlay cleared,
                // so the next tap on either row starts playback rather than stopping it.
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if (curPlay != null)
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                isPlay = false;
            }
        });
    }

    /**
     * Loads the entry named by the Intent's "id" extra. The loading dialog covers the request and
     * is dismissed on either outcome.
     */
    public void getDetail() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", getIntent().getStringExtra("id"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_DETAIL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("devtag", "answer detail  = " + result);
                AnswerDetailBean detailBean;
                Gson gson = new Gson();
                // A non-empty result from JSONUtil.isNormal gates parsing of the whole body; a
                // null data leaves the screen unfilled.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(UserQuestionDetailAty.this, result))) {
                    detailBean = gson.fromJson(result, AnswerDetailBean.class);
                    data = detailBean.data;
                    if (data != null) {
                        setView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Any transport failure shows the same toast, and data stays null, so only the
                // title image responds.
                Log.e("devtag", "answer detail = " + error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Fills both blocks from data. Each avatar opens AttentionTaActivity with the matching user id
     * in the "uid" extra.
     */
    public void setView() {
        Glide.with(this).load(data.head).placeholder(R.mipmap.login_head).into(imgQuestion);
        imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserQuestionDetailAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.user_id);
                startActivity(intent);
            }
        });
        Glide.with(this).load(data.answer_head).placeholder(R.mipmap.login_head).into(imgAnswer);
        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserQuestionDetailAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.answer_id);
                startActivity(intent);
            }
        });
        tvQuestion.setText(data.content);
        tvLength.setText(CommonUtils.time2Str(data.mp3_time));
        tvTime.setText(data.addtime_desc);
        tvLike.setText("" + data.good);
        // The like icon follows is_good: 1 shows ic_like and any other value shows fabulous_yes,
        // the same mapping that dealLike writes back.
        if (data.is_good == 1)
            imgLike.setImageResource(R.mipmap.ic_like);
        else
            imgLike.setImageResource(R.mipmap.fabulous_yes);
        tvWatch.setText("偷听 " + data.onlooker);
        // An is_listen of 2 marks an entry that plays directly, so the prompt is hidden and the
        // row gets the read styling. Any other value keeps the prompt, and the first tap goes
        // through listenIn.
        if (data.is_listen == 2) {
            tvListion.setVisibility(View.INVISIBLE);
            llParent.setBackgroundResource(R.drawable.bg_read_radios);
            imgArrow.setImageResource(R.mipmap.ic_speach_read);
        } else {
            tvListion.setVisibility(View.VISIBLE);
            tvListion.setText("未收听        ");
            llParent.setBackgroundResource(R.drawable.bg_unread_radios);
            imgArrow.setImageResource(R.mipmap.ic_speach_unread);
        }
        // The spacer width grows with the audio length as mp3_time / 2 / 60 of a 50dp width, so 30
        // gives a quarter and 60 gives half. The float cast keeps short clips from truncating to
        // zero through integer division.
        int width = (int) ((float) data.mp3_time / 2 / 60 * ScreenUtils.dp2px(50,this));
        // Capped at the full 50dp, which is reached once mp3_time is 120 or more.
        width = width > ScreenUtils.dp2px(50,this) ? ScreenUtils.dp2px(50,this) : width;
        tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The second block is shown only when data.ask exists and carries an id; otherwise llZw is
        // hidden as a whole.
        if (data.ask == null || data.ask.id == null) {
            llZw.setVisibility(View.GONE);
        } else {
            llZw.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.ask.head).placeholder(R.mipmap.login_head).into(imgQuestionZ);
            imgQuestionZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserQuestionDetailAty.this, AttentionTaActivity.class);
                    intent.putExtra("uid", data.ask.user_id);
                    startActivity(intent);
                }
            });
            Glide.with(this).load(data.ask.answer_head).placeholder(R.mipmap.login_head).into(imgAnswerZ);
            imgAnswerZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserQuestionDetailAty.this, AttentionTaActivity.class);
                    intent.putExtra("uid", data.ask.answer_id);
                    startActivity(intent);
                }
            });
            tvQuestionZ.setText(data.ask.content);
            tvLengthZ.setText(CommonUtils.time2Str(data.ask.mp3_time));
            tvTimeZ.setText(data.ask.addtime_desc);
            tvLikeZ.setText("" + data.ask.good);
            if (data.ask.is_good == 1)
                imgLikeZ.setImageResource(R.mipmap.ic_like);
            else
                imgLikeZ.setImageResource(R.mipmap.fabulous_yes);
            tvWatchZ.setText("偷听 " + data.ask.onlooker);
            // The prompt text is set in every case, and only its visibility is switched below.
            tvListionZ.setText("未收听        ");
            if (data.ask.is_listen == 2) {
                tvListionZ.setVisibility(View.INVISIBLE);
                llParentZ.setBackgroundResource(R.drawable.bg_read_radios);
                imgArrowZ.setImageResource(R.mipmap.ic_speach_read);
            } else {
                tvListionZ.setVisibility(View.VISIBLE);
                llParentZ.setBackgroundResource(R.drawable.bg_unread_radios);
                imgArrowZ.setImageResource(R.mipmap.ic_speach_unread);
            }
            width = (int) ((float) data.ask.mp3_time / 2 / 60 * ScreenUtils.dp2px(50,this));
            width = width > ScreenUtils.dp2px(50,this) ? ScreenUtils.dp2px(50,this) : width;
            tvEmptyZ.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            //处理转赠答案 答案区域

            if (data.ask.status == 2 && !TextUtils.isEmpty(data.ask.answer)) {
                // The answer area appears only for status 2 with a non-empty answer. In every
                // other case tvAnswerStatus takes its place.
                llAnswerZ.setVisibility(View.VISIBLE);
                tvAnswerStatus.setVisibility(View.GONE);
            } else {
                llAnswerZ.setVisibility(View.GONE);
                tvAnswerStatus.setVisibility(View.VISIBLE);
                // An is_death of 2 shows death_time_hours followed by the expiry text in gray.
                // Other values show the pending text in yellow.
                if (data.ask.is_death == 2) {
                    tvAnswerStatus.setText(data.ask.death_time_hours + "未回答，已过期");
                    tvAnswerStatus.setTextColor(getResources().getColor(R.color.text_gray_9));
                } else {
                    tvAnswerStatus.setText("待回答");
                    tvAnswerStatus.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                }
            }
        }
    }

    /**
     * Shared handler for the seven views wired in inject: rows start or stop audio, and the like
     * views toggle the like.
     */
    @OnClick({R.id.title_image, R.id.img_like, R.id.ll_parent, R.id.tv_like, R.id.ll_parent_z, R.id.img_like_z, R.id.tv_like_z})
    public void onClick(View view) {
        // Every branch except the title image reads data, so those taps are dropped until the
        // detail has loaded.
        if (data == null && view.getId() != R.id.title_image)
            return;
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.ll_parent:
                // A second tap on the row that is already playing stops it. wantStop is set after
                // stopPlay so that a player still preparing will not start.
                if (position == 1 && isPlay) {
                    stopPlay();
                    wantStop = true;
                    return;
                }
                // Starting a row clears wantStop and points curAnswer at this entry for the cache
                // name. It then cancels pending messages and resets the previous row's icon before
                // switching curPlay.
                wantStop = false;
                curAnswer = data.id;
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if (curPlay != null)
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                curPlay = imgPlay;
                // Entries already listened to play at once, with position and isPlay set here;
                // otherwise listenIn sets them only after the server accepts.
                if (data.is_listen == 2) {
                    Message message = new Message();
                    message.obj = data.answer;
                    message.what = REPLAY;
                    handler.sendMessage(message);
                    position = 1;
                    isPlay = true;
                } else {
                    listenIn(data.id, 1);
                }
                break;
            case R.id.img_like://赞答案
                // Passes the current is_good as the type, so dealLike chooses like or unlike from
                // the state before the request.
                dealLike(data.id, data.is_good, 1);
                break;
            case R.id.tv_like:
                dealLike(data.id, data.is_good, 1);
                break;
            case R.id.ll_parent_z:
                // Same toggle for the data.ask row, keyed on position 2 and using imgPlayZ as
                // curPlay.
                if (position == 2 && isPlay) {
                    stopPlay();
                    wantStop = true;
                    return;
                }
                wantStop = false;
                curAnswer = data.ask.id;
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if (curPlay != null)
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                curPlay = imgPlayZ;
                if (data.ask.is_listen == 2) {
                    Message message = new Message();
                    message.obj = data.ask.answer;
                    message.what = REPLAY;
                    handler.sendMessage(message);
                    position = 2;//转赠
                    isPlay = true;
                } else {
                    listenIn(data.ask.id, 2);
                }
                break;
            case R.id.img_like_z://转赠答案的点赞
                dealLike(data.ask.id, data.ask.is_good, 2);
                break;
            case R.id.tv_like_z://赞答案
                dealLike(data.ask.id, data.ask.is_good, 2);
                break;
        }
    }

    /**
     * Posts the same request for both like and unlike. type is the is_good value at tap time, and
     * postion picks the block to update. Nothing changes locally unless JSONUtil.isSuccess accepts
     * the response.
     */
    void dealLike(String id, final int type, final int postion) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);//答案id
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("devtag", "answer like result = " + result);
                if (JSONUtil.isSuccess(UserQuestionDetailAty.this, result)) {
                    if (postion == 1) {//用户问题的点赞
                        // Type 1 shows fabulous_yes, adds one to good and sets is_good to 2. For
                        // example, good 4 becomes 5; a later tap sends type 2 and brings it back
                        // to 4 with is_good 1.
                        if (type == 1) {//点赞
                            imgLike
                                    .setImageResource(R.mipmap.fabulous_yes);
                            data.good++;
                            data.is_good = 2;
                            tvLike.setText(""
                                    + data.good);
                        } else {//取消点赞
                            data.is_good = 1;
                            imgLike
                                    .setImageResource(R.mipmap.ic_like);
                            data.good--;
                            tvLike.setText(
                                    "" + data.good);
                        }
                    } else {//转赠答案的点赞
                        if (type == 1) {//点赞
                            imgLikeZ
                                    .setImageResource(R.mipmap.fabulous_yes);
                            data.ask.good++;
                            tvLikeZ.setText(""
                                    + data.ask.good);
                            data.ask.is_good = 2;
                        } else {//取消点赞
                            imgLikeZ
                                    .setImageResource(R.mipmap.ic_like);
                            data.ask.good--;
                            tvLikeZ.setText(
                                    "" + data.ask.good);
                            data.ask.is_good = 1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.e("devtag", "answer like = " + error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Reports the first listen of an entry. On success it marks the entry listened locally,
     * restyles its row as read and sends REPLAY with the audio URL. Failure or rejection leaves
     * isPlay and position untouched, so the row stays idle.
     */
    void listenIn(String id, final int postion) {//由postion传参确定是转赠还是用户提问
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LISTEN, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                String result = new String(responseBody);
                Log.e("devtag", "listenIn result = " + result);
                if (JSONUtil.isSuccess(UserQuestionDetailAty.this, result)) {
                    isPlay = true;
                    position = postion;
                    if (position == 1) {//用户提问
                        // Setting is_listen to 2 makes the next tap on this row skip listenIn and
                        // play directly.
                        data.is_listen = 2;
                        Message message = new Message();
                        message.obj = data.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        tvListion.setVisibility(View.INVISIBLE);
                        llParent.setBackgroundResource(R.drawable.bg_read_radios);
                        imgArrow.setImageResource(R.mipmap.ic_speach_read);
                    } else {//转赠浏览
                        data.ask.is_listen = 2;
                        Message message = new Message();
                        message.obj = data.ask.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        tvListionZ.setVisibility(View.INVISIBLE);
                        llParentZ.setBackgroundResource(R.drawable.bg_read_radios);
                        imgArrowZ.setImageResource(R.mipmap.ic_speach_read);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Log.e("devtag", "listenIn error = " + error.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops audio and the icon loop, and wantStop then keeps a player that
        // is still preparing from starting.
        stopPlay();
        wantStop = true;
    }

    /**
     * Stops audio if it is sounding, cancels both message codes and resets the current icon. It
     * leaves position as it was and does not touch wantStop, which callers set themselves.
     */
    public void stopPlay() {
        if (player.isPlaying())
            player.stop();
        handler.removeMessages(REPLAY);
        handler.removeMessages(STARTPLAY);
        if (curPlay != null)
            curPlay.setImageResource(R.mipmap.ic_voice_3);
        isPlay = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player.isPlaying())
            player.stop();
        // The field is nulled after release so a queued REPLAY or a late play call returns early
        // instead of using a released player.
        player.release();
        player = null;
    }

    /**
     * Created on the thread that constructs the activity, so its messages and the icon updates run
     * there. REPLAY starts an entry, and STARTPLAY redraws the icon every 300 ms.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REPLAY://网络音频
                    // Skips everything, including the animation, once onDestroy has released the
                    // player.
                    if (player == null)
                        break;
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    String url = (String) msg.obj;
                    try {//播放
                        // Exceptions from downloadFile, such as from a URL shorter than four
                        // characters, are only printed, and the animation below still starts.
                        downloadFile(UserQuestionDetailAty.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index = 0;
                    // The animation begins as soon as the file is requested, not when sound
                    // begins.
                    sendEmptyMessage(STARTPLAY);
                    break;
                case STARTPLAY:
                    index++;
                    // index values 1, 2 and 3 draw ic_voice_1, ic_voice_2 and ic_voice_3, then the
                    // cycle repeats. The loop ends only when STARTPLAY messages are removed.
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
                    sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Plays a cached copy when one exists; otherwise it fetches the URL into memory, writes it to
     * that path and plays it. The cache name is FileUtil's SD path, then curAnswer, then the URL's
     * last four characters, so entry "12" with a URL ending ".mp3" gives <sdpath>12.mp3. curAnswer
     * must be set before REPLAY is sent, as onClick does.
     */
    public void downloadFile(Context mContext, String fileUrl) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        //指定接受的文件类型
        String[] allowedTypes = new String[]{".*"};
        //指定你要保存的文件路径
        String filepath = FileUtil.getSDPath(mContext) + curAnswer + fileUrl.substring(fileUrl.length() - 4, fileUrl.length());
        final File file = new File(filepath);
        //确实存在让他播放
        if (file.exists()) {
            play(file.getPath());
            return;
        }
        // An allowedTypes value of ".*" accepts any content type, so the response is not rejected
        // because of its Content-Type.
        client.get(fileUrl, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                //得到输入流
                ByteArrayInputStream bais = new ByteArrayInputStream(binaryData);
                //看一下SD卡文件是否有，如果有，则删除，然后重新建立文件
                try {
                    // The file is deleted and recreated before writing. An IOException here ends
                    // the callback without playing or telling the user.
                    if (file.exists()) {
                        file.delete();
                    }
                    //创建文件
                    file.createNewFile();
                    write2SDFromInput(file.getPath(), bais);
                    play(file.getPath());
                } catch (IOException e) {

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // Only a toast reports the failure; isPlay and the icon animation are left as they
                // are.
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

    /**
     * Copies input to path in 4 KB chunks until read returns -1, then returns the File. An
     * IOException during copying is printed, and the partly written file is still returned.
     */
    public File write2SDFromInput(String path, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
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
     * Resets the player so it can take a new source, then prepares it asynchronously; playback
     * starts in onPrepared. A source error shows a toast and leaves the player reset.
     */
    public void play(String path) {
        if (player == null)
            return;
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
                // wantStop is checked at prepare time, so a stop from onClick or onPause during
                // preparation prevents the start.
                if (!wantStop)
                    player.start();
            }
        });
    }
}
