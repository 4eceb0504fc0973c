/*
 * Shows one row per skill entry, with its picture and title. getView reuses rows through a
 * ViewHolder stored as the row's tag. It loads the picture through the shared ImageLoader with
 * MyApplication's options, or clears the image when the entry has no picture URL.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SkillBean;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SkillAdapter extends BaseAdapter {

    private Context context;
    private List<SkillBean.DataBean> list_datas;

    public SkillAdapter(Context context, List<SkillBean.DataBean> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    @Override
    public int getCount() {
        return list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item IDs, so an item's ID shifts when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated from item_skill only when none is passed in for reuse.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_skill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SkillBean.DataBean temp_dataBean = list_datas.get(position);

        String pic = temp_dataBean.getPic();
        // An empty pic skips loading and clears any image left from a recycled row's previous item.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.getInstance().displayImage(pic, holder.image, MyApplication.getOptions());
        } else {
            // cancelDisplayTask stops any load still running for the row's previous item, so that
            // image cannot appear after the view is cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }

        // The title is set on every bind, so a recycled row never keeps the previous entry's text.
        holder.textTitle.setText(temp_dataBean.getTitle());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.text_title)
        TextView textTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
