/*
 * Shows a two-button confirmation dialog built with AlertDialog.Builder.
 */
package com.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class F_IOS_Dialog {

    /**
     * 点击取消时listener收到DialogInterface.BUTTON_NEGATIVE，点击确定时收到BUTTON_POSITIVE
     */
    public static void showAlertDialogChoose(Context context, String title, String message, String cancel, String ok,
                                             DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by its which argument. The dialog
        // is shown at once and not returned, so callers get no handle to dismiss it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, listener)
                .setPositiveButton(ok, listener)
                .show();
    }
}
