/*
 * A dialog that offers to navigate to a destination in one of two map apps. The first constructor
 * only builds the layout and passes every button click to the caller's listener. The second takes
 * a route entry and handles the clicks itself. The Baidu choice launches that app at once with the
 * entry's coordinates, while the Gaode choice first posts the coordinates to a conversion service
 * and launches only from the response callback. startMap opens the chosen app through a URI when
 * it is installed, and otherwise opens its store page.
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Application.Configer;
import com.dorraren.Bean.XingChengAddBean;
import com.dorraren.Bean.XingChengAddBeans;
import com.dorraren.GsonHeader.GaodeHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class MapDialog extends Dialog {

    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.baidu_map)
    TextView baidu_map;
    @InjectView(R.id.gaode_map)
    TextView gaode_map;


    private View.OnClickListener onClickListener;
    private String right;
    /**
     * Set only by the data constructor, which is the only path that reaches startMap,
     * isAppInstalled and the toasts.
     */
    private Context context;

    public MapDialog(Context context, int defStyle, View.OnClickListener onClickListener) {
        super(context, defStyle);
        this.onClickListener = onClickListener;

        init();
    }

    private void init() {
        getWindow().setContentView(R.layout.my_map_dialog);

        setCanceledOnTouchOutside(false);
        // inject must follow setContentView, since the three views are looked up in the window's
        // content.
        ButterKnife.inject(this);
        // One listener serves all three buttons, so the caller tells them apart by view id; in
        // this path the dialog never dismisses itself.
        cancel.setOnClickListener(onClickListener);
        baidu_map.setOnClickListener(onClickListener);
        gaode_map.setOnClickListener(onClickListener);
    }




    public MapDialog(Context context, int defStyle, View.OnClickListener onClickListener, XingChengAddBeans.DataBean data) {
        super(context, defStyle);
        this.context = context;
        this.onClickListener = onClickListener;

        init(data);
    }

    private XingChengAddBean.DataBean temp_data;

    private void init(final XingChengAddBeans.DataBean data) {
        getWindow().setContentView(R.layout.my_map_dialog);
        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        baidu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes pos_y as latitude and pos_x as longitude. An exception thrown while
                    // starting the activity lands in the catch and is shown as a version toast.
                    startMap("baidu", data.getPos_y(),data.getPos_x(),data.getRaiders_name());
                } catch (Exception e) {
                    Toast.makeText(context,"您的百度地图版本太低，请更新百度地图后重试",Toast.LENGTH_SHORT).show();

                }
            }
        });
        gaode_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The dialog stays open until the conversion succeeds; startMap then dismisses
                    // it.
                    getGaodeLatlng(data.getPos_y(),data.getPos_x(),data.getRaiders_name());
            }
        });
    }



    /**
     * 开启地图
     * type 地图类型
     * lat    目的地维度
     * lng    目的地精度
     */
    private void startMap(String type, String lat, String lng, String title) {
        // Dismissed before either branch, so even a launch that throws still closes the dialog.
        dismiss();
        String url = "";
        String appName = "";
        if (type.equals("baidu")) {
            // The name and coordinates are inserted as given, without URI encoding, and driving
            // mode is requested.
            url = "baidumap://map/direction?destination=name:" + title + "|latlng:" + lat + "," + lng + "&mode=driving";
            appName = "com.baidu.BaiduMap";
        } else if (type.equals("gaode")) {
            url = "amapuri://route/plan/?sourceApplication=amap&dlat=" + lat + "&dlon=" + lng + "&dname=" + title + "&dev=0&t=0";
            appName = "com.autonavi.minimap";
        }
        boolean install = isAppInstalled(context, appName);
        if (install) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));//地图应用的导航链接
            context.startActivity(intent); //启动地图应用
        } else {
            Toast.makeText(context, "请先下载", Toast.LENGTH_SHORT).show();
            // When the package is missing, its store page opens in place of navigation.
            Uri uri = Uri.parse("market://details?id=" + appName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }



    /**
     * 判断app是否安装
     *
     * @param packageName 应用包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent; the catch leaves packageInfo null,
            // so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            //抛出找不到的异常，说明该程序已经被卸载
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 高德地图
     */
    private void getGaodeLatlng(String lat, String lng, final String title) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_AMAP_KEY");
        // The service takes longitude first, as "lng,lat"; coordsys names the system the input
        // coordinates are in.
        params.put("locations", lng + "," + lat);
        params.put("coordsys", "baidu");
        params.put("output", "JSON");
        // http client
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(context, Configer.convert(),
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        GaodeHeader gaodeHeader = new Gson().fromJson(result, GaodeHeader.class);
                        // Only status 1 counts as success; any other status shows the same toast
                        // as a failed launch.
                        if (gaodeHeader.status == 1) {
                            if (TextUtils.isEmpty(gaodeHeader.locations)) {
                                // A toast duration of 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(context,"未获取到坐标信息不能开启导航",0).show();
                            } else {
                                // The reply keeps longitude first, so s[0] is longitude and s[1]
                                // is latitude; they are swapped back into startMap's lat, lng
                                // order.
                                String[] s = gaodeHeader.locations.split(",");
                                try {
                                    startMap("gaode",s[1],s[0],title);
                                } catch (Exception e) {
                                    Toast.makeText(context,"您的高德地图版本太低，请更新高德地图后重试",0).show();
                                }
                            }
                        } else {
                            Toast.makeText(context,"您的高德地图版本太低，请更新高德地图后重试",0).show();
                        }
                    }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network or HTTP failure leaves the dialog open and only shows the network
                // error string.
                Toast.makeText(context, R.string.network_error,0).show();
            }
        });
    }

}
