/*
 * Fills one row of an answer list from HotAnswerBean entries and passes like and play taps to a
 * callback supplied by the caller. getView inflates item_answer, binds it through ViewHolder,
 * whose fields ButterKnife fills, and then sets texts, avatars and visibilities. It chooses
 * between a voice layout, a text reply and a trip card. Taps on the avatars and on the trip card
 * start activities directly with the bean's ids. Like and play taps go to MyClick and do nothing
 * until setClick has supplied one.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;
import com.dorraren.Util.CommonUtils;
import com.dorraren.Util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor stores the caller's list itself, and getCount and getView read it directly,
     * so edits to that list show once the adapter is told its data changed.
     */
    List<HotAnswerBean> list;
    /**
     * This may stay null; every listener that uses it checks for null first, so taps are ignored
     * until setClick is called.
     */
    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    public AnswerAdapter(Context context, List<HotAnswerBean> list) {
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
        // The row id is simply the position, so an id does not follow an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotAnswerBean bean = list.get(position);

        // A fresh row is inflated on every call instead of reusing convertView, so each holder
        // starts from the layout's default visibilities rather than from another bean's leftover
        // state.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_answer, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

//        排版
        holder.tvQuestion.setText(bean.content);
        // Glide shows login_head until the asker's avatar from bean.head arrives; the answerer's
        // avatar below has no placeholder.
        Glide.with(context).load(bean.head).placeholder(R.mipmap.login_head).into(holder.imgQuestion);
        // Tapping the asker's avatar opens AttentionTaActivity with the asker's user_id as "uid";
        // the answerer's avatar does the same with answer_id.
        holder.imgQuestion.setOnClickListener(new View.OnClickListener() { // 提问人
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttentionTaActivity.class);
                intent.putExtra("uid", bean.user_id);
                context.startActivity(intent);
            }
        });

        //回答人头像
        Glide.with(context).load(bean.answer_head).into(holder.imgAnswer);
        holder.imgAnswer.setOnClickListener(new View.OnClickListener() {//回答人
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttentionTaActivity.class);
                intent.putExtra("uid", bean.answer_id);
                context.startActivity(intent);
            }
        });

        //语音时长
        holder.tvLength.setText(CommonUtils.time2Str(bean.mp3_time));

        holder.tvTime.setText(bean.addtime_desc);
        holder.nick_name.setText(bean.nick_name);
        holder.answer_name.setText(bean.answer_name);
        // When is_looker is 2, tvListion is hidden but keeps its space (INVISIBLE rather than
        // GONE); any other value shows it. Both branches set the same background.
        if (bean.is_looker == 2) {

            holder.tvListion.setVisibility(View.INVISIBLE);
            holder.llParent.setBackgroundResource(R.drawable.bg_unread_radios);
        } else {
            holder.tvListion.setVisibility(View.VISIBLE);
            holder.llParent.setBackgroundResource(R.drawable.bg_unread_radios);
        }
        // The red hint is switched on only when is_looker is 1 and answer is non-empty; otherwise
        // it keeps its layout default unless the text-reply branch below hides it.
        if (bean.is_looker == 1 && !TextUtils.isEmpty(bean.answer)){
            holder.image_red_hint.setVisibility(View.VISIBLE);
        }


//        判断音频还是图文
        if (bean.mp3_time > 0) {
            // A positive mp3_time selects the voice form: the voice layout is shown and the text
            // reply and trip card are hidden.
            holder.layout_yuyin.setVisibility(View.VISIBLE);
            holder.tv_answer_reply.setVisibility(View.GONE);
            holder.layout_xingcheng.setVisibility(View.GONE);
        } else {
            // With no audio and a non-empty answer_reply, the reply text and its icon are shown,
            // and the play bar, arrow, length, red hint and listen count are all hidden.
            if (!TextUtils.isEmpty(bean.answer_reply)) {
                holder.layout_yuyin.setVisibility(View.GONE);

                holder.llParent.setVisibility(View.GONE);
                holder.imgArrow.setVisibility(View.GONE);
                holder.tvLength.setVisibility(View.GONE);
                holder.image_red_hint.setVisibility(View.GONE);

                holder.tv_answer_reply.setText(bean.answer_reply);
                holder.tv_answer_reply.setVisibility(View.VISIBLE);
                holder.image_answer_reply.setVisibility(View.VISIBLE);

                holder.tvWatch.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(bean.trip.getTitle())) {
                holder.layout_xingcheng.setVisibility(View.VISIBLE);
                holder.layout_yuyin.setVisibility(View.GONE);
                holder.tv_answer_reply.setVisibility(View.GONE);
                holder.tvWatch.setVisibility(View.GONE);

                //加载独立图片
                if (!TextUtils.isEmpty(bean.trip.getImage())) {
                    String image = bean.trip.getImage();
                    holder.image_xingcheng.setTag(image);
                    if (((String) holder.image_xingcheng.getTag()).equals(image)) {
                        // Universal Image Loader fetches the trip picture using the app-wide
                        // display options from MyApplication.getOptions().
                        ImageLoader.getInstance().displayImage(image, holder.image_xingcheng, MyApplication.getOptions());
                    } else {
                        holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                    }
                } else {
                    holder.image_xingcheng.setImageResource(R.mipmap.default_detail_img2);
                }
                //路书名字
                if (!TextUtils.isEmpty(bean.trip.getTitle())) {
                    holder.text_name.setText(bean.trip.getTitle());
                }
                //创建时间
                if (!TextUtils.isEmpty(bean.trip.getPublish_date())) {
                    holder.txt_chuangjianyu.setText(bean.trip.getPublish_date());
                }
                //目的地
                holder.txt_mudidi.setText("" + bean.trip.getCount());
                //总里程
                if (bean.trip.getDistance().equals("0")) {
                    holder.txt_zonglicheng.setText("");
                } else {
                    try {
                        int distanceInt = Double.valueOf(bean.trip.getDistance()).intValue();
                        holder.txt_zonglicheng.setText(distanceInt + "km");
                    } catch (Exception e) {
                        holder.txt_zonglicheng.setText(bean.trip.getDistance() + "km");
                    }
                }
                //点击行程
                holder.layout_xingcheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {//点击详情跳转
                        Intent intent = new Intent(context, XingChengFaBuActivity.class);
                        intent.putExtra("xingchengCode", bean.trip.getPublish_code());
                        intent.putExtra("Type", "1");
                        context.startActivity(intent);
                    }
                });
            }
        }

//        动态填充语音播放条的宽度
        int tempWidth = (int) (bean.mp3_time / 120.0F * ScreenUtils.dp2px(50, context));
        int width = tempWidth > ScreenUtils.dp2px(50, context) ? ScreenUtils.dp2px(50, context) : tempWidth;
        holder.tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));


//        回调事件
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onLike(bean, holder.imgLike);
            }
        });

        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onLike(bean, holder.imgLike);
            }
        });

        // The red hint is hidden only when a callback is set, and it is hidden just before onPlay
        // receives the play icon and the bean.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    holder.image_red_hint.setVisibility(View.GONE);
                    click.onPlay(holder.imgPlay, bean);
                }
            }
        });


        holder.tvLike.setText(bean.good + "");
        // An is_good of 1 selects ic_like; any other value selects fabulous_yes.
        if (bean.is_good == 1) {
            holder.imgLike.setImageResource(R.mipmap.ic_like);
        } else {
            holder.imgLike.setImageResource(R.mipmap.fabulous_yes);
        }
        // The listen count is shown after a fixed prefix and is set even when the text-reply
        // branch has hidden this view.
        holder.tvWatch.setText("听过 " + bean.onlooker);

        return convertView;
    }

    /**
     * Holds the row's widgets. The fields are package-visible so that the injector class can
     * assign them, and the constructor fills all of them through ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.answer_name)
        TextView answer_name;
        @InjectView(R.id.nick_name)
        TextView nick_name;
        @InjectView(R.id.image_red_hint)
        ImageView image_red_hint;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.tv_length)
        TextView tvLength;
        @InjectView(R.id.tv_watch)
        TextView tvWatch;
        @InjectView(R.id.tv_like)
        TextView tvLike;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.ll_parent)
        LinearLayout llParent;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_listion)
        TextView tvListion;
        @InjectView(R.id.img_like)
        ImageView imgLike;
        @InjectView(R.id.img_play)
        ImageView imgPlay;
        @InjectView(R.id.img_arrow)
        ImageView imgArrow;
        @InjectView(R.id.img_answer)
        CircleImagView imgAnswer;
        @InjectView(R.id.tv_question)
        TextView tvQuestion;
        @InjectView(R.id.img_question)
        CircleImagView imgQuestion;
        @InjectView(R.id.layout_yuyin)
        LinearLayout layout_yuyin;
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

        @InjectView(R.id.tv_answer_reply)
        TextView tv_answer_reply;
        @InjectView(R.id.image_answer_reply)
        ImageView image_answer_reply;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the row's taps. onPlay gets the play icon and the bean, and onLike gets the bean
     * and the like icon; both are called from click listeners on the UI thread.
     */
    public interface MyClick {
        void onPlay(ImageView imagePlay, HotAnswerBean bean);

        void onLike(HotAnswerBean bean, ImageView likeImg);
    }

}
