/*
 * Resolves the app's image folder: the external app files directory when available, otherwise
 * internal storage, plus an "image" subfolder created on demand.
 */
package com.android.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录
 */
public class APPFilePath {

    /**
     * 图片（和下载文件）的保存目录，以分隔符结尾
     */
    public static String setImageDownPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {// 没有外部存储时用内部存储
            base = context.getFilesDir();
        }
        File dir = new File(base, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a bare file name, as BaseActivity.set does.
        return dir.getAbsolutePath() + File.separator;
    }
}
