/*
 * Binds the seven view fields of VoucherListAdapter.ViewHolder to their ids in a voucher row, and
 * later clears them. inject fills each field through the ButterKnife finder with a required lookup
 * and a cast, and reset nulls those same seven so the holder drops its view references.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class VoucherListAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is required, so a row layout missing any of these ids fails here with an error
     * quoting the field description, and a view of another class fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, final VoucherListAdapter.ViewHolder target, Object source) {
        target.txtmoney = (TextView) finder.findRequiredView(source, R.id.txt_money, "field 'txtmoney'");
        target.txtdeathtime = (TextView) finder.findRequiredView(source, R.id.txt_deathtime, "field 'txtdeathtime'");
        target.txttitle = (TextView) finder.findRequiredView(source, R.id.txt_title, "field 'txttitle'");
        target.txtmoneyyuan = (TextView) finder.findRequiredView(source, R.id.txt_moneyyuan, "field 'txtmoneyyuan'");
        target.imageView1 = (ImageView) finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.imageView2 = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.layout1 = (LinearLayout) finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    }

    public static void reset(VoucherListAdapter.ViewHolder target) {
        target.txtmoney = null;
        target.txtdeathtime = null;
        target.txttitle = null;
        target.txtmoneyyuan = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.layout1 = null;
    }
}
