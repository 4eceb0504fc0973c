/*
 * Connects SettingActivity to its layout through ButterKnife's Finder. inject looks up each view
 * by resource id and stores six of them in the activity's fields. It also attaches a listener to
 * eight views, and every listener forwards the click to the activity's single onClick. reset nulls
 * those six fields again. The description string passed with each lookup names the field or method
 * being bound, so the finder can report which binding failed when an id is not found.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SettingActivity$$ViewInjector {
    /**
     * source is the object the finder searches, such as the activity itself when
     * ButterKnife.inject(this) is called. target is final because each anonymous listener below
     * captures it.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.SettingActivity target, Object source) {
        target.textVersion = (TextView) finder.findRequiredView(source, R.id.text_version, "field 'textVersion'");
        // One local is reused for each view that needs both a field and a listener, or only a
        // listener, so the listener is attached to the same instance that was stored.
        View view;
        view = finder.findRequiredView(source, R.id.linear_password, "field 'linearPassword' and method 'onClick'");
        target.linearPassword = (LinearLayout) view;
        // Every listener passes the clicked view to target.onClick, so SettingActivity tells its
        // eight click targets apart only by v.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.linear_exit, "field 'linearExit' and method 'onClick'");
        target.linearExit = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        // These two views are stored but get no listener, so taps on them never reach onClick.
        target.imageRedHint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'imageRedHint'");
        target.textNewVersion = (TextView) finder.findRequiredView(source, R.id.tv_new_version, "field 'textNewVersion'");
        view = finder.findRequiredView(source, R.id.feedback_contract, "field 'feedback_contract' and method 'onClick'");
        target.feedback_contract = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        // From here on, the views get a listener only and no field holds them, which is why reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.linear_about, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.about_us_gushi, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.about_us_news, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.about_us_contractUS, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Clears only the six stored view references. The listeners stay attached to the views and
     * still hold target.
     */
    public static void reset(com.dorraren.Activity.SettingActivity target) {
        target.textVersion = null;
        target.linearPassword = null;
        target.linearExit = null;
        target.imageRedHint = null;
        target.textNewVersion = null;
        target.feedback_contract = null;
    }
}
