/*
 * Renders followed users as rows showing avatar, city, name, car, a signature with a placeholder
 * fallback, and a line about the user's latest activity. Tapping the avatar opens
 * AttentionTaActivity with the user id. Tapping the underlined activity target opens
 * StrategyDetailActivity with the target id. Each getView call inflates a fresh row and binds it
 * through a new holder, which is also stored in the holder field.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.Follow;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainMyLvXingZheAdapter extends BaseAdapter {
	Context context;
	List<Follow.User> list;
    private ViewHolder holder=null;
	public MainMyLvXingZheAdapter(Context context,List<Follow.User> list) {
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
		// Inflating anew on every call means visibility and text changes below never leak into
		// another user's row.
		View view=View.inflate(context, R.layout.item_mainmy_lvxingzhe, null);
		holder=new ViewHolder(view);
		final Follow.User bean=list.get(position);
		// The default avatar is set first, so it stays when head_pic is empty and shows until the
		// loader replaces it.
		holder.img_question.setImageResource(R.mipmap.login_head);
		if (!TextUtils.isEmpty(bean.head_pic)) {
			ImageLoader.getInstance().displayImage(bean.head_pic, holder.img_question,MyApplication.getOptions());
		}
		holder.img_question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AttentionTaActivity.class);
				intent.putExtra("uid",bean.getUser_id());
				context.startActivity(intent);
			}
		});
		holder.nick_city.setText(bean.getCity());
		holder.text_name.setText(bean.getNick_name());
		holder.text_car.setText(bean.getCar());

		// Null, empty and whitespace-only signatures all get the placeholder text; trim is used
		// only for the test, and the untrimmed signature is what gets displayed.
		if (!TextUtils.isEmpty(bean.getSign())){
			if(bean.getSign().trim().length()>0)
				holder.text_sign.setText(bean.getSign());
			else
				holder.text_sign.setText("暂无签名");
		}else{
			holder.text_sign.setText("暂无签名");
		}
		// bean.active must be non-null here. An empty status hides the first two activity texts
		// and puts a placeholder in the third; a trimmed status of 无 or a blank one is handled the
		// same way below.
		if (TextUtils.isEmpty(bean.active.status)) {
			holder.text_xiangqu1.setVisibility(View.GONE);
			holder.text_xiangqu2.setVisibility(View.GONE);
			holder.text_xiangqu3.setText("暂无动态");
		}else{
			if(bean.active.status.trim().equals("无")||bean.active.status.trim().equals("")){
				holder.text_xiangqu1.setVisibility(View.GONE);
				holder.text_xiangqu2.setVisibility(View.GONE);
				holder.text_xiangqu3.setText("暂无动态");
			}else{
				// Date and status are joined with a full-width comma, and the target name sits in
				// the second text.
				holder.text_xiangqu1.setText(bean.active.date+"，"+bean.active.status);
				holder.text_xiangqu2.setText(bean.active.target);
				holder.text_xiangqu2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线 
				holder.text_xiangqu2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (bean.active.status.toString().equals("想去")) {
							//攻略详情
							Intent intent = new Intent(context,StrategyDetailActivity.class);
							// Either way the detail activity receives target_id under the key id.
							intent.putExtra("id",bean.active.target_id);
							context.startActivity(intent);
						}else{
							Intent intent = new Intent(context,StrategyDetailActivity.class);
							intent.putExtra("id",bean.active.target_id);
							context.startActivity(intent);
						}
					}
				});
				// Only the status 去过 with a non-empty score shows a rating. The score is wrapped
				// in a font tag, so Html.fromHtml colours it #f0771f, and 分 follows in a separate
				// text. Any other status leaves text_xiangqu3 and text_xiangqu4 as the layout
				// defines them.
				if (bean.active.status.toString().equals("去过")&&!TextUtils.isEmpty(bean.active.getScore())) {
					holder.text_xiangqu3.setText(Html.fromHtml("评价"+"<font color = '#f0771f'>"+bean.active.getScore()+"</font>"));
					holder.text_xiangqu4.setText("分");
				}
			}
		}
		return view;
	}
	
	static class ViewHolder {
		@InjectView(R.id.img_question)
		ImageView img_question;
		@InjectView(R.id.nick_city)
		TextView nick_city;
        @InjectView(R.id.text_name)
        TextView text_name;
		@InjectView(R.id.text_sign)
        TextView text_sign;
		@InjectView(R.id.text_xiangqu1)
        TextView text_xiangqu1;
		@InjectView(R.id.text_xiangqu2)
        TextView text_xiangqu2;
		@InjectView(R.id.text_car)
        TextView text_car;
		@InjectView(R.id.text_xiangqu3)
        TextView text_xiangqu3;
		@InjectView(R.id.text_xiangqu4)
        TextView text_xiangqu4;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
