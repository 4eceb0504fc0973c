/*
 * Shows VoucherBean entries as list rows, inflating a new item_voucher row for each position.
 * getView first styles a row by the voucher's type: an amount with a unit label, or a remark in
 * its place. It then styles the row by status, giving active, used or expired art and colors. When
 * the adapter is built with type "2", tapping an active voucher returns its id, money, title and
 * type to the hosting activity as a result and closes it.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.VoucherBean;
import com.dorraren.R;

import java.util.List;

public class VoucherListAdapter extends BaseAdapter {
    Context context;
    List<VoucherBean> list;
    Activity activity;
    /**
     * Only the value "2" changes behavior, by making status-1 rows selectable; it must be
     * non-null, because getView calls equals on it for active vouchers.
     */
    String type;

    public VoucherListAdapter(Context context, List<VoucherBean> list, Activity activity, String type) {
        this.context = context;

        this.list = list;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_voucher, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final VoucherBean bean = list.get(i);

        // Values are trimmed before comparing, so " 1 " matches too. Type "1" shows the money at
        // 18sp with the unit text; type "2" shows the remark at 14sp with an empty unit. Any other
        // type sets none of these texts and leaves the layout's defaults.
        if (bean.getType().toString().trim().equals("1")) {
            holder.txtmoney.setText(bean.getMoney());
            holder.txtmoney.setTextSize(18);
            holder.txtdeathtime.setText("有效期：" + bean.getDeath_time());
            holder.txttitle.setText(bean.getTitle());
            holder.txtmoneyyuan.setText("元");
        } else if (bean.getType().toString().trim().equals("2")) {
            holder.txtmoney.setText(bean.getRemark());
            holder.txtmoney.setTextSize(14);
            holder.txtdeathtime.setText("有效期：" + bean.getDeath_time());
            holder.txttitle.setText(bean.getTitle());
            holder.txtmoneyyuan.setText("");
        }
        // Status "1" uses the first art pair and orange text. Status "2" replaces the expiry line
        // with the use time, and status "3" keeps the expiry line. Both 2 and 3 use gray text, and
        // other statuses keep the layout's art and colors.
        if (bean.getStatus().toString().trim().equals("1")) {
            holder.imageView1.setBackgroundResource(R.mipmap.voucher1);
            holder.imageView2.setBackgroundResource(R.mipmap.voucher2);
            holder.txtmoneyyuan.setTextColor(Color.parseColor("#FF9242"));
            holder.txtmoney.setTextColor(Color.parseColor("#FF9242"));
            // Only active vouchers get a click listener, and only when the adapter was built with
            // type "2".
            if (type.equals("2")) {
                holder.layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("voucherId", bean.getId());
                        intent.putExtra("voucherMoney", bean.getMoney());
                        intent.putExtra("voucherTitle", bean.getTitle());
                        intent.putExtra("type", bean.getType());
                        // Result code 2 carries the voucher extras back to the activity that
                        // started this one, then finish closes the list so that result is
                        // delivered.
                        activity.setResult(2, intent);
                        activity.finish();
                    }
                });
            }
        } else if (bean.getStatus().toString().trim().equals("2")) {
            holder.txtdeathtime.setText("使用时间：" + bean.getUse_time());
            holder.imageView1.setBackgroundResource(R.mipmap.voucher3);
            holder.imageView2.setBackgroundResource(R.mipmap.voucher4);
            holder.txtmoneyyuan.setTextColor(Color.parseColor("#999999"));
            holder.txtmoney.setTextColor(Color.parseColor("#999999"));
        } else if (bean.getStatus().toString().trim().equals("3")) {
            holder.imageView1.setBackgroundResource(R.mipmap.voucher5);
            holder.imageView2.setBackgroundResource(R.mipmap.voucher6);
            holder.txtmoneyyuan.setTextColor(Color.parseColor("#999999"));
            holder.txtmoney.setTextColor(Color.parseColor("#999999"));
        }


        return view;
    }

    /**
     * Holds the seven row views that ButterKnife.inject fills from the inflated item_voucher
     * layout in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.txt_money)
        TextView txtmoney;
        @InjectView(R.id.txt_deathtime)
        TextView txtdeathtime;
        @InjectView(R.id.txt_title)
        TextView txttitle;
        @InjectView(R.id.txt_moneyyuan)
        TextView txtmoneyyuan;
        @InjectView(R.id.imageView1)
        ImageView imageView1;
        @InjectView(R.id.imageView2)
        ImageView imageView2;
        @InjectView(R.id.layout1)
        LinearLayout layout1;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
