/*
 * Lists followed topics as rows showing the title, the reply count with a fixed suffix, and a
 * badge when the attribute equals "1". Tapping the topic layout opens TopicsMXActivity with the
 * topic id. The rows follow the caller's list, which is held by reference.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.TopicsMXActivity;
import com.dorraren.Bean.Follow;
import com.dorraren.R;

import java.util.List;

public class MainWoGuanZhuDeHuaTiAdapter extends BaseAdapter {
	Context context;
	List<Follow.Topic> list;
	public MainWoGuanZhuDeHuaTiAdapter(Context context,List<Follow.Topic> list) {
		this.context=context;
		this.list=list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so the badge starts from its
		// layout default for every topic.
		View view=View.inflate(context, R.layout.item_main_woguanzhudehuati, null);
		ViewHolder holder=new ViewHolder(view);
		final Follow.Topic bean=list.get(position);
		holder.text_title.setText(bean.getTitle());
		// The reply value is followed by a fixed suffix; e.g. a reply of 5 shows "5篇 新内容".
		holder.text_nums.setText(bean.getReply()+"篇 新内容");
		// The empty check guards equals against a null or empty attribute; only "1" makes the
		// badge visible.
		if(!TextUtils.isEmpty(bean.getAttribute())&&bean.getAttribute().toString().equals("1")){
			holder.text_remen.setVisibility(View.VISIBLE);
		}
		holder.layout_huati.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,TopicsMXActivity.class);
				// The id is passed under topic_id, the same key MainDangQianHuaTiAdapter uses.
				intent.putExtra("topic_id",bean.getId());
				context.startActivity(intent);
			}
		});

		return view;
	}
	
	static class ViewHolder {
		@InjectView(R.id.text_title)
		TextView text_title;
		@InjectView(R.id.text_nums)
		TextView text_nums;
		@InjectView(R.id.layout_huati)
		LinearLayout layout_huati;
		@InjectView(R.id.text_remen)
		TextView text_remen;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
