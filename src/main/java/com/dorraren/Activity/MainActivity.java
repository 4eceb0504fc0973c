/*
 * Runs the home screen: it gets a location fix from the location SDK, posts a home-page request to
 * the server and fills a banner carousel, a score-ranked pager and several lists from the parsed
 * HomeAnswer. onCreate binds the views, starts location, asks for permissions and then calls
 * initData(1); the getJson callback renders all the lists and reveals framelayout_content. The
 * location listener writes the coordinates into pos_x/pos_y and pos_x1/pos_y1, which search,
 * recommendation and banner clicks read later. A background thread posts to viewHandler every five
 * seconds to advance the carousel. onDestroy stops the location client, interrupts that thread and
 * clears pending messages. On the first launch a four-page guide overlay is shown, and finishing
 * it records a preference and may run the version check.
 */
package com.dorraren.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.adapter.ViewPagerAdpater;
import com.android.utils.DensityUtil;
import com.android.utils.PermissionUtil;
import com.android.view.MyListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.dorraren.Adapter.MainDangQianHuaTiAdapter;
import com.dorraren.Adapter.MainImageAdapter;
import com.dorraren.Adapter.MainMyLvXingZheAdapter;
import com.dorraren.Adapter.MainWoGuanZhuDeHuaTiAdapter;
import com.dorraren.Adapter.TravellerAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.Follow;
import com.dorraren.Bean.HomeAnswer;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.CustomViewS.MyScrollView;
import com.dorraren.MapUtil.PoiOverlay;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.ScreenUtils;
import com.dorraren.dialog.MyDialog;
import com.dorraren.dialog.PriceHintDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for loadingDialog, initrefresh, ShowRefresh, HideRefresh, makeToast,
 * exitAPP, activityAmin and setIsNeedExit. It implements View.OnClickListener so the ButterKnife
 * bindings can route clicks to onClick, and it passes itself to MyDialog as well.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.bmapView)
    TextureMapView mMapView;
    private PoiOverlay overlay;
    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    //百度地图
    private LocationClient mLocationClient;
    //经纬度
    private String pos_x = "";
    private String pos_y = "";
    /**
     * pos_x1/pos_y1 always receive the same longitude and latitude strings as pos_x/pos_y in the
     * location listener. All four start empty, so anything read before the first fix carries empty
     * coordinates.
     */
    private String pos_x1 = "";
    private String pos_y1 = "";
    @InjectView(R.id.layout_lvxingjia)
    LinearLayout layout_lvxingjia;
    @InjectView(R.id.listView_traveller)
    MyListView listViewTraveller;
    @InjectView(R.id.listView_lvxingzhe)
    MyListView listView_lvxingzhe;
    @InjectView(R.id.listView_dangqianhuati)
    MyListView listView_dangqianhuati;

    @InjectView(R.id.listView_huati)
    MyListView listView_huati;
    @InjectView(R.id.linear_left)
    LinearLayout linear_left;
    @InjectView(R.id.linear_right)
    LinearLayout linear_right;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.framelayout_content)
    FrameLayout framelayout_content;
    @InjectView(R.id.viewPager_hint)
    ViewPager viewPager_hint;
    ;
    @InjectView(R.id.editText_search)
    HWEditText editText_search;
    /**
     * isFrist is never set to true in this class, so every LocationMap call shows loadingDialog.
     */
    private boolean isFrist = false;
    private Boolean isClickMarker = false;
    /**
     * The guide pages are shown in this order by ViewPagerHint. A tap on the image at the last
     * index ends the guide in ViewPagerHintClick.
     */
    private int[] img_hints = {R.mipmap.home_hint1, R.mipmap.home_hint2, R.mipmap.home_hint3, R.mipmap.home_hint4};
    /**
     * Holds the user preferences from MyApplication.getUser_sp. It stores the HomeFirst flag that
     * skips the guide on later launches, and it is assigned in onCreate before any guide click can
     * read it.
     */
    private SharedPreferences sp;
    @InjectView(R.id.image_red_hint)
    ImageView image_red_hint;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.layout_woguanzhudelvxingzhe)
    LinearLayout layout_woguanzhudelvxingzhe;
    @InjectView(R.id.layout_woguanzhudehuati)
    LinearLayout layout_woguanzhudehuati;
    private boolean isQiDong = false;//是否是第一次启动
    private boolean isDingWeiChengGong = false;//是否已定位成功
    /**
     * Becomes true the first time a home response passes JSONUtil.isNormal. From then on, every
     * onResume reloads the home data.
     */
    private boolean isShuaXin = false;
    /**
     * 图片试图
     */
    private ViewPager advertisement;
    /**
     * 保存图片数据
     */
    private List<HomeAnswer.Index_pics> index_pics = new ArrayList<HomeAnswer.Index_pics>();
    /**
     * 图片适配器
     */
    private MainImageAdapter mainShouYeImageAdapter;

    private double mapZoom;
    /**
     * 存放导航小红点
     */
    private LinearLayout dots;
    /**
     * 四个城市
     */
    private final String[] TITLES = new String[]{"重庆", "四川", "云南", "贵州"};
    /**
     * Filled in onCreate. SelectTu sizes each carousel dot as one fifty-fifth of widthPixels, e.g.
     * a 1080 px wide screen gives 1080 / 55 = 19 px dots because of integer division.
     */
    private DisplayMetrics dm = new DisplayMetrics();
    /**
     * Guards the carousel timer. The first SelectTu call flips it to false and starts tuThread, so
     * later refreshes keep the running thread instead of starting another.
     */
    private Boolean IsTu = true;//防止图片轮放
    private Thread tuThread;
    private int isVersion = 0;
    private MyDialog dialog;
    private ArrayList<ImageView> imageViews;
    /**
     * loadGrid is cleared by each home response. loadList is never assigned in this class, so its
     * default false lets both response paths close loadingDialog.
     */
    boolean loadGrid;
    boolean loadList;
    boolean firstAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the injector looks up every bound id in the layout
        // just inflated and fails on the first one missing.
        ButterKnife.inject(this);
        dots = (LinearLayout) findViewById(R.id.dots);
        advertisement = (ViewPager) findViewById(R.id.advertisement);
        mainShouYeImageAdapter = new MainImageAdapter(MainActivity.this);
        // 获取屏幕的相关信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reads isVersion from the launch extras. When the intent has no extras, getExtras returns
        // null and the exception is swallowed, leaving isVersion at 0, which allows the version
        // check.
        try {
            Bundle bundle = getIntent().getExtras();
            isVersion = bundle.getInt("isVersion", 0);
        } catch (Exception e) {
        }
        // Location starts before the home request, but initData(1) sends no coordinates, so the
        // first load does not wait for a fix.
        LocationMap();//百度地图定位
        checkPermisson();//检测权限
        initWidthAndHeight();//获取手机屏幕的宽和高
        // 设置是否需要点击两次退出应用true为需要false为立即退出
        setIsNeedExit(true);
        //初始化布局
        initView();
        // Type 1 is the plain load: r_num 6 with only the session, and a refresh control on a bad
        // answer or a failed request.
        initData(1);
        sp = MyApplication.getUser_sp(this);
        // Until HomeFirst is set, the guide overlay is shown and the version check is deferred to
        // the guide's last tap. After that the check runs here, unless the launcher passed a
        // non-zero isVersion.
        if (sp.getBoolean("HomeFirst", false) == false) {
            ViewPagerHint();
            viewPager_hint.setVisibility(View.VISIBLE);
        } else {
            viewPager_hint.setVisibility(View.GONE);
            if (isVersion == 0) {
                getVersion();
            }
        }
        // Fades in the search bar as the page scrolls, with alpha = min(scrollY / 300dp, 0.8) ×
        // 255. If dp2px gives 900 px for 300dp, scrolling 450 px yields 0.5 and alpha 127, and any
        // scroll past 720 px stays at 204.
        scrollView.setOnMyTouchListener(new MyScrollView.MyOnTouchListener() {
            @Override
            public void onMyTouchListener(int scrolly) {
                float abs = (float) scrolly / ScreenUtils.dp2px(300, getApplicationContext());

                if (abs >= 0.8) {
                    abs = (float) 0.8;
                }

                int v = (int) (abs * 255);

                llSearch.getBackground().setAlpha(v);
            }
        });
        // Starts fully transparent, so the bar matches a scroll offset of zero before the first
        // touch arrives.
        llSearch.getBackground().setAlpha(0);
    }

    /**
     * 判断是否是第一次启动
     */
    private void isQiDong() {
        // The first call ever finds FIRST missing, defaults to true, writes false and sets
        // isQiDong. Every later call finds false and leaves isQiDong unchanged.
        SharedPreferences preferences = getSharedPreferences("QiDong", Context.MODE_PRIVATE);
        Boolean isFirstIn = preferences.getBoolean("FIRST", true);
        if (isFirstIn) {
            preferences.edit().putBoolean("FIRST", false).commit();
            isQiDong = true;
        }
    }

    /**
     * 导航页
     */
    private void ViewPagerHint() {
        // Builds one full-screen image per guide resource. Each image's listener is given its own
        // index, so a tap advances the pager or, on the last page, closes it.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < img_hints.length; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(img_hints[i]);
            image.setOnClickListener(new ViewPagerHintClick(i));
            views.add(image);
        }
        ViewPagerAdpater adpater = new ViewPagerAdpater(views);
        viewPager_hint.setAdapter(adpater);
    }

    private void initView() {
        editText_search.setHint("搜索目的地或关键词");
        initrefresh(this);
        //服务器请求成功才显示，否则不显示
        framelayout_content.setVisibility(View.INVISIBLE);
        // The dialog gets this activity as its third argument. onClick handles its left button by
        // exiting the app and its right button by retrying location.
        dialog = new MyDialog(this, R.style.dialog_style, this, getString(R.string.location_error));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The rating pager's arrows follow the scroll. The right arrow hides once position
                // reaches getChildCount() - 1, and the left arrow hides on position 0.
                // getChildCount counts the pager's attached child views.
                if (position < viewpager.getChildCount() - 1) {
                    linear_right.setVisibility(View.VISIBLE);
                } else {
                    linear_right.setVisibility(View.GONE);
                }
                if (position == 0) {
                    linear_left.setVisibility(View.GONE);
                } else {
                    linear_left.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows jump only between pages 0 and 1.
                viewpager.setCurrentItem(1);
            }
        });
        linear_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
    }

    /**
     * 初始化数据，获取首页相关数据数据
     *
     * @param ISMessage //刷新type
     */
    private void initData(final int ISMessage) {
        // Without a session the two followed sections are hidden up front. With one they are
        // shown, and the response hides each again when its list is null or empty.
        if (MyApplication.getSession_id(MainActivity.this).trim().equals("")) {
            layout_woguanzhudelvxingzhe.setVisibility(View.GONE);
            layout_woguanzhudehuati.setVisibility(View.GONE);
        } else {
            layout_woguanzhudelvxingzhe.setVisibility(View.VISIBLE);
            layout_woguanzhudehuati.setVisibility(View.VISIBLE);
        }
        RequestParams requestParams = new RequestParams();
        String session_id = MyApplication.getSession_id(MainActivity.this);
        requestParams.add("session_id", session_id);
        // Type 2 asks for 7 items and adds both coordinate pairs and the user id. Any other type
        // asks for 6 and sends only the session. Every call in this class passes 1.
        if (ISMessage == 2) {
            requestParams.add("r_num", "7");
            requestParams.add("pos_x", pos_x);
            requestParams.add("pos_y", pos_y);
            requestParams.add("pos_x1", pos_x1);
            requestParams.add("pos_y1", pos_y1);
            requestParams.add("userid", MyApplication.getuser_id(MainActivity.this));
        } else {
            requestParams.add("r_num", "6");
        }
        getJson(Configer.GetIndex, requestParams, ISMessage);
    }

    /**
     * 评分排行
     *
     * @param getHot
     */
    private void initViewPager(List<HomeAnswer.Hot> getHot) {
        // Splits the hot list into pages of up to three, flushing a page when the chunk reaches
        // three or at the last index. With 7 entries the pages hold 3, 3 and 1 items. An empty
        // list gives an adapter with no pages.
        List<View> views = new ArrayList<>();
        List<HomeAnswer.Hot> hots = new ArrayList<>();
        for (int i = 0; i < getHot.size(); i++) {
            hots.add(getHot.get(i));
            if (hots.size() == 3 || i == getHot.size() - 1) {
                View view = View.inflate(MainActivity.this, R.layout.item_home_viewpager, null);
                LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linear1);
                LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.linear2);
                LinearLayout linear3 = (LinearLayout) view.findViewById(R.id.linear3);
                // All three slots start hidden, and each is revealed only when the chunk has an
                // item for it. A short last page therefore shows blank space instead of leftover
                // content.
                linear1.setVisibility(View.INVISIBLE);
                linear2.setVisibility(View.INVISIBLE);
                linear3.setVisibility(View.INVISIBLE);
                TextView text1 = (TextView) view.findViewById(R.id.text1);
                TextView text2 = (TextView) view.findViewById(R.id.text2);
                TextView text3 = (TextView) view.findViewById(R.id.text3);
                TextView textfenshu1 = (TextView) view.findViewById(R.id.text_fenshu1);
                TextView textfenshu2 = (TextView) view.findViewById(R.id.text_fenshu2);
                TextView textfenshu3 = (TextView) view.findViewById(R.id.text_fenshu3);
                TextView textfen1 = (TextView) view.findViewById(R.id.text_fen1);
                TextView textfen2 = (TextView) view.findViewById(R.id.text_fen2);
                TextView textfen3 = (TextView) view.findViewById(R.id.text_fen3);
                ImageView image1 = (ImageView) view.findViewById(R.id.image1);
                ImageView image2 = (ImageView) view.findViewById(R.id.image2);
                ImageView image3 = (ImageView) view.findViewById(R.id.image3);
                // Each image is a third of the screen width minus 20dp, at 3:2 by integer math. If
                // 20dp is 60 px on a 1080 px screen: (1080 - 60) / 3 = 340 wide and 340 / 3 * 2 =
                // 226 high.
                int width = (MyApplication.getScreen_width(MainActivity.this) - DensityUtil.DipToPixels(MainActivity.this, 20)) / 3;
                int height = width / 3 * 2;
                // One LayoutParams object is shared by the three images, so they always get
                // identical sizes.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                image1.setLayoutParams(params);
                image2.setLayoutParams(params);
                image3.setLayoutParams(params);
                if (hots.size() > 0) {
                    text1.setText(hots.get(0).getTitle());
                    // The score and its unit label are set only when the score is non-empty.
                    // Otherwise the layout's default text remains.
                    if (!TextUtils.isEmpty(hots.get(0).getXf_score()) && hots.get(0).getXf_score() != "") {
                        textfenshu1.setText(hots.get(0).getXf_score());
                        textfen1.setText("分");
                    }
                    String mini = hots.get(0).getMini();
                    Log.e("dev更多景点", "景点1：" + mini);
                    if (!TextUtils.isEmpty(mini)) {
                        ImageLoader.getInstance().displayImage(mini, image1, MyApplication.getOptions());
                    }

                    // Tapping a slot opens StrategyDetailActivity with that item's rid as the id
                    // extra.
                    linear1.setOnClickListener(new ViewPagerClick(hots.get(0).getRid()));
                    linear1.setVisibility(View.VISIBLE);
                }
                if (hots.size() > 1) {
                    text2.setText(hots.get(1).getTitle());
                    if (!TextUtils.isEmpty(hots.get(1).getXf_score()) && hots.get(1).getXf_score() != "") {
                        textfenshu2.setText(hots.get(1).getXf_score());
                        textfen2.setText("分");
                    }
                    String mini2 = hots.get(1).getMini();
                    if (!TextUtils.isEmpty(mini2)) {
                        ImageLoader.getInstance().displayImage(mini2, image2, MyApplication.getOptions());
                    }

                    linear2.setOnClickListener(new ViewPagerClick(hots.get(1).getRid()));
                    linear2.setVisibility(View.VISIBLE);

                }
                if (hots.size() > 2) {
                    text3.setText(hots.get(2).getTitle());
                    if (!TextUtils.isEmpty(hots.get(2).getXf_score()) && hots.get(2).getXf_score() != "") {
                        textfenshu3.setText(hots.get(2).getXf_score());
                        textfen3.setText("分");
                    }
                    String mini3 = hots.get(2).getMini();
                    if (!TextUtils.isEmpty(mini3)) {
                        ImageLoader.getInstance().displayImage(mini3, image3, MyApplication.getOptions());
                    }

                    linear3.setOnClickListener(new ViewPagerClick(hots.get(2).getRid()));
                    linear3.setVisibility(View.VISIBLE);
                }
                views.add(view);
                // A fresh list starts the next page. The views already built keep only the rid
                // strings captured by their listeners.
                hots = new ArrayList<>();
            }
        }
        // With two or more pages, the right arrow shows and the left hides, matching page 0. With
        // one page or none, the arrows keep their current state.
        if (views.size() > 1) {
            linear_right.setVisibility(View.VISIBLE);
            linear_left.setVisibility(View.GONE);
        }
        ViewPagerAdpater adpater = new ViewPagerAdpater(views);
        viewpager.setAdapter(adpater);
    }


    /**
     * 控件的点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.advertisement, R.id.rementuijian, R.id.image_home2, R.id.image_map, R.id.image_person, R.id.linear_serch, R.id.tv_traveller, R.id.gz_lvxingzhe, R.id.add_huati, R.id.text_dangqianhuati, R.id.text_woguanzhudehuati, R.id.image_xingcheng})
    public void onClick(View v) {
        Intent intent;
        // Besides the twelve bound ids, the dialog button ids and refresh_btn arrive only from
        // views that use this activity as their click listener.
        switch (v.getId()) {
            case R.id.advertisement:
                v.getParent().requestDisallowInterceptTouchEvent(true);//防止和滚动的scrollView有冲突
                break;
            case R.id.alert_dialog_left_btn:
                dialog.dismiss();
                exitAPP();
                break;
            case R.id.alert_dialog_right_btn://开启定位权限后重新定位
                dialog.dismiss();
                // Location is retried only when getPermission returns true for fine location.
                // Otherwise nothing further happens here.
                if (PermissionUtil.getPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, "您需要开启定位权限,是否开启？")) {
                    LocationMap();
                }
                break;
            case R.id.image_xingcheng://攻略
                // The login-gated entries (itinerary list, adding a topic, the personal page) do
                // nothing in this method when getIsLogin returns false.
                if (MyApplication.getIsLogin(MainActivity.this)) {
                    intent = new Intent(MainActivity.this, XingChengListActivity.class);
                    intent.putExtra("gonglvID", "0");
                    startActivity(intent);
                }
                break;
            case R.id.text_woguanzhudehuati://推荐话题
                intent = new Intent(MainActivity.this, TopicsActivity.class);
                intent.putExtra("huati_type", "1");
                startActivity(intent);
                break;
            case R.id.text_dangqianhuati://热门话题
                intent = new Intent(MainActivity.this, TopicsActivity.class);
                intent.putExtra("huati_type", "0");
                startActivity(intent);
                break;
            case R.id.add_huati://添加话题
                if (MyApplication.getIsLogin(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyHuaTiActivity.class));
                }
                break;
            case R.id.gz_lvxingzhe://关注旅行者
                intent = new Intent(MainActivity.this, MyFriendActivity.class);
                intent.putExtra("lxz_type", "1");
                startActivity(intent);
                break;
            case R.id.rementuijian:
                intent = new Intent(MainActivity.this, StrategyActivity.class);
                // Sends pos_x1/pos_y1, which stay empty strings until the first location fix
                // arrives.
                intent.putExtra("pos_x", pos_x1);
                intent.putExtra("pos_y", pos_y1);
                intent.putExtra("xianshi_xingcheng", true);
                intent.putExtra("xianshi_xingqu_quguo", true);
                startActivity(intent);
                activityAmin();
                break;
            case R.id.image_home2: //消息
                startActivity(new Intent(MainActivity.this, Main_lianxiwomensActivity.class));
                activityAmin();
                break;
            case R.id.tv_traveller://旅行家
                startActivity(new Intent(MainActivity.this, TravellerListAty.class));
                activityAmin();
                break;
            case R.id.linear_serch://搜索
                // Search sends the trimmed box text as keywords. An empty box still opens the
                // strategy list with an empty keyword.
                String texttext = editText_search.getText().toString().trim();
                intent = new Intent(MainActivity.this, StrategyActivity.class);
                intent.putExtra("pos_x", pos_x1);
                intent.putExtra("pos_y", pos_y1);
                intent.putExtra("keywords", texttext);
                intent.putExtra("xianshi_xingcheng", true);
                intent.putExtra("xianshi_xingqu_quguo", true);
                startActivity(intent);
                activityAmin();
                break;
            // Opens the same screen as gz_lvxingzhe but with lxz_type 0 instead of 1.
            case R.id.image_map://地图
                intent = new Intent(MainActivity.this, MyFriendActivity.class);
                intent.putExtra("lxz_type", "0");
                startActivity(intent);
                break;
            case R.id.image_person://我的
                if (MyApplication.getIsLogin(MainActivity.this)) {
                    intent = new Intent(MainActivity.this, AttentionTaActivity.class);
                    intent.putExtra("uid", MyApplication.getuser_id(MainActivity.this));
                    intent.putExtra("type", "yes");
                    startActivity(intent);
                }
                break;
            case R.id.refresh_btn://刷新按钮
                initData(1);
                break;
            default:
                break;
        }
    }

    /**
     * 服务器数据
     */
    private void getJson(String getUrl, RequestParams requestParams, final int ISMessage) {
        // A new client is made per call. Its callbacks run on the thread that created it, here the
        // main thread, so the views below are updated directly.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statuscode, Header[] headers, byte[] responsebody) {
                // loadingDialog closes on either outcome, because loadList stays false.
                loadGrid = false;
                if (!loadList) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                HideRefresh();
                framelayout_content.setVisibility(View.VISIBLE);
                String response = new String(responsebody);
                Gson gson = new Gson();
                // An empty result from JSONUtil.isNormal is treated as a bad answer. Nothing is
                // parsed, and only load type 1 shows the refresh control.
                String json = JSONUtil.isNormal(MainActivity.this, response);
                Log.e("dev首页：", json);
                if (!TextUtils.isEmpty(json)) {
                    isShuaXin = true;
                    // Gson parses the raw response, not the string that isNormal returned.
                    HomeAnswer homeAnswer = gson.fromJson(response, HomeAnswer.class);
                    if (homeAnswer.data != null) {
                        //消息提示
                        if (!TextUtils.isEmpty(homeAnswer.data.getHas_new())) {
                            String has_new = homeAnswer.data.getHas_new().toString().trim();
                            if (has_new.trim().equals("1")) {
                                image_red_hint.setVisibility(View.VISIBLE);
                            } else {
                                image_red_hint.setVisibility(View.INVISIBLE);
                            }
                        }
                        //图片
                        if (homeAnswer.data.index_pics != null) {
                            // Replaces the banner data, then rebuilds the carousel pages and dots
                            // from it.
                            index_pics = homeAnswer.data.index_pics;
                            SelectTu();
                        }
                       //旅行家
                        if (homeAnswer.data.trave != null) {
                            // The traveller section is shown only when the list has at least one
                            // entry. Both null and empty hide it.
                            if(homeAnswer.data.trave.size() > 0){
                                List<TravellerBean> datas = homeAnswer.data.trave;
                                TravellerAdapter travelleradapter = new TravellerAdapter(MainActivity.this, datas);
                                listViewTraveller.setAdapter(travelleradapter);
                                layout_lvxingjia.setVisibility(View.VISIBLE);
                            }else {
                                layout_lvxingjia.setVisibility(View.GONE);
                            }
                        } else {
                            layout_lvxingjia.setVisibility(View.GONE);
                        }
                        //评分排行
                        initViewPager(homeAnswer.data.hot);

                        //我关注的旅行者
                        if (homeAnswer.data.follow.user != null) {
                            if (homeAnswer.data.follow.user.size() > 0) {
                                List<Follow.User> user = homeAnswer.data.follow.user;
                                MainMyLvXingZheAdapter dataAdapter1 = new MainMyLvXingZheAdapter(MainActivity.this, user);
                                listView_lvxingzhe.setAdapter(dataAdapter1);
                                layout_woguanzhudelvxingzhe.setVisibility(View.VISIBLE);
                            } else {
                                layout_woguanzhudelvxingzhe.setVisibility(View.GONE);
                            }
                        } else {
                            layout_woguanzhudelvxingzhe.setVisibility(View.GONE);
                        }
                        //我关注的话题
                        if (homeAnswer.data.follow.topic != null) {
                            if (homeAnswer.data.follow.topic.size() > 0) {
                                List<Follow.Topic> topic = homeAnswer.data.follow.topic;
                                MainWoGuanZhuDeHuaTiAdapter dataAdapter = new MainWoGuanZhuDeHuaTiAdapter(MainActivity.this, topic);
                                listView_huati.setAdapter(dataAdapter);
                                layout_woguanzhudehuati.setVisibility(View.VISIBLE);
                            } else {
                                layout_woguanzhudehuati.setVisibility(View.GONE);
                            }
                        } else {
                            layout_woguanzhudehuati.setVisibility(View.GONE);
                        }
                        //当前话题
                        if (homeAnswer.data.topic != null) {
                            List<HomeAnswer.Topic> dangqianhuati = homeAnswer.data.topic;
                            MainDangQianHuaTiAdapter mainDangQianHuaTiAdapter = new MainDangQianHuaTiAdapter(MainActivity.this, dangqianhuati);
                            listView_dangqianhuati.setAdapter(mainDangQianHuaTiAdapter);
                        }
                    }
                } else {//数据异常显示刷新
                    // Only load type 1 shows the refresh control, both here and in onFailure.
                    if (ISMessage == 1) {
                        ShowRefresh();
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadGrid = false;
                if (!loadList) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                if (ISMessage == 1) {
                    ShowRefresh();
                }
            }
        });
    }

    List<Follow.User> list_vxngzhe;
    List<HomeAnswer.Topic> list_dangqianhuati;
    List<Follow.Topic> list_woguanzhude;

    /**
     * 百度地图定位
     */
    boolean needMove = true;//是否需要移动地图

    private void LocationMap() {
        // The dialog opened here is closed by a home or version response, not by the location fix.
        if (!isFrist) {
            loadingDialog.show();
        }
        // Requests bd09ll coordinates in high-accuracy mode with GPS on, address and POI details
        // included, and a fix every 1000 ms.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开GPS
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);//可选
        option.setEnableSimulateGps(false);
        option.setProdName("我的百度地图demo");
        // Stops any earlier client before replacing it, so a retry from the dialog or the
        // permission callback does not leave two clients reporting.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Skips fixes whose latitude or longitude prints in scientific notation, for
                // example a value such as 1.0E-5 that contains an E. Only plain decimal readings
                // are stored.
                if (bdLocation != null && (bdLocation.getLatitude() + "").contains("E") == false
                        && (bdLocation.getLongitude() + "").contains("E") == false) {
                    String add = bdLocation.getAddress().address;
                    //获取纬度信息
                    double latitude = bdLocation.getLatitude();
                    //获取经度信息
                    double longitude = bdLocation.getLongitude();
                    // 创建经纬度对象
                    LatLng latLng = new LatLng(latitude, longitude);
                    if (needMove) {
                        needMove = false;
                    }
                    // x is longitude and y is latitude. Both are kept as decimal strings in both
                    // field pairs and in the user preferences file.
                    pos_x1 = longitude + "";
                    pos_y1 = latitude + "";
                    pos_x = longitude + "";
                    pos_y = latitude + "";
                    SharedPreferences.Editor edit = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    edit.putString("pos_x", pos_x);
                    edit.putString("pos_y", pos_y);
                    edit.commit();
                    // If the field is already null, the client was stopped elsewhere. The
                    // coordinates are still stored, and there is nothing left to stop.
                    if (mLocationClient == null) {
                        return;
                    }
                    // The first accepted fix stops and drops the client, which turns the 1000 ms
                    // periodic scan into a single lookup.
                    if (mLocationClient != null && mLocationClient.isStarted()) {//关闭定位
                        mLocationClient.stop();
                        mLocationClient = null;
                    }
                    // Only flips the flag and logs. No request is sent from the listener.
                    if (isDingWeiChengGong == false) {
                        Log.e("dev", "定位成功调用接口");
                        isDingWeiChengGong = true;
                    }
                }
            }
        });
        // Options are applied before start, and requestLocation then asks the started client for a
        // fix.
        mLocationClient.setLocOption(option);
        mLocationClient.start(); // 启动定位
        mLocationClient.requestLocation();
    }


    /**
     * 轮播图
     */
    private void SelectTu() {
        ArrayList<View> list = new ArrayList<>();
        // Only the dots need clearing, because the pages go into a new list on each call.
        dots.removeAllViews();/** 清除当前的图片和小圆点，防止重复添加*/
        for (int i = 0; i < index_pics.size(); i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setClickable(true);
            // All banner images share the adapter as their click listener. The tag map set below
            // carries the coordinates and the banner's name as keywords for that handler.
            img.setOnClickListener(mainShouYeImageAdapter);
            ImageLoader.getInstance().displayImage(index_pics.get(i).getPic(), img, MyApplication.getOptions());
            HashMap<String, String> hashMapCity = new HashMap<String, String>();//经纬度
            // The coordinates are copied when the banner is built. Banners built before the first
            // fix carry empty strings until the next refresh.
            hashMapCity.put("pos_x", pos_x);
            hashMapCity.put("pos_y", pos_y);
            hashMapCity.put("keywords", index_pics.get(i).getName());
            img.setTag(hashMapCity);
            list.add(img);
            // 小白点
            ImageView iv_point = new ImageView(this);
            // lastDot starts as the first dot, which is drawn as selected to match page 0.
            if (i == 0) {
                lastDot = iv_point;
            }
            // 拿到小白点设置背景
            iv_point.setImageResource(i == 0 ? R.mipmap.mainshouye_selected
                    : R.mipmap.mainshouye_normal);
            // 图片参数---宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dm.widthPixels / 55, dm.widthPixels / 55);
            // The margins are raw pixels, not dp.
            params.setMargins(4, 2, 4, 2);
            dots.addView(iv_point, params);
        }
        mainShouYeImageAdapter.setList(list);
        advertisement.setAdapter(mainShouYeImageAdapter);
        advertisement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {// 选择

                // Moves the highlight from the previous dot to the dot at the new index. Dots and
                // pages share indices because the same loop builds both.
                lastDot.setImageResource(R.mipmap.mainshouye_normal);
                ImageView view = (ImageView) dots.getChildAt(arg0);
                view.setImageResource(R.mipmap.mainshouye_selected);
                lastDot = view;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {//滑动

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {//滑动状态发生变化

            }
        });
        // 动态设置条目中图片的宽、高
        int width = advertisement.getWidth();
        // Gives the pager a 16:9 height from its current width with integer division, so 1080 wide
        // gives 1080 / 16 * 9 = 603 high. A pager not laid out yet reports width 0.
        int height = width / 16 * 9;
        // Uses RelativeLayout.LayoutParams, so the pager's parent in the layout has to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        advertisement.setLayoutParams(layoutParams);
        if (IsTu == true) {
            IsTu = false;
            tuThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops until interrupted, posting message 0 every five seconds. The interrupt
                    // from onDestroy lands in the sleep and ends the thread through the return.
                    while (true) {
                        try {
                            Thread.sleep(5000);
                            viewHandler.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            });
            tuThread.start();
        }
    }

    /**
     * 设置白点图片
     */
    private ImageView lastDot;

    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The page index wraps: with 4 pages, (3 + 1) % 4 returns to page 0. The count check
            // keeps an empty carousel from dividing by zero.
            int count = advertisement.getAdapter().getCount();
            // 没有轮播图时不切换
            if (count == 0) {
                return;
            }
            advertisement.setCurrentItem
                    ((advertisement.getCurrentItem() + 1)
                            % count, true);
        }
    };

    /**
     * Holds the rid of one ranked item for the detail screen.
     */
    class ViewPagerClick implements View.OnClickListener {
        private String id;

        public ViewPagerClick(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this, StrategyDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * index is the position of this image's page in the guide.
     */
    class ViewPagerHintClick implements View.OnClickListener {
        private int index;

        public ViewPagerHintClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Log.e("dev20190505", "index:" + index);
            // With four guide images, tapping index 3 hides the guide, records HomeFirst so the
            // guide is skipped next launch, and runs the deferred version check. A tap on any
            // earlier page moves to the next page.
            if (index == img_hints.length - 1) {
                viewPager_hint.setVisibility(View.GONE);
                sp.edit().putBoolean("HomeFirst", true).commit();
                if (isVersion == 0) {
                    getVersion();
                }
            } else {
                viewPager_hint.setCurrentItem(index + 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after any earlier successful parse, so returning from a child screen refreshes
        // the lists. Before that, loading is left to onCreate.
        if (isShuaXin == true) {
            initData(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases what could outlive the screen: the location client, the carousel thread, and
        // any pending carousel messages that would touch destroyed views.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (tuThread != null) {
            tuThread.interrupt();
        }
        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 权限监听
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 restarts location. Other codes reach only the superclass.
        switch (requestCode) {
            case 0:
                LocationMap();
                break;
        }
    }

    /**
     * 请求权限
     */
    public void checkPermisson() {
        List<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.CAMERA);
        permList.add(Manifest.permission.CALL_PHONE);
        permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // PermissionUtil.checkPermisson returns the permissions not yet granted, and only those
        // are passed to a single requestPerms call with code 101.
        List<String> list = PermissionUtil.checkPermisson(this, permList);
        if (list.size() > 0) {
            PermissionUtil.requestPerms(this, 101, list);
        }
    }

    /**
     * 版本更新
     */
    public void getVersion() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(MainActivity.this));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Configer.OUT_DESC, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // Closes the loading dialog that LocationMap opened, on success and on failure
                // alike.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String info = new String(arg2);
                Log.e("tester", "base = " + info);
                try {
                    JSONObject object = new JSONObject(info);
                    String mstatus = object.getInt("status") + "";
                    if (mstatus.equals("1")) {
                        String data = object.getJSONObject("data") + "";
                        object = new JSONObject(data);
                        // Only a server code strictly greater than the installed versionCode shows
                        // the dialog. For example, 12 against 11 prompts, while 11 against 11 does
                        // nothing.
                        int codeAndroid = object.getInt("android_version_code");
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);//获取本地版本
                            int code = packageInfo.versionCode;
                            if (codeAndroid > code) {//更新
                                // Confirming picks a store by Build.BRAND: the brand's store app
                                // with this package's details if it is installed, otherwise a web
                                // page. Brands not listed fall back to a general store app or its
                                // web page.
                                new PriceHintDialog("发现体验更佳的新版本", "", "暂缓", "升级", MainActivity.this, new PriceHintDialog.MyClick() {
                                    @Override
                                    public void onSureClick() {
                                        String name = Build.BRAND;
                                        // Brand matching is exact after trimming. A listed brand
                                        // in a different letter case falls through to the general
                                        // branch.
                                        if (name.trim().equals("Xiaomi") || name.trim().equals("xiaomi") || name.trim().equals("blackshark")) {//小米应用市场
                                            if (isAvilible(getApplicationContext(), "com.xiaomi.market")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.xiaomi.market");
                                            } else {
                                                Uri uri = Uri.parse("http://app.mi.com/details?id=com.dorraren&ref=search");
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(i);
                                            }
                                        } else if (name.trim().equals("HUAWEI") || name.trim().equals("HONOR")) { //华为应用市场
                                            if (isAvilible(getApplicationContext(), "com.huawei.appmarket")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.huawei.appmarket");
                                            } else {
                                                Uri uri = Uri.parse("http://app.hicloud.com/app/YOUR_APP_ID");
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(i);
                                            }
                                        } else if (name.trim().equals("samsung")) {//三星应用商店
                                            if (isAvilible(getApplicationContext(), "com.sec.android.app.samsungapps")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.sec.android.app.samsungapps");
                                            } else {
                                                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        } else if (name.trim().equals("vivo")) {//vivo应用商店
                                            if (isAvilible(getApplicationContext(), "com.bbk.appstore")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.bbk.appstore");
                                            } else {
                                                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        } else if (name.trim().equals("OPPO")) {//oppo应用商店
                                            if (isAvilible(getApplicationContext(), "com.oppo.market")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.oppo.market");
                                            } else {
                                                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        } else {//其他应用市场打开腾讯应用宝
                                            if (isAvilible(getApplicationContext(), "com.tencent.android.qqdownloader")) {
                                                launchAppDetail(getApplicationContext(), "com.dorraren", "com.tencent.android.qqdownloader");
                                            } else {
                                                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.dorraren");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                }).show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Reached only if this app's own package cannot be found. The error is
                            // logged and no dialog is shown.
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    // A body missing status, data or android_version_code ends here after logging,
                    // with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable error) {
                // A network failure also shows a busy-server toast, even though the check runs in
                // the background.
                Log.e("tester", "pay desc error = " + error.toString());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                makeToast("服务器忙，请稍后重试");
            }
        });
    }


    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名, 如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list and checks membership, so the cost
            // grows with the number of installed apps. A null package list returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
