/*
 * Binds TravellerListAty's view fields to views found in a source by resource id, and unbinds them
 * again. inject looks up each view with findRequiredView, casts it to the field's declared type
 * and stores it on the target. Four of the views also get a click listener that hands the clicked
 * view to the target's single onClick method: the title image, refresh button, search bar and
 * commit button. That onClick tells them apart by id. reset sets every bound field back to null.
 * inject must run after the layout is set, because every lookup happens right away.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class TravellerListAty$$ViewInjector {
    /**
     * The finder searches source, which is the activity itself when the activity injects itself.
     * Each string names the field, and where present the method, for the message reported when a
     * required view is absent.
     */
    public static void inject(final ButterKnife.Finder finder, final TravellerListAty target, Object source) {
        target.btnTitleLeft = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
        // view is reused for each binding that also needs a listener, since the listener is
        // attached to the uncast View.
        View view;
        view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
        target.titleImage = (ImageView) view;
        // The listener captures target, hence the final parameter, and passes the clicked view
        // through so TravellerListAty.onClick can switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleRightImage = (ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
        target.titleRightText = (TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
        target.btnTitleRight = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        // titleXian is declared as a plain View, so it is stored without a cast.
        target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
        target.sublayoutTitleBg = (LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.scrollview1 = (ScrollView) finder.findRequiredView(source, R.id.scrollview1, "field 'scrollview1'");
        view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
        target.refreshBtn = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.refreshLinear = (LinearLayout) finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
        target.imageNodata = (ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
        target.textNodata = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
        target.linearNoData = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
        target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
        view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
        target.linearSearch = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the same eighteen fields that inject assigns, so the activity keeps no references to
     * its views. Click listeners stay attached to the views themselves.
     */
    public static void reset(TravellerListAty target) {
        target.btnTitleLeft = null;
        target.titleImage = null;
        target.titleText = null;
        target.titleRightImage = null;
        target.titleRightText = null;
        target.btnTitleRight = null;
        target.titleXian = null;
        target.sublayoutTitleBg = null;
        target.listView = null;
        target.scrollview1 = null;
        target.refreshBtn = null;
        target.refreshLinear = null;
        target.imageNodata = null;
        target.textNodata = null;
        target.linearNoData = null;
        target.editTextSearch = null;
        target.linearSearch = null;
        target.tvCommit = null;
    }
}
