/*
 * Shows mileage records, one reused row per MyMileageBean.DataBean, with a time-range line and a
 * title-with-distance line. getView takes the holder from the row tag or creates it on first
 * inflate, then fills both lines from the bean at that position.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.MyMileageBean;
import com.dorraren.R;

import java.util.List;

public class MyMileageAdapter extends BaseAdapter {
    private Context context;
    private List<MyMileageBean.DataBean> list_datas;
    public MyMileageAdapter(Context context, List<MyMileageBean.DataBean> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    @Override
    public int getCount() {
        return list_datas.size();
    }

    @Override
    public MyMileageBean.DataBean getItem(int i) {
        return list_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // Inflate and tag only when no recycled view is given; otherwise reuse the holder stored
        // in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_mileage, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MyMileageBean.DataBean dataBean =  list_datas.get(position);

        // Add time "A" and end time "B" give "A 至 B". Title "T" with distance "12" gives "T
        // 12km". A null part prints as "null" through string concatenation.
        viewHolder.txTime.setText(dataBean.getAdd_time()+" 至 "+dataBean.getEnd_time());
        viewHolder.txContent.setText(dataBean.getTitle()+"  "+dataBean.getDistance()+"km");

        return view;
    }

    static  class ViewHolder {

        @InjectView(R.id.tx_time)
        TextView txTime;
        @InjectView(R.id.tx_content)
        TextView txContent;



        ViewHolder(View view){
            ButterKnife.inject(this, view);

        }


    }
}
