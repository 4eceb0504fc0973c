/*
 * Binds the views of the insurance screen to fields of an InsuranceActivity and sends clicks on
 * seven of them to its single onClick(View) method. inject looks up each view by id through the
 * ButterKnife finder on the source and casts it to the field's widget type. For the clickable
 * views, it also attaches a listener that passes the clicked view to target.onClick. reset sets
 * the same fifteen fields back to null, so the activity stops holding the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class InsuranceActivity$$ViewInjector {
    /**
     * Every lookup is required. The description string names the field and, where there is one,
     * the handler method, so a missing id can be reported by name. Each cast assumes the layout's
     * view type matches the field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.InsuranceActivity target, Object source) {
        // One local is reused for each view that is both stored in a field and given a click
        // listener, because that reference is needed twice.
        View view;
    view = finder.findRequiredView(source, R.id.text_add, "field 'textAdd' and method 'onClick'");
        target.textAdd = (TextView) view;
        // Every listener forwards to the same target.onClick, which switches on the view id. The
        // action is therefore decided there, not in this binding.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        // linearPersons gets no listener. It only holds the name chips that the activity adds
        // after a person selection.
        target.linearPersons = (LinearLayout) finder.findRequiredView(source, R.id.linear_persons, "field 'linearPersons'");
        view = finder.findRequiredView(source, R.id.linear_details, "field 'linearDetails' and method 'onClick'");
        target.linearDetails = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck' and method 'onClick'");
        target.imageCheck = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.image_time1, "field 'imageTime1' and method 'onClick'");
        target.imageTime1 = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.image_time2, "field 'imageTime2' and method 'onClick'");
        target.imageTime2 = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
        // These six text views and the scroll view after them are bound as fields only, with no
        // click handling.
        target.textTime1 = (TextView) finder.findRequiredView(source, R.id.text_time1, "field 'textTime1'");
        target.textTime2 = (TextView) finder.findRequiredView(source, R.id.text_time2, "field 'textTime2'");
        target.tx_title = (TextView) finder.findRequiredView(source, R.id.tx_title, "field 'tx_title'");
        target.tx_content = (TextView) finder.findRequiredView(source, R.id.tx_content, "field 'tx_content'");
        target.tx_tip = (TextView) finder.findRequiredView(source, R.id.tx_tip, "field 'tx_tip'");
        target.text_price = (TextView) finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
        target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
        // xieyi is the last clickable view. Its click only does something in the activity once the
        // case data has loaded.
        view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
        target.xieyi = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }

                });
    }

    /**
     * Clears every field that inject sets, so the views are no longer referenced through this
     * activity object.
     */
    public static void reset(com.dorraren.Activity.InsuranceActivity target) {
        target.textAdd = null;
        target.linearPersons = null;
        target.linearDetails = null;
        target.imageCheck = null;
        target.btnSubmit = null;
        target.imageTime1 = null;
        target.imageTime2 = null;
        target.textTime1 = null;
        target.textTime2 = null;
        target.tx_title = null;
        target.tx_content = null;
        target.tx_tip = null;
        target.text_price = null;
        target.myScrollView = null;
        target.xieyi = null;
    }
}
