/*
 * Binds the views of MileageUpImageActivity through ButterKnife's finder. inject looks up the
 * upload button, the nine-photo grid and the text field by resource id and stores them in the
 * activity's fields. It also sends button clicks to the activity's no-argument onClick. reset sets
 * those fields back to null. findRequiredView fails with the quoted description when a view is
 * absent, so the layout must contain all three ids.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dorraren.R;

public class MileageUpImageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MileageUpImageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
        target.btnUp = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clicked
                    ) {
                        target.onClick();
                    }
                });
        target.bgaImg = (BGASortableNinePhotoLayout) finder.findRequiredView(source, R.id.bgaImg, "field 'bgaImg'");
        target.etPhotoContent = (EditText) finder.findRequiredView(source, R.id.et_photo_content, "field 'etPhotoContent'");
    }

    public static void reset(com.dorraren.Activity.MileageUpImageActivity target) {
        target.btnUp = null;
        target.bgaImg = null;
        target.etPhotoContent = null;
    }
}
