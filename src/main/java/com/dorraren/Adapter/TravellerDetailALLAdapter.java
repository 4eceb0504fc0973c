/*
 * Lists TravellerAllBean.Data entries as item_answer rows, where each row is a question with an
 * answer that is either a voice clip, a text reply or a trip card. getView binds a row only when
 * it inflates one; given a recycled view, it calls itself with null so the same binding runs on a
 * fresh row. Like and play taps update the row's view and count, then hand the bean to the MyClick
 * listener set through setClick. Avatar and trip card taps open their screens directly.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerAllBean;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TravellerDetailALLAdapter extends BaseAdapter {
    List<TravellerAllBean.Data> list;
    Context context;
    /**
     * Optional; while it is null, like and play taps do nothing at all.
     */
    MyClick click;

    /**
     * Can be called after construction, because the listeners read the field at tap time, so rows
     * already built pick up the new value.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }
    public TravellerDetailALLAdapter(Context context, List<TravellerAllBean.Data> list) {
        this.context = context;
        this.list = list;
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
        View view = convertView;
        // Content and listeners are bound when a new view is inflated; a recycled convertView is
        // set aside for a new row, as AnswerAdapter inflates one on every call.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_answer, null);
            // The holder is stored as the row's tag but never read back, since a non-null
            // convertView is never rebound.
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            final TravellerAllBean.Data bean = list.get(position);
            final ViewHolder finalHolder = holder;
            holder.tvQuestion.setText(bean.content);
            // The question avatar shows login_head while loading; the answer avatar has no
            // placeholder.
            Glide.with(context).load(bean.head).placeholder(R.mipmap.login_head).into(holder.imgQuestion);
            // Tapping the question avatar opens AttentionTaActivity for the asker's user_id.
            holder.imgQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AttentionTaActivity.class);
                    intent.putExtra("uid",bean.user_id);
                    context.startActivity(intent);
                }
            });
            Glide.with(context).load(bean.answer_head).into(holder.imgAnswer);
            // Tapping the answer avatar opens TravellerDetailAty with the row's answer_id.
            holder.imgAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TravellerDetailAty.class);
                    intent.putExtra("answer_id",bean.answer_id);
                    context.startActivity(intent);
                }
            });
            holder.tvLength.setText(CommonUtils.time2Str(bean.mp3_time));
            holder.tvTime.setText(bean.addtime_desc);
            holder.tvLike.setText(bean.good + "");
            //名称
            holder.nick_name.setText(bean.nick_name);
            holder.answer_name.setText(bean.answer_name);
            Log.e("xww20190409", "is_good:"+bean.is_good);
            // is_good 1 shows the unliked icon and 2 the liked one; any other value keeps the
            // layout's icon.
            if(bean.is_good == 1){
                holder.imgLike.setImageResource(R.mipmap.ic_like);
            }else if(bean.is_good == 2){
                holder.imgLike.setImageResource(R.mipmap.fabulous_yes);
            }
            holder.tvWatch.setText("听过 " + bean.onlooker);

            // Only tvListion depends on onlooker being "2"; both branches set the same background.
            if ("2".equals(bean.onlooker)) {
                holder.tvListion.setVisibility(View.INVISIBLE);
                holder.llParent.setBackgroundResource(R.drawable.bg_unread_radios);
            } else {
                holder.tvListion.setVisibility(View.VISIBLE);
                holder.llParent.setBackgroundResource(R.drawable.bg_unread_radios);
            }
            // The red dot is only turned on here, for is_looker 1 with a non-empty answer; the
            // voice tap handler hides it again.
            if(bean.is_looker==1&&!TextUtils.isEmpty(bean.answer)){
                holder.image_red_hint.setVisibility(View.VISIBLE);
            }
            // The first matching case wins: a positive mp3_time gives the voice layout; otherwise
            // a non-empty answer_reply gives the text reply; otherwise a trip title gives the trip
            // card. With none of them, the row keeps its layout defaults. bean.trip must be
            // non-null once the first two cases fail.
            if(bean.mp3_time>0){
                holder.layout_yuyin.setVisibility(View.VISIBLE);
                holder.tv_answer_reply.setVisibility(View.GONE);
                holder.layout_xingcheng.setVisibility(View.GONE);
            } else if(!TextUtils.isEmpty(bean.answer_reply)) {
                holder.layout_yuyin.setVisibility(View.GONE);
                holder.llParent.setVisibility(View.GONE);
                holder.imgArrow.setVisibility(View.GONE);
                holder.tvLength.setVisibility(View.GONE);
                holder.image_red_hint.setVisibility(View.GONE);
                holder.tv_answer_reply.setText(bean.answer_reply);
                holder.tv_answer_reply.setVisibility(View.VISIBLE);
                holder.image_answer_reply.setVisibility(View.VISIBLE);
                holder.tvWatch.setVisibility(View.GONE);

            }else if(!TextUtils.isEmpty(bean.trip.getTitle())){
                holder.layout_xingcheng.setVisibility(View.VISIBLE);
                holder.layout_yuyin.setVisibility(View.GONE);
                holder.tv_answer_reply.setVisibility(View.GONE);
                holder.tvWatch.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.trip.getTmp_image())) {
                    String tmp_image = bean.trip.getTmp_image();
                    holder.image_xingcheng.setTag(tmp_image);
                    if (((String) holder.image_xingcheng.getTag()).equals(tmp_image)) {
                        ImageLoader.getInstance().displayImage(tmp_image,
                                holder.image_xingcheng,
                                MyApplication.getOptions());
                    }else{
                        holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                    }
                } else {
                    holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                }
                if(!TextUtils.isEmpty(bean.trip.getTitle())){
                    holder.text_name.setText(bean.trip.getTitle());
                }
                if(!TextUtils.isEmpty(bean.trip.getPublish_date())){
                    holder.txt_chuangjianyu.setText(bean.trip.getPublish_date());
                }

                // txt_mudidi shows the trip's count as plain text, so a count of 3 shows "3".
                holder.txt_mudidi.setText(""+bean.trip.getCount());
                // Distance is read as a double. Zero or less blanks the field, and a positive
                // value is cut to whole kilometres, so 12.7 shows "12km". The catch falls back to
                // the raw distance with km appended.
                if(Double.valueOf(bean.trip.getDistance())<=0){
                    holder.txt_zonglicheng.setText("");
                }else{
                    try{
                        int date=Double.valueOf(bean.trip.getDistance()).intValue();
                        holder.txt_zonglicheng.setText(date+"km");
                    }catch(Exception e){
                        holder.txt_zonglicheng.setText(bean.trip.getDistance()+"km");
                    }
                }
                holder.layout_xingcheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trip card opens XingChengFaBuActivity with the trip's publish code
                        // and Type "1".
                        Intent intent = new Intent(context, XingChengFaBuActivity.class);
                        intent.putExtra("xingchengCode", bean.trip.getPublish_code());
                        intent.putExtra("Type","1");
                        context.startActivity(intent);
                    }
                });
            }
            // The bar grows with mp3_time and is capped at 50dp. With dp2px(50) at 150 px, an
            // mp3_time of 60 gives 75 px, and 240 gives 300, which is capped to 150. Float
            // division keeps short clips from rounding to zero before the final int cast.
            int height = (int) ((bean.mp3_time / 120f) * ScreenUtils.dp2px(50, context));
            if (height > ScreenUtils.dp2px(50, context)) {
                height = ScreenUtils.dp2px(50, context);
            }
            // The first argument is the width; -2 is WRAP_CONTENT for the height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, -2);
            holder.tvEmpty.setLayoutParams(layoutParams);
            // Toggles from is_good, not from the icon: 1 adds one like and shows the liked icon,
            // and any other value removes one and shows the unliked icon. is_good is not changed
            // here, and onLike receives the bean with its new count plus the icon view.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null) {
                        if(bean.is_good == 1){
                            bean.good = bean.good + 1;
                            finalHolder.tvLike.setText(bean.good + "");
                            finalHolder.imgLike.setImageResource(R.mipmap.fabulous_yes);
                        }else{
                            bean.good = bean.good - 1;
                            finalHolder.tvLike.setText(bean.good + "");
                            finalHolder.imgLike.setImageResource(R.mipmap.ic_like);
                        }
                        click.onLike(bean,finalHolder.imgLike);
                    }
                }
            });
            // The like icon runs the same steps as the count text, so tapping either gives the
            // same result.
            holder.imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        if(bean.is_good == 1){
                            bean.good = bean.good + 1;
                            finalHolder.tvLike.setText(bean.good + "");
                            finalHolder.imgLike.setImageResource(R.mipmap.fabulous_yes);
                        }else{
                            bean.good = bean.good - 1;
                            finalHolder.tvLike.setText(bean.good + "");
                            finalHolder.imgLike.setImageResource(R.mipmap.ic_like);
                        }
                        click.onLike(bean,finalHolder.imgLike);
                    }
                }
            });
            // Tapping the voice block clears the red dot and passes the play icon and bean to
            // onPlay; nothing happens without a listener.
            holder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        finalHolder.image_red_hint.setVisibility(View.GONE);
                        click.onPlay(finalHolder.imgPlay, bean);
                    }
                }
            });
        } else {//缓存的行换成按这一条新填的行
            // A null convertView always takes the first branch, so this recursion goes only one
            // level deep.
            view = getView(position, null, parent);
        }

        return view;
    }

    /**
     * Callbacks for the two actions the adapter leaves to its owner; each receives the row's bean
     * and the icon view it may update.
     */
    public interface MyClick {
        void onLike(TravellerAllBean.Data bean, ImageView imgLike);
        void onPlay(ImageView imageView, TravellerAllBean.Data bean);
    }

    /**
     * Views of one item_answer row, filled by the generated injector; the first six fields form
     * the trip card, followed by the voice block container.
     */
    static class ViewHolder {
        // 行程规划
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
        @InjectView(R.id.layout_yuyin)
        LinearLayout layout_yuyin;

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
        @InjectView(R.id.img_like)
        ImageView imgLike;
        @InjectView(R.id.tv_listion)
        TextView tvListion;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.ll_parent)
        LinearLayout llParent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_like)
        TextView tvLike;
        @InjectView(R.id.tv_watch)
        TextView tvWatch;
        @InjectView(R.id.tv_length)
        TextView tvLength;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.nick_name)
        TextView nick_name;
        @InjectView(R.id.answer_name)
        TextView answer_name;
        @InjectView(R.id.tv_answer_reply)
        TextView tv_answer_reply;
        @InjectView(R.id.image_answer_reply)
        ImageView image_answer_reply;
        @InjectView(R.id.image_red_hint)
        ImageView image_red_hint;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
