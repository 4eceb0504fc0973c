/*
 * A GridView that measures to its full height, for use inside a scrolling parent. After the
 * children are drawn, it draws 1 px light grey lines between the cells.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 格子之间画分隔线的GridView，显示全部行（放在ScrollView里）
 */
public class LineGridView extends GridView {

    private Paint paint;

    public LineGridView(Context context) {
        super(context);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold. With AT_MOST the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines end up on top of them.
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getChildCount();
        // Guards the division below while the column count is unresolved, and skips an empty grid.
        if (columns <= 0 || count == 0) {
            return;
        }
        // Rounds up: 7 cells in 3 columns give 3 rows. Cells 2 and 5 skip the right line, and cell
        // 6, in the last row, skips the bottom one.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 不是最后一列画右边的线，不是最后一行画下边的线
            if ((i + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
            }
            if (i / columns < rows - 1) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
