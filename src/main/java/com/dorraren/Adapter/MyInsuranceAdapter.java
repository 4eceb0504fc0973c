/*
 * Shows insurance purchase records, one row per MyInsuranceBean.DataBean, with the add time and a
 * sentence naming the insured person. getView reuses rows through the holder tag and picks the
 * sentence by count. SetText then styles the name inside it with a text-appearance span.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.MyInsuranceBean;
import com.dorraren.R;

import java.util.List;

public class MyInsuranceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and read on each getCount and getView call.
     */
    private  List<MyInsuranceBean.DataBean> list_data;



    public MyInsuranceAdapter(Context context, List<MyInsuranceBean.DataBean> list_data) {
        this.context = context;
        this.list_data = list_data;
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_insurance, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MyInsuranceBean.DataBean   dataBean =   list_data.get(position);
        //时间
        viewHolder.textTime.setText(dataBean.getAdd_time());

        String  count = dataBean.getCount();
        // Count "1" gives "为P购买保险", and any other non-empty count such as "3" gives "为P等3人购买保险".
        // An empty or null count sets nothing, so the view keeps whatever text it already held.
        if (!TextUtils.isEmpty(count)){
            if (count.equals("1")){
                //为一人购买
                SetText("为"+dataBean.getPerson()+"购买保险",viewHolder.textContent,dataBean.getPerson());
            }else {
                //为多人购买
                SetText("为"+dataBean.getPerson()+"等"+dataBean.getCount()+"人购买保险",viewHolder.textContent,dataBean.getPerson());
            }
        }

        return view;
    }


    static  class ViewHolder {
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.text_content)
        TextView textContent;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }


    /**
     * The span runs from index 1 to name.length()+1, just past the single leading character, so it
     * covers the name when s starts with "为" followed by the name, as both callers build it. For
     * name "AB", the text "为AB购买保险" gets a span over [1,3), which is "AB".
     */
    private void SetText(String s,TextView textView,String name){
        // 名字部分使用黑色标题样式
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        TextAppearanceSpan expressionBuilder = new TextAppearanceSpan(context,R.style.text_title_black);//黑色
        builder.setSpan(expressionBuilder,1,name.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
