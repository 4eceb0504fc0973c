/*
 * Binds the nine annotated widget fields of StrategyAdapter.ViewHolder to the views in an inflated
 * item_strategy row, and clears them again. inject looks up each id through the given Finder
 * against source, and reset nulls the same fields.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead
     * of leaving a null field. The quoted field name is passed along to name the failed binding.
     * Each cast assumes the id refers to the widget type the holder field declares.
     */
    public static void inject(ButterKnife.Finder finder, StrategyAdapter.ViewHolder target, Object source) {
        target.image = (ImageView) finder.findRequiredView(source, R.id.image_strategy, "field 'image'");
        target.textName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.ratingbar = (RatingBar) finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
        target.text_wyscore = (TextView) finder.findRequiredView(source, R.id.text_wyscore, "field 'text_wyscore'");
        target.textDistance = (TextView) finder.findRequiredView(source, R.id.text_distance, "field 'textDistance'");
        target.button_xiangqu = (TextView) finder.findRequiredView(source, R.id.button_xiangqu, "field 'button_xiangqu'");
        target.button_quguo = (TextView) finder.findRequiredView(source, R.id.button_quguo, "field 'button_quguo'");
        target.button_xingcheng = (TextView) finder.findRequiredView(source, R.id.button_xingcheng, "field 'button_xingcheng'");
        target.text_xfscore = (TextView) finder.findRequiredView(source, R.id.text_xfscore, "field 'text_xfscore'");
    }

    /**
     * Sets the same nine fields back to null so the holder no longer references the row's views.
     */
    public static void reset(StrategyAdapter.ViewHolder target) {
        target.image = null;
        target.textName = null;
        target.ratingbar = null;
        target.text_wyscore = null;
        target.textDistance = null;
        target.button_xiangqu = null;
        target.button_quguo = null;
        target.button_xingcheng = null;
        target.text_xfscore = null;
    }
}
