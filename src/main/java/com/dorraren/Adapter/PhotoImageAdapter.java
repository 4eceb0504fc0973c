/*
 * Supplies an adapter view with exactly three photo rows that take no per-position data. getItem
 * returns the position itself rather than a model object. getView inflates a row only when none is
 * recycled and attaches its holder as the tag. Nothing is set on the image, so each row shows what
 * item_photo_image defines.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.R;

public class PhotoImageAdapter extends BaseAdapter {
    private Context context;

    public PhotoImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at three whatever the data, so positions run from 0 to 2.
        return 3;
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
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_photo_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    static
    class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
