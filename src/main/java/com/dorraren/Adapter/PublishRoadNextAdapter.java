/*
 * Lists the days of a road trip being composed, one row per RoadBookInfo, each with delete and
 * edit icons. Tapping delete opens a MyDialog; its right button calls delete, which posts the trip
 * id and session id to the server. On status 1 the entry leaves the list; on status -5, exitAPP
 * finishes the tracked activities, blanks the stored user data and opens login. Tapping edit
 * starts AddTripActivity with the entry. The shared myDialog field holds the dialog last shown so
 * its button listener can dismiss it.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.application.BaseApplication;
import com.android.dialog.LoadingDialog;
import com.dorraren.Activity.AddTripActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class PublishRoadNextAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RoadBookInfo> list;
    /**
     * Holds the most recent confirmation dialog, which DialogClick dismisses. A second dialog
     * opened before the first closes would replace the reference here.
     */
    MyDialog myDialog;
    private Activity activity;
    private LoadingDialog loadingDialog;

    /**
     * context inflates rows, shows toasts and starts activities. activity is the one exitAPP
     * finishes and animates. loadingDialog may be null, and delete checks for that before each
     * use.
     */
    public PublishRoadNextAdapter(List<RoadBookInfo> list, Context context, Activity activity, LoadingDialog loadingDialog) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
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
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_publish_road_next, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Day numbers are 1-based, so position 0 shows Day1. Title and distance are joined by two
        // spaces with a km suffix; driving time gets an hours suffix.
        viewHolder.tv_day.setText("Day" + (position + 1));
        viewHolder.tv_title_and_distance.setText(list.get(position).title + "  " + list.get(position).distance + "km");
        viewHolder.tv_bycar.setText(list.get(position).car_time + "小时");
        // New listeners are attached on every bind, so a recycled row's icons act on the position
        // just bound, not the one the row showed before.
        viewHolder.imgDelete.setOnClickListener(new MyClick1(position));
        viewHolder.imgChange.setOnClickListener(new MyClick2(position));
        return convertView;
    }

    /**
     * Asks the server to delete the trip and removes the entry at index only once status is 1; the
     * loading dialog is shown here and dismissed on both outcomes.
     */
    private void delete(String trip_id, final int index) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("trip_id", trip_id);
        params.add("session_id", MyApplication.getSession_id(context));
        final RoadBookInfo item = list.get(index);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(context, Configer.DelRoadTrip, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The body is decoded with the platform default charset and parsed into
                // CommonHeader; a body that is not such JSON makes Gson throw here.
                String s = new String(responseBody);
                CommonHeader commonHeader = new Gson().fromJson(s, CommonHeader.class);
                Toast.makeText(context, commonHeader.message, Toast.LENGTH_SHORT).show();
                // -5: session no longer valid, log the user out
                if (commonHeader.status == -5) {
                    exitAPP(LoginActivity.class);
                }else if (commonHeader.status == 1){
                    // The entry taken when the request was sent is removed, so changes to the list
                    // before the reply do not shift which row goes.
                    list.remove(item);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Walks BaseApplication.All_activitys calling finish, then writes empty strings over the
     * stored user id, nick name, register time and session id and sets isFirst to false, with
     * commit writing synchronously. With a non-null class it starts that screen, finishes this
     * adapter's activity and plays the slide animation. With null it only clears state.
     */
    public void exitAPP(Class activity_class) {
        for (int i = 0; i < BaseApplication.All_activitys.size(); i++) {
            BaseApplication.All_activitys.get(i).finish();
        }
        SharedPreferences.Editor editor = BaseApplication.getUser_sp(context).edit();
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("reg_time", "");
        editor.putString("session_id", "");
        editor.putBoolean("isFirst", false);
        editor.commit();
        if (activity_class != null) {
            Intent intent = new Intent(context, activity_class);
            context.startActivity(intent);
            activity.finish();
            activityAmin();
        }
    }

    /**
     * Must run right after startActivity or finish, because overridePendingTransition applies only
     * to the transition just requested; the new screen slides in from the right.
     */
    public void activityAmin() {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Handles both buttons of the delete confirmation. It dismisses the dialog first; the left
     * button does nothing more and the right button deletes the entry at index.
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
                case R.id.alert_dialog_left_btn:
                    break;
                case R.id.alert_dialog_right_btn:
                    // The trip id is read when the user confirms, using the index captured when
                    // the row was bound. That index must still point at the same entry.
                    delete(list.get(index).trip_id, index);
                    break;
            }
        }
    }

    // 删除
    class MyClick1 implements View.OnClickListener {
        private int index;

        public MyClick1(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Each tap builds a new listener and dialog, carrying the row index through to the
            // confirm step.
            DialogClick dialogClick = new DialogClick(index);
            myDialog = new MyDialog(context, R.style.dialog_style, dialogClick, "确定删除么？");
            myDialog.show();
        }
    }

    // 编辑
    class MyClick2 implements View.OnClickListener {
        private int position;

        public MyClick2(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens AddTripActivity in edit mode with the entry, its 1-based day number (position
            // 2 sends 3) and an empty book id. The cast requires RoadBookInfo to be Parcelable, or
            // it throws ClassCastException.
            Intent intent = new Intent(context, AddTripActivity.class);
            intent.putExtra("isEdit",true);
            intent.putExtra("info", (Parcelable) list.get(position));
            intent.putExtra("index", position + 1);
            intent.putExtra("book_id","");
            context.startActivity(intent);
        }
    }

    static
    class ViewHolder {
        @InjectView(R.id.img_change)
        ImageView imgChange;
        @InjectView(R.id.img_delete)
        ImageView imgDelete;
        @InjectView(R.id.tv_day)
        TextView tv_day;
        @InjectView(R.id.tv_title_and_distance)
        TextView tv_title_and_distance;
        @InjectView(R.id.tv_bycar)
        TextView tv_bycar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
