/*
 * Shows each CommentDataBean.Quotes as a row with its nick name and content. getView inflates
 * item_yinyong fresh for every position, binds it through ViewHolder, and fills the two TextViews
 * from the bean at that index. The list is kept by reference, so later changes to it show up in
 * getCount and getView.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.CommentDataBean;
import com.dorraren.R;

import java.util.List;

public class YinYongAdapter extends BaseAdapter {
    Context context;
    List<CommentDataBean.Quotes> list;


    public YinYongAdapter(Context context,
                          List<CommentDataBean.Quotes> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        // convertView is replaced by a new inflation each time, so no text carries over between
        // positions.
        convertView = View.inflate(context,
                R.layout.item_yinyong, null);
        ViewHolder holder = new ViewHolder(convertView);
        CommentDataBean.Quotes  temp_bean = list.get(arg0);
        // An empty or null nick name or content leaves that TextView with its text from
        // item_yinyong.
        if(!TextUtils.isEmpty(temp_bean.getNick_name())){
            holder.nick_name.setText(temp_bean.getNick_name());
        }
        if(!TextUtils.isEmpty(temp_bean.getContent())){
            holder.content.setText(temp_bean.getContent());
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife from the row; both ids must exist in item_yinyong.
     */
    static class ViewHolder {
        @InjectView(R.id.nick_name)
        TextView nick_name;
        @InjectView(R.id.content)
        TextView content;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
