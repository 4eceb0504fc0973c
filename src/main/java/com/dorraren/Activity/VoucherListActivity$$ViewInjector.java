/*
 * Binds VoucherListActivity's back image, pull-to-refresh scroll view and list view by id, and
 * clears them again in reset. A tap on the back image goes to the target's onClick with the tapped
 * view.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class VoucherListActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final VoucherListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.pullRefreshScrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
        // The listview1 field is bound to the view with id listview2, matching the field's
        // annotation.
        target.listview1 = (ListViewForScrollView) finder.findRequiredView(source, R.id.listview2, "field 'listview1'");
    }

    /**
     * Nulls the three fields that inject sets.
     */
    public static void reset(VoucherListActivity target) {
        target.imgBack = null;
        target.pullRefreshScrollview = null;
        target.listview1 = null;
    }
}
