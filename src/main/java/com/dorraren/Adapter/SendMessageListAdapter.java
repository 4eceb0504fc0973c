/*
 * Fills a list of message entries, one row per entry. Each row shows the head picture, nickname,
 * date and content, plus a red hint when the entry is unread. getView reuses rows through a
 * ViewHolder kept in each row's tag, and it loads the picture through the shared ImageLoader with
 * the options from MyApplication. Tapping a row opens SendMessagectivity for that entry's user ID.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.SendMessagectivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SendMessageBean;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SendMessageListAdapter extends BaseAdapter {

    private Context context;
    private List<SendMessageBean.DataBean> list_datas;

    public SendMessageListAdapter(Context context, List<SendMessageBean.DataBean> list_datas) {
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

    /**
     * The holder is kept in a field, not a local variable, so it refers to the row bound by the
     * most recent getView call.
     */
    private ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_send_message_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SendMessageBean.DataBean temp_dataBean = list_datas.get(position);

        String head_pic = temp_dataBean.getHead_pic();


        // The picture is requested on every bind, recycled rows included, so the image view
        // follows the current entry's URL.
        ImageLoader.getInstance().displayImage(head_pic, viewHolder.image_head, MyApplication.getOptions());

        viewHolder.text_name.setText(temp_dataBean.getNick_name());
        viewHolder.text_date.setText(temp_dataBean.getAdd_time());
        viewHolder.text_content.setText(temp_dataBean.getContent());

        // is_read is trimmed before the comparison, so " 0 " counts as unread and shows the hint.
        // Any other non-empty value hides the hint with INVISIBLE, which keeps its space in the
        // layout. When is_read is null or empty, the hint keeps whatever visibility it already
        // had.
        if (!TextUtils.isEmpty(temp_dataBean.getIs_read())) {
            if (temp_dataBean.getIs_read().trim().equals("0")) {
                viewHolder.image_red_hint.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image_red_hint.setVisibility(View.INVISIBLE);
            }
        }

        // The user ID is copied into a final local for the listener. The whole row layout is the
        // tap target, and SendMessagectivity receives the ID as the "b_user_id" extra.
        final String uid = temp_dataBean.getUser_id();
        viewHolder.layout_tiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(context, SendMessagectivity.class);
                intent1.putExtra("b_user_id", uid);
                context.startActivity(intent1);

            }
        });
        return convertView;
    }

    /**
     * Holds the row's six views; ButterKnife.inject fills the fields from the inflated row in the
     * constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.image_head)
        ImageView image_head;
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.text_date)
        TextView text_date;
        @InjectView(R.id.text_content)
        TextView text_content;
        @InjectView(R.id.layout_tiao)
        LinearLayout layout_tiao;
        @InjectView(R.id.image_red_hint)
        ImageView image_red_hint;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
