/*
 * Supplies a list widget with one row per HotAnswerBean question. For each position, getView
 * inflates a new item_user_question row, binds its views into a ViewHolder and fills text, avatars
 * and like/listen state from the bean. It then picks one of four layouts from status, answer,
 * answer_reply and the trip title. Taps on avatars and trip cards start activities directly, while
 * like, play, detail and re-ask taps go to the MyClick listener given to setClick; while that
 * listener is null those taps do nothing.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Positions map one-to-one to indexes of the list passed in, which is kept as given rather than
 * copied, so later changes to it show once the owner refreshes the adapter.
 */
public class UserQuestionAdapter extends BaseAdapter {
    Context context;
    List<HotAnswerBean> list;

    public UserQuestionAdapter(Context context, List<HotAnswerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so a row's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final HotAnswerBean bean = list.get(i);
        // convertView is not used: each call inflates a new row, so nothing set below carries over
        // from another position.
        View view = View.inflate(context, R.layout.item_user_question, null);
        ViewHolder hold = new ViewHolder(view);
        /*问题*/
        hold.tvQuestion.setText(bean.content);
        /*提问者头像*/
        Glide.with(context).load(bean.head).placeholder(R.mipmap.login_head).into(hold.imgQuestion);
        // Both avatars open AttentionTaActivity with a "uid" extra: the asker's user_id here, the
        // answerer's answer_id below.
        hold.imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttentionTaActivity.class);
                intent.putExtra("uid", bean.user_id);
                context.startActivity(intent);
            }
        });
        /*回答者头像*/
        Glide.with(context).load(bean.answer_head).placeholder(R.mipmap.login_head).into(hold.imgAnswer);
        hold.imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttentionTaActivity.class);
                intent.putExtra("uid", bean.answer_id);
                context.startActivity(intent);
            }
        });

        /*时间*/
        hold.tvLength.setText(CommonUtils.time2Str(bean.mp3_time));
        /*发表时间*/
        hold.tvTime.setText(bean.addtime_desc);
        /*点赞*/
        hold.tvLike.setText(bean.good + "");
        // is_good of 1 selects ic_like; any other value, including 0, selects fabulous_yes.
        if (bean.is_good == 1) {
            hold.imgLike.setImageResource(R.mipmap.ic_like);
        } else {
            hold.imgLike.setImageResource(R.mipmap.fabulous_yes);
        }
        /*偷听*/
        hold.tvWatch.setText("偷听 " + bean.onlooker);
        // The unheard label is set first, then hidden or shown: is_listen of 2 gives the read
        // background and arrow, and any other value gives the unread ones.
        hold.tvListion.setText("    未收听    ");
        if (bean.is_listen == 2) {
            hold.tvListion.setVisibility(View.INVISIBLE);
            hold.llParent.setBackgroundResource(R.drawable.bg_read_radios);
            hold.imgArrow.setImageResource(R.mipmap.ic_speach_read);
        } else {
            hold.tvListion.setVisibility(View.VISIBLE);
            hold.llParent.setBackgroundResource(R.drawable.bg_unread_radios);
            hold.imgArrow.setImageResource(R.mipmap.ic_speach_unread);
        }
        hold.nick_name.setText(bean.nick_name);
        hold.answer_name.setText(bean.answer_name);
        /*音频长度*/
        int len = (int) (bean.mp3_time / 120f * ScreenUtils.dp2px(50, context));
        if (len > ScreenUtils.dp2px(50, context)) {
            len = ScreenUtils.dp2px(50, context);
        }
        // New LinearLayout params replace tvEmpty's width from the layout with the computed length
        // and keep its height wrapped to content.
        hold.tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(len, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Copied to a final local so the anonymous listeners below can pass the like icon to
        // onLike.
        final ImageView imgLikes = hold.imgLike;
        // The count text and the icon both route to onLike, so either one works as the like tap
        // target.
        hold.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onLike(bean, imgLikes);
                }
            }
        });
        hold.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onLike(bean, imgLikes);
                }
            }
        });
        // A tap on the voice bubble passes the play icon to onPlay; the icon comes first here,
        // unlike the argument order of onLike.
        hold.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onPlay(hold.imgPlay, bean);
                }
            }
        });
        // The branches are tried in order and only the first match applies: an answer, then a text
        // reply, then a trip, otherwise pending or expired. For example, a bean with status 2 and
        // both answer and answer_reply shows only the voice answer layout.
        if (bean.status == 2 && !TextUtils.isEmpty(bean.answer)) {
        /*已回答*/
            hold.llAnswer.setVisibility(View.VISIBLE);
            hold.tvAnswerStatus.setVisibility(View.GONE);
            hold.imgLike.setVisibility(View.VISIBLE);
            hold.tvLike.setVisibility(View.VISIBLE);
            hold.tvWatch.setVisibility(View.VISIBLE);

        } else if (bean.status == 2 && !TextUtils.isEmpty(bean.answer_reply)){
            hold.llAnswer .setVisibility(View.GONE);
            hold.tvAnswerStatus.setVisibility(View.GONE);
            hold.imgLike.setVisibility(View.GONE);
            hold.tvLike.setVisibility(View.GONE);
            hold.tvWatch.setVisibility(View.GONE);
            hold.tv_answer_reply.setText(bean.answer_reply);
            hold.tv_answer_reply.setVisibility(View.VISIBLE);
        } else if (bean.status == 2 && !TextUtils.isEmpty(bean.trip.getTitle())){
                hold.llAnswer .setVisibility(View.GONE);
                hold.tvAnswerStatus.setVisibility(View.GONE);
                hold.tv_answer_reply.setVisibility(View.GONE);
                hold.imgLike.setVisibility(View.GONE);
                hold.tvLike.setVisibility(View.GONE);
                hold.tvWatch.setVisibility(View.GONE);
            //行程回复
                hold.layout_xingcheng.setVisibility(View.VISIBLE);
                // An empty trip image falls back to default_detail_img2; otherwise the image loads
                // through ImageLoader with the application's shared display options.
                if (!TextUtils.isEmpty(bean.trip.getImage())){
                   String image =bean.trip.getImage();
                    hold.image_xingcheng.setTag(image);
                    if (((String) hold.image_xingcheng.getTag()).equals(image)) {
                        ImageLoader.getInstance().displayImage(image, hold.image_xingcheng, MyApplication.getOptions());
                    } else {
                        hold.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                    }

                }else {
                    hold.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                }

                // Title and publish date are set only when non-empty, so an empty value leaves the
                // layout's own text in place.
                if (!TextUtils.isEmpty(bean.trip.getTitle())){
                    hold.text_name.setText(bean.trip.getTitle());
                }
                if (!TextUtils.isEmpty(bean.trip.getPublish_date())){
                    hold.txt_chuangjianyu.setText(bean.trip.getPublish_date());
                }
                // The count is concatenated to a string so setText receives text; passing the bare
                // int would make setText treat it as a resource id.
                hold.txt_mudidi.setText(""+bean.trip.getCount());
                // A distance of exactly "0" clears the field; getDistance must not return null
                // here, since equals is called on it.
                if (bean.trip.getDistance().equals("0")){
                    hold.txt_zonglicheng.setText("");
                }else {
                    try {
                        // A numeric distance is cut to whole units: "12.7" parses to 12.7,
                        // intValue gives 12, and the label reads "12km".
                        int distance = Double.valueOf(bean.trip.getDistance()).intValue();
                        hold.txt_zonglicheng.setText(distance + "km");
                    }catch (Exception e){
                        hold.txt_zonglicheng.setText(bean.trip.getDistance() + "km");
                    }
                }
                // Tapping the trip card opens XingChengFaBuActivity with the trip's publish code
                // under "xingchengCode" and "1" under "Type".
                hold.layout_xingcheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, XingChengFaBuActivity.class);
                        intent.putExtra("xingchengCode", bean.trip.getPublish_code());
                        intent.putExtra("Type", "1");
                        context.startActivity(intent);
                    }
                });

        }   else {
            hold.imgLike.setVisibility(View.GONE);
            hold.tvLike.setVisibility(View.GONE);
            hold.tvWatch.setVisibility(View.GONE);
            hold.llAnswer.setVisibility(View.GONE);
            hold.tvAnswerStatus.setVisibility(View.VISIBLE);
            // is_death of 2 shows death_time_hours followed by an expired note in gray; any other
            // value shows the waiting label in yellow.
            if (bean.is_death == 2) {
                hold.tvAnswerStatus.setText(bean.death_time_hours + "未回答，已过期");
                hold.tvAnswerStatus.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            } else {
                hold.tvAnswerStatus.setText("待回答");
                hold.tvAnswerStatus.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
            }
        }
        // Runs after the listen styling above and overrides it: is_other of 2 forces the read
        // background and arrow and hides the unheard label, whatever is_listen says.
        if (bean.is_other == 2){
            hold.tvListion.setVisibility(View.INVISIBLE);
            hold.llParent.setBackgroundResource(R.drawable.bg_read_radios);
            hold.imgArrow.setImageResource(R.mipmap.ic_speach_read);
        }

        // A tap on any part of the row without its own listener goes to onDetail.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onDetail(bean);
                }
            }
        });
        // tv_again has no holder field, so it is looked up directly on the row; a tap on it calls
        // onAgainAnswer.
        view.findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onAgainAnswer(bean);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's views. ButterKnife.inject in the constructor fills all 25 fields, so the
     * inflated layout must contain every id listed here.
     */
    static class ViewHolder {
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
        @InjectView(R.id.tv_answer_status)
        TextView tvAnswerStatus;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.img_like)
        ImageView imgLike;
        @InjectView(R.id.tv_like)
        TextView tvLike;
        @InjectView(R.id.tv_watch)
        TextView tvWatch;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.nick_name)
        TextView nick_name;
        @InjectView(R.id.answer_name)
        TextView answer_name;
        @InjectView(R.id.tv_answer_reply)
        TextView tv_answer_reply;
        @InjectView(R.id.layout_xingcheng)
        LinearLayout layout_xingcheng;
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Read when a tap happens, not when the row is built, so a listener set after rows are shown
     * still receives their taps.
     */
    MyClick click;

    /**
     * Passing null turns off like, play, detail and re-ask handling, because each of those taps
     * checks for null first.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Play and like are the row's voice and like taps; onDetail is a tap on the row, onAgainAnswer
     * on its 追问 button.
     */
    public interface MyClick {
        void onPlay(ImageView img, HotAnswerBean bean);

        void onLike(HotAnswerBean bean, ImageView img);

        void onAgainAnswer(HotAnswerBean bean);

        void onDetail(HotAnswerBean bean);
    }
}
