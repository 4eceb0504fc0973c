/*
 * Shows a traveller's activity entries (DongTaiBean.DongTai) as list rows, building a fresh row
 * for each entry. getView fills in the year, title, date and action label according to the entry's
 * type code, "0" to "4". It also makes the title open a detail screen with the entry's id, and
 * shows or hides the score block. Picture thumbnails go into a nested grid, and a click on a grid
 * cell receives the full-size picture URLs. The adapter reads the caller's list directly, so
 * getCount and getItem always reflect that list's current contents.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Activity.TopicsMXActivity;
import com.dorraren.Bean.DongTaiBean;
import com.dorraren.Listtener.GridViewOnItem;
import com.dorraren.R;

import java.util.ArrayList;
import java.util.List;

public class TravellerDongTaiAdapter extends BaseAdapter {
    Context context;
    List<DongTaiBean.DongTai> list;
    /**
     * Holds only the holder of the row built most recently, because each getView call overwrites
     * it; it does not cache rows.
     */
    private ViewHolder holder = null;


    /**
     * Keeps the caller's list itself, not a copy.
     */
    public TravellerDongTaiAdapter(Context context, List<DongTaiBean.DongTai> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, e.g. the third row has id 2.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored and a new row is inflated every time, so any text
        // or visibility this method does not set stays at the layout's default rather than
        // carrying over from another entry.
        View v = View.inflate(context, R.layout.item_traveller_dongtai, null);
        holder = new ViewHolder(v);
        final DongTaiBean.DongTai bean = list.get(i);

        // getYear must not be null. The year label shows only when the trimmed text is non-empty,
        // so a value of " " hides it.
        if (!bean.getYear().trim().equals("")) {
            holder.text_nian.setText(bean.getYear());
            holder.text_nian.setVisibility(View.VISIBLE);
        } else {
            holder.text_nian.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.text_title.setText(bean.getTitle());
            // setFlags sets the title paint's flags to exactly UNDERLINE_TEXT_FLAG.
            holder.text_title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        // getType must not be null. The trimmed code picks the row style; for any other code, the
        // date, action label and title click stay unset.
        String type = bean.getType();

        // Type "0" means "want to go". The date gets a full-width comma appended, and a title
        // click opens the strategy detail with the entry id.
        if (type.trim().equals("0")) {
            holder.text_date.setText(bean.getDate() + "，");
            holder.text_xiangqu.setText("想去");
            holder.text_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
            // Hidden here even when a score exists, because the score check below can only hide
            // layout_score, never show it.
            holder.layout_score.setVisibility(View.GONE);
        } else if (type.trim().equals("1")) {
            holder.text_date.setText(bean.getDate() + "，");
            holder.text_xiangqu.setText("去过");
            // getContent must not be null. Empty content leaves the comment text at its layout
            // default; otherwise it is wrapped in curly quotes.
            if (bean.getContent().length() > 0) {
                holder.text_been_comment.setText("“" + bean.getContent() + "”");
            }
            holder.text_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        } else if (type.trim().equals("2")) {
            holder.text_date.setText(bean.getDate() + "，");
            if (bean.getContent().length() > 0) {
                holder.text_xiangqu.setText("发布：");
                holder.text_been_comment.setText("“" + bean.getContent() + "”");
            }
            // Runs after the content check, so it replaces any "发布：" set just above, and type "2"
            // rows always show the topic label with an orange '#'.
            holder.text_xiangqu.setText(Html.fromHtml("发布话题：<font color = '#f0771f'>#</font>"));
            holder.text_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TopicsMXActivity.class);
                    // The topic screen receives the id under the key "topic_id", whereas the other
                    // types use "id".
                    intent.putExtra("topic_id", bean.getId());
                    context.startActivity(intent);
                }
            });
        } else if (type.trim().equals("3")) {
            // Type "3" shows the comment label only when there is content, so a "3" entry with
            // empty content keeps the label's default text.
            holder.text_date.setText(bean.getDate() + "，");
            if (bean.getContent().length() > 0) {
                holder.text_xiangqu.setText("评论");
                holder.text_been_comment.setText("“" + bean.getContent() + "”");
            }
            holder.text_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StrategyDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        } else if (type.trim().equals("4")) {
            holder.text_date.setText(bean.getDate() + "，");
            if (bean.getContent().length() > 0) {
                holder.text_xiangqu.setText("评论");
                holder.text_been_comment.setText("“" + bean.getContent() + "”");
            }
            holder.text_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // When a score is present it is written into text_score. When it is empty or null, the
        // whole score block is hidden.
        if (!TextUtils.isEmpty(bean.getScore())) {
            holder.text_score.setText(bean.getScore());
        } else {
            holder.layout_score.setVisibility(View.GONE);
        }

        final List<DongTaiBean.DongTai.PicsBean> pics = bean.getPics();
        // A null or empty picture list hides the grid.
        if (pics != null && pics.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            // The two lists share indexes, so grid cell j shows pics[j]'s mini image and a tap on
            // cell j is handed the list holding pics[j]'s full picture.
            List<String> photos_mini = new ArrayList<String>();
            List<String> photos_large = new ArrayList<String>();
            for (int j = 0; j < pics.size(); j++) {
                photos_mini.add(pics.get(j).getMini());
                photos_large.add(pics.get(j).getPic());
            }
            holder.gridView.setAdapter(new ImageGridViewAdapter(context, 0, photos_mini));
            holder.gridView.setOnItemClickListener(new GridViewOnItem(context, photos_large));
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Its fields are filled from the row in the constructor, using the ids named in the
     * annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.text_nian)
        TextView text_nian;

        @InjectView(R.id.text_date)
        TextView text_date;
        @InjectView(R.id.text_xiangqu)
        TextView text_xiangqu;
        @InjectView(R.id.text_title)
        TextView text_title;
        @InjectView(R.id.text_score)
        TextView text_score;
        @InjectView(R.id.text_been_comment)
        TextView text_been_comment;
        @InjectView(R.id.layout_score)
        LinearLayout layout_score;
        @InjectView(R.id.gridView)
        GridView gridView;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
