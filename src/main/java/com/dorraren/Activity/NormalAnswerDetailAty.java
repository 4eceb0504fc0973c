/*
 * Shows one question with its voice answer and, when the server sends one, a follow-up question
 * (data.ask) with its own answer, and lets the user play either clip or toggle likes. onCreate
 * binds the views, builds the MediaPlayer and posts for the detail; setView then fills both
 * sections from data. Tapping a voice row either stops the clip or, once the answer is unlocked
 * (is_looker == 2), posts REPLAY; otherwise a price dialog leads through listenIn first. REPLAY
 * downloads or reuses a cached file and plays it, while STARTPLAY re-posts itself to animate the
 * play icon. The fields position, isPlay, wantStop, curPlay and released are shared by the click
 * handler, the handler, the player callbacks and the lifecycle methods.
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
import com.dorraren.dialog.PriceHintDialog;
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

public class NormalAnswerDetailAty extends BaseActivity {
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
    @InjectView(R.id.nick_name)
    TextView nick_name;
    @InjectView(R.id.answer_name)
    TextView answer_name;
    //老师回复
    @InjectView(R.id.tv_answer_reply)
    TextView tv_answer_reply;

    /**
     * Stays null until getDetail succeeds. While it is null, onClick ignores every view except the
     * title image.
     */
    AnswerDetailBean.Data data;
    MediaPlayer player;
    /**
     * Handler message codes. Their only requirement is that they differ from each other.
     */
    final int REPLAY = 111412451;
    final int STARTPLAY = 1156551;
    boolean isPlay;       //正在播放
    int position;          //当前正在播放问题标号，1代表老师；2代表追问
    /**
     * Also names the cached audio file in downloadFile, so it must be set before REPLAY is
     * handled.
     */
    String curAnswer;    //当前答案的ID

    /**
     * Set when the user stops a clip or the screen pauses, and cleared when a new clip is
     * requested. onPrepared checks it, so a clip that finishes preparing after a stop does not
     * start.
     */
    boolean wantStop;
    /**
     * The play icon currently animated, either imgPlay or imgPlayZ. It is null until the first tap
     * on a voice row, which is why the resets check for null.
     */
    ImageView curPlay;
    /**
     * This is set once the player has been released in onDestroy.
     */
    boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_answer_detail);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        // The player has to exist before any click can reach the handler. Clicks are ignored until
        // getDetail sets data, so building it first is enough.
        initView();
        getDetail();
    }

    public void initView() {
        player = new MediaPlayer();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Removing both message types stops the icon animation loop. Resetting the icon
                // and isPlay lets the next tap on the same row start playback again instead of
                // being read as a stop.
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                if (curPlay != null) {
                    curPlay.setImageResource(R.mipmap.ic_voice_3);
                }
                isPlay = false;
            }
        });
    }

    public void getDetail() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // Reads the answer id from the intent extra "id".
        params.add("id", getIntent().getStringExtra("id"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_DETAIL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("devlog", "answer detail  = " + result);
                Gson gson = new Gson();
                // The body is parsed only when JSONUtil.isNormal returns non-empty text. In any
                // other case data stays null and the screen stays inactive.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(NormalAnswerDetailAty.this, result))) {
                    AnswerDetailBean answerDetailBean = gson.fromJson(result, AnswerDetailBean.class);
                    data = answerDetailBean.data;
                    // A response whose data is missing also leaves the views unfilled.
                    if (data != null) {
                        setView();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("devlog", "answer detail = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    public void setView() {
        // The placeholder is shown while the avatar loads. Each avatar click opens
        // AttentionTaActivity with the matching user id.
        Glide.with(this).load(data.head).placeholder(R.mipmap.login_head).into(imgQuestion);
        imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NormalAnswerDetailAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.user_id);
                startActivity(intent);
            }
        });
        Glide.with(this).load(data.answer_head).placeholder(R.mipmap.login_head).into(imgAnswer);
        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NormalAnswerDetailAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.answer_id);
                startActivity(intent);
            }
        });
        tvQuestion.setText(data.content);
        tvLength.setText(CommonUtils.time2Str(data.mp3_time));
        tvTime.setText(data.addtime_desc);
        tvLike.setText(data.good + "");
        nick_name.setText(data.nick_name);
        answer_name.setText(data.answer_name);
        // is_good 1 pairs with ic_like and any other value with fabulous_yes. dealLike uses the
        // same pairing after a toggle.
        if (data.is_good == 1) {
            imgLike.setImageResource(R.mipmap.ic_like);
        } else {
            imgLike.setImageResource(R.mipmap.fabulous_yes);
        }
        if (data.status == 2 && !TextUtils.isEmpty(data.answer_reply)) {
            tv_answer_reply.setText(data.answer_reply);
        }

        tvWatch.setText("偷听 " + data.onlooker);

        // is_looker 2 marks an answer the user can already play; listenIn sets it after a
        // purchase. In that case the listen tag is hidden. Both branches use the same background.
        if (data.is_looker == 2) {
            tvListion.setVisibility(View.INVISIBLE);
            llParent.setBackgroundResource(R.drawable.bg_unread_radios);
        } else {
            tvListion.setText("偷听");
            tvListion.setVisibility(View.VISIBLE);
            llParent.setBackgroundResource(R.drawable.bg_unread_radios);
        }

        // A non-empty text reply takes the place of the voice row whatever the status: the row,
        // its arrow and its length are hidden and the reply text is shown.
        if (!TextUtils.isEmpty(data.answer_reply)) {
            llParent.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
            tvLength.setVisibility(View.GONE);
            tv_answer_reply.setText(data.answer_reply);
        }

        // The bar grows with the clip length as mp3_time/120 of 50dp and is capped at 50dp. For
        // example, 60 gives half of 50dp, and 240 would give 100dp, which is capped to 50dp. The
        // 120f keeps the division in floating point; with integers, 60/120 would truncate to 0.
        int width = (int) ((data.mp3_time / 120f) * ScreenUtils.dp2px(50, this));
        if (width > ScreenUtils.dp2px(50, this)) {
            width = ScreenUtils.dp2px(50, this);
        }
        tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The follow-up section is shown only when ask and its id are both present. Otherwise it
        // is hidden, and no click on it can happen.
        if (data.ask != null && data.ask.id != null) {
            llZw.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.ask.head).placeholder(R.mipmap.login_head).into(imgQuestionZ);
            imgQuestionZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NormalAnswerDetailAty.this, AttentionTaActivity.class);
                    intent.putExtra("uid", data.ask.user_id);
                    startActivity(intent);
                }
            });

            Glide.with(this).load(data.ask.answer_head).placeholder(R.mipmap.login_head).into(imgAnswerZ);
            imgAnswerZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NormalAnswerDetailAty.this, AttentionTaActivity.class);
                    intent.putExtra("uid", data.ask.answer_id);
                    startActivity(intent);
                }
            });

            tvQuestionZ.setText(data.ask.content);
            tvLengthZ.setText(CommonUtils.time2Str(data.ask.mp3_time));
            tvTimeZ.setText(data.ask.addtime_desc);
            tvLikeZ.setText(data.ask.good + "");
            if (data.ask.is_good == 1) {
                imgLikeZ.setImageResource(R.mipmap.ic_like);
            } else {
                imgLikeZ.setImageResource(R.mipmap.fabulous_yes);
            }
            if (data.ask.is_looker == 2) {
                tvListionZ.setVisibility(View.INVISIBLE);
            } else {
                tvListionZ.setVisibility(View.VISIBLE);
            }

            // Same width rule as the main answer: mp3_time/120 of 50dp, capped at 50dp.
            int width1 = (int) ((data.ask.mp3_time / 120f) * ScreenUtils.dp2px(50, this));
            if (width1 > ScreenUtils.dp2px(50, this)) {
                width1 = ScreenUtils.dp2px(50, this);
            }
            tvEmptyZ.setLayoutParams(new LinearLayout.LayoutParams(width1, LinearLayout.LayoutParams.WRAP_CONTENT));

            // An answered follow-up needs status 2 and a non-empty answer. Otherwise a status
            // label appears instead: is_death 2 shows the expired text with death_time_hours in
            // gray, and anything else shows the pending text in yellow.
            if (data.ask.status == 2 && !TextUtils.isEmpty(data.ask.answer)) {
                llAnswerZ.setVisibility(View.VISIBLE);
                tvAnswerStatus.setVisibility(View.GONE);
            } else {
                llAnswerZ.setVisibility(View.GONE);
                tvAnswerStatus.setVisibility(View.VISIBLE);
                if (data.ask.is_death == 2) {
                    tvAnswerStatus.setText(data.ask.death_time_hours + "未回答，已过期");
                    tvAnswerStatus.setTextColor(getResources().getColor(R.color.text_gray_9));
                } else {
                    tvAnswerStatus.setText("待回答");
                    tvAnswerStatus.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                }
            }
        } else {
            llZw.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.title_image, R.id.tv_like, R.id.tv_like_z, R.id.img_like, R.id.img_like_z, R.id.ll_parent, R.id.ll_parent_z})
    public void onClick(View view) {
        // The title image (back) works even before the detail loads. Every other case reads fields
        // of data.
        if (data == null && view.getId() != R.id.title_image) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.ll_parent:       //老师语音
                // A tap on the row already playing stops it. wantStop also stops a clip that is
                // still downloading or preparing from starting later.
                if (position == 1 && isPlay) { // 正在播放老师
                    stopPlay();
                    wantStop = true;
                } else {
                    // Switching clips: any pending REPLAY and the animation are cancelled, the
                    // previous icon is reset, and curPlay and curAnswer are pointed at this answer
                    // before anything is posted.
                    wantStop = false;
                    curAnswer = data.id;
                    handler.removeMessages(REPLAY);
                    handler.removeMessages(STARTPLAY);
                    if (curPlay != null) {
                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                    }
                    curPlay = imgPlay;
                    // An unlocked answer plays at once: REPLAY carries the audio URL in
                    // message.obj. position and isPlay are set now, before any audio has actually
                    // started.
                    if (data.is_looker == 2) {
                        Message message = new Message();
                        message.obj = data.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        position = 1;
                        isPlay = true;
                    } else {
                        // A locked answer shows the price first. Only on confirm does listenIn buy
                        // it, and that call sets position and isPlay only if the purchase
                        // succeeds.
                        PriceHintDialog dialog = new PriceHintDialog(data.looker_price + "行贝", "偷偷听一下？", NormalAnswerDetailAty.this, new PriceHintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                wantStop = false;
                                listenIn(data.id, 1);
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.ll_parent_z:         //追问
                // Same flow as the main row, with position 2, imgPlayZ and the fields of data.ask.
                if (position == 2 && isPlay) {
                    stopPlay();
                    wantStop = true;
                } else {
                    wantStop = false;
                    curAnswer = data.ask.id;
                    handler.removeMessages(REPLAY);
                    handler.removeMessages(STARTPLAY);
                    if (curPlay != null) {
                        curPlay.setImageResource(R.mipmap.ic_voice_3);
                    }
                    curPlay = imgPlayZ;
                    if (data.ask.is_looker == 2) {
                        Message message = new Message();
                        message.obj = data.ask.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        position = 2;
                        isPlay = true;
                    } else {
                        PriceHintDialog dialog = new PriceHintDialog(data.ask.looker_price + "行贝", "偷偷听一下？", NormalAnswerDetailAty.this, new PriceHintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                wantStop = false;
                                listenIn(data.ask.id, 2);
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            // Both like views of a section make the same call. The current is_good is passed as
            // type so the result handler knows which way the toggle went.
            case R.id.tv_like:
                dealLike(data.id, data.is_good, 1);
                break;
            case R.id.img_like:
                dealLike(data.id, data.is_good, 1);
                break;
            case R.id.img_like_z:
                dealLike(data.ask.id, data.ask.is_good, 2);
                break;
            case R.id.tv_like_z:
                dealLike(data.ask.id, data.ask.is_good, 2);
                break;
        }
    }

    /**
     * Posts only the answer id, so which way the like goes on the server is not set by this
     * request. Locally, type (is_good before the call) picks the direction, and index picks the
     * section: 1 for the main answer, 2 for the follow-up. For example, with is_good 1 and good 5,
     * success shows fabulous_yes, sets good to 6 and is_good to 2; with is_good 2 it goes back to
     * ic_like and 4. A failure changes nothing locally.
     */
    void dealLike(String id, final int type, final int index) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_LIKE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("devlog", "answer like result = " + result);
                if (JSONUtil.isSuccess(NormalAnswerDetailAty.this, result)) {
                    if (index == 1) {
                        if (type == 1) {
                            imgLike.setImageResource(R.mipmap.fabulous_yes);
                            data.good++;
                            data.is_good = 2;
                            tvLike.setText(data.good + "");
                        } else {
                            data.is_good = 1;
                            imgLike.setImageResource(R.mipmap.ic_like);
                            data.good--;
                            tvLike.setText(data.good + "");
                        }
                    } else {
                        if (type == 1) {
                            imgLikeZ.setImageResource(R.mipmap.fabulous_yes);
                            data.ask.good++;
                            tvLikeZ.setText(data.ask.good + "");
                            data.ask.is_good = 2;
                        } else {
                            imgLikeZ.setImageResource(R.mipmap.ic_like);
                            data.ask.good--;
                            tvLikeZ.setText(data.ask.good + "");
                            data.ask.is_good = 1;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("devlog", "answer like = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Buys access to one answer. who uses the same numbering as position (1 main, 2 follow-up).
     * curAnswer and curPlay were already set in onClick before the dialog was shown, so REPLAY
     * caches and animates the right clip.
     */
    void listenIn(String id, final int who) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.ANSWER_BUY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String result = new String(bytes);
                Log.e("devlog", "listenIn result = " + result);
                if (JSONUtil.isSuccess(NormalAnswerDetailAty.this, result)) {
                    // Playback state changes only after the server reports success. A failure
                    // leaves isPlay false, so the next tap starts over.
                    position = who;
                    isPlay = true;
                    if (who == 1) {      //老师
                        // Setting is_looker to 2 means later taps on this row skip the price
                        // dialog and play straight away.
                        data.is_looker = 2;
                        Message message = new Message();
                        message.obj = data.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        tvListion.setVisibility(View.INVISIBLE);
                    } else {
                        data.ask.is_looker = 2;
                        Message message = new Message();
                        message.obj = data.ask.answer;
                        message.what = REPLAY;
                        handler.sendMessage(message);
                        tvListionZ.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("devlog", "listenIn error = " + throwable.toString());
                makeToast("服务器繁忙，请稍后重试");
            }
        });
    }

    /**
     * Counts animation ticks. REPLAY resets it to 0.
     */
    int index;
    /**
     * Runs on the thread that created the activity, so every view update and player call made here
     * happens on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPLAY:
                    // Once onDestroy has released the player, a late REPLAY must not touch it.
                    if (released) {
                        break;
                    }
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    String url = (String) msg.obj;
                    try {
                        // Errors from starting the download are only printed. The animation below
                        // still starts even if no audio follows.
                        downloadFile(NormalAnswerDetailAty.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index = 0;
                    // The icon animation starts right away, while the file may still be
                    // downloading.
                    handler.sendEmptyMessage(STARTPLAY);
                    break;
                case STARTPLAY:
                    // Cycles three frames, one every 300ms: index 1 shows ic_voice_1, 2 shows
                    // ic_voice_2, 3 shows ic_voice_3, then it repeats. The loop has no end of its
                    // own; only removeMessages(STARTPLAY) in stopPlay, onClick or the completion
                    // listener stops it.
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
                    handler.sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops audio and the animation. The player itself is kept until
        // onDestroy. A clip still downloading or preparing is kept from starting.
        stopPlay();
        wantStop = true;
    }

    /**
     * Stops audio that is already playing, cancels a queued REPLAY and the animation loop, and
     * resets the icon. It does not set wantStop; callers set it themselves, so a clip still
     * preparing is covered as well.
     */
    public void stopPlay() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player.isPlaying()) {
            player.stop();
        }
        // released is set after release() so that the handler and play both skip the player from
        // then on.
        player.release();
        released = true;
    }


    /**
     * Plays the cached copy if one exists, otherwise downloads it first. The cache file is the SD
     * path, plus curAnswer, plus the last four characters of the URL. For example, curAnswer "42"
     * and a URL ending in ".mp3" give <sdpath>42.mp3. A URL shorter than four characters makes
     * substring throw, and REPLAY's catch absorbs it.
     */
    public void downloadFile(final Context mContext, final String url) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();

        //获得包含所有返回类型的字符串数组
        String[] allowedTypes = new String[]{".*"};

        String path1 = FileUtil.getSDPath(mContext) + curAnswer +
                url.substring(url.length() - 4, url.length());
        final File file = new File(path1);
        // A cached file skips the network entirely, so each answer id is downloaded at most once
        // while its file remains.
        if (file.exists()) {
            play(file.getPath());
            Log.e("devlog", "downloadFile:  exists ");
        } else {
            client.get(url, new BinaryHttpResponseHandler(allowedTypes) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    InputStream inputStream = new ByteArrayInputStream(binaryData);
                    try {
                        // Recreates the file and writes the bytes, then plays it. An IOException
                        // here is swallowed, so nothing plays and no message is shown.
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
                public void onFailure(int statusCode, Header[] headers, byte[]
                        binaryData, Throwable error) {
                    // Download failure only shows a toast. The icon animation started by REPLAY
                    // keeps running until it is stopped.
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
     * Copies the stream to path in 4 KB chunks until read returns -1, then flushes. The File is
     * returned even when an IOException was caught partway through the copy.
     */
    public File write2SDFromInput(String path, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int length = 0;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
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

    public void play(String url) {
        // Once released, the player cannot be used, so play returns early.
        if (released) {
            return;
        }
        // reset returns the player to its idle state, so setDataSource is accepted even after an
        // earlier clip.
        player.reset();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            // A bad data source only shows a toast. The animation started by REPLAY keeps running.
            Toast.makeText(getApplicationContext(), "音频资源异常", Toast.LENGTH_SHORT).show();
            return;
        }
        player.prepareAsync();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparing is asynchronous, so a stop or pause can happen before this callback
                // runs. wantStop is checked here to keep such a clip from starting.
                if (!wantStop) {
                    player.start();
                }
            }
        });

    }
}
