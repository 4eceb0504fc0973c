/*
 * Shows one mileage trip: it posts the intent's "id" to the server and, on a status-1 reply, fills
 * list2 with the trip's stops, writes title, distance, time span and a stop-by-stop route line
 * into text views, hands the stops to the list adapter and plots them on the map. One stop becomes
 * a centred marker. Two or more stops start a driving route search, and myRotePlanListener then
 * draws the route and zooms to fit every stop. The loading indicator opened in loadData is closed
 * either in the response handler or in that search callback. The map view's lifecycle follows the
 * activity's, and the two marker bitmaps are recycled in onDestroy.
 */
package com.dorraren.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorraren.Adapter.MileageDetailesAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MileageSpotBean;
import com.dorraren.MapUtil.DrivingRouteOverlay;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MileageDetailesActivty extends ShareActivity {


    @InjectView(R.id.mapview)
    MapView mapview;
    @InjectView(R.id.linear_content)
    LinearLayout linear_content;
    @InjectView(R.id.tx_content)
    TextView tx_content;
    @InjectView(R.id.tx_time)
    TextView tx_time;
    @InjectView(R.id.tx_way)
    TextView tx_way;
    @InjectView(R.id.listView)
    RecyclerView listView;
    /**
     * Taken from mapview in initView. rotePlan and the route overlay draw on it.
     */
    private BaiduMap baiduMap ;

    private MileageDetailesAdapter mileageDetailesAdapter;
    /**
     * Holds the data from the last status-1 reply. Until then it is null, so onClick does nothing
     * before the first load succeeds.
     */
    private MileageSpotBean.DataBean result;
    /**
     * route and routeOverlay keep the route line and overlay last drawn by the driving-search
     * callback.
     */
    private DrivingRouteLine route;
    private DrivingRouteOverlay routeOverlay;
    /**
     * Created and given its listener in initView before loadData runs, so it is ready when
     * rotePlan searches.
     */
    RoutePlanSearch mSearch;
        private int  page=1;
    private List<MileageSpotBean.DataBean.ListBean> list_datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_detailes_activty);
        initTitle("","",-1,-1, 0,8,true);
        // Must follow setContentView so the ids resolve, and must precede initView, which uses
        // mapview and listView.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the superclass, and destroyed below before the marker bitmaps
        // are recycled.
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        bdA.recycle();
        bdStart.recycle();
        super.onDestroy();
    }

    private void initView() {
        // This map instance receives every marker, overlay and camera move in this activity.
        baiduMap = mapview.getMap();

        //设置地图点击事件监听
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                //在地图点击的时候隐藏弹出框
                baiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });





        mSearch = RoutePlanSearch.newInstance();
        // The listener is registered before any drivingSearch call, so the results of every search
        // reach myRotePlanListener.
        mSearch.setOnGetRoutePlanResultListener(myRotePlanListener);



        // The response arrives asynchronously after initView returns, so the adapter set up below
        // exists by the time the handler uses it.
        loadData(getIntent().getStringExtra("id"));



        listView.setLayoutManager(new LinearLayoutManager(this));
        mileageDetailesAdapter = new MileageDetailesAdapter(this);
        listView.setAdapter(mileageDetailesAdapter);

        // Scroll gestures on the list are not passed on as nested scrolling.
        listView.setNestedScrollingEnabled(false);


    }


    @OnClick(R.id.tx_share)
    public void onClick() {

        // The title, description and url come from the base block of the loaded data, with the app
        // icon, and go to the inherited Share.
        if (result!=null){
            MileageSpotBean.DataBean.BaseBean base = result.getBase();
            Share(base.getShare_title(), base.getShare_describe(), R.mipmap.icon, base.getUrl());

        }
    }

    private void loadData(String id) {
                showLoading(this);
        RequestParams params = new RequestParams();

        // The request sends the stored session id and the trip id from the intent.
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id", id);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.post(this, Configer.GetMileageSpot, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                // The body is decoded with the platform default charset, then parsed into
                // MileageSpotBean.
                String string = new String(bytes);
                MileageSpotBean personBean = new Gson().fromJson(string, MileageSpotBean.class);
                // Status -5 shows the server message and sends the user to LoginActivity. Status 1
                // shows the content. Status 0 closes the indicator and finishes the activity.
                if (personBean.status == -5) {
                    closeLoading();

                    makeToast(personBean.message);
                    exitAPP(LoginActivity.class);
                } else if (personBean.status == 1) {
                    linear_content.setVisibility(View.VISIBLE);
                    HideRefresh();
                    if (personBean.data != null) {
                        result = personBean.data;
                        // list2 is cleared first so a repeated load does not keep stops from the
                        // previous one.
                        list2.clear();
                       if (result.list!=null&&result.list.size()>0){
                           list2.addAll(result.list);
                           MileageSpotBean.DataBean.BaseBean base = result.getBase();
                           // For a title "Trip" and a distance of 12.5 this reads "Trip  12.5km".
                           tx_content.setText(base.getTitle() + "  " + base.getDistance() + "km");
                           tx_time.setText(base.getAdd_time() + " 至 " + base.getEnd_time());
                           // rotePlan clears the map and draws markers or starts a search; roteWay
                           // only builds text.
                           rotePlan();

                           roteWay();

                       }else {
                           // With no stops no route search will run, so the indicator has to be
                           // closed here.
                           closeLoading();
                       }

                        list_datas.clear();
                        if (result.getList()!=null&&result.getList().size()>0){
                            mileageDetailesAdapter.addAll(result.getList());


                        }

                    }

                } else if (personBean.status == 0) {
       
                    closeLoading();
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                // On a network failure the refresh control is shown and the content is hidden.
                closeLoading();
                ShowRefresh();
              linear_content.setVisibility(View.INVISIBLE);

            }
        });
    }
    /**
     * Stops in server order. The first is the route start and the last is its end. rotePlan,
     * roteWay and the search callback all read this list.
     */
    private List<MileageSpotBean.DataBean.ListBean> list2=new ArrayList<>();

    /**
     * Builds the route text with each distance between the two places it links. Stop 0's distance
     * is never shown. For places A, B, C with distances 5 and 8 on B and C, the text is "A -5km- B
     * -8km- C", followed by the day count.
     */
    private void roteWay() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < list2.size(); i++) {
                if (i==0){
                    builder.append(list2.get(i).getPlace());

                }else {
                    int start = builder.length();
                    builder.append(" -" + list2.get(i).getDistance() + "km- ");
                    // The span covers only the distance segment just appended. EXCLUSIVE_EXCLUSIVE
                    // keeps the gray hint style from spreading to the place name added next.
                    builder.setSpan(new TextAppearanceSpan(this, R.style.text_hint_gray_10), start, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(list2.get(i).getPlace());

                }
        }
        builder.append("   行程共"+result.getSum_day()+"天");


        tx_way.setText(builder);
    }
    private void rotePlan() {
     
        // Removes markers and overlays left by an earlier load before drawing new ones.
        baiduMap.clear();


        List<PlanNode> nodes = new ArrayList<>();
        List<PlanNode> passby = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {

            // LatLng takes latitude first, so pos_y is used as latitude and pos_x as longitude. A
            // non-numeric value throws NumberFormatException.
            PlanNode node = PlanNode.withLocation(new LatLng(Double.parseDouble(list2.get(i).pos_y)
                    , Double.parseDouble(list2.get(i).pos_x)));
            nodes.add(node);
        }

        // Only middle stops, index 1 to size-2, get a bdA marker and become pass-by nodes. With
        // four stops that is indices 1 and 2. The start and end icons come from the route overlay
        // instead.
        for (int i = 1; i <list2.size()-1; i++) {
            LatLng llmarker = new LatLng(Double.parseDouble(list2.get(i).pos_y), Double.parseDouble(list2.get(i).pos_x));
            passby.add(PlanNode.withLocation(llmarker));
            MarkerOptions turnMarker = new MarkerOptions().position(llmarker).icon(bdA).zIndex(9).draggable(false);
            turnMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            Marker marker = (Marker) baiduMap.addOverlay(turnMarker);
            Bundle pb = new Bundle();
            // Each marker carries its stop under "info", so ListBean has to be Parcelable.
            pb.putParcelable("info", list2.get(i));
            marker.setExtraInfo(pb);

        }
        // One stop means no route can be planned. The indicator is closed here, the stop gets the
        // start icon and the camera pans to it.
        if (nodes.size()==1){

            closeLoading();
            LatLng lng = new LatLng(Double.parseDouble(list2.get(0).pos_y), Double.parseDouble(list2.get(0).pos_x));
            MarkerOptions StartMarker = new MarkerOptions().position(lng).icon(bdStart).zIndex(9).draggable(false);
            StartMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            Marker marker = (Marker) baiduMap.addOverlay(StartMarker);
            Bundle pb = new Bundle();
            pb.putParcelable("info", list2.get(0));
            marker.setExtraInfo(pb);

            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(lng);
            baiduMap.animateMapStatus(msu);
        }else if (nodes.size()==2){
            // Two stops are searched as a plain start-to-end route with no pass-by list.
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(nodes.get(0)).to(nodes.get(1)));

        }else if (nodes.size()>2){

            // With three or more stops, passby holds every middle stop in order.
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(nodes.get(0))
                    .passBy(passby).to(nodes.get(nodes.size()-1)));
        }



    }

    /**
     * Only the driving result is handled, since rotePlan only issues driving searches.
     */
    OnGetRoutePlanResultListener myRotePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

           
                // Closed first so the indicator goes away whatever the result.
                closeLoading();
            // A null result shows the toast and stops. A non-null error shows it and goes on: an
            // ambiguous-address error returns with a second toast, and other errors reach the end
            // with nothing drawn.
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                makeToast("抱歉，未找到结果");
                if (drivingRouteResult == null) {
                    return;
                }

            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                makeToast("起终点或途经点地址有岐义，规划路径失败");
                return;
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line returned is drawn.
                route = drivingRouteResult.getRouteLines().get(0);
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                // The overlay becomes the map's marker-click listener, replacing any set by an
                // earlier search.
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                // The bounds span the stops themselves, not the route line, so parts of the drawn
                // road may fall outside the fitted view.
                for (MileageSpotBean.DataBean.ListBean point : list2) {
                    boundsBuilder = boundsBuilder.include(new LatLng(Double.parseDouble(point.pos_y), Double.parseDouble(point.pos_x)));
                }
                // Fits the bounds into the map view's current width and height in pixels.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                        mapview.getWidth(), mapview.getHeight());
                baiduMap.animateMapStatus(u);


            }


        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    /**
     * Sets the start and end icons and the line colour of the driving route drawn by the callback.
     * Each getter call builds a new descriptor from the resource.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {

            //设置路线图的起点图标
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {

            //设置路线图的终点图标
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }

        @Override
        public int getLineColor() {

            //设置路线图的颜色
            return Color.rgb(53,203,100);
        }
    }
    /**
     * Made when the activity instance is built, used for every middle-stop marker and recycled in
     * onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_gcoding);


    /**
     * Used only for the single-stop marker. It uses the same resource as the route overlay's start
     * icon.
     */
    BitmapDescriptor bdStart = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_st);

}
