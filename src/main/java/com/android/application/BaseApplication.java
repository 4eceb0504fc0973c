/*
 * Shared static state: the list of open activities, access to the "user" preferences file, and one
 * lazily built image display configuration for ImageLoader.
 */
package com.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.applibrarys.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 库的Application：记录打开的Activity，提供用户信息的SharedPreferences和图片加载配置
 */
public class BaseApplication extends Application {

    // 所有打开的Activity，BaseActivity在onCreate时加入、onDestroy时移除
    public static List<Activity> All_activitys = new ArrayList<Activity>();

    private static DisplayImageOptions options;

    /**
     * 用户信息（文件名"user"）
     */
    public static SharedPreferences getUser_sp(Context context) {
        // Private mode, file "user". BaseActivity stores login fields and the screen size here.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * 图片加载的配置：内存和磁盘缓存，加载中、地址为空、加载失败时显示默认图
     */
    public static DisplayImageOptions getOptions() {
        // Built on the first call; every later call returns the same instance.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.defatul_image)
                    .showImageForEmptyUri(R.mipmap.defatul_image)
                    .showImageOnFail(R.mipmap.defatul_image)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return options;
    }
}
