/*
 * Shows the user's current driving trip on a map with its list of way points, and lets the user
 * add a point at the present position, set the start point, or end the trip with a title and a
 * time range. Each resume posts to the ShowMileage endpoint. On success the spots are split into a
 * start label and a way-point list, and rotePlan either places a single marker or asks the route
 * search for a driving route, whose callback draws it and frames all spots. Adding a spot runs
 * startLocation, then MyLocationListener opens the name dialog, and OnMyClick, steered by isEnd,
 * calls addMileageSpot or, after a time dialog, endMileage.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorraren.Adapter.MileageListAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyMileageInfo;
import com.dorraren.GsonBody.MyMileageResult;
import com.dorraren.GsonHeader.CommonHeader;
import com.dorraren.GsonHeader.MyMileageHeader;
import com.dorraren.MapUtil.DrivingRouteOverlay;
import com.dorraren.MapUtil.OverlayManager;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;
import com.dorraren.dialog.MyDoubleTimeDialog;
import com.dorraren.dialog.MyEdittextDialog;
import com.dorraren.dialog.TipDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * 里程页面
 * 
 */
public class MileageListActivty extends BaseActivity implements
		View.OnClickListener, MyEdittextDialog.OnClickListener {

	@InjectView(R.id.mapview)
	MapView mapview;// 地图控件
	@InjectView(R.id.mlieage_start_addr)
	TextView mlieageStartAddr;// 出发的地点
	@InjectView(R.id.listView)
	MyListView listView;
	@InjectView(R.id.mileage_number)
	TextView mileageNumber;// 完成的里程
	@InjectView(R.id.scrollView)
	ScrollView scrollView;
	@InjectView(R.id.linear_content)
	LinearLayout linear_content;
	@InjectView(R.id.bottom_ll_layout)
	LinearLayout bottomlayout;// 底部的布局
	/**
	 * Taken from mapview in initView; every marker, overlay and camera move goes through it.
	 */
	BaiduMap baiduMap;
	/**
	 * Created in initView and destroyed in onDestroy; its driving results arrive in
	 * myRotePlanListener.
	 */
	RoutePlanSearch mSearch = null;
	OnGetRoutePlanResultListener myRotePlanListener = new MyRotePlanListener();
	/**
	 * Set to the first route line when a driving search succeeds, and null before that.
	 */
	RouteLine route = null;
	OverlayManager routeOverlay = null;
	private InfoWindow infoWindow;
	LocationClient mLocationClient = null;// 定位Sdk
	BDLocationListener myListener = new MyLocationListener();
	/**
	 * Marker icon for way points; both icons are recycled in onDestroy and must not be used after
	 * it.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.mipmap.icon_gcoding);// 默认图
	BitmapDescriptor bdStart = BitmapDescriptorFactory
			.fromResource(R.mipmap.icon_st);// 开始图标
	/**
	 * Trip data from the latest successful load, null until a status 1 response with data; its
	 * mileage_id goes to the start-point screen, addMileageSpot and endMileage.
	 */
	private MyMileageResult result;
	private MileageListAdapter adapter;
	/**
	 * Rows for the adapter: the loaded spots minus the first, which is the start. list2 keeps
	 * every spot in order for routing and map bounds, and both are refilled on each load.
	 */
	private List<MyMileageInfo> list = new ArrayList<MyMileageInfo>();
	private List<MyMileageInfo> list2 = new ArrayList<MyMileageInfo>();
	private MyEdittextDialog dialog;// 输入地址
	private MyEdittextDialog dialogend;// 结束里程
	MyDialog dialogss;
	/**
	 * Coordinates of the last location result as text, sent as pos_x and pos_y when a spot is
	 * added.
	 */
	private String lngStr, latStr;
	/**
	 * Tells OnMyClick which dialog answered: true for the trip-title dialog, false for the
	 * place-name dialog.
	 */
	private boolean isEnd = false;
	/**
	 * isFirst limits the no-trip tip to the first status 0 response in this activity;
	 * isFirstLocation makes the first location result only recentre the map.
	 */
	private Boolean isFirst = false,isFirstLocation=true;;
	/**
	 * Text of the last dialog answer, sent as the spot name or as the trip title.
	 */
	private String place;
	/**
	 * Request code for the start-point screen, matched in onActivityResult.
	 */
	private int chufa = 0x7b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mileage);
		initTitle("", "", -1, -1, 0, View.GONE, true);
		// Views must be injected before initView, which reads them.
		ButterKnife.inject(this);
		initView();
	}

	private void initView() {
		// The bottom bar stays hidden until a trip with spots loads or a start point is chosen.
		bottomlayout.setVisibility(View.GONE);
		baiduMap = mapview.getMap();
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			/**
			 * 地图单击事件回调函数
			 * 
			 * @param point
			 *            点击的地理坐标
			 */
			public void onMapClick(LatLng point) {
				// Tapping the map closes any open info window.
				baiduMap.hideInfoWindow();
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 * 
			 * @param poi
			 *            点击的 poi 信息
			 */
			public boolean onMapPoiClick(MapPoi poi) {
				// Returns false, so the POI tap is not marked as handled here.
				return false;
			}
		});
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(myRotePlanListener);
		scrollView.setVisibility(View.VISIBLE);
		// The adapter wraps list itself, so clearing and refilling that list and then calling
		// notifyDataSetChanged updates the rows.
		adapter = new MileageListAdapter(this, list, R.layout.item_tujing);
		listView.setAdapter(adapter);
	}
 
	@Override
	protected void onResume() { 
		super.onResume();
		mapview.onResume();
		// The trip is refetched every time the activity returns to the front, including after the
		// start-point screen closes.
		loadData();
	}

	private void loadData() {
		// The loading indicator shown here is closed by the response handlers, by rotePlan for a
		// single spot, or by the route search callback.
		showLoading(this);
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(this, Configer.ShowMileage, params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String str = new String(responseBody);
						// List fields use a custom adapter: a JSON array becomes a list of the
						// field's element type, and any other value, such as a string where
						// spot_list is expected, becomes an empty list rather than failing the
						// parse.
						Gson gson = new GsonBuilder()
								.registerTypeHierarchyAdapter(List.class,
										new JsonDeserializer<List<?>>() {
											@SuppressWarnings("rawtypes")
											public List<?> deserialize(
													JsonElement json,
													Type type,
													JsonDeserializationContext context)
													throws JsonParseException {
												if (json.isJsonArray()) {
													JsonArray array = json
															.getAsJsonArray();
													// The element type comes from the field's generic
													// declaration, so each List field read here must be
													// declared with a type argument.
													Type elementType = ((ParameterizedType) type)
															.getActualTypeArguments()[0];
													List list = new ArrayList();
													for (int i = 0; i < array
															.size(); i++) {
														Object element = context
																.deserialize(
																		array.get(i),
																		elementType);
														list.add(element);
													}
													return list;
												} else {
													return Collections
															.emptyList();
												}
											}
										}).create();
						MyMileageHeader header = gson.fromJson(str,
								MyMileageHeader.class);
						// Status -5 shows the server message and calls exitAPP with LoginActivity;
						// 1 carries trip data; 0 means no trip is running.
						if (header.status == -5) {
							closeLoading();
							makeToast(header.message);
							exitAPP(LoginActivity.class);
						} else if (header.status == 1) {
							linear_content.setVisibility(View.VISIBLE);
							HideRefresh();
							if (header.data != null) {
								result = header.data;
								if (!TextUtils.isEmpty(header.data.distance)) {
									mileageNumber
											.setText("恭喜"
													+ "!"
													+ "本次自驾里程已达到"
													+ header.data.distance
													+ "km");
								}
								// Both lists are cleared first so repeated resumes do not
								// duplicate spots. With spots A, B, C the start label shows A, the
								// rows show B and C, and rotePlan routes from A to C through B.
								list.clear();
								list2.clear();
								if (header.data.spot_list != null
										&& header.data.spot_list.size() > 0) {
									list2.addAll(header.data.spot_list);
									list.addAll(header.data.spot_list);
									mlieageStartAddr
											.setText(list.get(0).place);
									list.remove(0);
									bottomlayout.setVisibility(View.VISIBLE);
									rotePlan();
								} else {
									// With no spots yet, the map is centred on the device's
									// position instead.
									startLocation();
									closeLoading();
								}
								adapter.notifyDataSetChanged();
							}
						} else if (header.status == 0 ) {
							closeLoading();
							// 没有行程第一次进入的提示
							if (isFirst == false) {
								isFirst = true;
								new TipDialog(MileageListActivty.this,
										new TipDialog.OnClickListener() {
											public void OnMyClick(
													TipDialog dialog) {
												dialog.dismiss();
											}
										}).show();
								startLocation();
								// 定位
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// On network failure the content is hidden and the refresh control shown;
						// the lists keep their previous contents.
						closeLoading();
						ShowRefresh();
						linear_content.setVisibility(View.INVISIBLE);
					}
				});
	}

	// 划路线
	private void rotePlan() {
		// Old markers and route overlays are removed before redrawing.
		baiduMap.clear();
		List<PlanNode> nodeList = new ArrayList<PlanNode>();
		List<PlanNode> wayNodeList = new ArrayList<PlanNode>();
		LatLng center = null;
		// pos_y is read as latitude and pos_x as longitude; a value that is not a number makes
		// parseDouble throw.
		for (int i = 0; i < list2.size(); i++) {
			double lat1 = Double.parseDouble(list2.get(i).pos_y);
			double lng1 = Double.parseDouble(list2.get(i).pos_x);
			nodeList.add(PlanNode.withLocation(new LatLng(lat1, lng1)));
		}
		// Only interior spots, index 1 to size minus 2, become way points and get a marker
		// carrying the spot as extra info; the route overlay draws its own start and end icons.
		for (int j = 1; j < list2.size() - 1; j++) {
			double lat = Double.parseDouble(list2.get(j).pos_y);
			double lng = Double.parseDouble(list2.get(j).pos_x);
			LatLng latLng = new LatLng(lat, lng);
			wayNodeList.add(PlanNode.withLocation(latLng));
			MarkerOptions ooA = new MarkerOptions().position(latLng)
					.icon(bdA).zIndex(9).draggable(false);
			ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
			Marker marker = (Marker) baiduMap.addOverlay(ooA);
			Bundle bundle = new Bundle();
			bundle.putParcelable("info", list2.get(j));
			marker.setExtraInfo(bundle);
		}
		// A single spot needs no route: it gets the start icon and the map moves to it, and the
		// loading indicator closes here because no search callback will follow.
		if (nodeList.size() == 1) {
			closeLoading();
			double lat = Double.parseDouble(list2.get(0).pos_y);
			double lng = Double.parseDouble(list2.get(0).pos_x);
			center = new LatLng(lat, lng);
			MarkerOptions ooA = new MarkerOptions().position(center)
					.icon(bdStart).zIndex(9).draggable(false);
			ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
			Marker marker = (Marker) baiduMap.addOverlay(ooA);
			Bundle bundle = new Bundle();
			bundle.putParcelable("info", list2.get(0));
			marker.setExtraInfo(bundle);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(center));
		} else if (nodeList.size() == 2) {
			// Two spots are routed directly and more pass through the interior way points; either
			// result arrives in MyRotePlanListener.
			mSearch.drivingSearch(new DrivingRoutePlanOption().from(
					nodeList.get(0)).to(nodeList.get(1)));
		} else if (nodeList.size() > 2) {
			mSearch.drivingSearch(new DrivingRoutePlanOption().from(
					nodeList.get(0)).passBy(wayNodeList).to(
					nodeList.get(nodeList.size() - 1)));
		}
	}

	/**
	 * Route overlay with a green line and the start and end icons.
	 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public int getLineColor() {
			return Color.rgb(53, 203, 100);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
		}
	}

	/**
	 * Only driving results are handled; the biking, transit and walking callbacks do nothing.
	 */
	class MyRotePlanListener implements OnGetRoutePlanResultListener {

		@Override
		public void onGetBikingRouteResult(BikingRouteResult bikingResult) {
		}

		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			// Closing the indicator first means every result, including a failed one, clears it.
			closeLoading();
			// A null result or any error shows the not-found toast; an ambiguous address then adds
			// a second, more specific toast.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				makeToast("抱歉，未找到结果");
			}
			if (result == null) {
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				makeToast("起终点或途经点地址有岐义，规划路径失败");
				return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Only the first route line is kept and drawn.
				route = result.getRouteLines().get(0);
				MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
						baiduMap);
				routeOverlay = overlay;
				// Marker taps go to the overlay, replacing any earlier marker click listener on
				// the map.
				baiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
				// After zoomToSpan frames the route, the camera is moved again to bounds that
				// include every spot in list2, fitted to the map view's current size.
				LatLngBounds.Builder boundsBulider = new LatLngBounds.Builder();
				for (MyMileageInfo mile : list2) {
					double lat = Double.parseDouble(mile.pos_y);
					double lng = Double.parseDouble(mile.pos_x);
					LatLng ll = new LatLng(lat, lng);
					boundsBulider = boundsBulider.include(ll);
				}
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(
						boundsBulider.build(), mapview.getWidth(),
						mapview.getHeight());
				baiduMap.animateMapStatus(update);
			}
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult transitResult) {
		}

		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult walkingResult) {
		}

	}

	@OnClick({ R.id.mileage_add, R.id.mileage_end, R.id.ll_chufa,
			R.id.mileage_gocenter })
	public void onClick(View v) {
		// One handler serves the injected buttons, which are told apart by view id.
		switch (v.getId()) {
		case R.id.ll_chufa:// 设置出发点
			Intent intent1 = new Intent(this, SelectAddressActivity.class);
			// With a trip loaded, the address screen opens in change mode with the trip id;
			// without one it gets neither extra. Its answer returns to onActivityResult under
			// chufa.
			if (result != null) {
				intent1.putExtra("isChange", true);
				intent1.putExtra("id", result.mileage_id);
			}
			startActivityForResult(intent1, chufa);
			activityAmin();
			break;
		case R.id.mileage_add:// 增加途径点
			// 1.获得当前所在地点的位置信息
			showLoading(MileageListActivty.this);
			// Adding a spot starts with a fresh location fix. MyLocationListener then opens the
			// place-name dialog, also when no fix came before (a trip already running). isEnd=false
			// routes that dialog's answer in OnMyClick to addMileageSpot.
			isFirstLocation = false;
			startLocation();
			isEnd = false;
			break;
		case R.id.mileage_end:// 结束里程
			// list excludes the start spot, so ending needs at least one point besides it; the
			// title dialog answers through OnMyClick with isEnd set to true.
			if (list.size() > 0) {
				dialogend = new MyEdittextDialog(MileageListActivty.this,
						MileageListActivty.this, "请输入本次旅程名称", "继续");
				dialogend.show();
				isEnd = true;
			} else {
				Toast.makeText(MileageListActivty.this, "至少有一个途经点才能结束", 0)
						.show();
			}
			break;
		case R.id.mileage_gocenter:
			Intent intent = new Intent(this, MyMileageActivity.class);
			startActivity(intent);
			activityAmin();
			break;
		case R.id.alert_dialog_left_btn:
			dialogss.dismiss();
			finish();
			break;
		case R.id.alert_dialog_right_btn:
			toActivity(SelectAddressActivity.class, false);
			dialogss.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Callback from both MyEdittextDialog instances; isEnd, set when each dialog was opened,
	 * decides which flow runs.
	 */
	@Override
	public void OnMyClick(String data) {
		place = data;
		HideKeyWord();
		if (isEnd) {
			// An empty title keeps the dialog open and repeats the prompt; a non-empty one closes
			// it and asks for the start and end times, and endMileage runs only when that dialog
			// answers.
			if ("".equals(data)) {
				makeToast("请输入本次旅程名称");
			} else {
				dialogend.dismiss();
				new MyDoubleTimeDialog(this, new MyDoubleTimeDialog.TimeDialog_back() {
					@Override
					public void TimeDialog_back(String startTime, String endTime) {
						showLoading(MileageListActivty.this);
						endMileage(startTime, endTime);//结束这次行程
					}
				}).show();
			}
		} else {
			// The place-name dialog was opened by MyLocationListener, so lngStr and latStr already
			// hold the position being saved.
			dialog.dismiss();
			showLoading(MileageListActivty.this);
			addMileageSpot();
		}
	}

	// 增加途经点
	private void addMileageSpot() {
		// Sends the trip id, the typed place name and the last position. The server message is
		// shown whatever the status, and status 1 reloads through loadData, which redraws the
		// route with the new spot.
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("id", result.mileage_id);
		params.add("place", place);
		params.add("pos_x", lngStr);
		params.add("pos_y", latStr);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(this, Configer.AddMileageSpot, params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						closeLoading();
						String str = new String(responseBody);
						Gson gson = new Gson();
						CommonHeader header = gson.fromJson(str,
								CommonHeader.class);
						makeToast(header.message);
						if (header.status == -5) {
							exitAPP(LoginActivity.class);
						} else if (header.status == 1) {
							loadData();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						closeLoading();
						makeToast(R.string.network_error);
					}
				});
	}

	private void endMileage(String startTime, String endTime) {
		// Posts the trip id, the title held in place and both times; on status 1 it shows the
		// message and opens MyMileageActivity through toActivity.
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("id", result.mileage_id);
		params.add("title", place);
		params.add("starttime", startTime);
		params.add("endtime", endTime);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(this, Configer.EndMileage, params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						closeLoading();
						String str = new String(responseBody);
						Gson gson = new Gson();
						CommonHeader header = gson.fromJson(str,
								CommonHeader.class);
						if (header.status == -5) {
							makeToast(header.message);
							exitAPP(LoginActivity.class);
						} else if (header.status == 1) {
							makeToast(header.message);
							toActivity(MyMileageActivity.class, true);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						closeLoading();
						makeToast(R.string.network_error);
					}
				});
	}

	/**
	 * Handles a location callback; after a non-null result it stops and unregisters the client, so
	 * although startLocation asks for updates every 1000 ms, one result is acted on per start.
	 */
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location 
			if (location == null) {
				makeToast("定位失败");
				return;
			} else {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				// Coordinates are stored as text before any branch, so the recentring result also
				// sets them.
				latStr = "" + lat;
				lngStr = "" + lng;
				closeLoading();
				// The first successful fix, asked for when there is no trip yet, only recentres
				// the map and does not ask for a place name. Fixes from the add button open the
				// dialog.
				if (isFirstLocation) {// 第一次定位成功时跳到定位后的地址
					isFirstLocation=false;
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(new LatLng(lat, lng)));
				} else if (lng == 0 || lat == 0) {
					Toast.makeText(getApplicationContext(), "定位失败请重试", 0).show();
				} else {
					// The place-name dialog is built once and reused, and it is shown again only
					// when not already visible.
					if (dialog == null) {
						dialog = new MyEdittextDialog(
								MileageListActivty.this,
								MileageListActivty.this, "请输入当前地名");
						dialog.show();
					} else {
						if (dialog != null && !dialog.isShowing()) {
							dialog.show();
						}
					}
				}
			}
			if (mLocationClient==null) {
				return;
			}
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(myListener);
		}
	}
 	private void startLocation(){
 		// Any earlier client is stopped and unregistered first, so only one client delivers to
 		// myListener.
 		if (mLocationClient != null) {
 			mLocationClient.stop();
 			mLocationClient.unRegisterLocationListener(myListener);
 		}
 		mLocationClient = new LocationClient(getApplicationContext());// 声明LocationClient类
		mLocationClient.registerLocationListener(myListener);// 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");
		// 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		option.setScanSpan(1000);
		// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);
		// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);
		// 可选，默认false,设置是否使用gps
		option.setLocationNotify(true);
		// 可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);
		// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);
		// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);
		// 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);
		// 可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);
		// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
		option.setProdName("Xingfou");
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// requestLocation asks for a reading as soon as the client has started.
		mLocationClient.requestLocation();
 	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK from the start-point screen the bottom bar is shown; the trip data itself
		// is refetched by loadData in onResume.
		if (requestCode == chufa) {
			if (resultCode == RESULT_OK) {
				bottomlayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onPause() {
		// The map view receives the activity's resume, pause and destroy calls.
		mapview.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapview.onDestroy();
		// The marker icons, the route search and any running location client are released here.
		bdA.recycle();
		bdStart.recycle();
		mSearch.destroy();
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(myListener);// 取消注册监听函数/
		}
	}

	/**
	 * Gson adapter pair: deserialize returns the element as a JsonArray and throws if it is not
	 * one; serialize writes null as JSON null and any other list as an empty array, dropping its
	 * elements.
	 */
	public static class StringConverter implements JsonSerializer<List>,
			JsonDeserializer<JsonArray> {

		@Override
		public JsonArray deserialize(JsonElement json, Type type,
				JsonDeserializationContext context) throws JsonParseException {

			return json.getAsJsonArray();
		}

		@Override
		public JsonElement serialize(List src, Type type,
				JsonSerializationContext context) {
			if (src == null) {
				return JsonNull.INSTANCE;
			}
			return new JsonArray();
		}
	}
}
