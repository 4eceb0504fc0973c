/*
 * Binds a list of HotAreaInfo to grid cells, each showing an area name and a count of road books.
 * Cells are recycled through a ViewHolder stored as the view's tag, so findViewById runs only when
 * a cell is first inflated.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraren.GsonBody.HotAreaInfo;
import com.dorraren.R;

import java.util.List;

/**
 * 热门目的地网格: 每格显示地区名和路书篇数
 */
public class HotAreaListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. It must not be null, since getCount reads its size, and after
     * the caller changes it, notifyDataSetChanged is needed.
     */
    private List<HotAreaInfo> list;
    private Context context;

    public HotAreaListAdapter(List<HotAreaInfo> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position doubles as the id, so ids do not follow items that move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_hotarealistadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotAreaInfo info = list.get(position);
        holder.text_name.setText(info.area_name);
        // A count of 12 shows as 12 followed by the road-book suffix.
        holder.text_count.setText(info.book_count + "篇路书");
        return convertView;
    }

    static class ViewHolder {
        TextView text_name;
        TextView text_count;

        ViewHolder(View view) {
            text_name = (TextView) view.findViewById(R.id.text_name);
            text_count = (TextView) view.findViewById(R.id.text_count);
        }
    }
}
