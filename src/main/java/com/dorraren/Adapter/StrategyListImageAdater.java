/*
 * Adapter that shows a list of MessAgeBean.DataBean items, one row per list element, each row
 * inflated from item_strategy_list_image. The list is kept by reference, so changes the caller
 * makes to it show up after the next notifyDataSetChanged.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.MessAgeBean;
import com.dorraren.R;

import java.util.List;

public class StrategyListImageAdater extends BaseAdapter {
    private Context context;
    private List<MessAgeBean.DataBean> list_datas;

    public StrategyListImageAdater(Context context, List<MessAgeBean.DataBean> list_datas) {
        this.context=context;
        this.list_datas=list_datas;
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
        // The row id is just the position, so ids do not stay with an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused.
        View view=View.inflate(context, R.layout.item_strategy_list_image, null);
        final SendMessageAdater.ViewHolder holder=new SendMessageAdater.ViewHolder(view);
      final   MessAgeBean.DataBean temp_data=list_datas.get(position);

        return  view;
    }
    /**
     * Holder whose four fields are filled by ButterKnife.inject from the ids in its annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.text_miaoshu)
        TextView text_miaoshu;
        @InjectView(R.id.text_shangchuanzhe)
        TextView text_shangchuanzhe;
        @InjectView(R.id.text_fengmian)
        TextView text_fengmian;
        @InjectView(R.id.image_tupian)
        ImageView image_tupian;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
