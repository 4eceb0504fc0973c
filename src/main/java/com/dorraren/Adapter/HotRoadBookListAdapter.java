/*
 * Lists HotRoadBookInfo entries as rows of item_search_road_list, showing each entry's picture,
 * title, like count and comment count. getView reuses convertView and its tagged ViewHolder when
 * given one, and inflates a new row otherwise. ButterKnife binds all thirteen holder fields, but
 * getView writes to only four of them. The other views keep whatever state the layout or an
 * earlier bind left in them.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.application.BaseApplication;
import com.dorraren.GsonBody.HotRoadBookInfo;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotRoadBookListAdapter extends BaseAdapter {
	/**
	 * getCount and getView read this list directly, so its size and contents at call time decide
	 * the rows shown.
	 */
	private List<HotRoadBookInfo> list;
	private Context  context;
	private LayoutInflater inflater;
	
	public HotRoadBookListAdapter(List<HotRoadBookInfo> list,Context context) {
		super();
		this.list = list;
		this.context = context;
		inflater=LayoutInflater.from(context);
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
		// The row id is the position, so ids are not stable when the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final  ViewHolder holder;
		// A row is inflated only when nothing is recycled; otherwise the holder stored by setTag
		// is fetched again instead of searching the view tree.
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_search_road_list, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		HotRoadBookInfo bean=list.get(position);
		// Universal Image Loader loads bean.pic into the row image using the options from
		// BaseApplication.getOptions().
		ImageLoader.getInstance().displayImage(bean.pic,holder.image,BaseApplication.getOptions());
		holder.tv_title.setText(bean.title);
		holder.tv_dianzan.setText(bean.zan_num);
		holder.tv_pinglun.setText(bean.comment_num);

		
		return convertView;
	}
	 /**
	  * As a non-static inner class, each holder keeps a reference to the adapter instance that
	  * created it.
	  */
	 public class ViewHolder {
	        @InjectView(R.id.image_road)
	        ImageView image;
	        @InjectView(R.id.tx_time)
	        TextView txTime;
	        @InjectView(R.id.linear_publish)
	        LinearLayout linearPublish;
	        @InjectView(R.id.img_change)
	        ImageView imgChange;
	        @InjectView(R.id.img_delete)
	        ImageView imgDelete;
	        @InjectView(R.id.linear_edit)
	        LinearLayout linearEdit;
	        @InjectView(R.id.tv_title)
	        TextView tv_title;
	        @InjectView(R.id.linear_zan)
	        LinearLayout linear_zan;
	        @InjectView(R.id.linear_pinglun)
	        LinearLayout linear_pinglun;
	        @InjectView(R.id.img_zan)
	        ImageView imgZan;
	        @InjectView(R.id.img_pinglun)
	        ImageView imgPinglun;
	        @InjectView(R.id.tv_dianzan)
	        TextView tv_dianzan;
	        @InjectView(R.id.tv_pinglun)
	        TextView tv_pinglun;



	        ViewHolder(View view) {
	            ButterKnife.inject(this, view);
	        }
	    }

}
