/*
 * Binds CommentActivity's list, content container, count text and empty-state text from their
 * layout ids. It also binds the comment button both as a field and as a click source that forwards
 * to the activity's onClick. reset nulls all five fields but leaves the click listener set on the
 * view.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommentActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CommentActivity target, Object source) {
    target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.linear_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.tx_sum = (TextView) finder.findRequiredView(source, R.id.tx_sum, "field 'tx_sum'");
    target.tx_no_data_hint = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'tx_no_data_hint'");
    View view;
    // One lookup serves both the field and the listener, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.tx_commend, "field 'tx_commend' and method 'onClick'");
    target.tx_commend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CommentActivity target) {
    target.listView = null;
    target.linear_content = null;
    target.tx_sum = null;
    target.tx_no_data_hint = null;
    target.tx_commend = null;
  }
}
