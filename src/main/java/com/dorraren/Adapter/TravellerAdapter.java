/*
 * Feeds a list of TravellerBean entries to a list view, building each row from item_traveller.
 * getView inflates a fresh row on every call, binds it through a ButterKnife ViewHolder, and fills
 * the avatar, name, title, content and a row of area tags. It also wires two click paths: the
 * whole row opens TravellerDetailAty, and the tv_liuyan text opens AddQuestionAty for signed-in
 * users. The list is kept by reference, not copied.
 */
package com.dorraren.Adapter;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.AddQuestionAty;
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TravellerAdapter extends BaseAdapter {
    List<TravellerBean> list;
    Context context;
    /**
     * Only a true value changes anything: getView then forces the tag row visible, while false
     * leaves it as the layout declares it.
     */
    private Boolean showArea = false;

    public TravellerAdapter(Context context, List<TravellerBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * showArea is unboxed in getView, so it must not be null.
     */
    public TravellerAdapter(Context context, List<TravellerBean> list, Boolean showArea) {
        this.context = context;
        this.list = list;
        this.showArea = showArea;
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
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    /**
     * Holds the row's six views, filled by the generated injector from the view passed in.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        ImageView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.warp_layout)
        WrapLayout warpLayout;
        @InjectView(R.id.tv_liuyan)
        TextView tv_liuyan;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            // convertView is not used; each call inflates a new row, and the holder is not stored
            // as the row's tag.
            View itemView = View.inflate(context, R.layout.item_traveller, null);
            holder = new ViewHolder(itemView);
        final TravellerBean bean = list.get(position);
        // With no thumbnail URL, the avatar keeps whatever the layout shows.
        if (!TextUtils.isEmpty(bean.show_url_thumb)) {
            ImageLoader.getInstance().displayImage(bean.show_url_thumb, holder.imgHead, MyApplication.getOptions());
        }
        holder.tvName.setText(bean.nick_name);
        holder.tvDesc.setText(bean.desc_title);
        holder.tvContent.setText(bean.content);
        final ViewHolder finalHolder = holder;
        // Clears the tag row, then adds one item_goods_search view per entry of bean.area. area
        // must be non-null, and an empty list leaves the row empty.
        finalHolder.warpLayout.removeAllViews();
        for (int i = 0; i < bean.area.size(); i++) {
            View v=View.inflate(context, R.layout.item_goods_search, null);
            TextView textView = (TextView) v.findViewById(R.id.tv_title);
            // Each tag's TextView takes its index as its view id, so the first tag gets id 0.
            textView.setId(i);
            textView.setText(bean.area.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            finalHolder.warpLayout.addView(v);
        }

        if (showArea) {
            finalHolder.warpLayout.setVisibility(View.VISIBLE);
        }
        // The listener captures this row's bean, and the detail screen receives user_id under the
        // answer_id key.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TravellerDetailAty.class);
                intent.putExtra("answer_id",bean.user_id);
                context.startActivity(intent);
            }
        });
        holder.tv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login, the tap does nothing.
                if(MyApplication.getIsLogin(context)){
                    Intent in = new Intent(context, AddQuestionAty.class);
                    in.putExtra("id",bean.user_id);
                    context.startActivity(in);
                }
            }
        });
        return itemView;
    }


}
