/*
 * Shows MyLineGridViewBean entries as grid cells, each with a number, a city name and an optional
 * red hint. getView reuses a recycled cell and its tagged ViewHolder when one is passed in, and
 * inflates item_checkroad_gridview2 only otherwise. It then writes the bean at that position into
 * the holder.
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

import com.dorraren.Bean.MyLineGridViewBean;
import com.dorraren.R;

import java.util.List;

public class CheckRoadTextAdapter extends BaseAdapter {
    private Context context;
    List<MyLineGridViewBean> myLineGridViewBeanList;

    public CheckRoadTextAdapter(Context context, List<MyLineGridViewBean> myLineGridViewBeanList) {
        this.context = context;
        this.myLineGridViewBeanList = myLineGridViewBeanList;
    }


    @Override
    public int getCount() {
        return myLineGridViewBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return myLineGridViewBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Every view state set below is written in both branches of its condition, so a reused
        // cell never keeps a colour or hint from the bean it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_checkroad_gridview2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyLineGridViewBean bean = myLineGridViewBeanList.get(position);
        holder.textNumber.setText(bean.getNumber());
        holder.textCity.setText(bean.getName());
        // isYellowColor picks textcolor_yellow for the number and otherwise textcolor_gray.
        if (bean.isYellowColor()) {
            holder.textNumber.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
        } else {
            holder.textNumber.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
        }
        // Only a getIsShowHint value of 1 shows the red hint; any other value hides it without
        // leaving space.
        if (bean.getIsShowHint() == 1) {
            holder.image_red_hint.setVisibility(View.VISIBLE);
        } else {
            holder.image_red_hint.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.text_number)
        TextView textNumber;
        @InjectView(R.id.text_city)
        TextView textCity;
        @InjectView(R.id.image_red_hint)
        ImageView image_red_hint;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
