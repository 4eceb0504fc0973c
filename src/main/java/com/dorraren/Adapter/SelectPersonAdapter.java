/*
 * Shows people with name, phone and a check icon and lets the user tick each one on and off. The
 * checked state lives in each DataBean through isCheck and setCheck, not in the views, so getView
 * redraws the icon from the bean on every bind and recycled rows show the right state. CheckClick
 * flips the bean and the tapped icon together without notifyDataSetChanged. Code that needs the
 * selection reads the beans in the list passed to the constructor.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.SlectPersonBean;
import com.dorraren.R;

import java.util.List;

public class SelectPersonAdapter extends BaseAdapter {
    private Context context;
    private List<SlectPersonBean.DataBean> list_datas;

    public SelectPersonAdapter(Context context, List<SlectPersonBean.DataBean> list_datas) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_insurance, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SlectPersonBean.DataBean bean = list_datas.get(position);
        holder.textName.setText(bean.getReal_name());
        holder.textPhone.setText(bean.getMobile());
        // The icon comes from the bean each time because a recycled row's icon may still show
        // another person's state.
        if (bean.isCheck()) {
            holder.imageCheck.setImageResource(R.mipmap.insurancle_yes);
        } else {
            holder.imageCheck.setImageResource(R.mipmap.insurancle_no);
        }
        // A new listener per bind holds this row's icon and position, so a tap toggles the person
        // now shown rather than the one the row showed before.
        holder.imageCheck.setOnClickListener(new CheckClick(holder.imageCheck, position));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.image_check)
        ImageView imageCheck;
        @InjectView(R.id.text_name)
        TextView textName;
        @InjectView(R.id.text_phone)
        TextView textPhone;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class CheckClick implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public CheckClick(ImageView imageView, int position) {
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Toggles by the bean's current value: an unchecked person gets the yes icon and
            // setCheck(true), a checked one the no icon and setCheck(false); only the tapped icon
            // is redrawn.
            if (list_datas.get(position).isCheck()) {
                imageView.setImageResource(R.mipmap.insurancle_no);
                list_datas.get(position).setCheck(false);
            } else {
                imageView.setImageResource(R.mipmap.insurancle_yes);
                list_datas.get(position).setCheck(true);
            }
        }
    }
}
