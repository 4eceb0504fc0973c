/*
 * Sends like, add-favourite and remove-favourite requests for an item and mirrors the outcome on a
 * caller's icon and optional counter. The ImageView tag holds the state: null or 0 means not yet
 * liked or favourited, and 1 means done. The public entry points read that tag to choose which
 * request to send. Each request posts the stored session id and the item id, and shows the loading
 * dialog until the reply arrives. Tag, icon and count change only when JSONUtil.isSuccess accepts
 * the reply; a network failure just dismisses the dialog and shows a toast.
 */
package com.dorraren.Util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

//接口工具类
public class APIUtil {

    //点赞
    public static void RoadBookZan(final Context context, final LoadingDialog loadingDialog, String info_id, final ImageView imageView_dianzan, final TextView text_number) {
        // Liking only goes one way: a tag of 1 makes this call do nothing, so nothing is sent for
        // an item already liked.
        if (imageView_dianzan.getTag() == null || (Integer) imageView_dianzan.getTag() == 0) {
            Zan(context, loadingDialog, info_id, imageView_dianzan, text_number);
        }
    }

    /**
     * Called only from RoadBookZan; context is used both for the session lookup and for the toasts
     * that JSONUtil.isSuccess shows.
     */
    private static void Zan(final Context context, final LoadingDialog loadingDialog, String info_id, final ImageView imageView, final TextView text_number) {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(context));
        params.add("info_id", info_id);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(Configer.Zan, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                String responseJson = new String(responseBody);
                // isSuccess also toasts the server message and, for status -5, logs the user out,
                // so only status 1 reaches the UI update.
                if (JSONUtil.isSuccess(context, responseJson)) {
                    // Setting tag 1 is what makes later RoadBookZan calls ignore this icon.
                    imageView.setTag(1);
                    imageView.setImageResource(R.mipmap.fabulous_yes);
                    if (text_number != null) {
                        // text_number must hold a plain integer, since parseInt throws on anything
                        // else; for example "12" becomes "13".
                        int num = Integer.parseInt(text_number.getText().toString());
                        num = num + 1;
                        text_number.setText(num + "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //收藏
    public static void Collect(final Context context, final LoadingDialog loadingDialog, String info_id, String type, final ImageView imageView_collection, final TextView text_number) {
        // Tag null or 0 adds and tag 1 removes; any other Integer tag falls through and nothing is
        // sent.
        if (imageView_collection.getTag() == null || (Integer) imageView_collection.getTag() == 0) {
            AddCollect(context, loadingDialog, info_id, type, imageView_collection, text_number);
        } else if ((Integer) imageView_collection.getTag() == 1) {
            DelCollect(context, loadingDialog, info_id, type, imageView_collection, text_number);
        }
    }

    //添加收藏
    public static void AddCollect(final Context context, final LoadingDialog loadingDialog, String info_id, String type, final ImageView imageView_collection, final TextView text_number) {
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(context));
        params.add("info_id", info_id);
        params.add("type", type);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(Configer.AddCollect, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                // The body is decoded with the platform default charset before JSONUtil parses it.
                String responseJson = new String(responseBody);
                if (JSONUtil.isSuccess(context, responseJson)) {
                    // The tag flips to 1 only after the server succeeds, so Collect keeps choosing
                    // AddCollect until one add is confirmed.
                    imageView_collection.setTag(1);
                    imageView_collection.setImageResource(R.mipmap.start_yes);
                    if (text_number != null) {
                        int num = Integer.parseInt(text_number.getText().toString());
                        num = num + 1;
                        text_number.setText(num + "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //取消收藏
    public static void DelCollect(final Context context, final LoadingDialog loadingDialog, String info_id, String type, final ImageView imageView_collection, final TextView text_number) {
        // Works like AddCollect with the same parameters, but uses a different endpoint, tag and
        // icon, and decrements the counter instead of incrementing it.
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(context));
        params.add("info_id", info_id);
        params.add("type", type);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(Configer.DelCollect, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                String responseJson = new String(responseBody);
                if (JSONUtil.isSuccess(context, responseJson)) {
                    // Tag 0 sends the next Collect tap back to AddCollect.
                    imageView_collection.setTag(0);
                    imageView_collection.setImageResource(R.mipmap.start_no);
                    if (text_number != null) {
                        int num = Integer.parseInt(text_number.getText().toString());
                        num = num - 1;
                        // Clamps at zero so a stale count cannot go negative: "0" stays "0" rather
                        // than becoming "-1".
                        if (num < 0) {
                            num = 0;
                        }
                        text_number.setText(num + "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
