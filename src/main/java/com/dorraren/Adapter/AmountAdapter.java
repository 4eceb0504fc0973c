/*
 * Shows a list of AmountBean.Record entries as rows with a date, a type and a signed amount.
 * Positive amounts are colored green with a plus sign; the rest are shown as given in yellow.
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

public class AmountAdapter extends BaseAdapter {
    
    
    List<AmountBean.Record> list;
    Context context;
    
    public AmountAdapter(List<AmountBean.Record> records,Context context){
        this.list = records;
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
        // A new row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_amount, null);
        ViewHolder holder = new ViewHolder(view);
        AmountBean.Record record = list.get(position);
        holder.tvDate.setText(record.addtime);
        holder.tvType.setText(record.type);
        // The amount string is parsed as a float: "12.5" shows "+12.5" in green, while "0" or "-3"
        // show as is in yellow; text that does not parse throws NumberFormatException.
        if(Float.valueOf(record.amount) > 0){
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.rote_plan_green));
            holder.tvMoney.setText("+" + record.amount);
        }else{
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.textcolor_yellow));
            holder.tvMoney.setText(record.amount);
        }
        return view;
    }
    
    /**
     * The three fields are filled by ButterKnife.inject from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_type)
        TextView tvType;        
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }        
    }
}
