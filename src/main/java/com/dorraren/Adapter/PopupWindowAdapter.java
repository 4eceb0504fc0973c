/*
 * Lists plain strings in a popup and highlights one selected row. setPosition records the index
 * and redraws. convert then colors the row at that index yellow and every other row gray. Setting
 * a color on every bind keeps recycled rows from carrying a stale highlight.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.adapter.CommonAdapter;
import com.android.adapter.ViewHolder;
import com.dorraren.R;

import java.util.List;

public class PopupWindowAdapter extends CommonAdapter<String> {

    /**
     * -1 means nothing is selected, so no row matches until setPosition is called.
     */
    private int index = -1;

    public PopupWindowAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void setPosition(int position) {
        index = position;
        notifyDataSetChanged();
    }
    @Override
    public void convert(ViewHolder holder, String s, int position) {

        TextView tv = holder.getView(R.id.tv);
        if (position == index && index != -1) {
            tv.setTextColor(mContext.getResources().getColor(R.color.textcolor_yellow));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.textcolor_gray));
        }
        holder.setText(R.id.tv, s);
    }
}
