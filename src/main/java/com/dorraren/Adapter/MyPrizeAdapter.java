/*
 * Feeds a list with prize entries, one row per entry, showing title, pickup address, phone and
 * claim period over alternating backgrounds. getView reuses a recycled row by reading its holder
 * from the view tag. It then binds the bean at that position and picks the background by parity.
 * The adapter keeps the caller's list itself, so edits to it show once the adapter is notified.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.MyPrizeBean;
import com.dorraren.R;

import java.util.List;

public class MyPrizeAdapter extends BaseAdapter {
    private Context context;
    private List<MyPrizeBean.DataBean> list_datas;

    public MyPrizeAdapter(Context context, List<MyPrizeBean.DataBean> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    @Override
    public int getCount() {
        return list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // holder stored as the tag, so later calls read the holder back instead of searching the
        // views again.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_my_prize, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyPrizeBean.DataBean dataBean = list_datas.get(position);
        viewHolder.textTitle.setText(dataBean.getTitle());
        // Fixed captions go before the raw bean values. The period line joins the start and end
        // date with a separator character.
        viewHolder.textAddress.setText("领取地址：" + dataBean.getAddress());
        viewHolder.textPhone.setText("联系电话：" + dataBean.getTel());
        viewHolder.textTime.setText("领奖期限：" + dataBean.getStart_date() + "至" + dataBean.getEnd_date());
        // Even positions get jp_bg and odd ones get jp_bg2, so rows 0, 1 and 2 show jp_bg, jp_bg2
        // and jp_bg. Both branches set a drawable, so a recycled row never keeps the previous
        // row's background.
        if (position % 2 == 0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.jp_bg);
            viewHolder.linearContentBg.setBackgroundDrawable(drawable);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.jp_bg2);
            viewHolder.linearContentBg.setBackgroundDrawable(drawable);
        }
        return convertView;
    }

    static
    class ViewHolder {
        @InjectView(R.id.text_title)
        TextView textTitle;
        @InjectView(R.id.text_address)
        TextView textAddress;
        @InjectView(R.id.text_phone)
        TextView textPhone;
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.linear_content_bg)
        LinearLayout linearContentBg;

        /**
         * Fills the annotated fields from view through ButterKnife. Each id must exist in
         * item_my_prize, or the required lookup fails.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
