/*
 * Shrinks an image file in two decodes. A bounds-only pass picks a power-of-two sample so the long
 * side ends at most 1280 px, then a real decode is written as JPEG at quality 80. When decoding or
 * writing fails, the source file is returned instead.
 */
package com.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩图片文件：长边不超过1280像素，JPEG质量80
 */
public class ImageFileCompressUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * @param srcPath    原图路径
     * @param targetPath 压缩后保存的路径
     * @return 压缩后的文件；原图不能解码或保存失败时返回原图
     */
    public static File compressFile(String srcPath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles until the long side fits: 4000 px gives 2000 at 2, then 1000 at 4, so the sample
        // is 4. An unreadable file leaves the sizes non-positive, the sample stays 1, and the
        // decode below returns null.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return new File(srcPath);
        }
        File target = new File(targetPath);
        try {
            FileOutputStream out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return new File(srcPath);
        } finally {
            // Runs after both success and failure, freeing the pixels once they are written or
            // abandoned.
            bitmap.recycle();
        }
        return target;
    }
}
