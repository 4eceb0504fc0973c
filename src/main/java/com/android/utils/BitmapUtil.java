/*
 * Compresses a picture through ImageFileCompressUtil into a new .jpg named by the current
 * milliseconds in the app's image folder, returns the resulting path, and can delete the source
 * afterwards.
 */
package com.android.utils;

import android.content.Context;

import java.io.File;

public class BitmapUtil {

    /**
     * 压缩图片并保存到应用的图片目录，返回压缩后的路径
     */
    public static String compressImageAndSave(Context context, String srcPath) {
        return compressImageAndSave(context, srcPath, false);
    }

    /**
     * @param deleteSrc 压缩后是否删除原图
     */
    public static String compressImageAndSave(Context context, String srcPath, boolean deleteSrc) {
        String target = APPFilePath.setImageDownPath(context) + System.currentTimeMillis() + ".jpg";
        File file = ImageFileCompressUtil.compressFile(srcPath, target);
        // compressFile hands back the source file when it fails, so the source is deleted only
        // when a separate compressed file exists; otherwise the only copy would be removed.
        if (deleteSrc && !file.getPath().equals(srcPath)) {
            new File(srcPath).delete();
        }
        return file.getPath();
    }
}
