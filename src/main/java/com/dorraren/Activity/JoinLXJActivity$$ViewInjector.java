/*
 * Binds the application text field and the back image of JoinLXJActivity to its fields, and sends
 * clicks on the back image and the submit button to its onClick. The submit button is looked up
 * only to attach a listener and is stored in no field, so reset clears only the two stored views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class JoinLXJActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.JoinLXJActivity target, Object source) {
        // Each lookup is required, and the description string names the field or method so a
        // missing id can be reported.
        target.edit_content = (EditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        View view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
    }                );
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
    }                );
    }

    public static void reset(com.dorraren.Activity.JoinLXJActivity target) {
        target.edit_content = null;
        target.img_back = null;
    }
}
