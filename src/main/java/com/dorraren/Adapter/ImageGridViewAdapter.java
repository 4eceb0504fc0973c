/*
 * Feeds a grid of image cells to an AdapterView, each sized from the screen width and filled
 * through the shared ImageLoader. Mode flg chooses between two behaviours. In mode 0 the paths are
 * shown exactly as given. In mode 1 the paths are shown behind a file prefix, plus a trailing
 * add-image cell while fewer than three images exist. init runs once per constructor and builds
 * the single LayoutParams that getView applies to every cell.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.DensityUtil;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<String> image_path;
	private int flg = 0;// 0没有添加按钮 1有添加按钮
    /**
     * Limit used by getView to decide whether the last position is the add cell; getCount compares
     * against the literal 3 instead.
     */
    private int sum=3;
	public ImageGridViewAdapter(Context context, int flg, List<String> image_path) {
		this.context = context;
		this.flg = flg;
		this.image_path = image_path;
		init();
	}
	private LinearLayout.LayoutParams params;
	private void init() {
		int screen_width = MyApplication.getScreen_width(context);
		int width1 = DensityUtil.DipToPixels(context, (20*3));
		// Three 20dp gaps are taken off the screen width before dividing by three; e.g. a 1080px
		// screen with DipToPixels giving 180 yields (1080-180)/3 = 300px per cell.
		int width = (screen_width - width1)/3;
		// Height is width/16*9 in integer arithmetic, dividing first: 300/16 = 18, so 18*9 = 162px
		// rather than 168.
		params =  new LinearLayout.LayoutParams(width,width/16*9);
	}
	
	/**
	 * Performs the same setup as the three-argument constructor.
	 */
	public ImageGridViewAdapter(Context context, int flg, List<String> image_path, int value) {
		this.context = context;
		this.flg = flg;
		this.image_path = image_path;
		init();
	}


	@Override
	public int getCount() {
		// Mode 0 has exactly one cell per path.
		if (flg == 0) {
			return image_path.size();
		} else {
			// In mode 1 the add cell is appended only below three paths; e.g. 2 paths give 3
			// cells, and 3 or more paths give exactly that many.
			if (image_path.size()>=3) {
                return image_path.size();
            }else {
                return image_path.size() + 1;
            }
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Only a fresh view gets a new holder stored as its tag; recycled views reuse the
			// tag's holder.
			convertView = View.inflate(context, R.layout.item_img, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setLayoutParams(params);
		// The add cell is the position just past the last path, and it exists only in mode 1 while
		// the count is under sum; all other positions index image_path directly.
		if (flg == 1 && position ==image_path.size() &&image_path.size()<sum) {
			ImageLoader.getInstance().displayImage("drawable://2131492866", holder.image,MyApplication.getOptions());
		} else {
			if(flg==0){
				ImageLoader.getInstance().displayImage(image_path.get(position), holder.image,MyApplication.getOptions());
				
			}else{
				
				// Mode 1 paths are prefixed with the imageloader_file string resource before being
				// passed to the loader.
				ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.imageloader_file)+image_path.get(position), holder.image,MyApplication.getOptions());
			}
			
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.image)
		ImageView image;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
