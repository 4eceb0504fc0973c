/*
 * Fills the four view fields of a SendMessagectivity from the given source. It also makes a click
 * on the send button call the activity's own onClick, while reset nulls those same fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SendMessagectivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SendMessagectivity target, Object source) {
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.editSendContent = (HWEditText) finder.findRequiredView(source, R.id.edit_send_content, "field 'editSendContent'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = (TextView) view;
    // The listener passes on the clicked view unchanged, so the activity's onClick has to pick the
    // branch by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the view.
   */
  public static void reset(SendMessagectivity target) {
    target.pull_refresh_scrollview = null;
    target.listView = null;
    target.editSendContent = null;
    target.btnSend = null;
  }
}
