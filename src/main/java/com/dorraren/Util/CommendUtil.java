/*
 * Drives an activity's reply bar: opening it for a comment or a reply, posting the typed text, and
 * confirming deletion of a reply. Adapters call the CommendBack methods, which store comment_id,
 * pid or recomment_id in fields. The later send tap or dialog confirm reads those fields, so an
 * open or delete call must come first. Both the post and the delete go through getJson, which on
 * an accepted reply hides the bar and keyboard and then notifies the CommendSuccessBack.
 */
package com.dorraren.Util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Myinterface.CommendBack;
import com.dorraren.Myinterface.CommendSuccessBack;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

//评论工具类
public class CommendUtil implements CommendBack, View.OnClickListener {
    private Activity activity;
    private LoadingDialog loadingDialog;
    private LinearLayout linear_commend;
    private EditText edit_send_content;
    private TextView btn_send;

    /**
     * Set by the ClickCommendBack overloads and read when send is tapped; an empty pid means a
     * top-level reply to comment_id.
     */
    private String comment_id, pid;
    /**
     * Held between DelReComment and the dialog's confirm tap.
     */
    private String recomment_id;

    private CommendSuccessBack back;
    private final MyDialog mydialog;

    /**
     * The activity must already have its layout set, since initCommend looks up the bar's views by
     * id right away.
     */
    public CommendUtil(Activity activity, LoadingDialog loadingDialog, CommendSuccessBack back) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.back = back;
        initCommend();
        // This object is given to the dialog as its listener; onClick below handles the dialog's
        // two button ids.
        mydialog = new MyDialog(activity, R.style.dialog_style, this, "确定删除该回复吗");
    }

    public void initCommend() {
        View view_dismiss = activity.findViewById(R.id.view_dismiss);
        linear_commend = (LinearLayout) activity.findViewById(R.id.linear_commend);
        edit_send_content = (EditText) activity.findViewById(R.id.edit_send_content);
        btn_send = (TextView) activity.findViewById(R.id.btn_send);

        // One listener serves both the dismiss area and the send button, and tells them apart by
        // view id.
        CommendClick commendClick = new CommendClick(edit_send_content, linear_commend);
        view_dismiss.setOnClickListener(commendClick);
        btn_send.setOnClickListener(commendClick);
    }

    //评论
    @Override
    public void ClickCommendBack(String comment_id) {
        this.comment_id = comment_id;
        // Clearing pid keeps a pid left from an earlier reply-to-reply out of this post.
        pid = "";
        linear_commend.setVisibility(View.VISIBLE);
        edit_send_content.setText("");
        edit_send_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit_send_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard only when the
        // keyboard is hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //二级评论
    @Override
    public void ClickCommendBack(String comment_id, String pid) {
        this.comment_id = comment_id;
        this.pid = pid;
        linear_commend.setVisibility(View.VISIBLE);
        edit_send_content.setText("");
        edit_send_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit_send_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //删除二级评论
    @Override
    public void DelReComment(String recomment_id) {
        this.recomment_id = recomment_id;
        // Nothing is sent yet; the request goes out only from onClick when the confirm button is
        // tapped.
        mydialog.show();
    }

    class CommendClick implements View.OnClickListener {
        private EditText edit_send_content;
        private LinearLayout linear_commend;

        public CommendClick(EditText edit_send_content, LinearLayout linear_commend) {
            this.edit_send_content = edit_send_content;
            this.linear_commend = linear_commend;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    // Content is trimmed, so input made only of whitespace counts as empty and is
                    // refused with a toast.
                    String content = edit_send_content.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    } else {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(activity));
                        params.add("comment_id", comment_id);
                        params.add("re_content", content);
                        // pid is sent only for a reply to a reply; when pid is empty the request
                        // carries comment_id alone.
                        if (!TextUtils.isEmpty(pid)) {
                            params.add("pid", pid);
                        }
                        getJson(Configer.AddReComment, params);
                    }
                    break;
                case R.id.view_dismiss:
                    Hide();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_left_btn://取消删除
                mydialog.dismiss();
                break;
            case R.id.alert_dialog_right_btn://确定删除
                // The dialog closes before the request, and the loading dialog shown by getJson
                // takes over.
                mydialog.dismiss();
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(activity));
                params.add("recomment_id", recomment_id);
                getJson(Configer.delReComment, params);
                break;
        }
    }

    private void getJson(String url, final RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                String responseJson = new String(responseBody);
                // Only a reply accepted by JSONUtil.isSuccess closes the bar and tells the host; a
                // rejected one leaves the typed text in place.
                if (JSONUtil.isSuccess(activity, responseJson)) {
                    Hide();
                    back.CommendSuccessBack();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //隐藏输入评论
    private void Hide() {
        linear_commend.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
