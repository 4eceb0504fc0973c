/*
 * Shows skill category names, one item per category. getView reuses item views through a
 * ViewHolder stored as each view's tag. It hides the second text view and writes the category name
 * into the first.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.SkillCatBean;
import com.dorraren.R;

import java.util.List;

public class SkillTextAdapter extends BaseAdapter {

    private Context context;
    private List<SkillCatBean.DataBean> list_skill_cat;

    public SkillTextAdapter(Context context, List<SkillCatBean.DataBean> list_skill_cat) {
        this.context = context;
        this.list_skill_cat = list_skill_cat;
    }

    @Override
    public int getCount() {
        return list_skill_cat.size();
    }

    @Override
    public Object getItem(int position) {
        return list_skill_cat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are positions, not category identifiers.
        return position;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // An item is inflated from item_checkroad_gridview2 only when no view is passed in for
        // reuse.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_checkroad_gridview2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SkillCatBean.DataBean temp_dataBean = list_skill_cat.get(position);

        // This adapter never shows textCity. GONE removes its space, so only the name in
        // textNumber is laid out, and setting it on every bind covers recycled views too.
        holder.textCity.setVisibility(View.GONE);

        holder.textNumber.setText(temp_dataBean.getCat_name());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.text_number)
        TextView textNumber;
        @InjectView(R.id.text_city)
        TextView textCity;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
