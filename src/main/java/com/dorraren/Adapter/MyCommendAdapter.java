/*
 * Lists entries with title, content and time, each with a delete text that reports its row
 * position to the DeleteBack given at construction. The adapter itself never changes list_datas,
 * so the callback has to remove the entry and refresh the list.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.MyCommendBean;
import com.dorraren.R;

import java.util.List;

public class MyCommendAdapter extends BaseAdapter {

	private Context context;
	private List<MyCommendBean.DataBean> list_datas;
	private DeleteBack back;
	public MyCommendAdapter(Context context, List<MyCommendBean.DataBean> list_datas,DeleteBack back) {
		super();
		this.context = context;
		this.list_datas = list_datas;
		this.back = back;
	}

	@Override
	public int getCount() {
		return list_datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; callers index list_datas themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and does not reuse convertView, so each row gets a
		// fresh holder and listener.
		convertView = View.inflate(context, R.layout.item_my_commend, null);
		ViewHolder viewHolder = new ViewHolder(convertView);
		MyCommendBean.DataBean entity = list_datas.get(position);
		viewHolder.textName.setText(entity.getInfo_title());
		viewHolder.textContent.setText(entity.getContent());
		viewHolder.textTime.setText(entity.getTime_str());
		// The position is fixed when the row is bound, so the list should be refreshed after each
		// removal for later taps to report the right index.
		viewHolder.textDelete.setOnClickListener(new Myclick(position));
		return convertView;
	}
	
	class Myclick implements OnClickListener{

		private int position;
		public Myclick(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// With no callback given, a tap does nothing.
			if(back != null){
				back.delete(position);
			}
		}
		
	}
	
	public interface DeleteBack{
		public void delete(int position);
	}

	static class ViewHolder {
		@InjectView(R.id.text_name)
		TextView textName;
		@InjectView(R.id.text_content)
		TextView textContent;
		@InjectView(R.id.text_time)
		TextView textTime;
		@InjectView(R.id.text_delete)
		TextView textDelete;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
