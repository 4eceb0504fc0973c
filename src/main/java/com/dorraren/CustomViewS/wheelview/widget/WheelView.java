/*
 * A ListView used as a picker wheel: its height is fixed to wheelSize rows, ArrayWheelAdapter pads
 * or repeats the data, and the middle visible row is the selection. Code-driven selection goes
 * through setSelectionData, which scrolls the chosen row to the middle and posts mReportRunnable.
 * Finger scrolling ends in snap, which rounds to the nearest whole row and runs the same runnable
 * directly. Both paths share mSelection and mReported, so the listener fires only when the
 * selected data index changes. refreshColors recolours rows while scrolling, and dispatchDraw
 * draws over the middle row.
 */
package com.dorraren.CustomViewS.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.CustomViewS.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * 滚轮选择控件: 显示 wheelSize 行, 中间一行为选中项; 停止滚动时对齐到整行并回调选中项.
 * 选中项可在右侧带一段附加文字 (如 "年"、"月"); Holo 皮肤在选中行上下各画一条线.
 */
public class WheelView<T> extends ListView {

    /**
     * 皮肤
     */
    public enum Skin {
        Holo, None
    }

    /**
     * 文字颜色: 普通行、选中行
     */
    public static class WheelViewStyle {
        /**
         * The 0xff prefix makes both colours fully opaque.
         */
        public int textColor = 0xff999999;
        public int selectedTextColor = 0xff333333;

        public WheelViewStyle() {
        }
    }

    /**
     * position is the index in the data list, never a padding row or a repeated list row.
     */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> mAdapter;
    private int mWheelSize = 3;
    private boolean mLoop = false;
    private int mItemHeight;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mListener;

    private String mExtraText;
    private int mExtraMargin;
    private final Paint mExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    // 当前选中的数据位置、已回调过的数据位置
    private int mSelection = -1;
    /**
     * mReported stays -1 until the first report, and setting it back to -1 forces the next report
     * even if the index is unchanged.
     */
    private int mReported = -1;

    /**
     * Skips when mSelection is outside the current data or equals the last reported index.
     * Example: after setWheelData with 3 items, mSelection is 0 and mReported is -1, so the
     * listener gets (0, first item).
     */
    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null || mSelection < 0 || mSelection >= mAdapter.getDataCount()) {
                return;
            }
            if (mSelection != mReported) {
                mReported = mSelection;
                if (mListener != null) {
                    mListener.onItemSelected(mSelection, mAdapter.getData(mSelection));
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This height is used both for measuring and for the adapter's rows, and the two must
        // match for the middle row to line up with the lines drawn in dispatchDraw.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        // Dividers would add height between rows and break the row-height arithmetic in snap,
        // refreshColors and dispatchDraw.
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The transparent selector and cache colour hint keep the list from highlighting or
        // tinting rows.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        mExtraPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xff33b5e5);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snapping waits until the drag or fling has fully stopped.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Recolouring on every scroll callback lets the highlight follow whichever row is
                // nearest the middle.
                refreshColors();
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        // Pushes the wheel's current height, size and loop settings into the adapter before
        // attaching it, so the adapter's row mapping matches the wheel.
        mAdapter.setItemHeight(mItemHeight);
        mAdapter.setWheelSize(mWheelSize);
        mAdapter.setLoop(mLoop);
        setAdapter(mAdapter);
    }

    /**
     * 设置数据, 选中第一项 (回调在下一次消息循环里发出, 此前设置的监听也能收到)
     */
    public void setWheelData(List<T> list) {
        if (mAdapter == null) {
            // Created on demand, so setWheelData works without an explicit setWheelAdapter call.
            setWheelAdapter(new ArrayWheelAdapter<T>(getContext()));
        }
        mAdapter.setData(list);
        // Clearing mReported makes the listener fire for item 0 even if index 0 was already
        // reported for the previous data.
        mReported = -1;
        setSelectionData(0);
    }

    /**
     * 可见行数 (奇数)
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        if (mAdapter != null) {
            mAdapter.setWheelSize(wheelSize);
            // The number of padding rows depends on wheelSize, so the list position is recomputed
            // to keep the same data item in the middle; a negative mSelection (no data yet) falls
            // back to 0.
            setSelectionData(Math.max(mSelection, 0));
        }
        // Needed because onMeasure derives the height from mWheelSize.
        requestLayout();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mAdapter != null) {
            mAdapter.setLoop(loop);
            // Loop mode changes how rows map to data, so the selection is applied again; for
            // example, data 2 of 5 moves from row 2 + wheelSize/2 to row 2502.
            setSelectionData(Math.max(mSelection, 0));
        }
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshColors();
    }

    /**
     * 选中行右侧的附加文字; textSize 为像素, margin 为文字中心到控件中线的距离
     */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraPaint.setColor(textColor);
        mExtraPaint.setTextSize(textSize);
        mExtraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    private void setSelectionData(int dataPosition) {
        // With no data nothing can be selected, so mSelection becomes -1 and no report is posted.
        if (mAdapter == null || mAdapter.getDataCount() == 0) {
            mSelection = -1;
            return;
        }
        mSelection = dataPosition;
        // setSelection puts a row at the top, so half the wheel is subtracted: with wheelSize 5
        // and no loop, data 0 is list row 2, so the top row is 0.
        setSelection(mAdapter.getListPosition(dataPosition) - mWheelSize / 2);
        // Posted to the view's message queue; snap runs the same runnable directly instead.
        post(mReportRunnable);
    }

    /**
     * 停止滚动后对齐到整行, 并回调中间一行
     */
    private void snap() {
        View first = getChildAt(0);
        if (mAdapter == null || first == null) {
            return;
        }
        int top = getFirstVisiblePosition();
        // If the first visible row is more than half scrolled out, the next row is nearer the top.
        // Example: with itemHeight 120px and a first-row top of -70, 70 > 60, so top moves down
        // one row.
        if (-first.getTop() > mItemHeight / 2) {
            top++;
        }
        // The middle row is top + wheelSize/2. A negative result means a padding row or empty
        // data, and the wheel is left as it is.
        int dataPosition = mAdapter.getDataPosition(top + mWheelSize / 2);
        if (dataPosition < 0) {
            return;
        }
        // Realigns only when the first row is offset or the rounding moved to the next row.
        if (first.getTop() != 0 || top != getFirstVisiblePosition()) {
            setSelection(top);
        }
        mSelection = dataPosition;
        // Runs the report at once, since the list is idle here; the runnable still suppresses a
        // repeat of the same index.
        mReportRunnable.run();
    }

    /**
     * 中间一行用选中颜色, 其余用普通颜色
     */
    private void refreshColors() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        // Uses the same half-row rounding as snap, so the highlighted row is the one snap will
        // settle on.
        int center = getFirstVisiblePosition() + mWheelSize / 2;
        if (-first.getTop() > mItemHeight / 2) {
            center++;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                // Child index i shows adapter position firstVisible + i.
                int position = getFirstVisiblePosition() + i;
                ((TextView) child).setTextColor(position == center ? mStyle.selectedTextColor : mStyle.textColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly wheelSize rows whatever the parent asks, e.g. 3 rows of
        // 120px give 360px; the width keeps the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Top of the middle row: with wheelSize 5 and itemHeight 120, this gives 2 * 120 = 240,
        // and the bottom is 360.
        float centerTop = mItemHeight * (mWheelSize / 2);
        float centerBottom = centerTop + mItemHeight;
        if (mSkin == Skin.Holo) {
            canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
            canvas.drawLine(0, centerBottom, getWidth(), centerBottom, mLinePaint);
        }
        if (mExtraText != null && mExtraText.length() > 0) {
            Paint.FontMetrics fm = mExtraPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent from the row centre puts
            // the middle of the glyphs on that centre.
            float baseline = (centerTop + centerBottom) / 2 - (fm.ascent + fm.descent) / 2;
            // The paint is centre-aligned, so x is where the text's middle sits: mExtraMargin to
            // the right of the view's horizontal centre.
            canvas.drawText(mExtraText, getWidth() / 2f + mExtraMargin, baseline, mExtraPaint);
        }
    }
}
