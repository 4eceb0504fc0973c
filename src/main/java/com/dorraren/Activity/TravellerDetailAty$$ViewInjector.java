/*
 * Binds the traveller detail screen's views to the TravellerDetailAty fields of the same names and
 * routes its clickable views to the activity's single onClick. inject does one findRequiredView
 * per id, casts the result to the field's declared type and, for clickable ids, attaches a
 * listener that forwards the clicked view. It reads the content, so it must run after the layout
 * is set. reset clears the view fields again.
 */
package com.dorraren.Activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TravellerDetailAty$$ViewInjector {
    /**
     * The string passed with each lookup names the field and/or method that needs the view, so a
     * missing id can be reported by name. Casts follow each field's declared type, so a layout
     * element of a different widget class fails with a ClassCastException here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final TravellerDetailAty target, Object source) {
        target.btnTitleLeft = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
        // One local holds the current view so the same lookup result can be both stored on the
        // field and given a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
        target.titleImage = (ImageView) view;
        // Each listener passes the clicked view straight to target.onClick, which tells sources
        // apart by view id. That is why all seven bindings can share one method.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleRightImage = (ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
        target.titleRightText = (TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onClick'");
        target.btnTitleRight = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // titleXian is declared as a plain View, so no cast is needed.
        target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
        target.sublayoutTitleBg = (LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
        target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.warpLayout = (WrapLayout) finder.findRequiredView(source, R.id.warp_layout, "field 'warpLayout'");
        target.tvCountAnswer = (TextView) finder.findRequiredView(source, R.id.tv_count_answer, "field 'tvCountAnswer'");
        target.tvCountListion = (TextView) finder.findRequiredView(source, R.id.tv_count_listion, "field 'tvCountListion'");
        target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
        view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
        target.linearSearch = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
        view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
        target.refreshBtn = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.refreshLinear = (LinearLayout) finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
        target.imageNodata = (ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
        target.textNodata = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.linearNoData = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
        target.listView_wenda = (MyListView) finder.findRequiredView(source, R.id.listView_wenda, "field 'listView_wenda'");
        target.listView_dongtai = (MyListView) finder.findRequiredView(source, R.id.listView_dongtai, "field 'listView_dongtai'");
        // ll_user is bound only for clicks and has no field on the activity, so reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // text_gengduo is also click-only, which keeps the number of cleared fields in reset at 26
        // rather than 28.
        view = finder.findRequiredView(source, R.id.text_gengduo, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every injected field so the activity stops referencing its views. Click listeners set
     * by inject are left on the views themselves.
     */
    public static void reset(TravellerDetailAty target) {
        target.btnTitleLeft = null;
        target.titleImage = null;
        target.titleText = null;
        target.titleRightImage = null;
        target.titleRightText = null;
        target.btnTitleRight = null;
        target.titleXian = null;
        target.sublayoutTitleBg = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvContent = null;
        target.warpLayout = null;
        target.tvCountAnswer = null;
        target.tvCountListion = null;
        target.editTextSearch = null;
        target.linearSearch = null;
        target.pull_refresh_scrollview = null;
        target.refreshBtn = null;
        target.refreshLinear = null;
        target.imageNodata = null;
        target.textNodata = null;
        target.tvCommit = null;
        target.linearNoData = null;
        target.listView_wenda = null;
        target.listView_dongtai = null;
    }
}
