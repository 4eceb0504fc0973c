/*
 * Fills each view field of the adapter's row holder by looking up its resource id in the given
 * source view, and clears those same fields again. inject casts each view it finds to the field's
 * declared type. Because it uses findRequiredView, all eleven ids must exist in the source layout.
 * reset sets the same eleven fields back to null.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class XingChengFaBuAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final XingChengFaBuAdapter.ViewHolder target, Object source) {
        target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
        // The field image_xingxing is bound to the id image_xing, not to an id with the same name.
        target.image_xingxing = (ImageView) finder.findRequiredView(source, R.id.image_xing, "field 'image_xingxing'");
        target.image_xingcheng = (ImageView) finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'");
        target.txt_mudidi = (TextView) finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'");
        target.text_xfscore = (TextView) finder.findRequiredView(source, R.id.text_xfscore, "field 'text_xfscore'");
        target.text_wyscore = (TextView) finder.findRequiredView(source, R.id.text_wyscore, "field 'text_wyscore'");
        target.txt_NumZhan = (TextView) finder.findRequiredView(source, R.id.txt_NumZhan, "field 'txt_NumZhan'");
        target.image_date = (ImageView) finder.findRequiredView(source, R.id.image_date, "field 'image_date'");
        target.txt_date = (TextView) finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
        target.txt_daohang = (TextView) finder.findRequiredView(source, R.id.txt_daohang, "field 'txt_daohang'");
        target.layout_guanjianci = (LinearLayout) finder.findRequiredView(source, R.id.layout_guanjianci, "field 'layout_guanjianci'");
    }

    /**
     * Nulls exactly the fields that inject set, so the holder stops referencing the row's views.
     */
    public static void reset(XingChengFaBuAdapter.ViewHolder target) {
        target.text_name = null;
        target.image_xingxing = null;
        target.image_xingcheng = null;
        target.txt_mudidi = null;
        target.text_xfscore = null;
        target.text_wyscore = null;
        target.txt_NumZhan = null;
        target.image_date = null;
        target.txt_date = null;
        target.txt_daohang = null;
        target.layout_guanjianci = null;
    }
}
