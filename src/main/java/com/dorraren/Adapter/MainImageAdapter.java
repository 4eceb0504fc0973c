/*
 * Serves a prepared list of page views to a ViewPager. As a click listener, it also opens
 * StrategyActivity with position and keyword values read from the clicked view's tag. setList must
 * be called before the pager first asks for the count.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.dorraren.Activity.StrategyActivity;

import java.util.List;
import java.util.Map;

public class MainImageAdapter extends PagerAdapter implements View.OnClickListener {
	private List<View> list;
	private Context context ;

	public MainImageAdapter(Context context) {
		this.context = context;
	}
	public void setList(List<View> list) {
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by identity because instantiateItem returns the page view itself as
		// the key object.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(list.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The same view instance is added to and removed from the pager for a given position, so
		// each list entry can be attached at most once at a time.
		View view = list.get(position);
		((ViewPager) container).addView(view, 0);
		return view;
	}
	@Override
	public void onClick(View v) {
		// The tag must be a Map holding pos_x, pos_y and keywords; the length checks below
		// dereference all three values.
		Map<String, String> map = (Map<String, String>) v.getTag();
		if (map.get("pos_x").length()>0 && map.get("pos_y").length()>0 && map.get("keywords").length()>0) {
			Intent intent = new Intent(context, StrategyActivity.class);
			Log.e("xwwpos_x", "pos_x1="+map.get("pos_x"));
			intent.putExtra("pos_x", map.get("pos_x"));
			intent.putExtra("pos_y", map.get("pos_y"));
			// pos_x, pos_y and keywords are forwarded unchanged as string extras.
			intent.putExtra("keywords", map.get("keywords"));
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, StrategyActivity.class);
			Log.e("xwwpos_x", "pos_x="+map.get("pos_x"));
			intent.putExtra("pos_x", map.get("pos_x"));
			intent.putExtra("pos_y", map.get("pos_y"));
			intent.putExtra("keywords", map.get("keywords"));
			context.startActivity(intent);
		}
		
	}
}
