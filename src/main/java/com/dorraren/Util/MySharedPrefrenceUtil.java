/*
 * Keeps user profile values, session data and app flags as key/value pairs in one private
 * SharedPreferences file named by USER_INFO. Every accessor is static, takes a Context, and opens
 * that same file. A getter reads one key with a fixed default: an empty string, false, 0, or true
 * for the first-run flag. A setter writes one key and commits it at once. The key constants have
 * no access modifier, so only code in this package can name them directly. clearInfo pushes ten of
 * the keys back to those defaults through the setters and leaves the others as stored.
 */
package com.dorraren.Util;

import android.content.Context;

// 配置文件共享区
public class MySharedPrefrenceUtil {
    // 设置常量
    static final String USER_INFO = "userInfo";
    /**
     * Each value below is the string actually stored in the file; changing one makes values
     * already saved under the old string unreachable through these accessors.
     */
    static final String TRUE_NAME = "true_name";
    static final String MOBILE = "mobile";
    static final String SS_ID = "ss_id";
    static final String PWD = "pwd";
    static final String HAS_PWD = "hasPwd";
    static final String USER_NAME = "user_name";
    static final String IS_LOGIN = "is_login";
    static final String HeadImg = "head";
    /**
     * Values are stored under this exact spelling, so changing the string loses what is already
     * saved.
     */
    static final String JPUSH_ALAIS = "jpish_alias";
    static final String IS_SHOW = "is_show";
    static final String IS_UPDATE = "is_update";
    static final String IS_First = "is_first";
    static final String BALANCE = "balance";
    static final String INTEGERAL = "integeral";
    static final String WXP_RESULT = "wxPayResult";
    static final String NEWS_HISTORY = "news_history";
    static final String GOODS_HISTORY = "goods_history";


    /**
     * commit() writes to disk synchronously on the calling thread; its success flag is dropped
     * here and in every other setter.
     */
    public static void setTrueName(Context context, String name) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(TRUE_NAME, name).commit();
    }

    public static void setMobile(Context context, String mobile) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(MOBILE, mobile).commit();
    }

    public static String getMobile(Context context) {
        // A missing key yields "" rather than null, so callers can test isEmpty() without a null
        // check.
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(MOBILE, "");
    }

    public static String getTrueName(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(TRUE_NAME, "");
    }

    public static String getSSId(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(SS_ID, "");
    }

    public static void setSSId(Context context, String ss_id) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(SS_ID, ss_id).commit();
    }

    public static String getPwd(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(PWD, "");
    }

    public static void setPWD(Context context, String pwd) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(PWD, pwd).commit();
    }

    /**
     * This flag is stored apart from PWD and is not derived from it; the two are kept in step only
     * where both are written, as in clearInfo.
     */
    public static boolean hasPwd(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(HAS_PWD, false);
    }

    public static void setHasPwd(Context context, boolean has_pwd) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(HAS_PWD, has_pwd).commit();
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(USER_NAME, "");
    }

    public static void setUserName(Context context, String userName) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(USER_NAME, userName).commit();
    }

    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_LOGIN, false);
    }

    public static void setLogin(Context context, boolean isLogin) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public static String getHeadImg(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(HeadImg, "");
    }

    public static void setHeadImg(Context context, String headImg) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(HeadImg, headImg).commit();
    }

    public static String getJpushAlais(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(JPUSH_ALAIS, "");
    }

    public static void setJpushAlais(Context context, String jpush_alais) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(JPUSH_ALAIS, jpush_alais).commit();
    }

    /**
     * getBoolean returns a primitive that is boxed here, so the Boolean is never null.
     */
    public static Boolean isShow(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_SHOW, false);
    }

    public static void setShow(Context context, boolean is_show) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_SHOW, is_show).commit();
    }

    public static Boolean isUpdate(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_UPDATE, false);
    }

    public static void setUpdate(Context context, boolean is_update) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_UPDATE, is_update).commit();
    }

    /**
     * getFloat throws ClassCastException if BALANCE was ever stored with a non-float type.
     */
    public static float getBalance(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getFloat(BALANCE, 0.00f);
    }

    public static void setBalance(Context context, float balance) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putFloat(BALANCE, balance).commit();
    }

    /**
     * Like BALANCE, this key must always be written as an int, or getInt throws
     * ClassCastException.
     */
    public static int getIntegeral(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getInt(INTEGERAL, 0);
    }

    public static void setIntegeral(Context context, int integeral) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putInt(INTEGERAL, integeral).commit();
    }

    public static void setWxPayResult(Context context, boolean is_result) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(WXP_RESULT, is_result).commit();
    }

    public static boolean getWxPayResult(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(WXP_RESULT, false);
    }

    public static String getNewsHistory(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(NEWS_HISTORY, "");
    }

    public static void setNewsHistory(Context context, String history) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(NEWS_HISTORY, history).commit();
    }


    public static String getGoodsHistory(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(GOODS_HISTORY, "");
    }

    public static void setGoodsHistory(Context context, String history) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putString(GOODS_HISTORY, history).commit();
    }

    /**
     * The default is true, so a fresh install reports a first run until setFirst(context, false)
     * is called.
     */
    public static boolean isFirst(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_First, true);
    }

    public static void setFirst(Context context, boolean isFirst) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_First, isFirst).commit();
    }

    /**
     * Resets the session id, login flag, password and its flag, both names, the head image, the
     * alias, the points count and the balance. The mobile number, the show, update, first-run and
     * pay-result flags, and both histories are not touched.
     */
    public static void clearInfo(Context context) {
        // Each setter commits on its own, so this is ten separate disk writes rather than one
        // atomic change.
        setSSId(context, "");
        setLogin(context, false);
        setHasPwd(context, false);
        setPWD(context, "");
        setUserName(context, "");
        setTrueName(context, "");
        setHeadImg(context, "");
        setJpushAlais(context, "");
        setIntegeral(context, 0);
        setBalance(context, 0.00f);
    }
}
