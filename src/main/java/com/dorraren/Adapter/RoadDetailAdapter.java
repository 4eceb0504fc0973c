/*
 * Shows a read-only road book, one row per day, with the day label, title, distance and driving
 * time plus a stack of text-and-picture blocks. getView reuses rows through the holder tag and
 * trims a trailing .0 from the numbers. AddConten then rebuilds the block stack from that day's
 * content list. Pictures load through the shared ImageLoader and are resized against the screen
 * width using each block's stored width and height.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.android.utils.DensityUtil;
import com.android.utils.ImageViewUtil;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RoadDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RoadBookInfo> list;
    /**
     * Built once as full screen width by half that height with a 10dp bottom margin; a 1080 px
     * screen gives 1080 by 540.
     */
    private LinearLayout.LayoutParams params;

    public RoadDetailAdapter(Context context, List<RoadBookInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        int width = MyApplication.getScreen_width(context);
        params = new LinearLayout.LayoutParams(
                width,
                width / 2);
        params.setMargins(0, 0, 0, DensityUtil.DipToPixels(context, 10));
        this.list = list;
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
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_road_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String car_time = list.get(position).car_time;
        // Only a literal trailing .0 is cut: 3.0 becomes 3, while 2.5 and 3.50 stay as they are. A
        // null car_time throws here.
        if (car_time.endsWith(".0")){
            car_time = car_time.substring(0,car_time.length()-2);
        }
        String distance = list.get(position).distance;
        // The same trimming applies to distance, so 120.0 shows as 120km.
        if (distance.endsWith(".0")){
            distance = distance.substring(0,distance.length() - 2);
        }
        viewHolder.tv_day.setText("Day" + (position + 1));
        viewHolder.tv_bycar.setText(car_time + "小时");
        viewHolder.tv_title_and_distance.setText(list.get(position).title + "  " +distance+ "km");
        AddConten(viewHolder.linearContent, position);
        return convertView;
    }

    /**
     * Clears the container first because a recycled row still holds the previous day's blocks.
     * Each content entry then gets its own inflated view.
     */
    private void AddConten(LinearLayout linearContent, int position) {
        linearContent.removeAllViews();
        for (int i = 0; i < list.get(position).content.size(); i++) {
            View view = View.inflate(context, R.layout.item_road_detail_content, null);
            ((TextView) view.findViewById(R.id.text_content)).setText(list.get(position).content.get(i).content);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            String url = list.get(position).content.get(i).pic;
            // TextUtils.isEmpty treats null and empty alike. Either way the picture is set to
            // GONE, so it takes no space in the block.
            if (!TextUtils.isEmpty(url)) {
                image.setVisibility(View.VISIBLE);
                // displayImage loads in the background; the size is set right after, so the view
                // has its final size before the bitmap arrives.
                ImageLoader.getInstance().displayImage(url, image, BaseApplication.getOptions());
                // Width and height are parsed from strings, so a shown picture's missing or
                // non-numeric size throws NumberFormatException during layout.
                ImageViewUtil.resetImageSize(image, MyApplication.getScreen_width(context), Integer.parseInt(list.get(position).content.get(i).width), Integer.parseInt(list.get(position).content.get(i).height));
            } else {
                image.setVisibility(View.GONE);
            }
            linearContent.addView(view);
        }
    }

    static
    class ViewHolder {
        @InjectView(R.id.tv_day)
        TextView tv_day;
        @InjectView(R.id.tv_title_and_distance)
        TextView tv_title_and_distance;
        @InjectView(R.id.tv_bycar)
        TextView tv_bycar;
        @InjectView(R.id.linear_content)
        LinearLayout linearContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
