/*
 * Lists comments as rows and lets the user like and unlike them, offer deletion of their own,
 * expand and reply to replies, and open AttentionTaActivity for an author. getView builds each row
 * from a CommentDataBean, fills the ViewHolder, posts like requests whose success edits list_data
 * and calls notifyDataSetChanged, and nests replies through AddCommend. Reply taps and long
 * presses on replies go to the CommendBack given at construction, while row deletion and reply
 * expansion go to listeners set through setRemoveClickListener and setShowReply. The flg value
 * decides whether the delete-button logic runs.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.StringUtil;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.CommentDataBean;
import com.dorraren.Listtener.GridViewOnItem;
import com.dorraren.Myinterface.CommendBack;
import com.dorraren.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicsMXAdapter extends BaseAdapter {

    private Context context;
    private List<CommentDataBean> list_data;
    private CommendBack back;
    /**
     * Static, so one setting governs every instance: when false, getView hides the reply icon on
     * all rows built afterwards.
     */
    public static boolean reply = true;//显示回复按钮
    private SharedPreferences sp;
    /**
     * Left at 0 by the constructors that do not take it, and 0 takes the same branch as 2 in
     * getView.
     */
    private int flg;


    public interface DeleteBack {
        void delete(int position);
    }
    public void setRemoveClickListener(DeleteBack removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    /**
     * getView invokes this without a null check when a user's own delete button is tapped, so set
     * it before rows are shown.
     */
    private DeleteBack removeClickListener;

    public TopicsMXAdapter(Context context) {
        this.context = context;
    }

    public TopicsMXAdapter(Context context, List<CommentDataBean> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    /**
     * Only this constructor sets sp and flg. With the other constructors sp stays null, and
     * getView reads the user prefs from MyApplication instead.
     */
    public TopicsMXAdapter(Context context, List<CommentDataBean> list_data, CommendBack back, int flg) {
        this.context = context;
        this.list_data = list_data;
        this.back = back;
        this.flg = flg;
        sp = MyApplication.getUser_sp(context);
    }

    /**
     * Leaves flg at 0, so getView still runs the delete-button branch for these rows.
     */
    public TopicsMXAdapter(Context context, List<CommentDataBean> list_data, CommendBack back) {
        this.context = context;
        this.list_data = list_data;
        this.back = back;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call, ignoring convertView, so each
        // notifyDataSetChanged rebuilds every visible row from list_data.
        View view = View.inflate(context, R.layout.item_road_detail_commend, null);
        final ViewHolder holder = new ViewHolder(view);
        final CommentDataBean temp_data = list_data.get(position);
        holder.image.setImageResource(R.mipmap.login_head);
        // The tag is the avatar URL or an empty string; displayImage runs only for a non-empty URL
        // matching that tag, otherwise the default head stays.
        holder.image.setTag(temp_data.getHead_pic() == null ? "" : temp_data.getHead_pic());
        if (holder.image.getTag() != null && !TextUtils.isEmpty(temp_data.getHead_pic()) && ((String) holder.image.getTag()).equals(temp_data.getHead_pic())) {
            ImageLoader.getInstance().displayImage(temp_data.getHead_pic(), holder.image, MyApplication.getOptions());
        } else {
            holder.image.setImageResource(R.mipmap.login_head);
        }
        holder.text_name.setText(temp_data.getNick_name());
        holder.text_car.setText(temp_data.getCar());
        holder.text_content.setText(temp_data.getContent());
        holder.text_time.setText(temp_data.getAdd_time());
        holder.text_agree.setText(temp_data.getAgree());
        holder.text_quote.setText(temp_data.getQuote());
        holder.text_share.setText(temp_data.getShare());
        // is_agree decides the icon: "0" shows fabulous_no and any other value fabulous_yes.
        final String status = temp_data.getIs_agree();//是否点过赞
        if (status.toString().trim().equals("0")) {
            holder.imageView_agree.setImageResource(R.mipmap.fabulous_no);
        } else {
            holder.imageView_agree.setImageResource(R.mipmap.fabulous_yes);
        }
        holder.imageView_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// is_agree   0 未点过赞   1:点过赞 operate:del 是取消赞
                // status is the value read when the row was bound, so "1" adds operate=del to turn
                // the request into an unlike, while any other value sends a like.
                RequestParams params = new RequestParams();
                params.add("session_id", MyApplication.getSession_id(context));
                params.add("type", "agree");
                params.add("comment_id", temp_data.getComment_id());
                if (status.toString().trim().equals("1")) {
                    params.put("operate", "del");
                }
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(Configer.follow, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        Log.e("我不想去=", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a status of 1 in the reply changes local state: the like flag
                            // flips and agree moves by one, e.g. agree "5" with is_agree "0"
                            // becomes "6" and "1". notifyDataSetChanged then rebinds the rows so
                            // icon and count follow.
                            if (object.getInt("status") == 1) {
                                if (status.trim().equals("0")) {
                                    list_data.get(position).setIs_agree("1");
                                    // agree is parsed as an integer, so it must hold a decimal
                                    // number.
                                    int a = Integer.parseInt(list_data.get(position).getAgree().toString());
                                    a = a + 1;
                                    list_data.get(position).setAgree(String.valueOf(a));
                                } else if (status.trim().equals("1")) {
                                    list_data.get(position).setIs_agree("0");
                                    int a = Integer.parseInt(list_data.get(position).getAgree().toString());
                                    a = a - 1;
                                    list_data.get(position).setAgree(String.valueOf(a));
                                }
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Hidden first and shown only when attribute is "1".
        holder.text_jinghua.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(temp_data.getAttribute()) && temp_data.getAttribute().equals("1")) {
            holder.text_jinghua.setVisibility(View.VISIBLE);
        }
        // A score like "4" shows as "4分"; an empty score or "0" leaves text_pingfen as the layout
        // sets it.
        if (!TextUtils.isEmpty(temp_data.getScore()) && !temp_data.getScore().equals("0")) {
            holder.text_pingfen.setText(temp_data.getScore() + "分");
            holder.text_pingfen.setVisibility(View.VISIBLE);
        }
        String user_id = temp_data.getUser_id();
        // A missing user_id pref yields "", and since the check below also needs a non-empty
        // comment user_id, getView then makes the delete button visible for no row.
        String my_user_id = (sp != null ? sp : MyApplication.getUser_sp(context)).getString("user_id", "");
        // With flg 0 or 2 the author name turns yellow and the delete button appears only on
        // comments whose user_id matches the current user; other flg values leave both as the
        // layout defines.
        if (flg == 2 || flg == 0) {//自己的 删除按钮
            holder.text_name.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
            if (!StringUtil.isEmpty(user_id) && user_id.equals(my_user_id)) {//自己的帖子
                holder.remove.setVisibility(View.VISIBLE);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeClickListener.delete(position);
                    }
                });
            } else {
                holder.remove.setVisibility(View.GONE);
            }
        }
        // Rows with replies are filled by AddCommend but start collapsed behind a "共N条回复 >" link
        // unless showReply is already set on the bean.
        if (temp_data.getRecomment() != null && temp_data.getRecomment().size() > 0) {
            //有回复数据
            AddCommend(holder.linearComment, temp_data, user_id);
            holder.view_xian.setVisibility(View.VISIBLE);
            if(temp_data.isShowReply()){
                holder.tvAll.setVisibility(View.GONE);
                holder.linearComment.setVisibility(View.VISIBLE);
            }else{
                holder.tvAll.setVisibility(View.VISIBLE);
                holder.tvAll.setText("共" + temp_data.getRecomment().size() + "条回复 >");
                holder.linearComment.setVisibility(View.GONE);
                holder.tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the bean is marked here; the adapter does not refresh itself, so
                        // the replies appear only when getView next binds this row.
                        temp_data.setShowReply(true);
                        if(showReply!=null){
                            showReply.onShow();
                        }
                    }
                });
            }
        } else {
            holder.linearComment.removeAllViews();
            holder.view_xian.setVisibility(View.GONE);
            holder.tvAll.setVisibility(View.GONE);
        }

        // Two parallel lists keep indices aligned: the grid shows mini thumbnails while
        // GridViewOnItem gets the full pic URLs for the same positions.
        List<CommentDataBean.PicsBean> pics = temp_data.getPics();
        if (pics != null && pics.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < pics.size(); i++) {
                list.add(pics.get(i).getMini());
                list1.add(pics.get(i).getPic());
            }
            holder.gridView.setAdapter(new ImageGridViewAdapter(context,0, list));
            holder.gridView.setOnItemClickListener(new GridViewOnItem(context, list1));
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        if (reply) {
            holder.image_commend.setVisibility(View.VISIBLE);
            // A top-level reply tap reports only the comment id, so CommendClick calls the
            // one-argument callback.
            holder.image_commend.setOnClickListener(new CommendClick(temp_data.getComment_id()));
        } else {
            holder.image_commend.setVisibility(View.GONE);
        }
        // The avatar opens AttentionTaActivity with the comment author's user_id as the uid extra.
        holder.image.setOnClickListener(new HeadClick(user_id));
        return view;
    }

    /**
     * Rebuilds the reply list of one comment: it empties linearComment, then inflates and appends
     * one item_road_detail_add_commend row per RecommentBean in order. user_id is the parent
     * comment's author and decides which direct replies get a tap handler.
     */
    private void AddCommend(LinearLayout linearComment, final CommentDataBean bean, String user_id) {
        linearComment.removeAllViews();
        List<CommentDataBean.RecommentBean> recomment = bean.getRecomment();

        for (int i = 0; i < recomment.size(); i++) {
            final CommentDataBean.RecommentBean recommentBean = recomment.get(i);
            View view = View.inflate(context, R.layout.item_road_detail_add_commend, null);
            TextView tvname = (TextView) view.findViewById(R.id.text);
            TextView tvcontent = (TextView) view.findViewById(R.id.text_content);
            TextView tvtime = (TextView) view.findViewById(R.id.text_time);
            final String b_user_id = recommentBean.getB_user_id();
            final String my_user_id = MyApplication.getuser_id(context);
            //回复别人   回复自己
            if (!TextUtils.isEmpty(b_user_id) && Integer.parseInt(b_user_id) > 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("回复" + recommentBean.getB_nick_name() + ":");
                ssb.setSpan(new TextAppearanceSpan(context, R.style.text_yellow), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvname.setText(ssb);
            } else {//直接回复
                // A direct reply becomes tappable only when the parent comment belongs to the
                // current user, and the tap passes both comment_id and recomment_id so
                // CommendClick uses the two-argument callback.
                if (user_id.equals(my_user_id)) {//自己的回复
                    view.setOnClickListener(new CommendClick(recommentBean.getComment_id(), recommentBean.getRecomment_id()));
                }
                tvname.setText(recommentBean.getNick_name() + ":");
                tvname.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
            }
            tvcontent.setText(recommentBean.getRe_content());
            tvtime.setText(recommentBean.getAdd_time());
            // Only the reply's own author gets the long-press delete; any exception from the
            // comparison, such as a null user_id, is swallowed so the row is still added without
            // it.
            try {
                if (recommentBean.getUser_id().equals(my_user_id)) {
                    view.setOnLongClickListener(new DelReComment(recommentBean.getRecomment_id()));
                }
            } catch (Exception e) {
            }
            linearComment.addView(view);
        }
    }
    /**
     * Notified when a collapsed reply link is tapped; may be null, in which case the tap only
     * marks the bean.
     */
    private ShowReply showReply;
    public void setShowReply(ShowReply showReply) {
        this.showReply = showReply;
    }
    public interface ShowReply{
        void onShow();
    }
    /**
     * Fields are bound by ButterKnife.inject from the annotated ids of item_road_detail_commend.
     */
    static class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.img_v)
        ImageView img_v;
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.text_jinghua)
        TextView text_jinghua;
        @InjectView(R.id.text_car)
        TextView text_car;
        @InjectView(R.id.text_content)
        TextView text_content;
        @InjectView(R.id.text_remove)
        TextView remove;
        @InjectView(R.id.tv_all)
        TextView tvAll;
        @InjectView(R.id.text_time)
        TextView text_time;
        @InjectView(R.id.view_xian)
        View view_xian;
        @InjectView(R.id.image_commend)
        ImageView image_commend;
        @InjectView(R.id.linear_comment)
        LinearLayout linearComment;
        @InjectView(R.id.gridView)
        GridView gridView;
        @InjectView(R.id.imageView_agree)
        ImageView imageView_agree;
        @InjectView(R.id.text_agree)
        TextView text_agree;
        @InjectView(R.id.text_quote)
        TextView text_quote;
        @InjectView(R.id.text_share)
        TextView text_share;
        @InjectView(R.id.text_pingfen)
        TextView text_pingfen;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Forwards reply taps to back and does nothing when back is null; a non-empty pid selects the
     * two-argument ClickCommendBack, otherwise only the comment id is sent.
     */
    class CommendClick implements View.OnClickListener {
        private String comment_id;
        private String pid;

        public CommendClick(String comment_id) {
            this.comment_id = comment_id;
        }

        public CommendClick(String comment_id, String pid) {
            this.comment_id = comment_id;
            this.pid = pid;
        }

        @Override
        public void onClick(View v) {
            if (back != null) {
                if (!TextUtils.isEmpty(pid)) {//我回复过别人   我回复我自己
                    back.ClickCommendBack(comment_id, pid);
                } else {//直接点击
                    back.ClickCommendBack(comment_id);
                }
            }
        }
    }

    class HeadClick implements View.OnClickListener {
        private String uid;

        public HeadClick(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, AttentionTaActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }

    private class DelReComment implements View.OnLongClickListener {
        private String recomment_id;

        public DelReComment(String recomment_id) {
            this.recomment_id = recomment_id;
        }

        @Override
        public boolean onLongClick(View v) {
            back.DelReComment(recomment_id);
            return true;
        }
    }
}
