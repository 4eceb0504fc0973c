/*
 * Shows the user's collected items, each row switching among a strategy card, a route card and a
 * skill card by the item's type string "0", "1" or "2". Every row also carries a time label and a
 * delete button. Rows are recycled through a ViewHolder kept in the view's tag. Tapping delete
 * posts the item's info_id and type with the stored session id to the DelCollect endpoint. A reply
 * with status 1 removes the item and refreshes the list; status -5 finishes every tracked
 * activity, blanks the saved login fields and opens LoginActivity.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.application.BaseApplication;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyCollectInfo;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;

public class MyCollectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyCollectInfo> list;
    private Activity activity;
    /**
     * Route image size, computed once at construction: full screen width by half of it, for
     * example 1080 wide gives 1080x540.
     */
    private LinearLayout.LayoutParams params;

    public MyCollectionAdapter(List<MyCollectInfo> list, Context context, Activity activity) {
        this.list = list;
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        int sww = MyApplication.getScreen_width(context);
        params = new LinearLayout.LayoutParams(sww, sww / 2);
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
        ViewHolder holder = null;
        // The first bind inflates the row and stores its holder as the tag; later binds of a
        // recycled view read the holder back and skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are recycled here, so every visibility that some branch changes has to be set
        // again on each bind. linear_publish is hidden only in the "1" branch and is shown again
        // here for the other types.
        holder.linear_publish.setVisibility(View.VISIBLE);
        // text_distance and view_skill_xian are hidden on every bind, and no branch below shows
        // them.
        holder.text_distance.setVisibility(View.GONE);
        holder.view_skill_xian.setVisibility(View.GONE);

        MyCollectInfo entity = list.get(position);
        holder.tv_time.setText(entity.add_time);
        // A new listener per bind captures this row's position and type, replacing the one the
        // recycled view held.
        holder.tv_delete.setOnClickListener(new MyClick(position,entity.type));
        // entity.type must be non-null, since equals is called on it.
        if (entity.type.equals("0")) {
            //攻略
            holder.linearStrategy.setVisibility(View.VISIBLE);
            holder.linearRoad.setVisibility(View.GONE);
            holder.linearSkill.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(entity.infoes.pic, holder.strategy_img, BaseApplication.getOptions());
            holder.strategy_text_name.setText(entity.infoes.title);
            // sc_index must parse as an integer; values 1 to 5 set the bar to that many stars.
            switch (Integer.parseInt(entity.infoes.sc_index)) {
                case 1:
                    holder.strategy_ratingbar.setRating(1);
                    break;
                case 2:
                    holder.strategy_ratingbar.setRating(2);
                    break;
                case 3:
                    holder.strategy_ratingbar.setRating(3);
                    break;
                case 4:
                    holder.strategy_ratingbar.setRating(4);
                    break;
                case 5:
                    holder.strategy_ratingbar.setRating(5);
                    break;
            }

            // A null, empty or "0" score shows 暂无 instead of a number.
            if (TextUtils.isEmpty(entity.infoes.score) || entity.infoes.score.equals("0")) {
                holder.strategy_text_score.setText("暂无");
            } else {
                holder.strategy_text_score.setText(entity.infoes.score);
            }

        } else if (entity.type.equals("1")) {
            //旅行路线
            holder.linear_publish.setVisibility(View.GONE);
            holder.linearStrategy.setVisibility(View.GONE);
            holder.linearRoad.setVisibility(View.VISIBLE);
            holder.linearSkill.setVisibility(View.GONE);

            // Only the route image gets the precomputed width-by-half-width size.
            holder.road_img.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(entity.infoes.pic, holder.road_img, BaseApplication.getOptions());
            holder.road_tv_title.setText(entity.infoes.title);
            holder.road_tv_dianzan.setText(entity.infoes.zan_num);
            holder.road_tv_pinglun.setText(entity.infoes.comment_num);

        } else if (entity.type.equals("2")) {
            //百晓生
            holder.linearStrategy.setVisibility(View.GONE);
            holder.linearRoad.setVisibility(View.GONE);
            holder.linearSkill.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entity.infoes.pic, holder.skill_img, BaseApplication.getOptions());
            holder.skill_text_title.setText(entity.infoes.title);
        }
        return convertView;
    }

    /**
     * Holds the row index and type from bind time, so a tap deletes the entry that row showed when
     * it was last bound.
     */
    class MyClick implements OnClickListener{
        private int index;
        String type;
        public MyClick(int index,String type) {
            super();
            this.index = index;
            this.type = type;
        }

        @Override
        public void onClick(View arg0) {
            delete(index, type);
        }
    }

    /**
     * 取消收藏
     * @param index
     */
    private void delete(final int index,String type){
        // This local params shadows the layout-params field and only holds the request's form
        // fields.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(context));
        final MyCollectInfo item = list.get(index);
        params.add("info_id", item.info_id);
        params.add("type", type);
        new AsyncHttpClient().post(context, Configer.DelCollect, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                Gson gson = new Gson();
                // The reply body is decoded with the platform default charset and parsed as a
                // CommonHeader; its message is shown for every status before the status is
                // checked.
                CommonHeader header = gson.fromJson(new String(arg2), CommonHeader.class);
                Toast.makeText(context, header.message, Toast.LENGTH_SHORT).show();
                // Statuses other than -5 and 1 only show the message and leave the list unchanged.
                if (header.status == -5) {
                    exitAPP(LoginActivity.class);
                } else if (header.status == 1) {
                    // The item itself is removed, so changes to the list while the request was in
                    // flight do not shift which entry goes.
                    list.remove(item);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // Any transport or HTTP error shows the generic network message and leaves the
                // list unchanged.
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Its fields must match the ViewInjector class for this holder, which binds and resets the
     * same ids.
     */
    static class ViewHolder {
        @InjectView(R.id.linear_publish)
        LinearLayout linear_publish;//分类栏
        @InjectView(R.id.linear_strategy)
        LinearLayout linearStrategy;
        @InjectView(R.id.image_strategy)
        ImageView strategy_img;
        @InjectView(R.id.text_name)
        TextView strategy_text_name;
        @InjectView(R.id.text_score)
        TextView strategy_text_score;
        @InjectView(R.id.ratingbar)
        RatingBar strategy_ratingbar;
        @InjectView(R.id.linear_road)
        LinearLayout linearRoad;
        @InjectView(R.id.image_road)
        ImageView road_img;
        @InjectView(R.id.tv_title)
        TextView road_tv_title;
        @InjectView(R.id.tv_dianzan)
        TextView road_tv_dianzan;
        @InjectView(R.id.tv_pinglun)
        TextView road_tv_pinglun;
        @InjectView(R.id.linear_skill)
        LinearLayout linearSkill;
        @InjectView(R.id.image)
        ImageView skill_img;
        @InjectView(R.id.text_title)
        TextView skill_text_title;
        @InjectView(R.id.text_distance)
        TextView text_distance;
        @InjectView(R.id.view_skill_xian)
        View view_skill_xian;
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.tv_delete)
        TextView tv_delete;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Finishes every activity in BaseApplication.All_activitys by index. It then overwrites
     * user_id, nick_name, reg_time and session_id with empty strings, sets isFirst to false and
     * commits synchronously. With a non-null class it starts that screen from context, finishes
     * the hosting activity and applies the slide transition; with null it only clears state.
     */
    public void exitAPP(Class<?> cls) {
        for (int i = 0; i < BaseApplication.All_activitys.size(); i++) {
            BaseApplication.All_activitys.get(i).finish();
        }
        Editor editor = BaseApplication.getUser_sp(context).edit();
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("reg_time", "");
        editor.putString("session_id", "");
        editor.putBoolean("isFirst", false);
        editor.commit();
        if (cls != null) {
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
            activity.finish();
            // overridePendingTransition only applies when called right after startActivity or
            // finish, so it runs last.
            activityAmin();
        }
    }

    public void activityAmin() {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
