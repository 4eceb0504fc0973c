/*
 * Lists the gallery entries of a strategy detail, one row per ImagesTuKu item, showing title,
 * author, content text and a picture loaded through ImageLoader. The constructor stores the list
 * and computes two full-width image sizes once. getView inflates a fresh row, binds it through the
 * ViewHolder and picks one of the two sizes from the entry's image type.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StrategyDetailTuKuListAdapter extends BaseAdapter {
	List<StrategyDetailBean.ImagesTuKu> list;
	Context context;



	static class ViewHolder {
		@InjectView(R.id.txt_title)
		TextView txt_title;
		@InjectView(R.id.txt_author)
		TextView txt_author;
		@InjectView(R.id.txt_content)
		TextView txt_content;
		@InjectView(R.id.imageView1)
		ImageView imageView1;
		@InjectView(R.id.layout_text)
		LinearLayout layout_text;
		@InjectView(R.id.layout_content)
		LinearLayout layout_content;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public StrategyDetailTuKuListAdapter(Context context,
			List<StrategyDetailBean.ImagesTuKu> list) {
		this.context = context;
		this.list = list;
		init();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}


	private LinearLayout.LayoutParams paramsHeng;
	private LinearLayout.LayoutParams paramsShu;
	/**
	 * Both sizes span the screen width, and the heights use integer arithmetic. For example, width
	 * 1080 gives 1080/16*9 = 67*9 = 603 for the wide size and 1080/3+1080 = 1440 for the tall one.
	 * The constructor calls this, so both sizes exist before the first getView.
	 */
	private void init(){
		int screen_width = MyApplication.getScreen_width(context);
		paramsHeng = new LinearLayout.LayoutParams(screen_width, screen_width/16*9);
		paramsShu = new LinearLayout.LayoutParams(screen_width, screen_width/3+screen_width);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(context,
				R.layout.item_strategy_detail_tuku, null);
		ViewHolder holder = new ViewHolder(convertView);
		StrategyDetailBean.ImagesTuKu temp_data = list.get(position);
		holder.txt_title.setText(temp_data.getTitle());
		holder.txt_author.setText(temp_data.getAuthor());
			if (temp_data.getTitle().trim().length() == 0)
			{
				temp_data.getAuthor().trim().length();
			}
		holder.txt_content.setText(temp_data.getContent());
			holder.txt_content.getText().toString().trim().length();

			// Type "1" gets the wide 16:9 size; any other value, blank included, gets the tall
			// size. getImg_type must be non-null here.
			if (temp_data.getImg_type().toString().trim().equals("1"))
				holder.imageView1.setLayoutParams(paramsHeng);
			else
				holder.imageView1.setLayoutParams(paramsShu);


			ImageLoader.getInstance().displayImage(temp_data.getPic(), holder.imageView1, MyApplication.getOptions());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
