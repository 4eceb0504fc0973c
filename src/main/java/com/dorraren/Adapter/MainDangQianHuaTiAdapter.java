/*
 * Lists HomeAnswer topics as rows that show each title, plus a badge when the topic's attribute
 * equals "1". Tapping a row's topic layout opens TopicsMXActivity with that topic's id. The list
 * is kept by reference, so the count and items follow whatever the caller's list holds.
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
import com.dorraren.Bean.HomeAnswer;
import com.dorraren.R;

import java.util.List;

public class MainDangQianHuaTiAdapter extends BaseAdapter {
	Context context;
	List<HomeAnswer.Topic> list;
	public MainDangQianHuaTiAdapter(Context context,List<HomeAnswer.Topic> list) {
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
		// A new row is inflated on every call and convertView is not used, so the badge starts
		// from its layout default for each row instead of carrying over from another topic.
		View view=View.inflate(context, R.layout.item_main_dangqianhuati, null);
		ViewHolder holder=new ViewHolder(view);
		// Declared final so the click listener below captures this row's topic.
		final HomeAnswer.Topic bean=list.get(position);
		holder.text_title.setText(bean.getTitle());
		// The empty check runs first, so equals is never reached on a null or empty attribute; any
		// value other than "1" leaves the badge as the layout defines it.
		if(!TextUtils.isEmpty(bean.getAttribute())&&bean.getAttribute().toString().equals("1")){
			holder.text_remen.setVisibility(View.VISIBLE);
		}

		holder.layout_huati.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,TopicsMXActivity.class);
				// The receiving activity reads the id under the key topic_id.
				intent.putExtra("topic_id",bean.getId());
				context.startActivity(intent);
			}
		});
		return view;
	}
	
	static class ViewHolder {
		@InjectView(R.id.text_title)
		TextView text_title;
		@InjectView(R.id.layout_huati)
		LinearLayout layout_huati;
		@InjectView(R.id.text_remen)
		TextView text_remen;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
