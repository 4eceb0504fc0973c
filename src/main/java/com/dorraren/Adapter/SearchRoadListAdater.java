/*
 * Shows road book entries as rows with a cover picture, title, update time and like and comment
 * counts, and wires each row's controls to actions. getView reuses rows through ViewHolder and
 * fills them from the shared list by position. flg switches every row between an edit mode (1:
 * time, edit and delete controls shown, cover tap opens PublishRoadNextActivity) and, for any
 * other value, a mode that shows linearPublish instead. Deleting runs through a confirm MyDialog
 * and then a POST to Configer.DelRoadBook; a reply status of -5 clears stored login data, finishes
 * the tracked activities and opens LoginActivity. The list is held by reference and is public, so
 * code that changes it must call notifyDataSetChanged.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.application.BaseApplication;
import com.android.dialog.LoadingDialog;
import com.dorraren.Activity.CommentActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.PublishRoadActivity;
import com.dorraren.Activity.PublishRoadNextActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyRoadBookInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.R;
import com.dorraren.Util.APIUtil;
import com.dorraren.dialog.MyDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;

public class SearchRoadListAdater extends BaseAdapter {
    public List<MyRoadBookInfo> list;
    private Context context;
    /**
     * Read on every getView and in setData, so a value set through setFlag shows only once rows
     * are bound again.
     */
    private int flg = 0;
    /**
     * May be null; each show and dismiss checks for that first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Width is the screen width and height half of it, e.g. a 1080-pixel-wide screen gives 1080 by
     * 540 for each cover image.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Holds the confirm dialog most recently opened by MyClick so that DialogClick can dismiss it;
     * one field serves all rows.
     */
    MyDialog myDialog;

    /**
     * Used for finish and transition overrides, while context is used to start activities and show
     * toasts.
     */
    private Activity activity;

    public SearchRoadListAdater(Context context, List<MyRoadBookInfo> list, int flg, Activity activity, LoadingDialog loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.list = list;
        this.flg = flg;
        int w = MyApplication.getScreen_width(context);
        this.activity = activity;
        params = new LinearLayout.LayoutParams(w, w / 2);

    }

    /**
     * Does not redraw by itself; the caller needs notifyDataSetChanged for visible rows to change
     * mode.
     */
    public void setFlag(int flg) {
        this.flg = flg;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_road_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Sizing is applied only when a row is first inflated; recycled rows keep the params
            // they already have.
            holder.image.setLayoutParams(params);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position);

        // Both branches set all three views because a recycled row still carries the visibility of
        // the mode it was last bound in.
        if (flg == 1) {
            holder.txTime.setVisibility(View.VISIBLE);
            holder.linearEdit.setVisibility(View.VISIBLE);
            holder.linearPublish.setVisibility(View.GONE);
        } else {
            holder.txTime.setVisibility(View.GONE);
            holder.linearEdit.setVisibility(View.GONE);
            holder.linearPublish.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Not static, because setData reads the adapter's list and flg and creates the adapter's inner
     * listener classes.
     */
    public class ViewHolder {
        @InjectView(R.id.image_road)
        ImageView image;
        @InjectView(R.id.tx_time)
        TextView txTime;
        @InjectView(R.id.linear_publish)
        LinearLayout linearPublish;
        @InjectView(R.id.img_change)
        ImageView imgChange;
        @InjectView(R.id.img_delete)
        ImageView imgDelete;
        @InjectView(R.id.linear_edit)
        LinearLayout linearEdit;
        @InjectView(R.id.tv_title)
        TextView tv_title;// 标题
        @InjectView(R.id.linear_zan)
        LinearLayout linear_zan;
        @InjectView(R.id.linear_pinglun)
        LinearLayout linear_pinglun;
        @InjectView(R.id.img_zan)
        ImageView imgZan;
        @InjectView(R.id.img_pinglun)
        ImageView imgPinglun;
        @InjectView(R.id.tv_dianzan)
        TextView tv_dianzan;// 点赞数量
        @InjectView(R.id.tv_pinglun)
        TextView tv_pinglun;// 评论数量

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Called on every bind, and sets new click listeners for like, comment, delete and edit so
         * they carry this position rather than the one a recycled row last showed.
         */
        public void setData(int position) {
            MyRoadBookInfo info = list.get(position);
            // A null or empty pic shows the bundled default image; otherwise ImageLoader loads the
            // URL into the view asynchronously with the app's shared display options.
            if (TextUtils.isEmpty(info.pic))
                image.setImageResource(R.mipmap.default_detail_img);
            else
                ImageLoader.getInstance().displayImage(info.pic, image, BaseApplication.getOptions());
            tv_title.setText(info.title);
            txTime.setText("更新:" + info.edit_time);
            tv_dianzan.setText(info.zan_num);

            // Only has_zan equal to 1 shows the liked icon; any other value shows the unliked one.
            if (info.has_zan == 1) {
                imgZan.setImageResource(R.mipmap.fabulous_yes);
            } else {
                imgZan.setImageResource(R.mipmap.fabulous_no);
            }
            
            // MyClick2 is given this row's icon and count views so the like request can update
            // them in place.
            linear_zan.setOnClickListener(new MyClick2(position, imgZan, tv_dianzan));
            linear_pinglun.setOnClickListener(new MyClick3(position));
            tv_pinglun.setText(info.comment_num);

            imgDelete.setOnClickListener(new MyClick(position));
            imgChange.setOnClickListener(new MyClick1(position));
            // The cover only gets a listener in edit mode, where MyClick1 maps the image_road id
            // to opening PublishRoadNextActivity.
            if (flg == 1)
                image.setOnClickListener(new MyClick1(position));
        }
    }

    /**
     * Opens the confirm dialog for one row and keeps it in myDialog, with a DialogClick for the
     * same index as the dialog's button handler.
     */
    class MyClick implements View.OnClickListener {
        private int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            myDialog = new MyDialog(context, R.style.dialog_style, new DialogClick(index), "确定删除么？");
            myDialog.show();
        }
    }

    /**
     * Dismisses the dialog for any button, then deletes only when the tapped view is the
     * right-hand button.
     */
    class DialogClick implements View.OnClickListener {
        private int index;

        public DialogClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            myDialog.dismiss();
            switch (v.getId()) {
                case R.id.alert_dialog_right_btn://确定
                    // The book id is read from the entry at index at the moment of confirmation.
                    delete(list.get(index).book_id,index);
                    break;
            }
        }
    }

    /**
     * On status 1 the entry that was at index when the request was sent is removed locally, so
     * changes to the list before the reply do not shift which row goes.
     */
    private void delete(String book_id, final int index) {
        // The loading dialog stays up until either callback dismisses it.
        if (loadingDialog != null)
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("book_id", book_id);
        // The session id identifies the logged-in user to the server for the delete.
        params.add("session_id", MyApplication.getSession_id(context));
        final MyRoadBookInfo item = list.get(index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(context, Configer.DelRoadBook, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // The body is decoded with the platform default charset and parsed into
                // CommonHeader; its message is toasted whatever the status.
                CommonHeader header = new Gson().fromJson(new String(bytes), CommonHeader.class);
                Toast.makeText(context, header.message, Toast.LENGTH_SHORT).show();
                if (header.status == -5) {
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    list.remove(item);
                    // Redraws the list so the removed entry's row disappears and later rows shift
                    // up.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a network failure the list is left unchanged and only a generic error is
                // shown.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dispatches on the tapped view's id so one class serves both the cover and the edit icon; any
     * other id does nothing.
     */
    class MyClick1 implements View.OnClickListener {
        private int index;

        public MyClick1(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_road:
                    Intent intent4 = new Intent(context, PublishRoadNextActivity.class);
                    intent4.putExtra("book_id", list.get(index).book_id);
                    context.startActivity(intent4);
                    activityAmin();
                    break;
                case R.id.img_change:
                    Intent intent = new Intent(context, PublishRoadActivity.class);
                    // Sends the whole entry as an extra, which this putExtra overload accepts only
                    // because MyRoadBookInfo is Serializable or Parcelable.
                    intent.putExtra("bean", list.get(index));
                    context.startActivity(intent);
                    activityAmin();
                    break;
            }
        }
    }

    /**
     * Leaves the like request and the update of the icon and count to APIUtil.RoadBookZan; the
     * adapter's list entry is not changed here.
     */
    class MyClick2 implements View.OnClickListener {
        private int index;
        private ImageView img;
        private TextView tv;

        public MyClick2(int index, ImageView img, TextView tv) {
            this.index = index;
            this.img = img;
            this.tv = tv;
        }

        @Override
        public void onClick(View v) {
            APIUtil.RoadBookZan(context, loadingDialog, list.get(index).book_id, img, tv);
        }
    }

    class MyClick3 implements View.OnClickListener {
        private int index;

        public MyClick3(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // 评论
            Intent intent = new Intent(context, CommentActivity.class);
            // The comment screen gets the book id plus flg 1.
            intent.putExtra("id", list.get(index).book_id);
            intent.putExtra("flg", 1);
            context.startActivity(intent);
        }
    }

    /**
     * @param skipClazz:重新登录的界面
     */
    public void exitAPP(Class skipClazz) {
        // Finishes every activity held in BaseApplication.All_activitys before the stored login is
        // cleared.
        for (int i = 0; i < BaseApplication.All_activitys.size(); i++) {
            BaseApplication.All_activitys.get(i).finish();
        }
        // Overwrites the stored user fields with empty strings and marks isFirst false; commit
        // writes them synchronously before any new screen starts.
        SharedPreferences.Editor editor = BaseApplication.getUser_sp(context).edit();// 获取编辑器
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("reg_time", "");
        editor.putString("session_id", "");
        editor.putBoolean("isFirst", false);// 不是第一次进来了
        editor.commit();
        // With a null class the user is only logged out and activities closed, with no screen
        // opened and no transition set.
        if (skipClazz != null) {
            Intent i = new Intent(context, skipClazz);
            context.startActivity(i);
            activity.finish();
            activityAmin();
        }
    }

    // 入场动画
    public void activityAmin() {
        // overridePendingTransition only takes effect when called straight after startActivity or
        // finish, which is where every caller here uses it.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
