/*
 * Binds footprint entries (HomeBean.DataBean) to rows that show a title and a trip date, both as
 * the bean returns them. The ViewHolder kept in each row's tag lets a recycled row skip
 * findViewById.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraren.Bean.HomeBean;
import com.dorraren.R;

import java.util.List;

/**
 * 足迹列表: 目的地名称和去的时间
 */
public class MyFootAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed in, not copied. It must not be null, and edits to it show only after
     * notifyDataSetChanged.
     */
    private List<HomeBean.DataBean> list_data;

    public MyFootAdapter(Context context, List<HomeBean.DataBean> list_data) {
        this.context = context;
        this.list_data = list_data;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated without a parent, so layout params set on the item layout's root are not
            // applied.
            view = View.inflate(context, R.layout.item_myfootadapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        HomeBean.DataBean dataBean = list_data.get(position);
        viewHolder.text_title.setText(dataBean.getTitle());
        // The date string is shown exactly as the bean holds it; no formatting happens here.
        viewHolder.text_time.setText(dataBean.getTrip_date());
        return view;
    }

    static class ViewHolder {
        TextView text_title;
        TextView text_time;

        ViewHolder(View view) {
            text_title = (TextView) view.findViewById(R.id.text_title);
            text_time = (TextView) view.findViewById(R.id.text_time);
        }
    }
}
