/*
 * Static helpers for app files. getSDPath picks and creates the app's files directory, and getUri
 * turns a File into a Uri suited to the running Android version. getRealFilePath turns a file or
 * content Uri back into a path, and set writes a Bitmap as a JPEG into the directory from
 * getSDPath.
 */
package com.dorraren.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具: 应用的文件目录、文件 Uri、Uri 转路径、保存图片
 */
public class FileUtil {

    /**
     * 应用的文件目录 (以分隔符结尾); 有外部存储时用外部存储的应用目录
     */
    public static String getSDPath(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as set does.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 文件的 Uri; 7.0 及以上通过 FileProvider (authority: 包名 + ".fileprovider")
     */
    public static Uri getUri(File file, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Uri 转文件路径 (file:// 直接取路径, content:// 查询 _data 列)
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Any other scheme skips the query and returns null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // An index of -1 means the provider has no _data column, and the path stays
                    // null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 把图片保存成应用目录下的一个 jpg 文件
     */
    public static File set(Bitmap bitmap, Context context) {
        // The name is System.currentTimeMillis followed by .jpg, placed in the getSDPath
        // directory.
        File file = new File(getSDPath(context) + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The File is returned whether or not the write succeeded; an IOException is only printed.
        return file;
    }
}
