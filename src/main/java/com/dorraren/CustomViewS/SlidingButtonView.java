/*
 * Turns a horizontal scroll view into a swipe-to-reveal row: the menu width is how far the single
 * child overhangs the view, a release snaps the row open or shut, and an up near the down X counts
 * as a tap. One listener hears downs, moves, taps and openings; a layout change resets the row to
 * closed.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示删除按钮的条目
 * 唯一的子布局横向排列: 内容 (宽度由外部设为接近屏幕宽) + 右侧的删除按钮; 超出本控件宽度的部分就是菜单
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen = false;
    /**
     * X of the last ACTION_DOWN, used only on ACTION_UP to tell a tap from a drag.
     */
    private float mDownX;

    public SlidingButtonView(Context context) {
        super(context);
        init();
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    /**
     * 菜单 (删除按钮) 的宽度
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // For example a 1200 px child in a 1080 px view gives 120; a child no wider than the view
        // gives 0.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // onInterceptTouchEvent sees every down, even one a child goes on to handle, so the
            // start X is taken here.
            mDownX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Super first, so the scroll view finishes its own drag handling before the snap
                // below overrides the position.
                super.onTouchEvent(ev);
                // 没有滑动: 当作点击
                if (Math.abs(ev.getX() - mDownX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && mIonSlidingButtonListener != null) {
                    // With a slop of 24 px, a 10 px drift counts as a tap and a 30 px one does
                    // not; the snap below still runs after a tap.
                    mIonSlidingButtonListener.onClick(this);
                }
                changeScrollx();
                // Returning true here skips the super call at the end, which has already run.
                return true;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 重新布局 (条目复用) 时回到关闭状态
        if (changed) {
            scrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 松手时: 滑过菜单一半则打开, 否则关闭
     */
    private void changeScrollx() {
        int menuWidth = getMenuWidth();
        // With menuWidth 120, a release at scrollX 60 opens and one at 59 closes; a zero menu
        // always closes.
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        smoothScrollTo(getMenuWidth(), 0);
        isOpen = true;
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        if (!isOpen && getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);

        /**
         * 点击 (没有滑动) 了本条目
         */
        void onClick(View view);
    }
}
