/*
 * Places a phone call with a one-time permission round trip. With the call permission it calls at
 * once. On a first refusal from an Activity it requests the permission, and otherwise it opens the
 * dialer with the number filled in. The static flag links the first attempt to the retry made from
 * the permission result.
 */
package com.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PhoneUtil {

    // 已经申请过拨号权限
    private static boolean requested = false;

    /**
     * 拨打电话。没有拨号权限时先申请（请求码23，界面在结果里再调用一次）；
     * 申请后仍没有权限时打开拨号界面
     */
    public static void CallPhone(Context context, String number) {
        Uri uri = Uri.parse("tel:" + number);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            requested = false;
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            // Needed because the context may not be an Activity, and starting an activity from any
            // other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity && !requested) {
            // Shared by every caller and number. It is set so that the retry after a denied
            // request falls through to the dialer instead of asking again.
            requested = true;
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 23);
        } else {
            // Cleared so the next attempt asks again. A non-Activity context lands here at once,
            // because requesting a permission needs an Activity.
            requested = false;
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
