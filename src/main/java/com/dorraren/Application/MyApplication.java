/*
 * Application subclass that sets up the image loader at start-up. It offers static readers over
 * the user preferences from getUser_sp: session, login state, location, user fields and cached
 * screen size. It also returns the version name and converts half-width text to full-width. Each
 * preference reader falls back to a default when its key is absent.
 */
package com.dorraren.Application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.application.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口; 用户信息都存在 "user" 这个 SharedPreferences 里 (getUser_sp)
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super runs first so BaseApplication is set up before the image loader. The loader has to
        // be initialised before any image is displayed through it.
        super.onCreate();
        // 图片加载 (Universal Image Loader)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 登录后的 session_id, 未登录为 ""
     */
    public static String getSession_id(Context context) {
        return getUser_sp(context).getString("session_id", "");
    }

    /**
     * 是否已登录 (有 session_id); 未登录时调用方什么也不做
     */
    public static boolean getIsLogin(Context context) {
        // A missing key and an empty stored id both read as not logged in.
        return !TextUtils.isEmpty(getSession_id(context));
    }

    /**
     * 定位的经度
     */
    public static String getpos_x(Context context) {
        return getUser_sp(context).getString("pos_x", "");
    }

    /**
     * 定位的纬度
     */
    public static String getpos_y(Context context) {
        return getUser_sp(context).getString("pos_y", "");
    }

    public static String getuser_id(Context context) {
        return getUser_sp(context).getString("user_id", "");
    }

    public static String getuser_head(Context context) {
        return getUser_sp(context).getString("user_head", "");
    }

    public static String getnick_name(Context context) {
        return getUser_sp(context).getString("nick_name", "");
    }

    /**
     * 屏幕宽度 (BaseActivity.initWidthAndHeight 保存), 未保存时取当前屏幕
     */
    public static int getScreen_width(Context context) {
        // The fallback is computed from the current display metrics on every call, so until a
        // width is saved the value follows the current orientation.
        return getUser_sp(context).getInt("screen_width", context.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * 屏幕高度 (BaseActivity.initWidthAndHeight 保存), 未保存时取当前屏幕
     */
    public static int getScreen_height(Context context) {
        return getUser_sp(context).getInt("screen_height", context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is turned into an empty string.
            return "";
        }
    }

    /**
     * 半角转全角
     */
    public static String ToSBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A half-width space becomes the ideographic space U+3000.
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII from 33 to 126 shifts by 65248 (0xFEE0) into the full-width
                // forms block, so 'A' (65) becomes U+FF21. Every other character, Chinese text
                // included, stays unchanged.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
