/*
 * Lists the insured people of a policy, one row each with a labelled name and a labelled ID card
 * number. Rows are recycled, and each keeps its ViewHolder in its tag so recycled rows skip
 * findViewById.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraren.Bean.MyInsuranceDetailBean;
import com.dorraren.R;

import java.util.List;

/**
 * 保单详情里的被保人: 姓名和身份证号
 */
public class MyInsuranceDetailAdater extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, held without copying. It must not be null, because getCount reads its
     * size, and changes need notifyDataSetChanged.
     */
    private List<MyInsuranceDetailBean.DetailListBean> list_data;

    public MyInsuranceDetailAdater(Context context, List<MyInsuranceDetailBean.DetailListBean> list_data) {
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
            // Only a fresh row is inflated and given a holder; recycled rows read the holder back
            // from the tag.
            view = View.inflate(context, R.layout.item_myinsurancedetailadater, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MyInsuranceDetailBean.DetailListBean dataBean = list_data.get(position);
        // The label prefixes are added here, so the bean supplies only the raw name and card
        // number.
        viewHolder.text_name.setText("被保人：" + dataBean.getReal_name());
        viewHolder.text_card.setText("身份证号：" + dataBean.getId_card());
        return view;
    }

    static class ViewHolder {
        TextView text_name;
        TextView text_card;

        ViewHolder(View view) {
            text_name = (TextView) view.findViewById(R.id.text_name);
            text_card = (TextView) view.findViewById(R.id.text_card);
        }
    }
}
