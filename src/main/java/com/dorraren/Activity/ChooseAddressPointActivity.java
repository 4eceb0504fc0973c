/*
 * Lets the user pick a point on a map and posts it to the AddMileageStart endpoint. A location fix
 * centers the map, and each time the map stops moving its center is reverse-geocoded into lat,
 * lng, address and cityName, with the address shown in the edit text. Choosing a POI from the
 * search selector stores its name and moves the map there, so the next geocode result keeps that
 * name in the field. The confirm button sends the coordinates, the address and the field text.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.AppUtils;
import com.android.utils.StringUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.MapUtil.bdaddress.SearchPoiSelector;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ChooseAddressPointActivity  extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener {
    @InjectView(R.id.mapview)
    TextureMapView mapView;
    @InjectView(R.id.tx_address)  EditText txAddress;
    @InjectView(R.id.bmap_searchPoiSelector)
    SearchPoiSelector searchPoiSelector;
    //声明LocationClient类
    LocationClient mLocationClient = null;
    //声明地图控制器
    BaiduMap baiduMap;
    /**
     * Geocoder whose reverse geocode results come back to this activity's
     * onGetReverseGeoCodeResult.
     */
    GeoCoder mSearch;
    /**
     * lat and lng hold decimal strings written by both the location listener and the reverse
     * geocode handler and read by add(); they stay null until one of those has run. name is
     * non-null only between a POI choice and the next reverse geocode result, which consumes and
     * clears it.
     */
    String lng,lat,name;
    /**
     * Overwritten by whichever came last of a location fix, a POI choice or a reverse geocode, so
     * a POI's district is replaced once the map finishes moving to it.
     */
    private String address;
    BitmapDescriptor bdView = BitmapDescriptorFactory.fromResource(R.mipmap.now_marker);
    OverlayOptions overlayOptions;
    // 城市名称，用于搜索
    private String cityName;

    /**
     * Views must be injected before initView, because initView dereferences searchPoiSelector and
     * mapView right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, true);
        initView();
    }


    /**
     * The map view is forwarded the activity's resume and pause by hand so its rendering follows
     * the screen's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mapView!=null) {
            mapView.onResume();
        }
        Log.e("onMapStatusChangeFinish","onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mapView!=null) {
            mapView.onPause();
        }
        Log.e("onMapStatusChangeFinish","onPause");
    }

    /**
     * Releases the map view, the location client (unregistering the listener before stopping) and
     * the geocoder; the null checks cover an exit before initView assigned them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView!=null)
             mapView.onDestroy();
        if(mLocationClient!=null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if(mSearch!=null) {
            mSearch.destroy();
        }
        Log.e("onMapStatusChangeFinish","onDestroy");
    }


    /**
     * Order matters here: the geocoder and its listener exist before the map-status listener that
     * calls mSearch, and mLocationClient gets its options and listener before start().
     */
    private void initView() {

        searchPoiSelector.hide();
        // 初始化地理编码对象
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        //声明定位LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位参数
        initLocation();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //获取地图控制器
        baiduMap = mapView.getMap();
        // Sets the starting zoom; later map updates in this class pass only a new center point.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Runs after drags and after the animated moves made in this class, so each
            // recentering ends in a reverse geocode of the new center.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // 获取地图中心点坐标，反向地理编码
                LatLng target = mapStatus.target;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(target));
                Log.e("onMapStatusChangeFinish",""+target);
            }
        });
        mLocationClient.start();

        // Hides the list and keyboard, keeps the POI key in name and its district in address, then
        // moves the map to info.pt; that move ends in a reverse geocode, which shows name once
        // instead of the geocoded address.
        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo info) {
                searchPoiSelector.hide();
                AppUtils.hideSoftInput(ChooseAddressPointActivity.this);
                searchPoiSelector.clearAll();
                name=info.key;
                address=info.district;
                txAddress.setText(name);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(info.pt));
            }
        });

    }


    /**
     * Must run after mLocationClient is created, since it ends by applying the options to it.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        /**
         * LocationMode:高精度模式（Hight_Accuracy）、低功耗模式（Battery_Saving）
         * 和仅用设备模式（Device_Sensors）
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
        // 设置发起定位请求各个间隔，如果设置为0，则代表单次定位，即仅定位1次，默认为0
        option.setScanSpan(1 * 1000);
        //设置是否需要返回位置的地址信息详细信息默认false不需要，true需要
        option.setIsNeedAddress(true);
        // 要求GPS有效，默认不要求
        option.setOpenGps(true);
        option.setProdName("Excavator"); //设置产品线名称
        mLocationClient.setLocOption(option);
    }
    /**
     * Required by OnGetGeoCoderResultListener; this class issues only reverse geocodes, so nothing
     * arrives here that needs handling.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }


    /**
     * Results without a location are ignored and earlier values are kept. Example: after a POI
     * pick, name is "X", so the result sets lat, lng and address, shows "X" and clears name. On a
     * plain drag, name is empty, so the field shows the geocoded address and the map animates to
     * the result's point.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        LatLng ptCenter = reverseGeoCodeResult.getLocation();
        if(ptCenter == null) {
            return;
        }
        lat=ptCenter.latitude+"";
        lng=ptCenter.longitude+"";
        String latLng=new StringBuffer()
                .append("(").append(ptCenter.longitude).append(",").append(ptCenter.latitude).append(")").toString();
        // address comes from the result in both branches, so after a POI pick the posted address
        // is the geocoded one while place is the POI name.
        address = reverseGeoCodeResult.getAddress();
        if(StringUtil.isEmpty(name) && baiduMap != null) {
            txAddress.setText(address);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
        }else{
            txAddress.setText(name);
            name=null;
        }
        // Refreshed from each result, so the search selector searches in the city of the current
        // map center.
        cityName = reverseGeoCodeResult.getAddressDetail().city;
    }

    //声明定位回调监听器
    class MyLocationListener implements BDLocationListener {

        /**
         * Fills address, cityName and the coordinates from the fix and centers the map there. The
         * client is stopped after a fix handled once the map exists, so despite the one-second
         * scan span later drags are not pulled back to the device position.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            address = location.getAddress().address;
            cityName = location.getCity();
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            lat=""+latitude;
            lng=""+longitude;
            LatLng latLng = new LatLng(latitude, longitude);
            if(baiduMap!=null) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                txAddress.setText(address);
                if (mLocationClient == null) {
                    return;
                }
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }
    //声明定位监听器
    BDLocationListener myListener = new MyLocationListener();

    @Override
    @OnClick({R.id.btn_sure_add, R.id.linear_serch})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_sure_add:
                add();
                break;
            // Searching needs cityName, which a location fix or a reverse geocode sets; until one
            // arrives, the user only gets a wait toast.
            case R.id.linear_serch:
                if(TextUtils.isEmpty(cityName)){
                    Toast.makeText(ChooseAddressPointActivity.this,"正在获取位置信息，请稍等",Toast.LENGTH_SHORT).show();
                    return;
                }
                searchPoiSelector.show(cityName);
                break;

        }
    }
    /**
     * 添加 里程
     */
    private void add() {
        showLoading(ChooseAddressPointActivity.this);
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(ChooseAddressPointActivity.this));
        // lng is sent as pos_x and lat as pos_y; place is the edit text, which can differ from
        // address after a POI pick or a manual edit.
        params.add("pos_x", lng);
        params.add("pos_y", lat);
        params.add("address", address);
        params.add("place",txAddress.getText()+"");
        new AsyncHttpClient().post(ChooseAddressPointActivity.this, Configer.AddMileageStart, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                String responseText = new String(responseBody);
                Gson gson = new Gson();
                //要解析的对象
                CommonHeader commonHeader = gson.fromJson(responseText, CommonHeader.class);

                // A status of -5 shows the server message and calls exitAPP with LoginActivity, 1
                // closes this screen, and any other status only shows the message.
                if (commonHeader.status == -5) {
                    makeToast(commonHeader.message);
                    exitAPP(LoginActivity.class);
                    return;
                }
                if (commonHeader.status == 1) {
                    thisFinish();
                } else {
                    makeToast(commonHeader.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                makeToast(R.string.network_error);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search list is showing, back closes it and the keyboard and returns without
        // calling super.onKeyDown, so the screen stays open; otherwise the key is handled
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(searchPoiSelector.showing()){
                searchPoiSelector.hide();
                AppUtils.hideSoftInput(ChooseAddressPointActivity.this);
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
