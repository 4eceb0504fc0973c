/*
 * Presents one message as an adapter of at most one row. The count is 1 when a bean is set and 0
 * when it is null, and that row shows the bean's title and content.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraren.Bean.MyMessAgeBean;
import com.dorraren.R;

/**
 * 一条消息 (可左滑删除的那一行): 标题和内容
 */
public class MyMessAge_childAdapter extends BaseAdapter {
    private Context context;
    private MyMessAgeBean.DataBean dataBean;

    public MyMessAge_childAdapter(Context context, MyMessAgeBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public int getCount() {
        return dataBean == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same bean, since there is at most one row.
        return dataBean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // There is no holder, so both TextViews are looked up on every call, which costs little
        // with one row.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mymessage_childadapter, null);
        }
        ((TextView) view.findViewById(R.id.text_title)).setText(dataBean.getTitle());
        ((TextView) view.findViewById(R.id.text_content)).setText(dataBean.getContent());
        return view;
    }
}
