/*
 * Shows withdrawal records in a list: each row gets the record's time, status text and amount,
 * with the status colored by its code. getView ignores convertView and inflates a new row on every
 * call. Because of that, the holder is built afresh each time rather than read from a tag.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.AmountBean;
import com.dorraren.R;

import java.util.List;

public class OutRecordAdapter extends BaseAdapter{
    List<AmountBean.Record> list;
    Context context;

    public OutRecordAdapter(List<AmountBean.Record> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_out_record, null);
        ViewHolder holder = new ViewHolder(view);
        AmountBean.Record entity = list.get(position);
        holder.tvDate.setText(entity.addtime);
        holder.tvStatus.setText(entity.status_desc);
        // The amount follows a fixed caption and currency sign, so an amount of 50 ends in ￥50.
        holder.tvMoney.setText("提现：￥" + entity.amount);
        // Status 1, 2 and 3 map to gray, green and yellow. Any other code sets no color, so the
        // text keeps the layout's color; rows are never reused, so no stale color carries over.
        switch (entity.status) {
            case 1:
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                break;
            case 2:
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.rote_plan_green));
                break;
            case 3:
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
                break;
        }
        return view;
    }

    static
    class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
