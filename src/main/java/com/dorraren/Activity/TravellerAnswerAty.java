/*
 * Lets a user answer a question passed in as a HotAnswerBean, either by recorded voice, by typed
 * text or by picking a trip, and posts that answer to the server. onCreate binds the views and
 * reads the bean, initView fills the question header and sets up the record file, and bindVideo
 * attaches press-and-hold recording to imgRadio. Two Handlers drive the timing: recordHandler
 * updates the volume meter and counts elapsed seconds in lenth, while handler plays recordFile and
 * animates curPlay. onClick switches the mode held in Type and validates input before commit sends
 * the request; in trip mode, Publish_code arrives through onActivityResult.
 */
package com.dorraren.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.PermissionUtil;
import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.XingChengListBean;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.ScreenUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TravellerAnswerAty extends BaseActivity {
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
    @InjectView(R.id.ll_answer)
    LinearLayout llAnswer;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.img_radio)
    ImageView imgRadio;
    @InjectView(R.id.voicLine)
    VoiceLineView voicLine;
    @InjectView(R.id.img_default)
    ImageView img_default;
    @InjectView(R.id.tv_record_time)
    TextView tv_record_time;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.nick_name)
    TextView nick_name;
    @InjectView(R.id.answer_name)
    TextView answer_name;
    @InjectView(R.id.layout_yuyin)
    LinearLayout layout_yuyin;
    @InjectView(R.id.layout_wenzi)
    LinearLayout layout_wenzi;
    @InjectView(R.id.text_yuyin)
    TextView text_yuyin;
    @InjectView(R.id.text_wenzi)
    TextView text_wenzi;
    @InjectView(R.id.text_xingcheng)
    TextView text_xingcheng;
    @InjectView(R.id.edit_content)
    EditText edit_content;
    @InjectView(R.id.layout_add)
    LinearLayout layout_add;
    @InjectView(R.id.text_name)
    TextView text_name;
    @InjectView(R.id.image_xingcheng)
    ImageView image_xingcheng;
    @InjectView(R.id.txt_mudidi)
    TextView txt_mudidi;
    @InjectView(R.id.txt_zonglicheng)
    TextView txt_zonglicheng;
    @InjectView(R.id.txt_chuangjianyu)
    TextView txt_chuangjianyu;
    /**
     * True from a successful recorder.start() until the matching stop; it keeps startRecording
     * from creating a second recorder on repeated presses and makes stopRecording do nothing when
     * no recording started.
     */
    boolean isRecord;
    MediaRecorder recorder;
    /**
     * Single file shared by recording, playback and upload; each new recording deletes and
     * overwrites it.
     */
    File recordFile;

    /**
     * Message codes for handler: REPLAY starts playback from recordFile and STARTPLAY advances the
     * speaker icon animation; the code only needs the two values to differ.
     */
    final int REPLAY = 111412451;
    final int STARTPLAY = 1156551;
    final int MAX_LENTH = 300; // maximum recording length in seconds
    /**
     * lenth counts whole seconds recorded and is incremented by recordHandler message 1; index
     * counts animation frames during playback and is reset to 0 when playback starts.
     */
    int lenth, index;
    MediaPlayer player;
    /**
     * Icon animated during playback; initView sets it to imgPlay.
     */
    ImageView curPlay;
    /**
     * Question being answered, read from the "data" intent extra; initView and commit dereference
     * it, so that extra must be present.
     */
    HotAnswerBean data;

    private int Type = 1;//1:语音 2:文字 3:行程
    private String Publish_code = "";//行程id

    /**
     * ButterKnife.inject must follow setContentView so the ids can be found, and initView runs
     * last because it reads both the bound views and data.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_traveller_answer);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, false);
        data = (HotAnswerBean) getIntent().getSerializableExtra("data");
        initView();
    }

    void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("提交");
        titleRightText.setTextColor(getResources().getColor(R.color.textcolor_yellow));
        // Avatars load only when a URL is present; otherwise the view keeps the image the layout
        // gives it.
        if (!TextUtils.isEmpty(data.head) && data.head.length() > 0) {
            Glide.with(this).load(data.head).into(imgQuestion);
        }
        // Each avatar opens AttentionTaActivity for the user it shows: the asker's user_id here,
        // and answer_id for imgAnswer below.
        imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravellerAnswerAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.user_id);
                startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(data.answer_head) && data.answer_head.length() > 0) {
            Glide.with(this).load(data.answer_head).into(imgAnswer);
        }
        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravellerAnswerAty.this, AttentionTaActivity.class);
                intent.putExtra("uid", data.answer_id);
                startActivity(intent);
            }
        });
        tvQuestion.setText(data.content);
        tvTime.setText(data.addtime_desc);
        nick_name.setText(data.nick_name);
        answer_name.setText(data.answer_name);
        curPlay = imgPlay;
        // The file name is appended directly to the path that FileUtil.getSDPath returns, with no
        // separator added here.
        recordFile = new File(FileUtil.getSDPath(getApplicationContext()) + "answer.mp3");
        bindVideo();
    }

    @OnClick({R.id.title_image, R.id.ll_parent, R.id.title_right_text, R.id.text_yuyin, R.id.text_wenzi, R.id.text_xingcheng})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_image:
                finish();
                break;
            case R.id.ll_parent:
                // Pending playback messages are removed first, so an earlier animation loop does
                // not keep running alongside the new playback that REPLAY starts.
                handler.removeMessages(REPLAY);
                handler.removeMessages(STARTPLAY);
                handler.sendEmptyMessage(REPLAY);
                break;
            // Before commit runs, submit checks the current mode. Voice needs recordFile to exist
            // and lenth above 1, which means at least 2 counted seconds. Text needs 10 or more
            // characters, so 9 characters are refused. Trip needs a Publish_code set by
            // onActivityResult.
            case R.id.title_right_text:
                Log.e("xww201904", "type:" + Type);
                if (Type == 1) {//语音
                    if (recordFile.exists()) {
                        if (lenth>1) {
                            commit();
                        } else {
                            makeToast("录音太短了~");
                        }
                    } else {
                        makeToast("请先录音");
                    }
                } else if (Type == 2) {//文字
                    if(edit_content.getText().length()<10){
                        makeToast("回复文字太少");
                    }else {
                        commit();
                    }
                } else if (Type == 3) {//行程
                    if (TextUtils.isEmpty(Publish_code)) {
                        makeToast("请选择一个行程");
                    } else {
                        commit();
                    }
                }

                break;

            // Switching to voice or text clears Publish_code, so a trip picked earlier is no
            // longer counted as chosen. The selected tab's text turns black and the other tabs
            // turn grey.
            case R.id.text_yuyin:
                Type = 1;
                Publish_code = "";
                layout_add.setVisibility(View.GONE);
                layout_yuyin.setVisibility(View.VISIBLE);
                text_yuyin.setTextColor(Color.parseColor("#000000"));
                layout_wenzi.setVisibility(View.GONE);
                text_wenzi.setTextColor(Color.parseColor("#636363"));
                text_xingcheng.setTextColor(Color.parseColor("#636363"));
                break;
            case R.id.text_wenzi:
                Type = 2;
                Publish_code = "";
                layout_yuyin.setVisibility(View.GONE);
                text_yuyin.setTextColor(Color.parseColor("#636363"));
                text_xingcheng.setTextColor(Color.parseColor("#636363"));
                layout_wenzi.setVisibility(View.VISIBLE);
                text_wenzi.setTextColor(Color.parseColor("#000000"));
                break;
            // Trip mode hides llAnswer and both input panels, then opens XingChengListActivity
            // with request code 2, which onActivityResult matches. Publish_code is not cleared
            // here, so an earlier pick stays until voice or text mode is chosen.
            case R.id.text_xingcheng:
                Type = 3;
                llAnswer.setVisibility(View.GONE);
                layout_yuyin.setVisibility(View.GONE);
                layout_wenzi.setVisibility(View.GONE);
                text_yuyin.setTextColor(Color.parseColor("#636363"));
                text_wenzi.setTextColor(Color.parseColor("#636363"));
                text_xingcheng.setTextColor(Color.parseColor("#000000"));
                Intent intent = new Intent(this, XingChengListActivity.class);
                intent.putExtra("TravellerAnswerAty", "TravellerAnswerAty");
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Posts the answer for data.id together with the session id and one mode-specific field:
     * mp3_time and the answer file for voice, reply for text, or code for trip. The loading dialog
     * is shown before the request and dismissed in both callbacks.
     */
    void commit() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", data.id);
        if (Type == 1) {
            if (recordFile.exists()) {
                params.add("mp3_time", "" + lenth);
                // A FileNotFoundException is only printed, and the request is still posted without
                // the answer part.
                try {
                    params.put("answer", recordFile.getName(), recordFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (Type == 2) {
            params.add("reply", edit_content.getText().toString());
        } else if (Type == 3) {
            params.add("code", Publish_code);
        }
        new AsyncHttpClient().post(Configer.ANSWER_REPLY, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // The body is decoded with the platform default charset, and the screen closes
                // only when JSONUtil.isSuccess accepts it.
                String result = new String(bytes);
                Log.e("mohao", "reply result = " + result);
                if (JSONUtil.isSuccess(getApplicationContext(), result)) {
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
            }
        });
    }

    /**
     * Press and hold records: ACTION_DOWN checks the permission and starts recording, and
     * ACTION_UP stops it. Returning true consumes the gesture, which keeps later events such as
     * ACTION_UP coming to this listener after ACTION_DOWN.
     */
    public void bindVideo() {
        imgRadio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkPermisson();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecording();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Recording starts only when PermissionUtil returns an empty list. Otherwise the returned
     * permissions are requested with code 101, and this press does not start recording.
     */
    public void checkPermisson() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.RECORD_AUDIO);
        list = PermissionUtil.checkPermisson(this, list);
        if (list.size() > 0) {
            PermissionUtil.requestPerms(this, 101, list);
        } else {
            startRecording();
        }
    }

    /**
     * Creates a fresh MediaRecorder that writes AAC audio from the microphone to recordFile,
     * deleting any earlier file first. The calls follow the order MediaRecorder requires: source,
     * format, encoder and output before prepare, and prepare before start.
     */
    private void startRecording() {
        if (isRecord) {
            return;
        }
        recorder = new MediaRecorder();
        if (recordFile.exists())
            recordFile.delete();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            img_default.setVisibility(View.GONE);
            voicLine.setVisibility(View.VISIBLE);
            tv_record_time.setVisibility(View.VISIBLE);
            tv_record_time.setText("0″");
            // lenth restarts at 0 and both recordHandler loops begin: message 0 samples the volume
            // every 100 ms, and message 1 adds one second every 1000 ms.
            lenth = 0;
            voicLine.refreshDrawableState();
            recordHandler.sendEmptyMessageDelayed(0, 100);
            recordHandler.sendEmptyMessageDelayed(1, 1000);
            // isRecord is set only after start succeeds; if an exception is thrown it stays false,
            // so the following ACTION_UP makes stopRecording return at once.
            isRecord = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        if (!isRecord) {
            return;
        }
        llAnswer.setVisibility(View.VISIBLE);
        // The answer bar width grows with length up to 50dp: len = lenth / 120 × 50dp. So 60
        // seconds gives half of 50dp, and 120 seconds or more is capped at the full 50dp.
        int len = (int) (lenth / 120.0f * ScreenUtils.dp2px(50, this));
        len = len > ScreenUtils.dp2px(50, this) ? ScreenUtils.dp2px(50, this) : len;
        tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(len, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_record_time.setVisibility(View.GONE);
        voicLine.setVisibility(View.GONE);
        // Up to 60 seconds shows plain seconds, so 45 gives 45″ and 60 gives 60″; longer
        // recordings show minutes and seconds, so 75 gives 1′15″.
        if (lenth <= 60) {
            tvLength.setText(String.format("%s″", lenth));
        } else {
            tvLength.setText(String.format("%s′%s″", lenth / 60, lenth % 60));
        }
        // Both tick loops are cancelled before the recorder stops, so no volume sample or second
        // is counted after this point.
        recordHandler.removeMessages(0);
        recordHandler.removeMessages(1);
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example after a very short press. The catch also clears isRecord, so the next press
            // can record again.
            try {
                recorder.stop();
                recorder.release();
                isRecord = false;
            } catch (Exception e) {
                recorder = null;
                isRecord = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the recording UI on the main thread; messages 0 and 1 each reschedule themselves until
     * stopRecording removes them.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    imgRadio.setEnabled(true);
                    break;
                case 0:
                    if (recorder == null) {
                        return;
                    }
                    // Volume meter: ratio = getMaxAmplitude() / 100, and the level is 30 ×
                    // log10(ratio), or 0 when ratio is 1 or less. An amplitude of 1000 gives ratio
                    // 10 and a level of 30, while 10000 gives 60.
                    double ratio = (double) recorder.getMaxAmplitude() / 100;
                    double db = 0;// 分贝
                    if (ratio > 1)
                        db = 30 * Math.log10(ratio);
                    voicLine.setVolume((int) (db));
                    recordHandler.sendEmptyMessageDelayed(0, 100);
                    break;
                case 1:
                    lenth++;
                    if (lenth <= 60) {
                        tv_record_time.setText(String.format("%s″", lenth));
                    } else {
                        tv_record_time.setText(String.format("%s′%s″", lenth / 60, lenth % 60));
                    }
                    // The next tick is scheduled before the limit check, so stopRecording's
                    // removal of message 1 also cancels that tick once lenth reaches MAX_LENTH.
                    recordHandler.sendEmptyMessageDelayed(1, 1000);
                    if (lenth >= MAX_LENTH) {
                        makeToast("录音时长已达上限");
                        stopRecording();
                    }
                    break;
            }
        }
    };

    /**
     * Plays recordFile and animates curPlay on the main thread; onClick and the completion
     * listener remove both message types to end a run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPLAY:
                    // The previous player is released before a new one is built, so at most one
                    // MediaPlayer from this handler is active.
                    if (player != null) {
                        player.release();
                    }
                    player = new MediaPlayer();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the animation loop stops and the icon goes back to
                            // ic_voice_3. player is cleared only if it still refers to this
                            // instance, so a player created by a later REPLAY is kept.
                            handler.removeMessages(REPLAY);
                            handler.removeMessages(STARTPLAY);
                            if (curPlay != null)
                                curPlay.setImageResource(R.mipmap.ic_voice_3);
                            mp.release();
                            if (player == mp)
                                player = null;
                        }
                    });
                    player.reset();
                    try {
                        player.setDataSource(recordFile.getPath());
                        player.prepare();
                        player.start();
                        // The animation starts only after playback has started; on an IOException
                        // no STARTPLAY is sent and a toast is shown instead.
                        index = 0;
                        this.sendEmptyMessage(STARTPLAY);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "音频资源异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case STARTPLAY:
                    // index cycles the icon every 300 ms: the first tick makes index 1
                    // (ic_voice_1), then 2 (ic_voice_2), then 3, which is 0 mod 3 (ic_voice_3).
                    // This repeats until completion removes STARTPLAY.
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
                    this.sendEmptyMessageDelayed(STARTPLAY, 300);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //接收返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("xww201903", "requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only the trip picker's request code 2 with result -1 (the value of Activity.RESULT_OK)
        // is handled, and the chosen trip arrives as the Serializable extra "key".
        if (requestCode == 2 && resultCode == -1) {
            final XingChengListBean.DataBean temp_bean = (XingChengListBean.DataBean) data.getSerializableExtra("key");
            if (temp_bean != null) {
                // The trip card becomes visible, and tapping it opens XingChengFaBuActivity with
                // the trip's code. Publish_code, the value commit sends, comes from
                // getPublish_code.
                layout_add.setVisibility(View.VISIBLE);
                layout_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("xww201903", "xingchengCode:" + temp_bean.getPublish_code());
                        Intent intent = new Intent(TravellerAnswerAty.this, XingChengFaBuActivity.class);
                        intent.putExtra("xingchengCode", temp_bean.getCode());
                        startActivity(intent);
                    }
                });

                Publish_code = temp_bean.getPublish_code();
                // The trip image loads through ImageLoader when a tmp image URL exists; otherwise
                // the default placeholder is shown.
                if (!TextUtils.isEmpty(temp_bean.getTmp_image())) {
                    String image_uri2 = temp_bean.getTmp_image();
                    image_xingcheng.setTag(image_uri2);
                    if (((String) image_xingcheng.getTag()).equals(image_uri2)) {
                        ImageLoader.getInstance().displayImage(image_uri2, image_xingcheng, MyApplication.getOptions());
                    } else {
                        image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                    }
                } else {
                    image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                }

                if (!TextUtils.isEmpty(temp_bean.getTitle())) {
                    text_name.setText(temp_bean.getTitle());
                }
                if (!TextUtils.isEmpty(temp_bean.getAdd_time())) {
                    txt_chuangjianyu.setText(temp_bean.getAdd_time());
                }
                // txt_mudidi shows the count as text, so a count of 3 is shown as "3".
                txt_mudidi.setText(temp_bean.getCount() + "");
                if (!TextUtils.isEmpty(temp_bean.getDistance())) {
                    // A distance of "0" blanks the field, and any other value gets a km suffix, so
                    // "12" becomes 12km. An empty distance leaves the field unchanged.
                    if (temp_bean.getDistance().equals("0")) {
                        txt_zonglicheng.setText("");
                    } else {
                        txt_zonglicheng.setText(temp_bean.getDistance() + "km");
                    }
                }
            }
        }

    }
}
