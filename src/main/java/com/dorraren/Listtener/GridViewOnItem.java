/*
 * Grid item click listener that opens ImageViewPagerActivity with the full URL list and the
 * clicked position, so one instance serves every cell of a grid.
 */
package com.dorraren.Listtener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.activity.ImageViewPagerActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Description:gridview点击监听
 */

public class GridViewOnItem implements AdapterView.OnItemClickListener {
    private List<String> imageurl_pic;
    private Context context;

    public GridViewOnItem(Context context, List<String> imageurl_pic) {
        this.imageurl_pic = imageurl_pic;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        // The list is cast to Serializable, so the caller must pass a Serializable List
        // implementation such as ArrayList; otherwise this cast throws ClassCastException on
        // click.
        intent.putExtra("img", (Serializable) imageurl_pic);
        // The adapter position i is sent as "index", e.g. tapping the third cell sends 2.
        intent.putExtra("index", i);
        context.startActivity(intent);
    }
}
