/*
 * Checks the status field of the server's JSON replies and shows the message field as a toast; the
 * variants differ in which statuses toast and what they return. Status 1 is the only accepted
 * value. isNormal, isSuccess and isSuccess_NoToast handle -5 by also calling exitAPP, which blanks
 * the stored login fields and opens LoginActivity; isSuccessNoToLoging never does this. A reply
 * that is not valid JSON, or that lacks status or message in the getString-based variants, ends in
 * a data-error toast and a failed result.
 */
package com.dorraren.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.application.BaseApplication;
import com.dorraren.Activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static String isNormal(Context context, String responseJson) {
        String result = "";
        try {
            JSONObject jo = new JSONObject(responseJson);
            String status = jo.optString("status");
            String msg = jo.optString("message");
            // optString yields "" for a missing key, so a reply without status falls to the not-1
            // branch and toasts an empty message.
            if (status.equals("-5")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                exitAPP(context, LoginActivity.class);
                return "";
            } else if (status.equals("0")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return "";
            } else if (!status.equals("1")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return "";
            } else {
                try {
                    // data is read as a string, coerced if needed; a missing data key is swallowed
                    // and "" comes back, just as for a rejected reply.
                    result = jo.getString("data");
                } catch (Exception e) {
                }
                return result;
            }
        } catch (JSONException e) {
            Toast.makeText(context, "数据异常-isNormal", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    public static boolean isSuccess(Context context, String responseJson) {
        try {
            JSONObject jo = new JSONObject(responseJson);
            // getString throws JSONException when a key is missing, which sends such replies to
            // the catch below.
            String status = jo.getString("status");
            String msg = jo.getString("message");
            if (status.equals("-5")) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                exitAPP(context, LoginActivity.class);
                return false;
            } else if (status.equals("0")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return false;
            } else if (status.equals("1")) {
                // Unlike isSuccess_NoToast, this also toasts the server message on success.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (JSONException e) {
            Toast.makeText(context, "数据异常-isSuccess", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //成功时不弹出提示
    public static boolean isSuccess_NoToast(Context context, String responseJson) {
        try {
            JSONObject jo = new JSONObject(responseJson);
            String status = jo.getString("status");
            String msg = jo.getString("message");
            if (status.equals("-5")) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                exitAPP(context, LoginActivity.class);
                return false;
            } else if (status.equals("0")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return false;
            } else if (status.equals("1")) {
                return true;
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (JSONException e) {
            Toast.makeText(context, "数据异常-isSuccess_NoToast", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static boolean isSuccessNoToLoging(Context context, String responseJson) {
        try {
            JSONObject jo = new JSONObject(responseJson);
            String status = jo.getString("status");
            String msg = jo.getString("message");
            // There is no -5 case here, so -5 falls to default and returns false without clearing
            // the login.
            switch (status) {
                case "0":
                    // Cases 0, -1 and -2 behave like default, except that 0 uses a long toast.
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    return false;
                case "-1":
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return false;
                case "-2":
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return false;
                case "1":
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return true;
                default:
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "数据异常-isSuccessNoToLoging", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 退出APP
     *
     * @param context
     * @param cls     //要跳转的页面
     */
    public static void exitAPP(Context context, Class cls) {
        // Blank values are written instead of removing keys, and commit writes synchronously
        // before the next screen opens.
        SharedPreferences.Editor editor = BaseApplication.getUser_sp(context).edit();
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("reg_time", "");
        editor.putString("session_id", "");
        editor.putBoolean("isFirst", false);
        editor.commit();
        // A null cls only clears the stored fields; otherwise CLEAR_TOP drops the activities above
        // an existing instance of cls, and the toHome extra of 1 goes with the intent.
        if (cls != null) {
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("toHome", 1);//要返回首页标志
            context.startActivity(intent);
        }
    }
}
