/*
 * Renders a list of CommentDataBean objects as comment rows in a list, with each row showing the
 * author, text, score, quotes, pictures and nested replies. getView binds one row at a time and
 * attaches click handlers. Agree toggles post to Configer.follow and write the new state back into
 * the same beans. Deleting a reply posts to Configer.delReComment, removes the reply from the bean
 * and calls notifyDataSetChanged so the rows rebind. Quoting, replying, deleting a comment and
 * expanding replies are handed to the owner through the CommendBack, DeleteBack and ShowReply
 * callbacks, or to other activities through intents.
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
import com.android.view.MyListView;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.CommentScenicActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.CommentDataBean;
import com.dorraren.Listtener.GridViewOnItem;
import com.dorraren.Myinterface.CommendBack;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadDetailCommendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference, not copied, so the agree updates and reply removals made here change
     * the caller's list and its beans in place.
     */
    private List<CommentDataBean> list_data;
    private CommendBack back;
    /**
     * Selects a display mode. A value of 3 replaces the car text and skips the text_jinghua logic.
     * The remove button is managed only when the value is 0, 2 or 3.
     */
    private int flg;
    /**
     * Static, so one value is shared by every instance of this adapter. It is read each time a row
     * is bound to decide whether image_commend is shown, so a change affects only rows bound after
     * it.
     */
    public static boolean reply = true;
    /**
     * Called with the row position when the remove button on the user's own comment is clicked. It
     * must be set through setRemoveClickListener before such a click happens.
     */
    private DeleteBack removeClickListener;

    public void setRemoveClickListener(DeleteBack removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    private DeleteHuiFu deleteHuiFu;
    /**
     * When set, onShow is called after a row's replies are expanded by a click, and also each time
     * a row that has replies is bound.
     */
    ShowReply showReply;

    public void setDeleteHuiFu(DeleteHuiFu deleteHuiFu) {
        this.deleteHuiFu = deleteHuiFu;
    }

    public void setShowReply(ShowReply showReply) {
        this.showReply = showReply;
    }

    public interface ShowReply {
        void onShow();
    }

    /**
     * Starts as the empty string unless the five-argument constructor sets it. It is passed
     * through to CommentScenicActivity when a comment is quoted.
     */
    private String rid = "";
    /**
     * Only the five-argument constructor assigns this field. getView falls back to
     * MyApplication.getUser_sp when it is null.
     */
    private SharedPreferences sp;

    /**
     * Leaves list_data null, so getCount and getView need a list before the adapter is attached.
     */
    public RoadDetailCommendAdapter(Context context) {
        this.context = context;
    }

    public RoadDetailCommendAdapter(Context context, List<CommentDataBean> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    public RoadDetailCommendAdapter(Context context, List<CommentDataBean> list_data, CommendBack back) {
        this.context = context;
        this.list_data = list_data;
        this.back = back;
    }

    /**
     * The only constructor that sets flg, rid and sp. The other constructors leave flg at 0, rid
     * at "" and sp at null.
     */
    public RoadDetailCommendAdapter(Context context, List<CommentDataBean> list_data, CommendBack back, int flg, String rid) {
        this.context = context;
        this.list_data = list_data;
        this.back = back;
        this.flg = flg;
        this.rid = rid;
        sp = MyApplication.getUser_sp(context);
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
        // Uses the position itself as the id, so an id follows the slot rather than the comment
        // once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentDataBean temp_data = list_data.get(position);//对应位置的实际数据
        // The 90 by 90 size is in raw pixels, as LinearLayout.LayoutParams takes them. It is
        // applied to the head image below.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(90, 90);
        View view = View.inflate(context, R.layout.item_road_detail_commend, null);
        final ViewHolder holder = new ViewHolder(view);
        // An empty head picture URL shows the bundled login_head image instead of starting a load.
        if (!TextUtils.isEmpty(temp_data.getHead_pic())) {
            ImageLoader.getInstance().displayImage(temp_data.getHead_pic(), holder.image, MyApplication.getOptions());
        } else {
            holder.image.setImageResource(R.mipmap.login_head);
        }
        holder.image.setLayoutParams(linearParams);//评论头像大小
        holder.text_name.setText(temp_data.getNick_name());
        holder.text_car.setText(temp_data.getCar());
        holder.text_content.setText(temp_data.getContent());
        holder.text_time.setText(temp_data.getAdd_time());
        holder.text_agree.setText(temp_data.getAgree());
        holder.text_quote.setText(temp_data.getQuote());
        // Shows getReply at first. The collapsed-replies branch later overwrites this with the
        // number of replies.
        holder.text_share.setText(temp_data.getReply());
        // With flg 3, text_car gets a fixed literal and text_jinghua keeps its layout visibility.
        // With any other flg, text_jinghua is hidden unless the attribute equals "1".
        if (flg == 3) {
            holder.text_car.setText("说");
        } else {
            //评论精华标签
            holder.text_jinghua.setVisibility(View.GONE);
            // The emptiness check runs first, so a null attribute leaves the tag hidden rather
            // than calling equals on null.
            if (!TextUtils.isEmpty(temp_data.getAttribute()) && temp_data.getAttribute().equals("1")) {
                //显示精华标签
                holder.text_jinghua.setVisibility(View.VISIBLE);
            }
        }
        //添加引用
        if (temp_data.getQuotes() != null) {
            final List<CommentDataBean.Quotes> quotes = temp_data.getQuotes();
            if (quotes.size() > 0) {
                holder.list_yinyong.setVisibility(View.VISIBLE);
                YinYongAdapter adapter = new YinYongAdapter(context, quotes);
                holder.list_yinyong.setAdapter(adapter);
            } else {
                holder.list_yinyong.setVisibility(View.GONE);
            }
        } else {
            holder.list_yinyong.setVisibility(View.GONE);
        }
        String is_agree = temp_data.getIs_agree();
        // An empty is_agree leaves the agree icon as the layout defines it.
        if (!TextUtils.isEmpty(temp_data.getIs_agree())) {
            if (temp_data.getIs_agree().trim().equals("1")) {
                holder.imageView_agree.setImageResource(R.mipmap.fabulous_yes);
            } else {
                holder.imageView_agree.setImageResource(R.mipmap.fabulous_no);
            }
        }
        // Does nothing unless the user is logged in. The request carries session_id, type=agree
        // and comment_id. It adds operate=del when the comment is already agreed, so the same
        // endpoint both sets and clears the agree.
        holder.imageView_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getIsLogin(context)) {
                    //点赞
                    RequestParams params = new RequestParams();
                    params.add("session_id", MyApplication.getSession_id(context));
                    params.add("type", "agree");
                    params.add("comment_id", temp_data.getComment_id());
                    if (!TextUtils.isEmpty(temp_data.getIs_agree()) && temp_data.getIs_agree().trim().equals("1")) {
                        params.put("operate", "del");

                    }
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.post(Configer.follow, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            // Decodes the response body with the platform default charset.
                            String json = new String(bytes);
                            Log.e("点赞返回=", json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    //设置是否点赞
                                    String is_agree = TextUtils.isEmpty(temp_data.getIs_agree()) ? "" : temp_data.getIs_agree();

                                    // For example, with is_agree "0" and agree "5", the request
                                    // carries no operate. On status 1 this branch sets is_agree to
                                    // "1", agree to "6", the icon to fabulous_yes and the text to
                                    // 6. The bean is updated along with the views, so a later
                                    // rebind shows the same state.
                                    if (is_agree.trim().equals("0")) {
                                        list_data.get(position).setIs_agree("1");
                                        int num = Integer.parseInt(list_data.get(position).getAgree()) + 1;
                                        list_data.get(position).setAgree(String.valueOf(num));
                                        holder.imageView_agree.setImageResource(R.mipmap.fabulous_yes);
                                        //数量
                                        holder.text_agree.setText("" + num);
                                    } else if (is_agree.trim().equals("1")) {
                                        list_data.get(position).setIs_agree("0");
                                        int num = Integer.parseInt(list_data.get(position).getAgree()) - 1;
                                        list_data.get(position).setAgree(String.valueOf(num));
                                        holder.imageView_agree.setImageResource(R.mipmap.fabulous_no);
                                        //数量
                                        holder.text_agree.setText("" + num);
                                    }

                                } else {
                                    // Any status other than 1 shows a toast and leaves both the
                                    // bean and the views unchanged.
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            // A network or HTTP failure shows a toast and changes no state.
                            Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });


        // Gives the count text the same toggle as the icon: the same parameters, the same endpoint
        // and the same updates on success.
        holder.text_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getIsLogin(context)) {
                    //点赞
                    RequestParams params = new RequestParams();
                    params.add("session_id", MyApplication.getSession_id(context));
                    params.add("type", "agree");
                    params.add("comment_id", temp_data.getComment_id());
                    if (temp_data.getIs_agree().trim().equals("1")) {
                        params.put("operate", "del");
                    }
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.post(Configer.follow, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            String json = new String(bytes);
                            Log.e("点赞返回=", json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    String is_agree = temp_data.getIs_agree();
                                    if (is_agree.trim().equals("0")) {
                                        list_data.get(position).setIs_agree("1");
                                        int num = Integer.parseInt(list_data.get(position).getAgree()) + 1;
                                        list_data.get(position).setAgree(String.valueOf(num));
                                        holder.imageView_agree.setImageResource(R.mipmap.fabulous_yes);
                                        //数量
                                        holder.text_agree.setText("" + num);
                                    } else if (is_agree.trim().equals("1")) {
                                        list_data.get(position).setIs_agree("0");
                                        int num = Integer.parseInt(list_data.get(position).getAgree()) - 1;
                                        list_data.get(position).setAgree(String.valueOf(num));
                                        holder.imageView_agree.setImageResource(R.mipmap.fabulous_no);
                                        //数量
                                        holder.text_agree.setText("" + num);
                                    }

                                } else {
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

        /**
         * 引用评论
         */
        holder.text_yinyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentScenicActivity.class);
                intent.putExtra("flg", flg);
                intent.putExtra("rid", rid);
                intent.putExtra("quote_id", temp_data.getComment_id());
                intent.putExtra("Nick_name", temp_data.getNick_name());
                intent.putExtra("Car", temp_data.getCar());
                intent.putExtra("Content", temp_data.getContent());
                intent.putExtra("Add_time", temp_data.getAdd_time());
                intent.putExtra("Head_pic", temp_data.getHead_pic());
                context.startActivity(intent);
            }
        });
        // An empty score or a score of "0" hides the label. Any other value is shown with a
        // suffix, so "4" becomes "4分".
        if (TextUtils.isEmpty(temp_data.getScore())) {
            holder.text_pingfen.setVisibility(View.GONE);
        } else if (!temp_data.getScore().equals("0")) {
            holder.text_pingfen.setText(temp_data.getScore() + "分");
            holder.text_pingfen.setVisibility(View.VISIBLE);
        } else {
            holder.text_pingfen.setVisibility(View.GONE);
        }
        final String user_id = temp_data.getUser_id();
        // Reads the current user's id from the user preferences, using "" when none is stored.
        String uid = (sp != null ? sp : MyApplication.getUser_sp(context)).getString("user_id", "");
        // 自己的评论才显示删除按钮
        String u = "";
        // For flg values other than 0, 2 and 3, the remove button keeps its layout visibility and
        // gets no listener.
        if (flg == 2 || flg == 0 || flg == 3) {
            if (!StringUtil.isEmpty(user_id)) {
                u = user_id;
            }
            // The button appears only when the comment's user_id is non-empty and equals the
            // stored user id. Its click forwards this row's position to removeClickListener.
            if (!StringUtil.isEmpty(u) && u.equals(uid)) {
                holder.remove.setVisibility(View.VISIBLE);
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeClickListener.delete(position);//删除评论
                    }
                });

            } else {
                holder.remove.setVisibility(View.GONE);
            }
        }

        // With no replies, the reply rows are cleared and the divider, tvAll and image_huifu are
        // hidden. layout_huifu keeps its layout visibility.
        if (temp_data.getRecomment() == null || temp_data.getRecomment().size() <= 0) {
            holder.linearComment.removeAllViews();
            holder.view_xian.setVisibility(View.GONE);
            holder.tvAll.setVisibility(View.GONE);
            holder.image_huifu.setVisibility(View.GONE);
        } else {
            // Rebuilds the reply rows from the bean on every bind.
            AddCommend(holder.linearComment, temp_data, user_id);
            holder.view_xian.setVisibility(View.VISIBLE);
            holder.layout_huifu.setVisibility(View.VISIBLE);
            // The expanded flag lives on the bean, so a row expanded earlier stays expanded after
            // notifyDataSetChanged rebinds it.
            if (temp_data.isShowReply()) {
                holder.tvAll.setVisibility(View.GONE);
                holder.linearComment.setVisibility(View.VISIBLE);
                holder.image_huifu.setVisibility(View.GONE);
            } else {
                holder.linearComment.setVisibility(View.GONE);
                holder.image_huifu.setVisibility(View.VISIBLE);
                holder.tvAll.setVisibility(View.VISIBLE);
                holder.layout_huifu.setVisibility(View.VISIBLE);
                // In the collapsed state, text_share switches to the reply count; for example,
                // three replies give tvAll the text 共3条回复.
                holder.text_share.setText("" + temp_data.getRecomment().size());
                holder.tvAll.setText("共" + temp_data.getRecomment().size() + "条回复");
            }
            // Expands the row in place without a rebind, and records the state on the bean so
            // later binds keep it.
            holder.tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    temp_data.setShowReply(true);
                    holder.tvAll.setVisibility(View.GONE);
                    holder.linearComment.setVisibility(View.VISIBLE);
                    holder.image_huifu.setVisibility(View.GONE);
                    if (showReply != null) {
                        showReply.onShow();
                    }
                }
            });

            // Same expand action as tvAll, triggered from the surrounding layout.
            holder.layout_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    temp_data.setShowReply(true);
                    holder.tvAll.setVisibility(View.GONE);
                    holder.linearComment.setVisibility(View.VISIBLE);
                    holder.image_huifu.setVisibility(View.GONE);
                    if (showReply != null) {
                        showReply.onShow();
                    }
                }
            });
            // Runs on every bind of a row that has replies, whether it is expanded or not, so the
            // owner's onShow is called from inside getView.
            if (showReply != null) {
                showReply.onShow();
            }
        }
        // Thumbnails from getMini go to the grid, and full images from getPic go to
        // GridViewOnItem. Both lists are built in the same order, so grid index i matches
        // bigpicList index i.
        List<CommentDataBean.PicsBean> pics = temp_data.getPics();
        if (pics != null && pics.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            List<String> picList = new ArrayList<>();
            List<String> bigpicList = new ArrayList<>();
            for (int i = 0; i < pics.size(); i++) {
                picList.add(pics.get(i).getMini());
                bigpicList.add(pics.get(i).getPic());
            }
            holder.gridView.setAdapter(new ImageGridViewAdapter(context, 0, picList));
            holder.gridView.setOnItemClickListener(new GridViewOnItem(context, bigpicList));
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        // Controlled by the static reply flag, so every adapter instance shows or hides this
        // button together.
        if (reply) {
            //回复
            holder.image_commend.setVisibility(View.VISIBLE);//评论 单个
            holder.image_commend.setOnClickListener(new CommendClick(temp_data.getComment_id()));
        } else {
            holder.image_commend.setVisibility(View.GONE);
        }

        //回复
        holder.image_pinglun.setOnClickListener(new CommendClick(temp_data.getComment_id()));

        holder.image.setOnClickListener(new HeadClick(user_id));
        return view;
    }

    /**
     * Opens AttentionTaActivity with the given id as the "uid" extra. The id is the one captured
     * from the bean at bind time.
     */
    class HeadClick implements View.OnClickListener {
        private String uid;

        public HeadClick(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            Intent intent1 = new Intent(context, AttentionTaActivity.class);
            intent1.putExtra("uid", uid);
            context.startActivity(intent1);
        }
    }

    /**
     * Fields are filled by ButterKnife.inject in the constructor, using the ids given in the
     * annotations. A row layout missing any of these ids makes construction throw.
     */
    static class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.linear_comment)
        LinearLayout linearComment;
        @InjectView(R.id.gridView)
        GridView gridView;
        @InjectView(R.id.list_yinyong)
        MyListView list_yinyong;
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.text_jinghua)
        TextView text_jinghua;
        @InjectView(R.id.text_car)
        TextView text_car;
        @InjectView(R.id.text_content)
        TextView text_content;
        @InjectView(R.id.text_time)
        TextView text_time;
        @InjectView(R.id.view_xian)
        View view_xian;
        @InjectView(R.id.image_commend)
        ImageView image_commend;//评论图标按钮
        @InjectView(R.id.img_v)
        ImageView img_v;
        @InjectView(R.id.text_remove)
        TextView remove;
        @InjectView(R.id.tv_all)
        TextView tvAll;
        @InjectView(R.id.layout_huifu)
        LinearLayout layout_huifu;
        @InjectView(R.id.image_huifu)
        ImageView image_huifu;
        @InjectView(R.id.text_yinyong)
        TextView text_yinyong;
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
        @InjectView(R.id.text_pinglun)
        TextView text_pinglun;
        @InjectView(R.id.image_pinglun)
        ImageView image_pinglun;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }



    /**
     * 添加回复
     *
     * @param linearComment
     * @param bean
     */
    private void AddCommend(LinearLayout linearComment, CommentDataBean bean, final String u) {
        linearComment.removeAllViews();
        final List<CommentDataBean.RecommentBean> Recomment_list = bean.getRecomment();// 得到回复评论
        for (int i = 0; i < Recomment_list.size(); i++) {
            // Captures this reply's index in the bean's list for the delete request below.
            final int num = i;
            final CommentDataBean.RecommentBean recommentBean = Recomment_list.get(i);
            // 添加回复的内容
            View view = View.inflate(context, R.layout.item_road_detail_add_commend, null);
            TextView item_add_commend_text = (TextView) view.findViewById(R.id.text);
            TextView item_add_commend_content = (TextView) view.findViewById(R.id.text_content);
            TextView item_add_commend_time = (TextView) view.findViewById(R.id.text_time);
            TextView delete = (TextView) view.findViewById(R.id.text_remove_huifu);
            String b_user_id = recommentBean.getB_user_id();
            // Takes the current user id from MyApplication.getuser_id, which is a different source
            // from the preferences lookup that getView uses.
            String uid = MyApplication.getuser_id(context);
            // A positive b_user_id gives the text 回复 + b nick name + ":" with a span over indices
            // 0 to 2, the length of 回复. For example, b_user_id "12" with b nick name X gives 回复X:
            // with the span covering 回复. Any other value shows the reply author's own nick name in
            // black.
            if (!TextUtils.isEmpty(b_user_id) && Integer.parseInt(b_user_id) > 0) {
                SpannableStringBuilder style = new SpannableStringBuilder("回复" + recommentBean.getB_nick_name() + ":");
                style.setSpan(new TextAppearanceSpan(context, R.color.black), 0, 0 + "回复".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item_add_commend_text.setText(style);
            } else {
                item_add_commend_text.setText(recommentBean.getNick_name() + ":");
                item_add_commend_text.setTextColor(context.getResources().getColor(R.color.black));
            }
            item_add_commend_content.setText(recommentBean.getRe_content());
            item_add_commend_content.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            item_add_commend_time.setText(recommentBean.getAdd_time());
            // The delete control is shown and wired only on the current user's own replies. On
            // other replies it keeps its layout visibility and gets no listener.
            if (recommentBean.getUser_id().equals(uid)) {
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(context));
                        params.add("recomment_id", recommentBean.getRecomment_id());
                        getJson(Configer.delReComment, params, Recomment_list, num);
                    }
                });
            }
            linearComment.addView(view);

        }

    }

    /**
     * 删除回复
     *
     * @param url
     * @param params
     * @param Recomment_list
     * @param num
     */
    private void getJson(String url, RequestParams params, final List<CommentDataBean.RecommentBean> Recomment_list, final int num) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                if (JSONUtil.isSuccess(context, json)) {
                    Recomment_list.remove(num);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure a toast is shown and the reply list is left untouched.
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards recomment_id to back.DelReComment on a long press. Returning true consumes the long
     * press, so no click follows it.
     */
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

    /**
     * The two-argument constructor is the only place pid is set. onClick calls the two-argument
     * ClickCommendBack when pid is non-empty and the one-argument form otherwise; it does nothing
     * when back is null.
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
                if (!TextUtils.isEmpty(pid)) {
                    back.ClickCommendBack(comment_id, pid);
                } else {
                    back.ClickCommendBack(comment_id);
                }

            }

        }
    }

    /**
     * Receives the adapter position of the row whose remove button was clicked.
     */
    public interface DeleteBack {
        void delete(int pos);
    }

    public interface DeleteHuiFu {
        void deleteHuiFu(String rid, String recomment_id);
    }

}
