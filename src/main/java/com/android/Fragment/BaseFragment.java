/*
 * Gives subclasses a reusable loading dialog and a switch between three mutually exclusive views:
 * the normal content view, a "no data" panel and a network "refresh" panel. Subclasses first bind
 * the panels from their layout with initNoData and initrefresh, and register the normal view with
 * setContentView. After that, the Show/Hide methods set each view's visibility, skipping any that
 * was never bound. It also has helpers that start an activity with an Intent, one of which adds a
 * "url" extra.
 */
package com.android.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.example.applibrarys.R;

public class BaseFragment extends Fragment {
    public LoadingDialog dialog;
    private View contentView = null;
    public LinearLayout linear_no_data,refresh_linear;
    public TextView refresh_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示加载窗口
     */
    protected void showLoading(Context mContext) {
        // The dialog is built only once, with the context from the first call; later calls reuse
        // it even if they pass a different context.
        if (dialog == null) {
            dialog = new LoadingDialog(false, mContext, R.style.loading_dialog);
        }
        dialog.show();
    }

    /**
     * 隐藏加载窗口
     */
    protected void closeLoading() {
        // Calling this before any showLoading, or after the dialog is already dismissed, does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //刷新
    public void initrefresh(View subView,View.OnClickListener onClickListener){
        refresh_linear = (LinearLayout)subView.findViewById(R.id.refresh_linear);
        // subView must contain R.id.refresh_linear, or this call throws a NullPointerException.
        refresh_linear.setBackgroundColor(Color.WHITE);
        refresh_btn = (TextView) subView.findViewById(R.id.refresh_btn);
        // The refresh button is optional: the listener is attached only when the button exists and
        // a listener is given.
        if(
                refresh_btn != null && onClickListener != null
                ){
            refresh_btn.setOnClickListener(onClickListener);
        }
    }

    // 初始化nodata
    public void initNoData(View subView,
                                      View.OnClickListener onClickListener) {
        linear_no_data = (LinearLayout) subView
                .findViewById(R.id.linear_no_data);
        linear_no_data
                .setBackgroundColor(Color.WHITE);
        if (onClickListener != null)
            linear_no_data.setOnClickListener(onClickListener);

    }

//显示无数据
    public void ShowNoData() {
        // Each null check lets this run before the matching init method or setContentView has
        // bound that view.
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    /**
     * 不显示无数据的信息
     */
    public void HideNoData() {
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);

        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);

        // Because this also hides the refresh panel, HideNoData, HideRefresh and
        // HideRefreshAndNoData end in the same state.
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
    }

    //显示无数据的网络刷新
    public void ShowRefresh(){
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    /**
     * 不显示网络无数据的网络刷新
     */
    public void HideRefresh() {
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);

        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);

        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }
    //不显示网络刷新和无数据
    public void HideRefreshAndNoData(){
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);

        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);

        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置正常需要显示的布局
     */
    public void setContentView(View view) {
        // The Show/Hide methods hide this view when a panel shows and reveal it again afterwards;
        // without it, only the panels change.
        contentView = view;
    }


  //某一界面如果没有数据，可以初始化一个无数据的布局
    public View NoDataView(Context mContext){
        View nodataView = View.inflate(mContext, R.layout.sublayout_no_data,
                null);
        // This local shadows the field, so the inflated panel is not bound and the Show/Hide
        // methods never change its visibility.
        LinearLayout linear_no_data = (LinearLayout)nodataView.findViewById(R.id.linear_no_data);
        linear_no_data.setVisibility(View.VISIBLE);
        return nodataView;
    }

    //跳转
    public void toActivity(Context mContext, Class c){
        Intent intent = new Intent(mContext,c);
        // mContext only sets the Intent's source; the launch goes through the fragment, so the
        // fragment must be attached to an activity.
        startActivity(intent);
    }

    //跳转webviewactivity
    public void toWebViewActivity(Context mContext, Class c,String url){
        Intent intent = new Intent(mContext,c);
        // The started activity must read the address under the key "url".
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
