/*
 * Helpers for Android runtime permissions. They cover requesting a single permission with an
 * explanatory dialog, finding which of a list are not granted, requesting a list, and checking
 * grant results. On API 23 and above, checkSelfPermission and requestPermissions are used. Below
 * that, checkPermisson reports nothing missing. Results of these requests arrive in the Activity's
 * permission callback, carrying the request code the caller passed. getPermission always uses
 * REQUEST_PERMISSION.
 */
package com.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
	
	/**
	 * Request code used by getPermission; the Activity's result callback should compare against 0.
	 */
	public static final int REQUEST_PERMISSION = 0;
	/**
	 * 配置权限
	 * @param context
	 * @param Permission
	 * @param message
	 */
	public static Boolean getPermission(final Activity context, final String Permission, String message) {
        // 6.0以下版本在安装时就获取了权限，6.0以上需要单独申请
        final String[] perMissions = {Permission};
        // On API 23 and above, a permission not yet granted shows the dialog first, and the
        // request is made only from its OK button.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Permission) != PackageManager.PERMISSION_GRANTED) {// 权限没有获取到
                // The dialog, whose OK button requests the permission, appears whether or not a
                // rationale is due.
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(context, perMissions, REQUEST_PERMISSION);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
                // False means the permission is not granted yet; the answer arrives later through
                // the Activity callback, if the user presses OK.
                return false;
            } else {
            	// This request is still made even though the permission is already granted, and
            	// true is returned.
            	ActivityCompat.requestPermissions(context, perMissions, REQUEST_PERMISSION);
                return true;
            }
        } else {
        	// Below API 23, requestPermissions is called directly and the method reports true.
        	ActivityCompat.requestPermissions(context, perMissions, REQUEST_PERMISSION);
            return true;
        }
	}
	
	/**
     * 检查给定权限集合中没有取得的权限
     * 
     * @param context
     * @param permissionLst
     * @return 没有授权的权限
     */
    public static List<String> checkPermisson(Context context,
    		List<String> permissionLst) {
        List<String> noPermissionList = new ArrayList<String>();
        // Below API 23, an empty list is returned, meaning nothing is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return noPermissionList;
        }
        // A null input list also yields an empty result.
        if (permissionLst != null) {
            for (int i = 0; i <= permissionLst.size() - 1; i++) {
                if (context.checkSelfPermission(permissionLst.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    noPermissionList.add(permissionLst.get(i));
                }
            }
        }
        return noPermissionList;
    }

    /**
     * list转array
     * 
     * @param list
     */
    public static String[] listToArray(List<String> list) {
        // A null list gives a zero-length array rather than null.
        String[] arrays = new String[list == null ? 0 : list.size()];
        if (list != null) {
            for (int i = 0; i <= list.size() - 1; i++) {
                arrays[i] = list.get(i);
            }
        }
        return arrays;
    }

    /**
     * 数组转list
     * 
     * @param strArr
     */
    public static List<String> arrToList(String[] strArr) {
        List<String> list = new ArrayList<String>();

        // strArr must not be null; a null array throws NullPointerException at length.
        for (int i = 0; i <= strArr.length - 1; i++) {
            list.add(strArr[i]);
        }
        return list;
    }

    /**
     * 权限请求
     * 
     */
    public static void requestPerms(Activity chContext, int requestCode, List<String> requestPerm) {
        // Null or empty lists and devices below API 23 make no request, so no callback follows.
        if (requestPerm != null && requestPerm.size() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            	chContext.requestPermissions(listToArray(requestPerm), requestCode);
            }
        }
    }
    
	/**
	 * Returns true only if the array is non-empty and every entry equals PERMISSION_GRANTED, e.g.
	 * {0, -1} gives false.
	 */
	public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
