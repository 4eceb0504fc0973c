/*
 * Shows a two-sided message thread in a list. A row goes on the right when the message's user ID
 * matches the current user's ID, and on the left otherwise. getView reuses rows through a
 * ViewHolder stored as each row's tag. It loads the sender's head picture with the shared
 * ImageLoader and the options from MyApplication, and makes that picture open AttentionTaActivity
 * for the sender. The adapter keeps the caller's list itself, so the count and the rows follow
 * later changes to that list.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.view.ChamferImageView;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MessAgeBean;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SendMessageAdater extends BaseAdapter {

    private Context context;
    private List<MessAgeBean.DataBean> list_datas;

    public SendMessageAdater(Context context, List<MessAgeBean.DataBean> list_datas) {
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
        // Item IDs are just positions, so an item's ID changes when entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the list view passes none to recycle. A recycled row already
        // carries its holder as its tag, so the views are not looked up again.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_send_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The item is final so the click listeners below can capture it. Each listener keeps the
        // item that was bound when it was set, and binding a recycled row replaces the listener.
        final MessAgeBean.DataBean temp_dataBean = list_datas.get(position);

        holder.txTime.setText(temp_dataBean.getAdd_time());
        String head_pic = temp_dataBean.getHead_pic();

        // A message whose user_id equals the stored current-user ID is drawn on the right. Each
        // branch shows one side layout and hides the other, so a recycled row never shows both
        // sides.
        if (temp_dataBean.getUser_id().equals(MyApplication.getuser_id(context))) {
            holder.linearLeft.setVisibility(View.GONE);
            holder.linearRight.setVisibility(View.VISIBLE);

            // The tag is set to head_pic just before the check, so the load runs whenever head_pic
            // is non-null. With a null head_pic the tag is null and no load starts.
            holder.imageheadRight.setTag(head_pic);
            if ((holder.imageheadRight.getTag()!=null)&&((String) holder.imageheadRight
                    .getTag()).equals(head_pic)) {
                ImageLoader.getInstance().displayImage(head_pic, holder.imageheadRight,
                        MyApplication.getOptions());
            }

            holder.txRight.setText(temp_dataBean.getContent());

            holder.imageheadRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AttentionTaActivity.class);
                    // The sender's user ID is passed to AttentionTaActivity as the "uid" extra.
                    intent.putExtra("uid", temp_dataBean.getUser_id());
                    context.startActivity(intent);
                }
            });

        } else {
            // Messages from other users use the left-hand views, with the same picture loading,
            // text and click handling as the right side.
            holder.linearLeft.setVisibility(View.VISIBLE);
            holder.linearRight.setVisibility(View.GONE);
            holder.imageheadLeft.setTag(head_pic);
            if ((holder.imageheadLeft.getTag()!=null)&&((String) holder.imageheadLeft
                    .getTag()).equals(head_pic)) {
                ImageLoader.getInstance().displayImage(head_pic, holder.imageheadLeft,
                        MyApplication.getOptions());
            }

            holder.txLeft.setText(temp_dataBean.getContent());

            holder.imageheadLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AttentionTaActivity.class);
                    intent.putExtra("uid", temp_dataBean.getUser_id());
                    context.startActivity(intent);
                }
            });
        }


        return convertView;
    }

    /**
     * Holds one row's views so that getView binds through these fields instead of searching the
     * row on each call. ButterKnife.inject fills the fields in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.tx_time)
        TextView txTime;
        @InjectView(R.id.imagehead_left)
        ChamferImageView imageheadLeft;
        @InjectView(R.id.tx_left)
        TextView txLeft;
        @InjectView(R.id.linear_left)
        LinearLayout linearLeft;
        @InjectView(R.id.tx_right)
        TextView txRight;
        @InjectView(R.id.imagehead_right)
        ChamferImageView imageheadRight;
        @InjectView(R.id.linear_right)
        LinearLayout linearRight;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
