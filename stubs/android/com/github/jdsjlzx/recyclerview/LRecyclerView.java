// Small replacement for LRecyclerView (com.github.jdsjlzx): a plain RecyclerView. The app always
// turns pull-to-refresh and load-more off, and this replacement has neither.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 没有下拉刷新：关闭即是现状 */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    /** 没有加载更多：关闭即是现状 */
    public void setLoadMoreEnabled(boolean enabled) {
    }
}
