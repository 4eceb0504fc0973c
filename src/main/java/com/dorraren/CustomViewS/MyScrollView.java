/*
 * Forwards every scroll-position change to one optional listener as the new vertical offset;
 * setting a new listener replaces the old one, and null stops the callbacks.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动距离的 ScrollView (首页用它改变搜索栏透明度)
 */
public class MyScrollView extends ScrollView {

    private MyOnTouchListener myOnTouchListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMyTouchListener(MyOnTouchListener myOnTouchListener) {
        this.myOnTouchListener = myOnTouchListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (myOnTouchListener != null) {
            // t is the new top offset in pixels, e.g. 240 after scrolling down 240 px from the
            // top, regardless of direction or of oldt.
            myOnTouchListener.onMyTouchListener(t);
        }
    }

    /**
     * 滚动回调, scrollY 为当前纵向滚动距离
     */
    public interface MyOnTouchListener {
        void onMyTouchListener(int scrollY);
    }
}
