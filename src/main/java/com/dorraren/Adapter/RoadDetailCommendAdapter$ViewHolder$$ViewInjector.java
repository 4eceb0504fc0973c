/*
 * Binds each view field of RoadDetailCommendAdapter.ViewHolder to the view with the matching
 * resource id inside a source, and can clear those same fields again. The holder's constructor
 * reaches inject through ButterKnife.inject. reset undoes inject field by field, so the two
 * methods work as a pair over the same set of fields.
 */
package com.dorraren.Adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class RoadDetailCommendAdapter$ViewHolder$$ViewInjector {

    /**
     * Each lookup goes through finder.findRequiredView, which throws an exception naming the
     * quoted field when the id is not found in source, so the row layout must contain every one of
     * these ids. Here source is the inflated row that ViewHolder passes in, and each result is
     * cast to the type the field declares.
     */
    public static void inject(final ButterKnife.Finder finder, final RoadDetailCommendAdapter.ViewHolder holder, Object source) {
        holder.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");

        holder.linearComment = (LinearLayout) finder.findRequiredView(source, R.id.linear_comment, "field 'linearComment'");

        holder.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");

        holder.list_yinyong = (MyListView) finder.findRequiredView(source, R.id.list_yinyong, "field 'list_yinyong'");

        holder.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");

        holder.text_jinghua = (TextView) finder.findRequiredView(source, R.id.text_jinghua, "field 'text_jinghua'");

        holder.text_car = (TextView) finder.findRequiredView(source, R.id.text_car, "field 'text_car'");

        holder.text_content = (TextView) finder.findRequiredView(source, R.id.text_content, "field 'text_content'");

        holder.text_time = (TextView) finder.findRequiredView(source, R.id.text_time, "field 'text_time'");

        // No cast is needed because view_xian is declared as a plain View.
        holder.view_xian = finder.findRequiredView(source, R.id.view_xian, "field 'view_xian'");

        holder.image_commend = (ImageView) finder.findRequiredView(source, R.id.image_commend, "field 'image_commend'");

        holder.img_v = (ImageView) finder.findRequiredView(source, R.id.img_v, "field 'img_v'");

        // The field name and the id differ here: the remove field is bound to R.id.text_remove.
        holder.remove = (TextView) finder.findRequiredView(source, R.id.text_remove, "field 'remove'");

        holder.tvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");

        holder.layout_huifu = (LinearLayout) finder.findRequiredView(source, R.id.layout_huifu, "field 'layout_huifu'");

        holder.image_huifu = (ImageView) finder.findRequiredView(source, R.id.image_huifu, "field 'image_huifu'");

        holder.text_yinyong = (TextView) finder.findRequiredView(source, R.id.text_yinyong, "field 'text_yinyong'");

        holder.imageView_agree = (ImageView) finder.findRequiredView(source, R.id.imageView_agree, "field 'imageView_agree'");

        holder.text_agree = (TextView) finder.findRequiredView(source, R.id.text_agree, "field 'text_agree'");

        holder.text_quote = (TextView) finder.findRequiredView(source, R.id.text_quote, "field 'text_quote'");

        holder.text_share = (TextView) finder.findRequiredView(source, R.id.text_share, "field 'text_share'");

        holder.text_pingfen = (TextView) finder.findRequiredView(source, R.id.text_pingfen, "field 'text_pingfen'");

        holder.text_pinglun = (TextView) finder.findRequiredView(source, R.id.text_pinglun, "field 'text_pinglun'");

        holder.image_pinglun = (ImageView) finder.findRequiredView(source, R.id.image_pinglun, "field 'image_pinglun'");

    }

    /**
     * Sets to null every field that inject assigns, so the holder stops referencing the row's
     * views. Any field read after this call yields null until inject runs again.
     */
    public static void reset(RoadDetailCommendAdapter.ViewHolder holder) {

        holder.image = null;

        holder.linearComment = null;

        holder.gridView = null;

        holder.list_yinyong = null;

        holder.text_name = null;

        holder.text_jinghua = null;

        holder.text_car = null;

        holder.text_content = null;

        holder.text_time = null;

        holder.view_xian = null;

        holder.image_commend = null;

        holder.img_v = null;

        holder.remove = null;

        holder.tvAll = null;

        holder.layout_huifu = null;

        holder.image_huifu = null;

        holder.text_yinyong = null;

        holder.imageView_agree = null;

        holder.text_agree = null;

        holder.text_quote = null;

        holder.text_share = null;

        holder.text_pingfen = null;

        holder.text_pinglun = null;

        holder.image_pinglun = null;

    }

}
