/*
 * Downloads an image URL to a local cache file on an AsyncTask worker thread and, in the
 * view-bound form, decodes that file into an ImageView afterwards. setImageFileName derives the
 * file path from the URL, so an existing file skips the network entirely. A download streams into
 * a ".tmp" sibling that is renamed into place only after the stream ends. The boolean returned by
 * doInBackground decides whether onPostExecute shows the image.
 */
package com.dorraren.Util;

import android.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.utils.APPFilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadImage extends AsyncTask<String, R.integer, Boolean> {
    private String imagePath;
    private String imageUrl;
    private ImageView imageView;
    /**
     * Stays true only for the view constructor; the URL-only constructor clears it and leaves
     * imageView null, so that form of the task only fills the cache.
     */
    private Boolean IsShow=true;
    public LoadImage(ImageView imageView, String imageUrl, Context context) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        imagePath = setImageFileName(imageUrl, context);
    }

    public LoadImage(String imageUrl, Context context) {
        IsShow = false;
        this.imageUrl = imageUrl;
        imagePath = setImageFileName(imageUrl, context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Any file at the path counts as a hit; its size or content is not checked.
        if (new File(imagePath).exists()) {
            // 如果本地存在，就不需要再读取网络图片
            return true;
        }

        try {
            URL imageDownUrl = new URL(imageUrl);
            HttpURLConnection http = (HttpURLConnection) imageDownUrl.openConnection();
            http.setDoInput(true);
            http.connect();
            InputStream imageInputStream = http.getInputStream();
            OutputStream os = new FileOutputStream(imagePath + ".tmp");
            byte[] buffer = new byte[1024];
            int read = 0;
            while ((read = imageInputStream.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            imageInputStream.close();
            // The rename result becomes the task result, so a failed rename leaves the view
            // untouched even though the bytes are in the ".tmp" file.
            return new File(imagePath + ".tmp").renameTo(new File(imagePath));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在后台执行完成任务后更新UI，显示图片
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // IsShow also guards the null imageView of the URL-only form.
        if(result&&IsShow) {
            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bm);
        }
    }

    public static String setImageFileName(String imageUrl, Context context) {
        imageUrl = imageUrl.replace("/", "")
                .replace(":", "").replace(".", "")
                .replace("?", "").replace("-", "");
        return APPFilePath.setImageDownPath(context) + imageUrl + ".jpg";
    }
}
