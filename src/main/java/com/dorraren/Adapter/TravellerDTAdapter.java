/*
 * Shows a list of TravellerDongTaiBean.Data entries as item_traveller_dt rows, each with a date, a
 * title and, when present, a year label. getView inflates a new row on every call, looks up the
 * three text views by id and fills them from the entry at that position.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraren.Bean.TravellerDongTaiBean;
import com.dorraren.R;

import java.util.List;

public class TravellerDTAdapter extends BaseAdapter {
    List<TravellerDongTaiBean.Data> list;
    Context context;

    public TravellerDTAdapter(Context context, List<TravellerDongTaiBean.Data> list) {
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
            convertView = View.inflate(context, R.layout.item_traveller_dt, null);
        final TravellerDongTaiBean.Data bean = list.get(position);
        TextView text_date=(TextView) convertView.findViewById(R.id.text_date);
        TextView text_title=(TextView) convertView.findViewById(R.id.text_title);
        TextView text_nian=(TextView) convertView.findViewById(R.id.text_nian);
        text_date.setText(bean.getDate());
        text_title.setText(bean.getTitle());
        // The year label is hidden when the year is empty or at most one character long after
        // trimming, so " 7 " hides it while "12" is shown.
        if(TextUtils.isEmpty(bean.getYear())||bean.getYear().toString().trim().length()<=1){
            text_nian.setVisibility(View.GONE);
        }else{
            text_nian.setText(bean.getYear());
        }
        return convertView;
    }
}
