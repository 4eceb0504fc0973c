/*
 * Loading dialog whose three constructors all go through the four-argument one. That constructor
 * sets the layout, the message text and whether back can cancel the dialog.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.applibrarys.R;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        // Defaults to the standard loading text, and the back key may cancel the dialog.
        this(context, theme, "加载中...", true);
    }

    /**
     * @param flag 是否可以按返回键取消
     */
    public LoadingDialog(boolean flag, Context context, int theme) {
        this(context, theme, "加载中...", flag);
    }

    /**
     * @param message 提示文字
     * @param flag    是否可以按返回键取消
     */
    public LoadingDialog(Context context, int theme, String message, boolean flag) {
        super(context, theme);
        setContentView(R.layout.lib_loading_dialog);
        ((TextView) findViewById(R.id.lib_loading_text)).setText(message);
        setCancelable(flag);
        // Touches outside never close it, whatever flag is.
        setCanceledOnTouchOutside(false);
    }
}
