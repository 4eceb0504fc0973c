/*
 * Sizes a ListView to the full height of all its rows so it can sit inside a ScrollView, and also
 * formats second counts. Each of the four height methods builds every row from the adapter with no
 * recycled view and measures it. It then sums the heights, adds one divider per gap and writes the
 * total into the list's LayoutParams. The methods differ only in the MeasureSpecs passed to
 * measure, and three of them log each step. time2Str stands apart and shares no state.
 */
package com.dorraren.Util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CommonUtils {

    /*用来完全显示在scrollview中的listview  1*/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // No adapter means no rows to measure, so the list's height is left untouched.
        if (listAdapter == null) {
            return;
        }

        //getWidth()获取宽度，MeasureSpec.AT_MOST模式指定可用大小可被View使用
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        // An UNSPECIFIED height lets each row report its full natural height.
        int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Log.e("xww20190505", "desiredWidth:" + desiredWidth + " desiredHeight:" + desiredHeight);

        int measuredHeight = 0;//定义总高度
        for (int i = 0; i < listAdapter.getCount(); i++) {

            // Passing null as convertView asks the adapter for a new row for each position instead
            // of reusing one.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, desiredHeight);//记得测量子项
            measuredHeight += listItem.getMeasuredHeight();

            Log.e("xww20190505", i + "-totalHeight合计:" + measuredHeight + " getMeasuredHeight()高度:" + listItem.getMeasuredHeight()
                    + " getMeasuredHeightAndState():" + listItem.getMeasuredHeightAndState() + " getHeight():" + listItem.getHeight());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count-1 dividers between rows; for example, three rows of 100 px with a 2 px
        // divider give 304 px, and an empty adapter leaves minus one divider height.
        params.height = measuredHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        Log.e("xww20190505", "params.height:" + params.height + " params.width:" + params.width);
        listView.setLayoutParams(params);
    }

    /*用来完全显示在scrollview中的listview  2 */
    public static void setListViewHeightBasedOnChildren2(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        //宽高均使用MeasureSpec.AT_MOST模式
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        Log.e("xww20190505", "desiredWidth:" + desiredWidth + " desiredHeight:" + desiredHeight);

        int measuredHeight = 0;//定义总高度
        for (int i = 0; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, desiredHeight);//记得测量子项
            measuredHeight += listItem.getMeasuredHeight();

            Log.e("xww20190505", i + "-totalHeight合计:" + measuredHeight + " getMeasuredHeight()高度:" + listItem.getMeasuredHeight()
                    + " getMeasuredHeightAndState():" + listItem.getMeasuredHeightAndState() + " getHeight():" + listItem.getHeight());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = measuredHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        Log.e("xww20190505", "params.height:" + params.height + " params.width:" + params.width);
        listView.setLayoutParams(params);
    }

    /*用来完全显示在scrollview中的listview  3 */
    public static void setListViewHeightBasedOnChildren3(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {//listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 equals UNSPECIFIED mode with size 0, so this measures like
            // setListViewHeightBasedOnChildren4 but without logging.
            listItem.measure(0, 0); //计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /*用来完全显示在scrollview中的listview  4 */
    public static void setListViewHeightBasedOnChildren4(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        //宽高均使用MeasureSpec.UNSPECIFIED模式
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Log.e("xww20190505", "desiredWidth:" + desiredWidth + " desiredHeight:" + desiredHeight);

        int measuredHeight = 0;//定义总高度
        for (int i = 0; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, desiredHeight);//记得测量子项
            measuredHeight += listItem.getMeasuredHeight();

            Log.e("xww20190505", i + "-totalHeight合计:" + measuredHeight + " getMeasuredHeight()高度:" + listItem.getMeasuredHeight()
                    + " getMeasuredHeightAndState():" + listItem.getMeasuredHeightAndState() + " getHeight():" + listItem.getHeight());
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = measuredHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        Log.e("xww20190505", "params.height:" + params.height + " params.width:" + params.width);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Formats seconds with ″ for seconds and ′ for minutes: 45 gives "45″" and 125 gives "2′5″",
     * with no zero padding.
     */
    public static String time2Str(int s) {

        // The boundary is inclusive, so exactly 60 is shown as "60″"; negative input also takes
        // this branch.
        if (s <= 60)
            return s + "″";
        else
            return s / 60 + "′" + s % 60 + "″";
    }
}
