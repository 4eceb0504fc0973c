/*
 * Binds the six annotated fields of StrategyDetailTuKuListAdapter.ViewHolder to the title, author,
 * content, image and two layout views of an item_strategy_detail_tuku row through a ButterKnife
 * Finder; reset sets them all back to null.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyDetailTuKuListAdapter$ViewHolder$$ViewInjector {
    /**
     * Every id is required, so a row missing any of them fails at this lookup instead of leaving a
     * field null.
     */
    public static void inject(ButterKnife.Finder finder, StrategyDetailTuKuListAdapter.ViewHolder target, Object source) {
        target.txt_title = (TextView) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_author = (TextView) finder.findRequiredView(source, R.id.txt_author, "field 'txt_author'");
        target.txt_content = (TextView) finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
        target.imageView1 = (ImageView) finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.layout_text = (LinearLayout) finder.findRequiredView(source, R.id.layout_text, "field 'layout_text'");
        target.layout_content = (LinearLayout) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    }

    public static void reset(StrategyDetailTuKuListAdapter.ViewHolder target) {
        target.txt_title = null;
        target.txt_author = null;
        target.txt_content = null;
        target.imageView1 = null;
        target.layout_text = null;
        target.layout_content = null;
    }
}
