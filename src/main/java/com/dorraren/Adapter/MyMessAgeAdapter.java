/*
 * Lists message groups, each row showing its add time and a nested SwipeMenuListView fed by a
 * MyMessAge_childAdapter for that group's bean. Every nested list gets the shared creator, which
 * adds one delete item. Each also gets a MyClick listener that reports taps to the MyMessAgeBack
 * given at construction. The adapter itself removes no data, leaving that to the callback's owner.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.swipemenulistview.SwipeMenu;
import com.android.swipemenulistview.SwipeMenuCreator;
import com.android.swipemenulistview.SwipeMenuItem;
import com.android.swipemenulistview.SwipeMenuListView;
import com.android.utils.DensityUtil;
import com.dorraren.Bean.MyMessAgeBean;
import com.dorraren.R;

import java.util.List;

public class MyMessAgeAdapter extends BaseAdapter {
    private Context context;
    private List<MyMessAgeBean.DataBean> list_data;
    public MyMessAgeAdapter(Context context, List<MyMessAgeBean.DataBean> list_temp,MyMessAgeBack myMessAgeBack) {
        this.context = context;
        this.list_data = list_temp;
        this.back = myMessAgeBack;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callback given to the constructor. MyClick calls it for each tap on a menu item.
     */
    private  MyMessAgeBack back;

    /**
     * Receives the position reported by the nested list whose menu was tapped. That is an index
     * within that group's child list, not the outer row position.
     */
    public interface  MyMessAgeBack{
        void  MyMessAgeAdapterBack(int data_position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_message, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MyMessAgeBean.DataBean  dataBean = list_data.get(position);

        viewHolder.text_time.setText(dataBean.getAdd_time());

        // A new child adapter, the creator and a listener are set on every bind, so a recycled row
        // shows the current group's children.
        viewHolder.itemListView.setAdapter(new MyMessAge_childAdapter(context,dataBean));

        viewHolder.itemListView.setMenuCreator(creator);
        viewHolder.itemListView.setOnMenuItemClickListener(new MyClick());

        return view;
    }

     class MyClick implements SwipeMenuListView.OnMenuItemClickListener{

        @Override
        public boolean onMenuItemClick(int data_position, SwipeMenu swipeMenu, int index) {
                back.MyMessAgeAdapterBack(data_position);
            return false;
        }
    }

    /**
     * Shared by all rows and run for each swipe menu. It builds one white item titled "删除" at
     * title size 12 in the gray text colour, 90dp wide after DensityUtil converts dp to pixels.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem openItem = new SwipeMenuItem(context);
            // set item background
            openItem.setBackground(new ColorDrawable(Color.WHITE));
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(12);
            // set item width
            openItem.setWidth(DensityUtil.DipToPixels(context, 90));
            // set item title font color
            openItem.setTitleColor(context.getResources().getColor(R.color.textcolor_gray));
            // add to menu
            menu.addMenuItem(openItem);
        }
    };

    static  class ViewHolder {

        @InjectView(R.id.text_time)
        TextView text_time;
        SwipeMenuListView itemListView;   //这个点击列表

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
