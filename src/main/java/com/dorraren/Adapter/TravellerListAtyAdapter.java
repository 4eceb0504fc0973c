/*
 * Shows a list of travellers, one freshly inflated row per TravellerBean, with avatar, name,
 * title, text and a tag for each area. getView binds the row through TravellerAdapter.ViewHolder.
 * Tapping a row opens the traveller's detail screen, passing the user id as "answer_id". Tapping
 * the message label opens the question screen with the same id, but only when MyApplication
 * reports that the user is logged in. The three-argument constructor lets a caller make the area
 * tags visible.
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

public class TravellerListAtyAdapter extends BaseAdapter {
    Context context;
    List<TravellerBean> list;
    /**
     * The two-argument constructor leaves this false, and then the tag layout keeps its layout
     * visibility. A null passed to the other constructor would fail when it is unboxed in getView.
     */
    private Boolean showWarpLayout = false;

    public TravellerListAtyAdapter(Context context, List<TravellerBean> list) {
        this.context = context;
        this.list = list;
    }

    public TravellerListAtyAdapter(Context context, List<TravellerBean> list, Boolean showWarpLayout) {
        this.context = context;
        this.list = list;
        this.showWarpLayout = showWarpLayout;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each call inflates a new row and builds a new holder
        // for it.
        View v = View.inflate(context, R.layout.item_traveller_list, null);
        TravellerAdapter.ViewHolder holder = new TravellerAdapter.ViewHolder(v);
        final TravellerBean bean = list.get(i);
        // When there is no thumbnail URL, the image view keeps its layout default, because the row
        // is new.
        if (!TextUtils.isEmpty(bean.show_url_thumb)) {
            ImageLoader.getInstance().displayImage(bean.show_url_thumb, holder.imgHead, MyApplication.getOptions());
        }
        holder.tvName.setText(bean.nick_name);
        holder.tvDesc.setText(bean.desc_title);
        holder.tvContent.setText(bean.content);
        holder.warpLayout.removeAllViews();
        // bean.area must not be null. Each area inflates its own item_goods_search view, whose
        // tv_title gets the area text and an id equal to its index; three areas, for example, give
        // ids 0, 1 and 2.
        for (int j = 0; j < bean.area.size(); j++) {
            View views = View.inflate(context, R.layout.item_goods_search, null);
            TextView tv = (TextView) views.findViewById(R.id.tv_title);
            tv.setId(j);
            tv.setText(bean.area.get(j));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.warpLayout.addView(views);
        }

        // Only ever sets the tags visible. When the flag is false, visibility is whatever
        // item_traveller_list declares.
        if (showWarpLayout) {
            holder.warpLayout.setVisibility(View.VISIBLE);
        }

        // Set on the whole row, so it handles taps that the tags and tv_liuyan, which have their
        // own listeners, do not take.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TravellerDetailAty.class);
                intent.putExtra("answer_id", bean.user_id);
                context.startActivity(intent);
            }
        });
        holder.tv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user is not logged in, the tap does nothing here.
                if (MyApplication.getIsLogin(context)) {
                    Intent intent = new Intent(context, AddQuestionAty.class);
                    intent.putExtra("id", bean.user_id);
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }


    /**
     * Declares the row's view ids; the constructor fills the fields from a row view.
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

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
