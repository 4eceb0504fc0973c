/*
 * Binds TravellerLocalInfoAty's back image, head image and three text views by id, and clears them
 * in reset. The back image's listener calls the target's no-argument onClick, which closes the
 * screen. The other views are only stored.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerLocalInfoAty$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final TravellerLocalInfoAty target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, so img_back must exist for
        // inject to finish.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick();
                    }
                });
        target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    }

    /**
     * Nulls all five fields that inject assigns.
     */
    public static void reset(TravellerLocalInfoAty target) {
        target.imgBack = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvContent = null;
    }
}
