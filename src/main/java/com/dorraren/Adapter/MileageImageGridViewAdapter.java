/*
 * Shows a grid of thumbnails from a list of image entries, each cell a third of the screen width
 * less 60dp, with a 4:3 frame. With flg 0, each entry's min value is shown as given. With flg 1,
 * the imageloader_file string resource is put before it, and when fewer than sum entries exist one
 * extra trailing cell shows a fixed drawable URI. getCount and getView share the same rule for
 * that extra cell, so the two must change together.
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
import com.dorraren.GsonBody.ImagesEntity;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MileageImageGridViewAdapter extends BaseAdapter {

	private Context context;
	private int flg = 0;
	/**
	 * Entry count from which mode 1 stops adding the extra trailing cell.
	 */
	private int sum = 3;
	private ArrayList<ImagesEntity> imagesEntity_path;
	private LinearLayout.LayoutParams params;
	/**
	 *
	 * @param context
	 * @param flg 0,匹配网络图片，1，匹配本地图片
	 */
	public MileageImageGridViewAdapter(Context context,int flg,
									   ArrayList<ImagesEntity> imagesEntity_path) {
		this.context = context;
		this.flg = flg;
		this.imagesEntity_path = imagesEntity_path;
		init();
	}

	private void init() {
		// Example: if the screen is 1080px and DipToPixels gives 180 for 60dp, sw = (1080 - 180) /
		// 3 = 300 and the height is 300 / 4 * 3 = 225. The division by 4 runs first, so a width of
		// 301 also gives 225.
		int sw = (MyApplication.getScreen_width(context) - DensityUtil.DipToPixels(context, 60)) / 3;
		params = new LinearLayout.LayoutParams(sw, sw / 4 * 3);
	}

	@Override
	public int getCount() {
		// Mode 0 never adds the extra cell.
		if(flg == 0){
			return imagesEntity_path.size();
		}
		// Example: 2 entries in mode 1 give 3 cells, the last being the extra one; 3 or more give
		// exactly the entry count.
		if(imagesEntity_path.size()>=sum){
			return imagesEntity_path.size();
		}else {
			return imagesEntity_path.size()+1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; callers needing data index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused, so no state carries
		// over between cells.
		convertView = View.inflate(context, R.layout.item_img, null);
		ViewHolder viewHolder = new ViewHolder(convertView);
		viewHolder.image.setLayoutParams(params);
		// Same condition as the extra cell in getCount: only that cell has position equal to the
		// size, so the list is never read past its end.
		if(flg == 1 && position==imagesEntity_path.size() && imagesEntity_path.size()<sum){
			ImageLoader.getInstance().displayImage("drawable://2131492866", viewHolder.image, MyApplication.getOptions());
		}else{
			if(flg == 0){
				ImageLoader.getInstance().displayImage(imagesEntity_path.get(position).min, viewHolder.image, MyApplication.getOptions());
			}else{
				ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.imageloader_file) + imagesEntity_path.get(position).min, viewHolder.image, MyApplication.getOptions());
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
