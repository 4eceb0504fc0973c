/*
 * Binds the title and content inputs of MyHuaTiActivity and forwards clicks on the title-bar right
 * button to the activity's onClick. reset nulls only the two fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyHuaTiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyHuaTiActivity target, Object source) {
    target.edit_title = (EditText) finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_content = (EditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    // This required lookup means the layout must include btn_title_right.
    finder.findRequiredView(source, R.id.btn_title_right, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  public static void reset(MyHuaTiActivity target) {
    target.edit_title = null;
    target.edit_content = null;
  }
}
