/*
 * Lists amount options, each showing the amount with 元 and with 行贝. A tap on a row is reported to
 * the registered MyClick with that amount and the row's views. The views of position 0 are kept
 * from getView so setDefault can report that first row as selected without a tap.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorraren.Bean.PayDescBean.MyList;
import com.dorraren.R;

import java.util.List;

public class MoneyAdapter extends BaseAdapter {

	List<MyList> list;
	Context context;
	MyClick click;
	TextView firstTv1,firstTv2;
	LinearLayout layouts;
	public MoneyAdapter(List<MyList> list, Context context) {
		this.list = list;
		this.context = context;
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
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Does nothing until getView has bound position 0, so it has to run after the list has laid
	 * out its first row.
	 */
	public void setDefault(){
		if(firstTv1 != null){
			click.onSelected(list.get(0).amount, firstTv1,firstTv2,layouts);
		}
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflated afresh on every call with no parent and without reusing convertView, so each
		// row's listener and captured views belong only to that row.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.item_money, null);
		final TextView money = (TextView) inflate.findViewById(R.id.tv_money);
		
		final TextView tv_xingbei = (TextView) inflate.findViewById(R.id.tv_xingbei);
		final LinearLayout tv_layout = (LinearLayout) inflate.findViewById(R.id.tv_layout);
		money.setText(list.get(position).amount + "元");
		tv_xingbei.setText(list.get(position).amount + "行贝");
		tv_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(click != null){
					click.onSelected(list.get(position).amount, money,tv_xingbei,tv_layout);
				}
			}
		});
		
		// Each rebind of position 0 replaces the stored views with the newest ones, so setDefault
		// always acts on the latest first row.
		if(position == 0){
			firstTv1 = money;
			firstTv2 = tv_xingbei;
			layouts = tv_layout;
		}

		return inflate;
	}

	public void setClick(MyClick click){
		this.click = click;
	}
	public interface MyClick{
		public void onSelected(String money,TextView tv1,TextView tv2,LinearLayout layout);
	}
}
