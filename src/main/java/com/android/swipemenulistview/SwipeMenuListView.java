/*
 * ListView whose rows can be dragged left to reveal a menu. setAdapter wraps the given adapter in
 * MenuAdapter, which puts each row's content into a MenuRow next to a menu filled by the
 * SwipeMenuCreator. The menu sits just past the row's right edge and appears as the row scrolls
 * horizontally. onInterceptTouchEvent records the down point and touched row, and onTouchEvent
 * drags and snaps that row. Both share the down coordinates, the swiping flag and the touched and
 * open rows, and touching another row closes the one recorded as open.
 */
package com.android.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可以向左滑出菜单的ListView：每一行右边藏着SwipeMenuCreator创建的菜单，
 * 向左滑超过一半菜单宽度时打开，点击菜单项回调OnMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return true为保持菜单打开，false为关闭菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Distance in pixels, scaled for the screen, that a finger must move before the gesture counts
     * as a drag.
     */
    private int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Scroll offset of the touched row at the down event, so dragging an already open row
     * continues from where it is.
     */
    private int mDownScroll;
    /**
     * True once the current gesture is a horizontal drag on a row; reset on each down and when the
     * finger lifts.
     */
    private boolean mSwiping;
    /**
     * mTouchRow is the row under the current gesture (null over anything else); mOpenRow is the
     * row left fully open.
     */
    private MenuRow mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever sees the wrapper, so its recycling always hands MenuRow views back to
        // getView.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                // The child index is the position minus the first visible position; for example,
                // position 12 with 10 first visible is child 2.
                View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Headers, footers and other non-row children leave mTouchRow null, which blocks
                // swiping for this gesture.
                mTouchRow = view instanceof MenuRow ? (MenuRow) view : null;
                // 点到别的行时关闭已打开的菜单
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting here takes the rest of the gesture away from the row's child views;
                // later events go to onTouchEvent.
                if (isHorizontalMove(ev)) {
                    mSwiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Reached when no child claimed the gesture and the list itself handled the down event, so
        // the horizontal move is detected here rather than in the interceptor.
        if (action == MotionEvent.ACTION_MOVE && !mSwiping && isHorizontalMove(ev)) {
            mSwiping = true;
            // 取消列表自己的按下状态
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mSwiping && mTouchRow != null) {
            int menuWidth = mTouchRow.menuView.getWidth();
            if (action == MotionEvent.ACTION_MOVE) {
                // Example with a 200 px menu: on a closed row, down at x=300 with the finger now
                // at 180 gives 0 + 120 = 120 px of scroll. On an open row (200), moving 150 px
                // right gives 50. Results are clamped to 0..menuWidth.
                int x = mDownScroll + (int) (mDownX - ev.getX());
                mTouchRow.scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // On release the row snaps to the nearer end using the half-width rule: 120 of 200
                // opens fully, while 50 closes.
                if (mTouchRow.getScrollX() > menuWidth / 2) {
                    mTouchRow.scrollTo(menuWidth, 0);
                    mOpenRow = mTouchRow;
                } else {
                    mTouchRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                mSwiping = false;
            }
            // Events are consumed while dragging, so the list neither scrolls nor performs a
            // click.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalMove(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Example with a slop of 16: dx 20 and dy 10 counts as horizontal, but dx 20 and dy 25
        // does not. A gesture with no touched row never counts.
        return mTouchRow != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    /**
     * 把原来的adapter的每一行放进MenuRow
     */
    private class MenuAdapter extends BaseAdapter {
        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwarding the wrapped adapter's change notices makes the list refresh when the
            // caller's data changes.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            // Uses the wrapped adapter's view types, so recycled MenuRows come back only for
            // positions of the same type.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = (MenuRow) convertView;
            // The inner content of a recycled row goes back to the wrapped adapter as its
            // convertView, so the wrapped adapter's own recycling keeps working.
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            // A fresh menu is built on every bind, and the creator is not told the row's position.
            SwipeMenu menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            if (row == null) {
                row = new MenuRow(getContext());
            }
            // bind resets the scroll, so a recycled row always appears closed.
            row.bind(content, menu, position);
            return row;
        }
    }

    /**
     * 一行：内容占满宽度，菜单排在内容右边，向左滚动时露出
     */
    private class MenuRow extends ViewGroup {
        /**
         * The wrapped adapter's row view, kept as child 0; menuView holds the buttons after it.
         */
        View content;
        LinearLayout menuView;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
        }

        void bind(View newContent, final SwipeMenu menu, final int position) {
            // Content is swapped only when the wrapped adapter returned a different view. Adding
            // it at index 0 keeps menuView after it.
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                addView(content, 0);
            }
            scrollTo(0, 0);
            // Buttons are rebuilt on every bind from the new menu.
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                tv.setTextSize(item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                tv.setBackgroundDrawable(item.getBackground());
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or when the listener returns false, the row scrolls
                        // closed after the click.
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            scrollTo(0, 0);
                        }
                    }
                });
                // Each button fills the row's height and uses the item's width in pixels.
                menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Needs content to be set by bind first, which MenuAdapter does before returning the
            // row.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            // Content gets exactly the row's width and its own height setting, and the row takes
            // the content's measured height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
            int height = content.getMeasuredHeight();
            // An UNSPECIFIED width lets the menu be as wide as its buttons combined; this is the
            // width onTouchEvent reads. The row still reports only its own width, which leaves the
            // menu outside its bounds.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // Example: a 1080 px row with two 150 px buttons places the menu at 1080..1380, fully
            // shown at scrollX 300.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }
}
