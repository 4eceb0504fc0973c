/*
 * Lists mileage entries by place, and in each row shows either a text handle or an image handle;
 * both open MileageUpImageActivity with that row's entry. convert stores the row position as each
 * handle's tag, and onClick reads it back to find the entry.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adapter.CommonAdapter;
import com.android.adapter.ViewHolder;
import com.dorraren.Activity.MileageUpImageActivity;
import com.dorraren.GsonBody.MyMileageInfo;
import com.dorraren.R;

import java.util.List;

public class MileageListAdapter extends CommonAdapter<MyMileageInfo> implements OnClickListener{

	private Activity activity;
	public MileageListAdapter(Activity activity, List<MyMileageInfo> datas,
			int layoutId) {
		super(activity, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, MyMileageInfo item,int postion) {
		helper.setText(R.id.tujing_name,item.place);
		TextView tv = helper.getView(R.id.tujing_handle);
		ImageView image = helper.getView(R.id.tujing_handle_image);
		tv.setTag(postion);
		image.setTag(postion);
		// When say_status is set, "2" shows the text handle and any other value shows the image.
		// When it is null, the text handle shows if images or content is non-null.
		if(item.say_status != null){
			if("2".equals(item.say_status)){
				tv.setVisibility(View.VISIBLE);
				image.setVisibility(View.GONE);
			}else{
				tv.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}
		}else{
			if(item.images == null && item.content == null){
				tv.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}else{
				tv.setVisibility(View.VISIBLE);
				image.setVisibility(View.GONE);
			}
		}
		tv.setOnClickListener(this);
		image.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		try{
			// The tag is concatenated to a string and parsed, so a non-integer tag is caught and
			// the click only logs the exception.
			int position = Integer.parseInt(tag + "");
			MyMileageInfo mileageInfo = getItem(position);
			Intent intent = new Intent(view.getContext(),MileageUpImageActivity.class);
			intent.putExtra("MyMileageInfo", mileageInfo);
			activity.startActivity(intent);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
}
