/*
 * GridView that lets the user long-press an item and drag a floating copy of it while the other
 * items slide aside. dispatchTouchEvent records each touch-down point and installs a long-click
 * listener bound to that event. The listener snapshots the item into a bitmap, shows it in a
 * separate window through WindowManager and hides the item. onTouchEvent then moves that window on
 * each move and calls OnMove to animate the items between the start and the hovered position. On
 * release it removes the window, works out the drop position and notifies the change listener.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorraren.R;

public class DragGridView extends GridView {

    /**
     * Set true when a long press starts a drag and false on release or cancel; it is public so
     * outside code can read it.
     */
    public boolean isViewDrag;

    private Vibrator mVibrator;
    private View dragImageView = null;//这里实际上是一个ImageView，拖拽时候显示的镜像
    private ViewGroup dragItemView = null;// 当前实际点击的ItemView
    private WindowManager windowManager = null;//windows窗口控制类
    /**
     * Created anew in each startDrag and reused by onDrag to move the floating copy.
     */
    private WindowManager.LayoutParams windowParams = null;

    /**
     * Offset of the touch from the item's left and top edges; it is subtracted from raw
     * coordinates so the copy keeps the same grab point under the finger.
     */
    private int win_view_x = 0;//拖拽的镜像在触摸点的x坐标
    private int win_view_y = 0;//拖拽的镜像在触摸点的y坐标

    public int dragPosition;//正在拖拽的position
    private int startPosition;//开始的position
    /**
     * The item under the finger, set in OnMove while hovering and again in onDrop on release.
     */
    private int dropPosition;

    private int holdPosition;//被挤占而移动的item的position
    /**
     * OnMove divides positions by this value to tell whether two positions lie in different rows.
     */
    private int nColumns = 1;//每行的总个数
    private int nRows;//每列的总个数
    private int Remainder;//余数
    private int itemTotalCount;//所有item的总数

    /**
     * Measured from the pressed item when the long press fires; OnMove divides the spacings by
     * these sizes to get animation fractions.
     */
    private int itemHeight;
    private int itemWidth;

    /**
     * True while a shift animation runs; onTouchEvent skips OnMove until the tagged last animation
     * ends and clears it.
     */
    private boolean isMoving = false;

    /**
     * Scale applied to the snapshot's width and height for the floating window, so a 200x100
     * bitmap is shown at 240x120.
     */
    private double dragScale = 1.2;

    /**
     * init converts this value from dp to pixels, so 15 at density 2 becomes 30.
     */
    private int mHorizontalSpacing=15;//水平间距
    private int mVerticalSpacing=15;//垂直间距

    /**
     * toString of the animation on the drop target, which onAnimationEnd uses to recognize when
     * the final shift has finished.
     */
    private String LastAnimationID;


    /**
     * Touch-down coordinates relative to the grid, written by both dispatchTouchEvent and
     * onTouchEvent.
     */
    public int downX;
    public int downY;

    /**
     * The same touch-down point as downX and downY; the long-press handler subtracts the item's
     * left and top from it to get the grab offset.
     */
    public int windowX;
    public int windowY;

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGridView(Context context) {
        super(context);
        init(context);
    }
    /**
     * Converts dp to pixels by density and rounds to the nearest integer, so 15 dp at density 1.5
     * gives 22.5 + 0.5, truncated to 23.
     */
    public  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Called from every constructor: fetches the vibrator used for the long-press pulse and
     * converts the horizontal spacing to pixels.
     */
    public void init(Context context) {
        mVibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mHorizontalSpacing=dip2px(context,mHorizontalSpacing);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /** 设置为最大值,直接显示所有条目,这样就可以解决滑动问题 */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two so it fits in the size bits below the MeasureSpec mode
        // bits. With AT_MOST, the grid measures tall enough for every row instead of scrolling
        // inside itself.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before children see the event, so the down point is stored even when an item
        // handles the touch itself.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = (int) ev.getX();
            downY = (int) ev.getY();

            windowX = (int) ev.getX();//当前触摸点离GridView最左边的距离
            windowY = (int) ev.getY();//当前触摸点离GridView最上边的距离

            // Replaces the long-click listener on every touch-down, so the new listener holds this
            // event and uses its coordinates when the long press fires.
            setOnItemClickListener(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 停止拖拽,删除镜像
     */
    private void stopDrag() {
        // Does nothing when no copy is shown, so startDrag can call it first to clear any earlier
        // copy.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 拖拽过程中窗口位置
     * @param x
     * @param y
     * @param rawX
     * @param rawY
     */
    private void onDrag(int x, int y, int rawX, int rawY) {

        // Moves the floating window so the grab point stays under the finger; raw 500,800 with an
        // offset of 40,30 places the window at 460,770.
        if (dragImageView != null) {
            windowParams.alpha = 0.6f;//拖拽时透明度
            windowParams.x = rawX - win_view_x;
            windowParams.y = rawY - win_view_y;
            windowManager.updateViewLayout(dragImageView, windowParams);//更新镜像位置
        }
    }

    /**
     * 准备拖拽
     */
    public void startDrag(Bitmap bm, int x, int y) {
        // Removes any copy left from an earlier drag before building the new window.
        stopDrag();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;//停靠位置
        windowParams.x = x - win_view_x;
        windowParams.y = y - win_view_y;
        windowParams.width = (int) (dragScale * bm.getWidth());//图片的宽高,等于实际图片的1.2倍大小
        windowParams.height = (int) (dragScale * bm.getHeight());
        // The window is neither focusable nor touchable, so touches keep reaching the grid
        // underneath while the copy follows them.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        windowParams.format = PixelFormat.TRANSLUCENT;//透明
        // With no window animation, the copy appears and moves without any transition.
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);//镜像作为临时的ImageView
        // The WindowManager reference is kept for onDrag's position updates and stopDrag's
        // removal.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, windowParams);//显示镜像,相当于添加一个窗口
        dragImageView = iv;
    }

    /**
     * 拖拽释放
     */
    private void onDrop(int x, int y) {
        // pointToPosition returns INVALID_POSITION when the release point is not over an item; the
        // listener is notified either way.
        dropPosition = pointToPosition(x,y);

        if(changeListenter != null)
            changeListenter.onChangeFinish();
    }

    /**
     * Optional listener; it may stay null, which onDrop checks before calling it.
     */
    OnChangeListenter changeListenter;
    public void setChangeListenter(OnChangeListenter changeListenter) {
        this.changeListenter = changeListenter;
    }

    /**
     * Callback fired on each release or cancel of a drag, after the floating copy is removed.
     */
    public interface OnChangeListenter{
        /**
         * 完成
         */
        void onChangeFinish();
    }

    /**
     * 设置按压长按事件
     */
    public void setOnItemClickListener(final MotionEvent ev) {
        // The final MotionEvent is captured by this listener, so coordinates come from the down
        // event that installed it, not from a later event.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final int X = (int) ev.getX();
                final int Y = (int) ev.getY();

                startPosition = position;
                dragPosition = position;
                isViewDrag = true;
                // Children are indexed from the first visible position, so the adapter position is
                // converted before the lookup; the child must contain a view with id layout_item.
                ViewGroup dragViewGroup = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                LinearLayout layoutItem =  dragViewGroup.findViewById(R.id.layout_item);
                // Marks the pressed item's inner layout as selected and disabled.
                layoutItem.setSelected(true);
                layoutItem.setEnabled(false);
                // These sizes, read now, are used later by OnMove to turn the spacing into a
                // fraction of one item.
                itemHeight = dragViewGroup.getHeight();
                itemWidth = dragViewGroup.getWidth();
                itemTotalCount = getCount();

                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return true;
                }
                if (null == getItemAtPosition(dragPosition)) {
                    return true;
                }
                // Offset of the touch inside the item; a touch at 130,260 on an item whose left
                // and top are 100,200 gives 30,60.
                win_view_x = windowX - dragViewGroup.getLeft();
                win_view_y = windowY - dragViewGroup.getTop();

                dragItemView = dragViewGroup;
                // Destroying and then re-enabling the cache makes getDrawingCache render the
                // item's current look.
                dragViewGroup.destroyDrawingCache();
                dragViewGroup.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(dragViewGroup.getDrawingCache());

                // A short vibration marks the start of the drag.
                mVibrator.vibrate(50);
                // Raw screen coordinates are used because the floating window is positioned in
                // screen space, not in the grid.
                startDrag(bitmap, (int) ev.getRawX(), (int) ev.getRawY());
                hideDropItem();
                // The item is hidden so only the floating copy is visible during the drag.
                dragViewGroup.setVisibility(View.INVISIBLE);//隐藏该item
                isMoving = false;
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling runs only while a copy is shown; GridView's own handling still receives
        // every event afterwards.
        if(dragImageView != null && dragPosition != AdapterView.INVALID_POSITION){
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    windowX = (int) ev.getX();
                    downY = (int) ev.getY();
                    windowY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    onDrag(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    // While shift animations are running, hovering over another item does not
                    // start another shift.
                    if(!isMoving){
                        OnMove(x, y);
                    }
                    int tempPosition = pointToPosition(x,y);

                    break;
                case MotionEvent.ACTION_UP:
                // A cancel ends the drag the same way as a release.
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    onDrop(x, y);
                    // Lets parent views intercept touches again once the drag is over.
                    requestDisallowInterceptTouchEvent(false);
                    isViewDrag=false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 拖动时的移动
     * @param x
     * @param y
     */
    public void OnMove(int x, int y) {

        int tempPosition = pointToPosition(x,y);

        if(tempPosition == AdapterView.INVALID_POSITION) return ;

        if (tempPosition != AdapterView.INVALID_POSITION && tempPosition != dragPosition) {
            dropPosition = tempPosition;

            // Shifts are computed from startPosition, which onAnimationEnd moves to the last drop
            // position.
            if(dragPosition != startPosition)
                dragPosition = startPosition;

            //当前的item和正在拖动的item的所处position位置的差值
            int delta = (dragPosition == startPosition || dragPosition != dropPosition) ? dropPosition - dragPosition : 0;
            // After the reset above, delta is dropPosition minus startPosition: dragging from 2 to
            // 5 shifts 3 items forward, and from 5 to 2 gives -3.
            if(delta == 0) return;

            int absDelta = Math.abs(delta);

            if(dragPosition != tempPosition){
                ViewGroup dragViewGroup = (ViewGroup) getChildAt(dragPosition);
                dragViewGroup.setVisibility(View.INVISIBLE);

                // Shift size as a fraction of one item, one item plus the gap; a 30 px spacing
                // with a 150 px width gives 1.2 item widths.
                float x_vlaue = (float) mHorizontalSpacing / itemWidth + 1;
                float y_value = (float) mVerticalSpacing / itemHeight + 1;
                Log.d("mohao", "x_vlaue = " + x_vlaue);
                for (int i = 0; i < absDelta; i++) {
                    float toYValue = 0;
                    float toXValue = 0;
                    // Moving forward: each item between drag and drop shifts back one slot, except
                    // a multiple of 4 in a different row, which moves right three slots and up one
                    // row.
                    if(delta > 0){ // 下   右
                        holdPosition = dragPosition + i + 1; // 被挤占到的item去往的item位置
                        if (dragPosition / nColumns != holdPosition
                                / nColumns && holdPosition % 4 == 0) {
                            toXValue = x_vlaue * 3;
                            toYValue = -y_value;
                        } else {
                            toXValue = -x_vlaue;
                        }
                    }else{
                        // Moving backward: items shift forward one slot, except where holdPosition
                        // + 1 is a multiple of 4 in a different row, which moves left three slots
                        // and down one row.
                        holdPosition = dragPosition - i - 1; // 挤占到别人的item
                        if (dragPosition / nColumns != holdPosition / nColumns) {
                            if ((holdPosition + 1) % 4 == 0) {
                                toXValue = -x_vlaue * 3;
                                toYValue = y_value;
                            } else {
                                toXValue = x_vlaue;
                            }
                        } else {
                            toXValue = x_vlaue;
                        }
                    }

                    ViewGroup moveViewGroup = (ViewGroup) getChildAt(holdPosition);
                    Animation moveAnimation = getMoveAnimation(toXValue, toYValue);
                    moveViewGroup.startAnimation(moveAnimation);
                    // Only the animation on the drop target is tagged, so its end marks the whole
                    // shift as finished.
                    if (holdPosition == dropPosition) {
                        LastAnimationID = moveAnimation.toString();
                    }

                    moveAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Any starting animation blocks new shifts until the tagged one ends.
                            isMoving = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Matches the tagged animation by its toString value; only then do the
                            // start, drag and drop positions advance to the drop slot and shifting
                            // unlock.
                            if (animation.toString().equalsIgnoreCase(LastAnimationID)) {
                                //this is to make sure once the last animation movement is complete then we just update the two grid items
                                startPosition = dropPosition;
                                dragPosition = dropPosition;
                                isMoving = false;
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Translates from the item's own position by fractions of its own size, so -1.2 moves it left
     * by 1.2 item widths; setFillAfter keeps it there after the 300 ms run.
     */
    public Animation getMoveAnimation(float toXValue, float toYValue) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, toXValue,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, toYValue);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    private void hideDropItem() {
    }
}
