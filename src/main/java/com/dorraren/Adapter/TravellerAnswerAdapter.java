/*
 * Builds list rows from HotAnswerBean items: a question with its audio answer in an upper row and,
 * when the bean carries a nested ask, the same layout again in a lower row. getView inflates a
 * fresh row on each call and binds it through ViewHolder. It then fills text, avatars and like
 * state, and picks a display state from status, answer, answer_reply, the trip title and is_death.
 * Avatar and trip card taps start activities directly. Like, play and answer taps go to the
 * MyClick stored in click, which is read at tap time.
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
 * Backed by the caller's own list reference, not a copy, so changes to that list appear once the
 * adapter is told its data changed.
 */
public class TravellerAnswerAdapter extends BaseAdapter {

    Context context;
    List<HotAnswerBean> list ;

    /**
     * Stores both references as given; a null list makes getCount throw on first use.
     */
    public TravellerAnswerAdapter(Context context, List<HotAnswerBean> list){
        this.context = context ;
        this.list = list ;
    }

    /**
     * Replaces the callback for all rows, including rows already built, because each listener
     * reads the click field when tapped. Passing null turns like, play and answer taps into
     * no-ops.
     */
    public void setClick(MyClick click) {
        this.click = click;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_traveller_answer, null);
        final ViewHolder holder = new ViewHolder(view);
        final HotAnswerBean bean = list.get(position) ;
        holder.tvQuestion.setText(bean.content);
        // Glide shows login_head until the asker's avatar loads.
        Glide.with(context).load(bean.head).placeholder(R.mipmap.login_head).into(holder.imgQuestion);
        // Tapping the asker's avatar opens AttentionTaActivity with user_id as uid; the answerer's
        // avatar below does the same with answer_id.
        holder.imgQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context , AttentionTaActivity.class);
                intent.putExtra("uid" , bean.user_id);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(bean.answer_head).placeholder(R.mipmap.login_head).into(holder.imgAnswer);
        holder.imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context , AttentionTaActivity.class);
                intent.putExtra("uid" , bean.answer_id);
                context.startActivity(intent);
            }
        });

        // time2Str formats mp3_time for the duration label.
        holder.tvLength.setText(CommonUtils.time2Str(bean.mp3_time));
        holder.tvTime.setText(bean.addtime_desc);
        holder.tvLike.setText( bean.good + "");

        // Cleared here and filled again only in the reply-text branch below.
        holder.tv_answer_reply.setText("");

        // is_good of exactly 1 selects ic_like; any other value, including 0, shows fabulous_yes.
        if (bean.is_good == 1) {//已点赞
            holder.imgLike.setImageResource(R.mipmap.ic_like);
        } else {
            holder.imgLike.setImageResource(R.mipmap.fabulous_yes);
        }
        holder.tvWatch.setText("听过 " + bean.onlooker);
        // tvEmpty's width grows linearly with mp3_time, reaching the full 50dp at 120 and capped
        // there. If dp2px(50, context) returns 150, an mp3_time of 60 gives 60/120*150 = 75 px,
        // and 300 gives 375, which is cut to 150. The float division keeps a short duration like
        // 30 from truncating to 0 before the multiply.
        int v = (int) (bean.mp3_time / 120f * ScreenUtils.dp2px(50, context));
        if (v > ScreenUtils.dp2px(50, context)) {
            v = ScreenUtils.dp2px(50, context);
        }
        holder.tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(v, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The like count and its icon both call onLike with the same bean and imgLike, so either
        // tap behaves the same.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onLike(bean, holder.imgLike);
                }
            }
        });
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onLike(bean,holder.imgLike);
                }
            }
        });
        // A tap anywhere on llParent requests playback and passes this row's imgPlay along with
        // the bean.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onPlay(holder.imgPlay,bean);
                }
            }
        });

        // Both rows take their names from the outer bean, so the lower row shows bean.nick_name
        // and bean.answer_name, not those of ask.
        holder.nick_name.setText(bean.nick_name);
        holder.answer_name.setText(bean.answer_name);
        holder.nick_name_z.setText(bean.nick_name);
        holder.answer_name_z.setText(bean.answer_name);

        //status:2为已解答, is_death:2=已过期
        if (bean.status == 2 && !TextUtils.isEmpty(bean.answer) ) {//已解答
            holder.llAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswerStatus.setVisibility(View.GONE);
            holder.imgLike.setVisibility(View.VISIBLE);
            holder.tvLike.setVisibility(View.VISIBLE);
            holder.tvWatch.setVisibility(View.VISIBLE);

        }else if(bean.status == 2 && !TextUtils.isEmpty(bean.answer_reply)){  //回答为空，但是返回回复文字
            holder.llAnswer.setVisibility(View.GONE);
            holder.tvAnswerStatus.setVisibility(View.GONE);
            holder.imgLike.setVisibility(View.GONE);
            holder.tvLike.setVisibility(View.GONE);
            holder.tvWatch.setVisibility(View.GONE);
            holder.tv_answer_reply.setText(bean.answer_reply);
            holder.tv_answer_reply.setVisibility(View.VISIBLE);
        }else if(bean.status == 2 && !TextUtils.isEmpty(bean.trip.getTitle())){ //行程
            holder.llAnswer.setVisibility(View.GONE);
            holder.tvAnswerStatus.setVisibility(View.GONE);
            holder.tv_answer_reply.setVisibility(View.GONE);
            holder.imgLike.setVisibility(View.GONE);
            holder.tvLike.setVisibility(View.GONE);
            holder.tvWatch.setVisibility(View.GONE);
            holder.layout_xingcheng.setVisibility(View.VISIBLE);

            // A non-empty image URL is stored as the view's tag and loaded by ImageLoader with the
            // application's display options; an empty one shows default_detail_img2.
            if (!TextUtils.isEmpty(bean.trip.getImage()) ){
                String al = bean.trip.getImage();
                holder.image_xingcheng.setTag(al);
                if (((String)holder.image_xingcheng.getTag()).equals(al)) {
                    ImageLoader.getInstance().displayImage(al, holder.image_xingcheng, MyApplication.getOptions());
                } else {
                    holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                }
            }else{
                holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
            }

            // Title and publish date are written only when non-empty; otherwise the inflated text
            // stays.
            if (!TextUtils.isEmpty(bean.trip.getTitle())){
                holder.text_name.setText(bean.trip.getTitle());
            }
            if (!TextUtils.isEmpty(bean.trip.getPublish_date())){
                holder.txt_chuangjianyu.setText(bean.trip.getPublish_date());
            }

            holder.txt_mudidi.setText(bean.trip.getCount()+"");

            // A distance of exactly "0" shows nothing. Any other value is parsed as a double and
            // cut toward zero, so "12.7" shows "12km" and "0.0" shows "0km". A value
            // Double.valueOf rejects, such as "abc", lands in the catch and is shown raw as
            // "abckm".
            if (bean.trip.getDistance().equals("0")){
                holder.txt_zonglicheng.setText("");
            }else {

                try {
                    Double a = Double.valueOf(bean.trip.getDistance());

                    int b = a.intValue();
                    holder.txt_zonglicheng.setText(b+"km");
                }catch (Exception e){
                    holder.txt_zonglicheng.setText(bean.trip.getDistance()+"km");
                }

            }

            // Opens XingChengFaBuActivity with the trip's publish code under xingchengCode and
            // Type set to "1".
            holder.layout_xingcheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, XingChengFaBuActivity.class);
                    intent1.putExtra("xingchengCode",bean.trip.getPublish_code());
                    intent1.putExtra("Type", "1");
                    context.startActivity(intent1);
                }
            });

        }else{
            // Covers every status other than 2, plus status 2 with empty answer, answer_reply and
            // trip title. It shows only the status label.
            holder.llAnswer.setVisibility(View.GONE);
            holder.imgLike.setVisibility(View.GONE);
            holder.tvLike.setVisibility(View.GONE);
            holder.tvWatch.setVisibility(View.GONE);
            holder.tvAnswerStatus.setVisibility(View.VISIBLE);
            // An is_death of 2 prefixes death_time_hours, colors the label gray and disables it.
            // No click listener is attached.
            if (bean.is_death == 2) {
                holder.tvAnswerStatus.setText(bean.death_time_hours + "未回答，已过期");
                holder.tvAnswerStatus.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                holder.tvAnswerStatus.setEnabled(false);
            } else {
                holder.tvAnswerStatus.setText("立即回答");
                holder.tvAnswerStatus.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
                holder.tvAnswerStatus.setEnabled(true);
                // Only a question that is neither answered nor expired gets a listener, which
                // hands the outer bean to onAnswer.
                holder.tvAnswerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) {
                            click.onAnswer(bean);
                        }
                    }
                });
            }
        }

        // The lower row appears only when ask is non-null and has a non-empty id; otherwise llZw
        // is hidden and none of its fields are touched.
        if(bean.ask!=null && !TextUtils.isEmpty(bean.ask.id)){
            holder.llZw.setVisibility(View.VISIBLE);

            // From here the lower row repeats the upper binding with bean.ask as the source, so
            // every uid and callback argument comes from ask.
            holder.tvQuestionZ.setText(bean.ask.content);
            Glide.with(context).load(bean.ask.head).placeholder(R.mipmap.login_head).into(holder.imgQuestionZ);
            holder.imgQuestionZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , AttentionTaActivity.class);
                    intent.putExtra("uid" , bean.ask.user_id);
                    context.startActivity(intent);
                }
            });
            Glide.with(context).load(bean.ask.answer_head).placeholder(R.mipmap.login_head).into(holder.imgAnswerZ);
            holder.imgAnswerZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context , AttentionTaActivity.class);
                    intent.putExtra("uid" , bean.ask.answer_id);
                    context.startActivity(intent);
                }
            });
            holder.tvLengthZ.setText(CommonUtils.time2Str(bean.ask.mp3_time));
            holder.tvTimeZ.setText(bean.ask.addtime_desc);
            holder.tvLikeZ.setText( bean.ask.good + "");

            if (bean.ask.is_good == 1) {//已点赞
                holder.imgLikeZ.setImageResource(R.mipmap.ic_like);
            } else {
                holder.imgLikeZ.setImageResource(R.mipmap.fabulous_yes);
            }
            holder.tvWatchZ.setText("听过 " + bean.ask.onlooker);
            // Same width rule as tvEmpty: ask.mp3_time over 120, times 50dp in pixels, capped at
            // 50dp.
            int vZ = (int) (bean.ask.mp3_time / 120f * ScreenUtils.dp2px(50, context));
            if (vZ > ScreenUtils.dp2px(50, context)) {
                vZ = ScreenUtils.dp2px(50, context);
            }
            holder.tvEmptyZ.setLayoutParams(new LinearLayout.LayoutParams(vZ, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder.tvLikeZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onLike(bean.ask, holder.imgLikeZ);
                    }
                }
            });
            holder.imgLikeZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onLike(bean.ask,holder.imgLikeZ);
                    }
                }
            });
            holder.llParentZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onPlay(holder.imgPlayZ,bean.ask);
                    }
                }
            });
            // Unlike the upper row there is no trip branch. An ask with status 2 but neither
            // answer nor answer_reply falls to the last branch and is shown by its is_death.
            holder.tv_answer_reply_z.setText("");
            //status:2为已解答, is_death:2=已过期
            if (bean.ask.status == 2 && !TextUtils.isEmpty(bean.ask.answer) ) {//已解答
                holder.llAnswerZ.setVisibility(View.VISIBLE);
                holder.tvAnswerStatusZ.setVisibility(View.GONE);
                holder.imgLikeZ.setVisibility(View.VISIBLE);
                holder.tvLikeZ.setVisibility(View.VISIBLE);
                holder.tvWatchZ.setVisibility(View.VISIBLE);
            }else if(bean.ask.status == 2 && !TextUtils.isEmpty(bean.ask.answer_reply)) {  //回答为空，但是返回回复文字
                holder.llAnswerZ.setVisibility(View.GONE);
                holder.tvAnswerStatusZ.setVisibility(View.GONE);
                holder.imgLikeZ.setVisibility(View.GONE);
                holder.tvLikeZ.setVisibility(View.GONE);
                holder.tvWatchZ.setVisibility(View.GONE);
                holder.tv_answer_reply_z.setText(bean.ask.answer_reply);
                holder.tv_answer_reply_z.setVisibility(View.VISIBLE);
            } else{
                holder.llAnswerZ.setVisibility(View.GONE);
                holder.imgLikeZ.setVisibility(View.GONE);
                holder.tvLikeZ.setVisibility(View.GONE);
                holder.tvWatchZ.setVisibility(View.GONE);
                holder.tvAnswerStatusZ.setVisibility(View.VISIBLE);
                if (bean.ask.is_death == 2) {
                    holder.tvAnswerStatusZ.setText(bean.ask.death_time_hours + "未回答，已过期");
                    holder.tvAnswerStatusZ.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    holder.tvAnswerStatusZ.setEnabled(false);
                } else {
                    holder.tvAnswerStatusZ.setText("立即回答");
                    holder.tvAnswerStatusZ.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
                    holder.tvAnswerStatusZ.setEnabled(true);
                    holder.tvAnswerStatusZ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onAnswer(bean.ask);
                            }
                        }
                    });
                }
            }
        }else{
            holder.llZw.setVisibility(View.GONE);
        }
        // Returns the newly inflated row, never convertView.
        return view;
    }

    /**
     * Callback for like, play and answer taps. It is null until setClick is called, and every use
     * checks for null.
     */
    MyClick click ;

    /**
     * Each method receives the bean of the tapped section: the outer bean for the upper row, or
     * its ask for the lower row.
     */
    public interface MyClick{
        /**
         * Also receives the like icon of the tapped section.
         */
        void onLike(HotAnswerBean bean,ImageView imag) ;
        void onAnswer(HotAnswerBean bean); //立即回答
        /**
         * Also receives the play icon of the tapped section.
         */
        void onPlay(ImageView img,HotAnswerBean bean);
    }
    /**
     * Fields are package-private so TravellerAnswerAdapter$ViewHolder$$ViewInjector, in the same
     * package, can assign them.
     */
    static class ViewHolder {

        //行程
        @InjectView(R.id.layout_xingcheng)//行程
        LinearLayout layout_xingcheng;

        @InjectView(R.id.text_name)//标题
        TextView text_name;

        @InjectView(R.id.image_xingcheng)//行程图标
        ImageView image_xingcheng;

        @InjectView(R.id.txt_mudidi)//目的地
        TextView txt_mudidi;

        @InjectView(R.id.txt_zonglicheng)//总里程
        TextView txt_zonglicheng;

        @InjectView(R.id.txt_chuangjianyu)//创建于
        TextView txt_chuangjianyu;

        //上方区域
        @InjectView(R.id.img_question)
        CircleImagView imgQuestion ;
        @InjectView(R.id.tv_question)
        TextView tvQuestion ;
        @InjectView(R.id.img_answer)
        CircleImagView imgAnswer ;
        @InjectView(R.id.img_arrow)
        ImageView imgArrow ;
        @InjectView(R.id.img_play)
        ImageView imgPlay ;
        @InjectView(R.id.tv_listion)
        TextView tvListion ;
        @InjectView(R.id.ll_content)
        LinearLayout llContent ;
        @InjectView(R.id.ll_parent)
        LinearLayout llParent ;
        @InjectView(R.id.tv_length)
        TextView tvLength ;

        @InjectView(R.id.ll_answer)
        LinearLayout llAnswer ;
        @InjectView(R.id.tv_answer_status)
        TextView tvAnswerStatus ;

        @InjectView(R.id.tv_answer_reply)
        TextView tv_answer_reply ;

        @InjectView(R.id.tv_answer_reply_z)
        TextView tv_answer_reply_z ;
        @InjectView(R.id.tv_time)
        TextView tvTime ;
        @InjectView(R.id.img_like)
        ImageView imgLike ;
        @InjectView(R.id.tv_like)
        TextView tvLike ;
        @InjectView(R.id.tv_watch)
        TextView tvWatch ;

        //下方区域
        @InjectView(R.id.img_question_z)
        CircleImagView imgQuestionZ ;
        @InjectView(R.id.tv_question_z)
        TextView tvQuestionZ ;
        @InjectView(R.id.img_answer_z)
        CircleImagView imgAnswerZ ;
        @InjectView(R.id.img_arrow_z)
        ImageView imgArrowZ ;
        @InjectView(R.id.img_play_z)
        ImageView imgPlayZ ;
        @InjectView(R.id.tv_listion_z)
        TextView tvListionZ ;
        @InjectView(R.id.ll_content_z)
        LinearLayout llContentZ ;
        @InjectView(R.id.ll_parent_z)
        LinearLayout llParentZ ;
        @InjectView(R.id.tv_length_z)
        TextView tvLengthZ ;
        @InjectView(R.id.ll_answer_z)
        LinearLayout llAnswerZ ;
        @InjectView(R.id.tv_answer_status_z)
        TextView tvAnswerStatusZ ;
        @InjectView(R.id.tv_time_z)
        TextView tvTimeZ ;
        @InjectView(R.id.img_like_z)
        ImageView imgLikeZ ;
        @InjectView(R.id.tv_like_z)
        TextView tvLikeZ ;
        @InjectView(R.id.tv_watch_z)
        TextView tvWatchZ ;
        @InjectView(R.id.ll_zw)
        LinearLayout llZw ;

        @InjectView(R.id.tv_empty)
        TextView tvEmpty ;
        @InjectView(R.id.tv_empty_z)
        TextView tvEmptyZ ;

        @InjectView(R.id.nick_name)
        TextView nick_name ;
        @InjectView(R.id.answer_name)
        TextView answer_name ;
        @InjectView(R.id.nick_name_z)
        TextView nick_name_z ;
        @InjectView(R.id.answer_name_z)
        TextView answer_name_z ;

        /**
         * Binding happens in the constructor, so every field is set once the holder exists. A
         * layout lacking any annotated id makes construction fail.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
