/*
 * Binds the picture grid and the upload button of the upload screen to the activity's fields. Taps
 * on the button go to the activity's no-argument onClick, and reset clears both fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyGridView;
import com.dorraren.R;

public class StrategyUpImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.StrategyUpImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
    target.btnUp = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The tapped view is not passed on, because the target handler takes no arguments.
          target.onClick();
        }
      });
  }

  public static void reset(com.dorraren.Activity.StrategyUpImageActivity target) {
    target.gridView = null;
    target.btnUp = null;
  }
}
