/*
 * Adapts a list of values to a wheel list, where each row shows String.valueOf of its value and
 * padding rows show an empty string. In non-loop mode wheelSize/2 blank rows are added at each
 * end, and in loop mode the data is repeated LOOP_TIMES times. getDataPosition and getListPosition
 * convert between list rows and data indexes. Every setter calls notifyDataSetChanged so the
 * hosting list rebuilds.
 */
package com.dorraren.CustomViewS.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的文本数据源: 每个条目显示 String.valueOf(数据)
 * 不循环时首尾各补 wheelSize/2 个空白条目, 让第一个和最后一个数据也能滚到中间;
 * 循环时数据重复排列 LOOP_TIMES 遍.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {

    public static final int LOOP_TIMES = 1000;

    protected Context mContext;
    private List<T> mList = new ArrayList<>();
    private boolean mLoop = false;
    private int mWheelSize = 3;
    private int mItemHeight;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
        // The default row height is 40dp in pixels; WheelView replaces it through setItemHeight
        // when it attaches the adapter.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    public void setData(List<T> list) {
        // The caller's list is copied, so later changes to it show only after another setData
        // call; a null list gives an empty wheel.
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        notifyDataSetChanged();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        notifyDataSetChanged();
    }

    /**
     * 数据个数 (不含补的空白条目)
     */
    public int getDataCount() {
        return mList.size();
    }

    public T getData(int dataPosition) {
        return mList.get(dataPosition);
    }

    /**
     * 列表位置 -> 数据位置; 空白条目返回 -1
     */
    public int getDataPosition(int listPosition) {
        int size = mList.size();
        if (size == 0) {
            return -1;
        }
        if (mLoop) {
            // Example: with 5 items, row 5003 maps to 5003 % 5 = 3.
            return listPosition % size;
        }
        // Example: wheelSize 5 gives 2 padding rows, so row 2 is data 0, and rows 0 and 1 return
        // -1.
        int dataPosition = listPosition - mWheelSize / 2;
        return dataPosition >= 0 && dataPosition < size ? dataPosition : -1;
    }

    /**
     * 数据位置 -> 显示在中间时的列表位置
     */
    public int getListPosition(int dataPosition) {
        if (mLoop) {
            // Starts in the middle copy so the wheel can scroll either way: with 5 items, data 2
            // gives 5 * 500 + 2 = 2502.
            return mList.size() * (LOOP_TIMES / 2) + dataPosition;
        }
        return dataPosition + mWheelSize / 2;
    }

    @Override
    public int getCount() {
        if (mLoop) {
            return mList.size() * LOOP_TIMES;
        }
        // Example: 4 items with wheelSize 5 gives 4 + 2 * 2 = 8 rows; integer division means
        // wheelSize 4 also pads 2 rows per end.
        return mList.size() + mWheelSize / 2 * 2;
    }

    @Override
    public T getItem(int position) {
        int dataPosition = getDataPosition(position);
        return dataPosition < 0 ? null : mList.get(dataPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setSingleLine(true);
        }
        // Layout params are set on every bind, including on recycled views, so a changed item
        // height reaches rows that already exist.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        T item = getItem(position);
        textView.setText(item == null ? "" : String.valueOf(item));
        return textView;
    }
}
