/*
 * Shows one row per StrategyDetailBean.RoadBean. Each row has its content in a read-only EditText
 * and, when the item has pictures, a grid of thumbnails whose taps GridViewOnItem handles with the
 * full-size picture list. setText is a separate helper that lays out time, nickname and content in
 * one TextView. Through MyClick, tapping that text opens AttentionTaActivity for the item's
 * user_id.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.Listtener.GridViewOnItem;
import com.dorraren.R;

import java.util.ArrayList;
import java.util.List;

//攻略详情  路况
public class StrategyDetail_LuKuangAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by getCount, getItem and getView. In getView a local named road shadows this field,
     * hence this.road there.
     */
    private List<StrategyDetailBean.RoadBean> road;

    public StrategyDetail_LuKuangAdapter(Context context, List<StrategyDetailBean.RoadBean> road) {
        this.context = context;
        this.road = road;
    }

    @Override
    public int getCount() {
        return road.size();
    }

    @Override
    public Object getItem(int position) {
        return road.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so gridView visibility is set explicitly in both
        // branches below.
        View view = View.inflate(context, R.layout.item_strategy_detail_lukuang, null);
        ViewHolder viewHolder = new ViewHolder(view);

        StrategyDetailBean.RoadBean road = this.road.get(position);
        viewHolder.text.setText(MyApplication.ToSBC(road.getContent()));
        // Disabling, removing focus and clearing the key listener keep the EditText from being
        // edited while it still shows the content.
        viewHolder.text.setEnabled(false);
        viewHolder.text.setFocusable(false);
        viewHolder.text.setKeyListener(null);
        // A null or empty picture list hides the grid.
        if (road.getPics() != null && road.getPics().size() > 0) {
            viewHolder.gridView.setVisibility(View.VISIBLE);
            List<String> mini = new ArrayList<>();
            List<String> pic = new ArrayList<>();
            // mini and pic are filled in the same order, so grid position i's thumbnail and full
            // picture come from the same pics entry.
            for (int i = 0; i < road.getPics().size(); i++) {
                mini.add(road.getPics().get(i).getMini());
                pic.add(road.getPics().get(i).getPic());
            }
            viewHolder.gridView.setAdapter(new ImageGridViewAdapter(context, 0, mini));
            viewHolder.gridView.setOnItemClickListener(new GridViewOnItem(context, pic));
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
        }


        return view;
    }

    public void setText(TextView textView, StrategyDetailBean.RoadBean road) {
        String nick_name = road.getNick_name() + ":";
        String content = " " + road.getContent();
        String add_time = road.getAdd_time()+" ";
        // Lays out the time, the nickname with a colon, a line break, then the content with a
        // leading space. With add_time "T " and nick name "Bo", the time style covers [0,2) and
        // the yellow title style covers [2,5). The content is left unstyled.
        SpannableStringBuilder style = new SpannableStringBuilder(add_time+nick_name + "\n" + content);
        style.setSpan(new TextAppearanceSpan(context, R.style.text_time_hint), 0, add_time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextAppearanceSpan(context, R.style.text_title_yellow_12), add_time.length(), (add_time+nick_name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // Tapping anywhere in the TextView opens the user's page via MyClick.
        textView.setOnClickListener(new MyClick(road.getUser_id()));

    }

    static class ViewHolder {
        @InjectView(R.id.text)
        EditText text;
        @InjectView(R.id.gridView)
        GridView gridView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //跳转
    class MyClick implements View.OnClickListener {
        /**
         * User id sent to AttentionTaActivity under the extra key "uid".
         */
        private String uid;

        public MyClick(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            Intent it=new Intent(context,AttentionTaActivity.class);
            it.putExtra("uid",uid);
            context.startActivity(it);
        }
    }
}
