/*
 * Shows a scenic-spot strategy detail screen that fills itself from a server reply and a weather
 * reply. On create it binds the views, builds the dialogs and, once the location permission check
 * passes, starts a Baidu location request. The first fix stores pos_x/pos_y and calls initData,
 * which posts the detail request through getJson. getJson branches on its type code. Type 0 parses
 * the shared bean field, shows or hides each section and then requests weather (type 2); types 1
 * and 3 add or delete the footmark and reload on success. onClick expands and collapses sections,
 * opens related screens, and starts sharing or map navigation, several of which read the loaded
 * bean.
 */
package com.dorraren.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.activity.ImageViewPagerActivity;
import com.android.adapter.ViewPagerAdpater;
import com.android.utils.DensityUtil;
import com.android.utils.ImageViewUtil;
import com.android.utils.PermissionUtil;
import com.android.utils.ViewSaveImg;
import com.android.view.MyListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorraren.Adapter.ImageGridViewAdapter;
import com.dorraren.Adapter.StrategyDetail_LuKuangAdapter;
import com.dorraren.Adapter.StrategyDetail_TextAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.LocalBean;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.Bean.WeatherListBean;
import com.dorraren.GsonHeader.GaodeHeader;
import com.dorraren.Listtener.GridViewOnItem;
import com.dorraren.R;
import com.dorraren.Util.APIUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.WeatherUtil;
import com.dorraren.dialog.MapDialog;
import com.dorraren.dialog.MyDialog;
import com.dorraren.dialog.MyTimeDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Serves as its own listener for view clicks, the footmark date dialog, skill-list item taps and
 * Baidu location results, so all of these callbacks land on this one instance and share its
 * fields.
 */
public class StrategyDetailActivity extends ShareActivity implements OnClickListener, MyTimeDialog.TimeDialog_back,
        OnItemClickListener, BDLocationListener {

    /**
     * Last parsed detail reply. It is null until the first type-0 request parses, and each later
     * reload replaces it. The share and Gaode cases test it for null before use.
     */
    private StrategyDetailBean bean;
    /**
     * Screen width and a 16:9 height computed once in initView; only its width and height are
     * copied onto the gallery cover image after each load.
     */
    private LinearLayout.LayoutParams paramsHeng;
    List<TravellerBean> travellerList;

    /**
     * Active Baidu location client. LocationMap creates it, and it is set back to null after the
     * first fix or in onDestroy, so a non-null value means a request may still be reporting here.
     */
    private LocationClient mLocationClient;

    /**
     * Device longitude as text from the latest fix. It is sent with the detail request and passed
     * to the gallery screen; it stays null until a fix arrives.
     */
    private String pos_x;
    /**
     * Device latitude as text from the latest fix, paired with pos_x.
     */
    private String pos_y;

    /**
     * Three parallel arrays share indices: index k holds an open icon, a close icon and a content
     * panel. Going by the onClick cases, 0 is road conditions, 1 skills, 2 road book, 3 food, 4
     * lodging and 5 specialties. SaveImg walks these arrays by length, so a new section added here
     * is expanded for the screenshot too.
     */
    @InjectViews({R.id.image_open1, R.id.image_open2_pro, R.id.image_open2, R.id.image_open3, R.id.image_open4, R.id.image_open5})
    ImageView[] image_opens;
    /**
     * Close icons, indexed the same way as image_opens and linear_contents.
     */
    @InjectViews({R.id.image_back1, R.id.image_back2_pro, R.id.image_back2, R.id.image_back3, R.id.image_back4, R.id.image_back5})
    ImageView[] image_backs;
    /**
     * Collapsible content panels, indexed the same way as image_opens.
     */
    @InjectViews({R.id.linear_content1, R.id.linear_content2_pro, R.id.linear_content2, R.id.linear_content3, R.id.linear_content4, R.id.linear_content5})
    LinearLayout[] linear_contents;
    @InjectView(R.id.framelayout_viewpager)
    FrameLayout framelayout_viewpager;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.linear_right)
    LinearLayout linear_right;
    @InjectView(R.id.linear_comment)
    LinearLayout linear_comment;
    @InjectView(R.id.image_collection)
    ImageView imageCollection;

    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.ratingbar)
    RatingBar ratingbar;

    @InjectView(R.id.text_score)
    TextView text_score;
    @InjectView(R.id.text_comment_sum)
    TextView text_comment_sum;
    @InjectView(R.id.tx_content)
    TextView tx_content;
    @InjectView(R.id.tx_distance)
    TextView tx_distance;
    @InjectView(R.id.tx_lukuang_content)
    TextView tx_lukuang_content;
    /**
     * Road-condition entries from bean.getRoad(); its wrapper linear_lukuang_commend is hidden
     * when that list is null or empty.
     */
    @InjectView(R.id.listView_lukuang)
    MyListView listViewLukuang;
    /**
     * Renders the intro as HTML, while tx_content receives the same intro string as plain text.
     */
    @InjectView(R.id.webview1)
    WebView webview1;

    @InjectView(R.id.listView_lushu)
    MyListView listViewLushu;//录书

    @InjectView(R.id.linear_foot)
    LinearLayout linear_foot;// 美食的主容器
    @InjectView(R.id.listView_canyin)
    MyListView listViewCanyin;// 餐饮

    @InjectView(R.id.listView_skill)
    MyListView listViewSkill;//技巧
    @InjectView(R.id.linear_skill)
    LinearLayout linear_skill;// 技巧的主容器


    private MapDialog mapDialog;
    private MyDialog dialog;

    @InjectView(R.id.tx_zhusu)
    TextView tx_zhusu;
    @InjectView(R.id.linear_hotel)
    LinearLayout linear_hotel;
    @InjectView(R.id.listView_zhusu)
    MyListView listViewZhusu;// 住宿

    @InjectView(R.id.linear_specialty)
    LinearLayout linear_specialty;
    @InjectView(R.id.listView_techan)
    MyListView listViewTechan;// 特产

    @InjectView(R.id.linear_periphery)
    LinearLayout linear_periphery;

    /**
     * Its tag holds has_footer from the last load (0 or 1). onClick reads the tag to choose
     * between the add-date dialog and the delete confirmation, and does nothing while the tag is
     * still unset.
     */
    @InjectView(R.id.textview_footmark)
    TextView footmark;

    @InjectView(R.id.linear_content)
    LinearLayout linear_content;
    @InjectView(R.id.linearlayout_lvxingjia)
    LinearLayout linearlayout_lvxingjia;
    @InjectView(R.id.linearlayout_dangdiren)
    LinearLayout linearlayout_dangdiren;
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    @InjectView(R.id.tx_zhoubian)
    TextView tx_zhoubian;
    @InjectView(R.id.image_near_pic)
    ImageView image_near_pic;
    @InjectView(R.id.linear_zhoubian)
    LinearLayout linear_zhoubian;
    @InjectView(R.id.linear_near)
    LinearLayout linear_near;


    /**
     * Pixel sizes of 5 dp and 10 dp, computed in initView and used as padding and margins for the
     * three chip rows.
     */
    private int dip5;
    private int dip10;
    @InjectView(R.id.linear_lukuang_commend)
    LinearLayout linear_lukuang_commend;
    @InjectView(R.id.image_weather)
    ImageView image_weather;
    @InjectView(R.id.tx_weather)
    TextView tx_weather;
    @InjectView(R.id.image_weather2)
    ImageView image_weather2;
    /**
     * Delete-footmark confirmation, built on the first tap that needs it and reused afterwards.
     */
    private MyDialog myDialog;
    /**
     * Kept so onItemClick can find the tapped article. It is assigned only when the article list
     * is non-empty, the same case in which the list gets this listener.
     */
    private StrategyDetail_TextAdapter skillAdapter;

    String keyWord = "";
    /**
     * Strategy id taken from the launching intent's "id" extra. It is sent with every request here
     * and passed on to each screen opened from this one.
     */
    private String rid = "";

    @InjectView(R.id.image_open_near)
    ImageView image_open_near;
    @InjectView(R.id.image_open_lvxingjia)
    ImageView image_open_lvxingjia;
    @InjectView(R.id.image_open_dangdiren)
    ImageView image_open_dangdiren;

    @InjectView(R.id.image_back_near)
    ImageView image_bac;
    @InjectView(R.id.linear_near_content)
    LinearLayout linear_near_content;

    @InjectView(R.id.image_back_lvxingjia)
    ImageView image_back_lvxingjia;
    @InjectView(R.id.linear_lvxingjia_content)
    LinearLayout linear_lvxingjia_content;

    @InjectView(R.id.image_back_dangdiren)
    ImageView image_back_dangdiren;
    @InjectView(R.id.linear_dangdiren_content)
    LinearLayout linear_dangdiren_content;

    @InjectView(R.id.image_open0)
    ImageView image_open0;
    @InjectView(R.id.image_back0)
    ImageView image_back0;
    @InjectView(R.id.linear_jinqutu)
    LinearLayout linear_jinqutu;

    @InjectView(R.id.image_open_menpiao)
    ImageView image_open_menpiao;
    @InjectView(R.id.linear_content_menpiao)
    LinearLayout linear_content_menpiao;
    @InjectView(R.id.txt_menpiao)
    TextView txt_menpiao;
    @InjectView(R.id.linear_menpiao)
    LinearLayout linear_menpiao;
    @InjectView(R.id.imageview_tuku)
    ImageView imageview_tuku;
    /**
     * Full-size image URLs kept for the viewer opened when the scenic map or nearby picture is
     * tapped; both start empty and are set from the loaded bean.
     */
    private String Scenic_pic = "";
    private String Near_pic = "";
    private String Show_Img = "";

    @InjectView(R.id.linear_Scenic)
    LinearLayout linear_Scenic;
    @InjectView(R.id.image_jingqu)
    ImageView image_jingqu;
    @InjectView(R.id.linear_lvxingjia2)
    LinearLayout linear_lvxingjia2;
    @InjectView(R.id.linear_dangdiren2)
    LinearLayout linear_dangdiren2;
    @InjectView(R.id.linear_left)
    LinearLayout linear_left;
    @InjectView(R.id.tx_jianjie_button)
    TextView tx_jianjie_button;
    // 以下由 StrategyDetailActivity$$ViewInjector 绑定（btn_title_left 在 BaseActivity 中）
    LinearLayout layout_zhankai;
    LinearLayout layout_zhankai_text;
    EditText tx_meisijianyi;
    LinearLayout layout_lukuangdiaoyan;
    LinearLayout layout_menpiaotel;
    LinearLayout txt_menpiaotel;
    WebView webview0;
    EditText webview2;
    TextView button_xiangqu;
    TextView button_quguo;
    TextView text_xfscore;
    TextView tx_hint;
    MyListView listView_pinglun;
    LinearLayout layout_pinglun;
    TextView tx_chakanpinglun;
    TextView text_zhusujianyi_gengduo;
    TextView text_canyinjianyi_gengduo;
    TextView text_titleName;
    LinearLayout layout_guanjianci;
    TextView text_xingfoupingfen;
    LinearLayout linear_xingcheng;

    private int index = 0;

    /**
     * Date picker for adding a footmark; it returns the chosen date through TimeDialog_back.
     */
    private MyTimeDialog myTimeDialog;

    /**
     * Forecast entries from the last successful weather reply. The field is never reassigned, only
     * cleared and refilled, and while it is empty the weather button shows a toast instead of
     * opening the forecast.
     */
    private ArrayList<WeatherListBean.ResultEntity.FutureEntity> list_weather = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView reads injected fields such as
        // viewpager and linear_content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_detail_mx);
        ButterKnife.inject(this);

        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);

        initView();

        // No detail data is requested on first load until a location fix arrives, because initData
        // is reached from onReceiveLocation. If the check returns false, loading waits for a later
        // LocationMap call, such as from onRequestPermissionsResult or the refresh button.
        if (PermissionUtil.getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, "\u60a8\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650,\u662f\u5426\u5f00\u542f\uff1f")) {
            LocationMap();
        }
    }

    private void initView() {
        // The dialogs get this activity as their click listener, so their buttons are handled by
        // the cases in onClick.
        dialog = new MyDialog(this, R.style.dialog_style, this, getString(R.string.location_error));

        mapDialog = new MapDialog(this, R.style.dialog_style, this);
        initrefresh(this);
        setContentView(linear_content);
        myTimeDialog = new MyTimeDialog(this, this);
        int screen_width = MyApplication.getScreen_width(this);
        // Integer division happens before the multiply. A 1080 px screen gives 1080/16 = 67, times
        // 9 = 603 px, slightly below the exact 607.5.
        int rowImageView_height = (int) (screen_width / 16 * 9); // 根据屏幕的尺寸设置景点图片的高
        paramsHeng = new LinearLayout.LayoutParams(screen_width, rowImageView_height);

        // Read once here. If the extra is absent, rid becomes null rather than keeping its empty
        // default.
        rid = getIntent().getStringExtra("id");
        dip10 = DensityUtil.DipToPixels(this, 10);
        dip5 = DensityUtil.DipToPixels(this, 5);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // Posts the detail request as type 0. It uses the position from the latest fix, so a
        // reload after a footmark change or a returning child screen reuses that position instead
        // of locating again.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(StrategyDetailActivity.this));
        params.add("id", rid);
        params.add("pos_x", pos_x);
        params.add("pos_y", pos_y);
        getJson(0, Configer.GetRaidersInfo, params);
    }

    /**
     * 获取天气
     **/
    private void getWeather(String pos_x, String pos_y) {
        // The weather service takes latitude and longitude, so pos_y goes to lat and pos_x to lon.
        // The reply is handled as type 2 by setWeather.
        RequestParams params = new RequestParams();
        params.add("key", Configer.WEATHER_key);
        params.add("lat", pos_y);
        params.add("lon", pos_x);
        getJson(2, Configer.WEATHER, params);
    }

    // ViewPager
    private void initViewPager(List<StrategyDetailBean.PicsBean> pics) {
        // 图片浏览
        index = 0;
        // Splits the pictures into pager pages. The page check fires whenever a page holds one
        // image, so each picture becomes its own page with a one-cell grid.
        List<String> eachPageImage = new ArrayList<>();
        List<String> allImages = new ArrayList<>();
        List<View> pageViews = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            int pageCount = 0;
            for (int i = 0; i < pics.size(); i++) {
                eachPageImage.add(pics.get(i).getPic());
                allImages.add(pics.get(i).getPic());
                // For example, three pictures give three pages. allImages is reset together with
                // eachPageImage, so each page's click listener receives only that page's picture.
                if (eachPageImage.size() == 1 || i == pics.size() - 1) {
                    View convertView = View.inflate(this, R.layout.item_image_gridview1, null);
                    GridView grid = (GridView) convertView.findViewById(R.id.gridView);
                    grid.setAdapter(new ImageGridViewAdapter(this, 0, eachPageImage, 1));
                    grid.setOnItemClickListener(new GridViewOnItem(this, allImages));
                    eachPageImage = new ArrayList<>();
                    allImages = new ArrayList<>();
                    // Only the first page is measured, with unspecified specs. Its natural height
                    // then fixes the pager height for every page.
                    if (pageCount == 0) {
                        convertView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int viewHeight = convertView.getMeasuredHeight();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewHeight);
                        viewpager.setLayoutParams(params);
                        pageCount++;
                    }
                    pageViews.add(convertView);
                }
            }
            // Keeps one neighbouring page on each side alive while swiping.
            viewpager.setOffscreenPageLimit(1);
            viewpager.setAdapter(new ViewPagerAdpater(pageViews));
        }
    }

    private void addTraveler_with(List<TravellerBean> traveler_with) {
        // Clears the row before adding chips, so repeated loads do not stack duplicates.
        linear_lvxingjia2.removeAllViews();

        for (int i = 0; i < traveler_with.size(); i++) {
            TravellerBean bean = traveler_with.get(i);
            TextView view = new TextView(this);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(getResources().getColor(R.color.textcolor_gray));
            view.setText(bean.nick_name);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_storke_button_xian));
            view.setPadding(dip10, dip5, dip10, dip5);
            linear_lvxingjia2.addView(view);

            // A LinearLayout child has its layout params only after addView, which is why the
            // margins are set after adding the chip. The first chip gets only a right margin, the
            // last gets 5 dp left and 10 dp right, and any other chip gets 5 dp on both sides.
            // With a single item, only the first-item rule applies.
            LinearLayout.LayoutParams tv = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                tv.setMargins(0, 0, dip5, 0);
            } else if (i == traveler_with.size() - 1) {
                tv.setMargins(dip5, 0, dip10, 0);
            } else {
                tv.setMargins(dip5, 0, dip5, 0);
            }
            view.setLayoutParams(tv);
            // Each chip keeps its own bean, so a tap opens that traveller's page.
            view.setOnClickListener(new LvXingJiaClick(bean));
        }
    }

    private void addNative_with(List<LocalBean> traveler_with) {
        // Builds the local-guide chip row with the same margin rules as the traveller row. The
        // list is read from the loaded bean field.
        linear_dangdiren2.removeAllViews();

        List<LocalBean> native_with = bean.getNative_with();
        for (int i = 0; i < native_with.size(); i++) {
            LocalBean bean = native_with.get(i);
            TextView view = new TextView(this);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(getResources().getColor(R.color.textcolor_gray));
            view.setText(bean.nick_name);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_storke_button_xian));
            view.setPadding(dip10, dip5, dip10, dip5);
            linear_dangdiren2.addView(view);

            LinearLayout.LayoutParams tv = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                tv.setMargins(0, 0, dip5, 0);
            } else if (i == native_with.size() - 1) {
                tv.setMargins(dip5, 0, dip10, 0);
            } else {
                tv.setMargins(dip5, 0, dip5, 0);
            }
            view.setLayoutParams(tv);
            view.setOnClickListener(new DangdirenClick(bean));
        }
    }

    private void addperiphery(List<StrategyDetailBean.Near> near) {
        // Builds a chip for each nearby spot. Tapping a chip opens another instance of this screen
        // for that spot's rid.
        linear_periphery.removeAllViews();

        for (int i = 0; i < near.size(); i++) {
            TextView view = new TextView(this);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(getResources().getColor(R.color.textcolor_gray));
            view.setText(near.get(i).getTitle());
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_storke_button_xian));
            view.setPadding(dip10, dip5, dip10, dip5);
            linear_periphery.addView(view);

            LinearLayout.LayoutParams tv = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                tv.setMargins(0, 0, dip5, 0);
            } else if (i == near.size() - 1) {
                tv.setMargins(dip5, 0, dip10, 0);
            } else {
                tv.setMargins(dip5, 0, dip5, 0);
            }
            view.setLayoutParams(tv);
            view.setOnClickListener(new NearClick(near.get(i).getRid()));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({2131231174, 2131231157, 2131230951, 2131231130, 2131231143, 2131231665, 2131231151, 2131231661,
            2131231668, 2131231177, 2131231526, 2131231180, 2131230967, 2131230968, 2131230970, 2131230969, 2131230971,
            2131230972, 2131230973, 2131230935, 2131230936, 2131230938, 2131230937, 2131230939, 2131230940, 2131230941,
            2131231188, 2131230961, 2131230977, 2131230945, 2131231663, 2131230974, 2131230942, 2131230975, 2131230943,
            2131230976, 2131230944, 2131231659, 2131231121, 2131231123, 2131231122, 2131231126, 2131231125, 2131231124,
            2131231119, 2131231120, 2131231127, 2131231194, 2131231193, 2131230964})
    public void onClick(View v) {
        // Single dispatcher keyed by view id for injected views and for the buttons of the dialogs
        // created in initView. Most cases swap an open icon with its content panel; the others
        // open screens, start requests or hand off to a map app.
        switch (v.getId()) {
            // 对话框按钮
            case R.id.alert_dialog_left_btn:
                // Left button of the location-error dialog closes the app; the right button
                // retries location after the permission check.
                dialog.dismiss();
                exitAPP();
                break;
            case R.id.alert_dialog_right_btn:
                dialog.dismiss();
                if (PermissionUtil.getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, "\u60a8\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650,\u662f\u5426\u5f00\u542f\uff1f")) {
                    LocationMap();
                }
                break;
            // The section header row and the open icon both expand a section; only the back icon
            // collapses it again.
            case R.id.linearlayout_c_lvxingjia:
            case R.id.image_open_lvxingjia:
                image_open_lvxingjia.setVisibility(View.GONE);
                linear_lvxingjia_content.setVisibility(View.VISIBLE);
                break;
            case R.id.image_back_lvxingjia:
                linear_lvxingjia_content.setVisibility(View.GONE);
                image_open_lvxingjia.setVisibility(View.VISIBLE);
                break;
            case R.id.linearlayout_c_dangdiren:
            case R.id.image_open_dangdiren:
                image_open_dangdiren.setVisibility(View.GONE);
                linear_dangdiren_content.setVisibility(View.VISIBLE);
                break;
            case R.id.image_back_dangdiren:
                linear_dangdiren_content.setVisibility(View.GONE);
                image_open_dangdiren.setVisibility(View.VISIBLE);
                break;

            // Road conditions use index 0 of the parallel arrays.
            case R.id.image_open1://  点击打开路况
                linear_contents[0].setVisibility(View.VISIBLE);
                image_opens[0].setVisibility(View.GONE);
                break;
            case R.id.linear_c_lukuang:
                image_opens[0].setVisibility(View.GONE);
                linear_contents[0].setVisibility(View.VISIBLE);
                break;
            case R.id.image_back1:// 关闭路况
                linear_contents[0].setVisibility(View.GONE);
                image_opens[0].setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_skill:
            case R.id.image_open2_pro:
                linear_contents[1].setVisibility(View.VISIBLE);
                image_opens[1].setVisibility(View.GONE);
                break;
            case R.id.image_back2_pro:
                linear_contents[1].setVisibility(View.GONE);
                image_opens[1].setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_road_book:
            case R.id.image_open2:// 打开路书
                linear_contents[2].setVisibility(View.VISIBLE);
                image_opens[2].setVisibility(View.GONE);
                break;
            case R.id.image_back2:// 关闭路书
                linear_contents[2].setVisibility(View.GONE);
                image_opens[2].setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_foot:
            case R.id.image_open3:// 打开美食
                image_opens[3].setVisibility(View.GONE);
                linear_contents[3].setVisibility(View.VISIBLE);
                break;
            case R.id.image_back3:// 关闭美食
                linear_contents[3].setVisibility(View.GONE);
                image_opens[3].setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_hotel:
            case R.id.image_open4:// 打开住宿
                image_opens[4].setVisibility(View.GONE);
                linear_contents[4].setVisibility(View.VISIBLE);
                break;
            case R.id.image_back4:// 关闭住宿
                linear_contents[4].setVisibility(View.GONE);
                image_opens[4].setVisibility(View.VISIBLE);
                break;
            case R.id.linear_c_specialty:
            case R.id.image_open5:// 打开特产
                image_opens[5].setVisibility(View.GONE);
                linear_contents[5].setVisibility(View.VISIBLE);
                break;
            case R.id.image_back5:// 关闭特产
                linear_contents[5].setVisibility(View.GONE);
                image_opens[5].setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_menpiao:
            case R.id.image_open_menpiao:// 打开门票
                image_open_menpiao.setVisibility(View.GONE);
                linear_content_menpiao.setVisibility(View.VISIBLE);
                break;
            case R.id.image_back_menpiao:// 关闭门票
                linear_content_menpiao.setVisibility(View.GONE);
                image_open_menpiao.setVisibility(View.VISIBLE);
                break;

            case R.id.linear_c_near:
            case R.id.image_open_near:
                linear_near_content.setVisibility(View.VISIBLE);
                image_open_near.setVisibility(View.GONE);
                break;

            case R.id.linear_c_jingqu:
            case R.id.image_open0:// 点击打开景区图
                image_open0.setVisibility(View.GONE);
                linear_jinqutu.setVisibility(View.VISIBLE);
                break;
            case R.id.image_back0:// 点击隐藏景区图
                image_open0.setVisibility(View.VISIBLE);
                linear_jinqutu.setVisibility(View.GONE);
                break;

            case R.id.image_back_near:
                linear_near_content.setVisibility(View.GONE);
                image_open_near.setVisibility(View.VISIBLE);
                break;

            // Started for result with request code 0. A RESULT_OK return makes onActivityResult
            // reload the detail, and the road-condition comment screen and publish screen below
            // work the same way.
            case R.id.tx_myUp:
                Intent up = new Intent(this, StrategyUpImageActivity.class);
                up.putExtra("rid", rid);
                startActivityForResult(up, 0);
                break;
            case R.id.tx_jianjie_button:
                // Opens a fresh instance of this same screen for the same id.
                Intent jianjie = new Intent(this, StrategyDetailActivity.class);
                jianjie.putExtra("id", rid);
                startActivity(jianjie);
                break;
            case R.id.tx_lukuang:
                Intent lukuang = new Intent(this, CommentScenicActivity.class);
                lukuang.putExtra("flg", 2);
                lukuang.putExtra("rid", rid);
                startActivityForResult(lukuang, 0);
                break;
            case R.id.text_zhusujianyi_gengduo:
                Intent zhusu = new Intent(this, StrategyDetailZhusuActivity.class);
                zhusu.putExtra("rid", rid);
                startActivity(zhusu);
                break;
            case R.id.tx_lukuang_more:
                Intent more = new Intent(this, CommentActivity.class);
                more.putExtra("id", rid);
                more.putExtra("flg", 2);
                startActivity(more);
                break;
            case R.id.tx_publish:
                Intent publishRoad = new Intent(this, PublishRoadActivity.class);
                publishRoad.putExtra("rid", rid);
                startActivityForResult(publishRoad, 0);
                break;

            // These side panels consume the click with no action.
            case R.id.linear_left:
            case R.id.linear_right:
                break;
            case R.id.refresh_btn:
                if (PermissionUtil.getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, "\u60a8\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650,\u662f\u5426\u5f00\u542f\uff1f")) {
                    LocationMap();
                }
                break;
            case R.id.linear_weather:
                // The forecast list is filled only by a successful weather reply. The bean title
                // is read here, so this branch is reached with data in hand.
                if (list_weather == null || list_weather.size() <= 0) {
                    makeToast("\u6682\u65e0\u5f53\u5730\u5929\u6c14\u4fe1\u606f");
                } else {
                    Intent weather = new Intent(this, WeatherActivity.class);
                    weather.putParcelableArrayListExtra("listBean", list_weather);
                    weather.putExtra("title", bean.getTitle());
                    startActivity(weather);
                }
                break;
            case R.id.linear_saveImage:
                // Saves the scrollable content as an image only after the storage permission check
                // passes.
                if (PermissionUtil.getPermission(this, android.Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, "\u60a8\u9700\u8981\u5f00\u542f\u8bfb\u5199\u6743\u9650,\u662f\u5426\u5f00\u542f\uff1f")) {
                    SaveImg();
                }
                break;

            case R.id.linear_comment:// 评论
                Intent comment = new Intent(this, CommentActivity.class);
                comment.putExtra("id", rid);
                startActivity(comment);
                break;
            case R.id.textview_footmark:// 足迹
                // The tag is set from has_footer on each load. 0 opens the date dialog to add a
                // footmark, 1 asks to confirm deletion, and any other value or a missing tag does
                // nothing. parseInt("" + obj) turns the Integer tag back into an int.
                Object obj = footmark.getTag();
                if (obj != null) {
                    int tag = Integer.parseInt("" + obj);
                    if (tag == 0) {
                        myTimeDialog.show();
                    } else if (tag == 1) {
                        if (myDialog == null) {
                            // Built once and reused; its confirm button dismisses the dialog and
                            // then sends the delete request.
                            myDialog = new MyDialog(StrategyDetailActivity.this, R.style.dialog_style, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    delFootMark();
                                }
                            }, "\u786e\u8ba4\u5220\u9664\u8db3\u8ff9\uff1f");
                        }
                        myDialog.show();
                    }
                }
                break;
            case R.id.image_collection:
                // imageCollection's tag holds has_collect from the last load, and APIUtil.Collect
                // is given the icon along with the rid.
                APIUtil.Collect(this, loadingDialog, rid, "0",
                        imageCollection, null);
                break;
            case R.id.linear_share:
                // Sharing needs the loaded title, summary and image, so it is skipped until bean
                // is set. The share link is a string resource followed by the rid.
                if (bean == null) {
                    break;
                }
                Share(bean.getTitle(), bean.getShare_info(),
                        bean.getShow_img(), getString(R.string.share_strateg_click) + bean.getRid());
                break;

            case R.id.image_near_pic:// 点击查看周边全图
                // The viewer takes a serializable list of URLs. This one-entry list holds the
                // nearby picture URL stored during the last load.
                List<String> nearUrl = new ArrayList<>();
                nearUrl.add(Near_pic);
                Intent near_intent = new Intent(this, ImageViewPagerActivity.class);
                near_intent.putExtra("img", (Serializable) nearUrl);
                startActivity(near_intent);
                break;
            case R.id.image_jingqu:// 点击查看景区全图
                List<String> urls = new ArrayList<>();
                urls.add(Scenic_pic);
                Intent intent = new Intent(this, ImageViewPagerActivity.class);
                intent.putExtra("img", (Serializable) urls);
                startActivity(intent);
                break;

            case R.id.baidu_map:// 百度地图
                // The bean's pos_y is passed as latitude and pos_x as longitude. Any exception
                // from this call is reported as an outdated Baidu map app.
                try {
                    startMap("baidu", bean.getPos_y(), bean.getPos_x(), bean.getTitle());
                } catch (Exception e) {
                    makeToast("\u60a8\u7684\u767e\u5ea6\u5730\u56fe\u7248\u672c\u592a\u4f4e\uff0c\u8bf7\u66f4\u65b0\u767e\u5ea6\u5730\u56fe\u540e\u91cd\u8bd5");
                }
                break;
            case R.id.gaode_map:// 高德地图
                // Gaode needs converted coordinates, so the bean position is first sent to the
                // conversion service, and the map app opens from that callback.
                if (bean == null) {
                    break;
                }
                getGaodeLatlng(bean.getPos_y(), bean.getPos_x());
                break;
            case R.id.cancel:
                mapDialog.dismiss();
                break;
            case R.id.linear_guide: // 导航
                // Shows the map picker created in initView.
                mapDialog.show();
                break;

        }
    }

    private void delFootMark() {
        // Sends the delete as type 3. user_id comes from the stored user preferences and is empty
        // when none is saved. On success the detail reloads, which flips the footmark label and
        // tag.
        String user_id = MyApplication.getUser_sp(this).getString("user_id", "");
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("rid", rid);
        params.add("user_id", user_id);
        getJson(3, Configer.DelFootmark, params);
    }

    private void getGaodeLatlng(String y, String x) {
        // Converts a Baidu-system point to Gaode coordinates. The locations parameter is
        // "longitude,latitude", so x goes first: x=116.4 and y=39.9 send "116.4,39.9".
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_AMAP_KEY");
        params.put("locations", x + "," + y);
        params.put("coordsys", "baidu");
        params.put("output", "JSON");

        // Unlike getJson, this request shows no loading dialog and does not touch the refresh
        // view.
        AsyncHttpClient ahc = new AsyncHttpClient();
        ahc.post(this, Configer.convert(), params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String json = new String(responseBody);
                        GaodeHeader bean = new Gson().fromJson(json, GaodeHeader.class);
                        // status 1 means the conversion succeeded, but an empty locations string
                        // still blocks navigation with a toast.
                        if (bean.status == 1) {
                            if (TextUtils.isEmpty(bean.locations)) {
                                makeToast("\u672a\u83b7\u53d6\u5230\u5750\u6807\u4fe1\u606f\u4e0d\u80fd\u5f00\u542f\u5bfc\u822a");
                            } else {
                                // 返回格式为 "经度,纬度"
                                String[] info = bean.locations.split(",");
                                // The reply splits into info[0] longitude and info[1] latitude, so
                                // "116.4,39.9" gives startMap lat 39.9 and lng 116.4. The local
                                // bean shadows the field, which is why the title is read through
                                // StrategyDetailActivity.this. An exception here, including a
                                // reply with no comma, is shown as an outdated Gaode map app.
                                try {
                                    startMap("gaode", info[1], info[0], StrategyDetailActivity.this.bean.getTitle());
                                } catch (Exception e) {
                                    makeToast("\u60a8\u7684\u9ad8\u5fb7\u5730\u56fe\u7248\u672c\u592a\u4f4e\uff0c\u8bf7\u66f4\u65b0\u9ad8\u5fb7\u5730\u56fe\u540e\u91cd\u8bd5");
                                }
                            }
                        } else {
                            makeToast("\u83b7\u53d6\u9ad8\u5fb7\u5730\u5740\u5750\u6807\u9519\u8bef");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        makeToast(getResources().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 根据百度地图在 Android 中的 URI Scheme 跳转地址
     *
     * @param type         gaode baidu
     * @param lat
     * @param lng
     * @param targetPoiNmae 目的地名称
     */
    private void startMap(String type, String lat, String lng, String targetPoiNmae) {
        // Closes the picker first, then builds a route URI for the chosen app. type must be
        // "baidu" or "gaode"; any other value leaves uri and packageName empty.
        mapDialog.dismiss();
        String uri = "";
        String packageName = "";
        if (type.equals("baidu")) {
            // The Baidu URI puts latitude before longitude after latlng and appends the name
            // unescaped, e.g. name:Park|latlng:39.9,116.4 with driving mode.
            uri = "baidumap://map/direction?destination=name:" + targetPoiNmae + "|latlng:" + lat + "," + lng + "&mode=driving";
            packageName = "com.baidu.BaiduMap";
        } else if (type.equals("gaode")) {
            // The Gaode URI passes latitude and longitude as separate dlat and dlon parameters,
            // with the destination name as dname.
            uri = "androidamap://route?sourceApplication=amap&dlat=" + lat + "&dlon=" + lng + "&dname=" + targetPoiNmae + "&dev=0" + "&t=2";
            packageName = "com.autonavi.minimap";
        }

        // If the package is installed, the URI is opened by an intent that sets only its data.
        // Otherwise a toast is shown and the store page for that package opens through
        // ACTION_VIEW.
        if (isAppInstalled(this, packageName)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } else {
            makeToast("\u8bf7\u5148\u4e0b\u8f7d");
            Uri uri1 = Uri.parse("market://details?id=" + packageName);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(intent1);
        }
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        // Any exception from the lookup, such as the package not being found, leaves packageInfo
        // null, so the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {

        }
        return packageInfo != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK reloads, and every screen started for result from
        // this class uses code 0.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    initData();
                    break;
            }
        }
    }

    /**
     * 网络请求加载数据
     *
     * @param type 0 默认 1 添加足迹 2天气 3删除足迹
     */
    private void getJson(final int type, String url, RequestParams params) {
        // The loading dialog shows for every request type and is dismissed in both callbacks. Each
        // call creates a new client, and the final type argument picks which branch handles the
        // reply.
        loadingDialog.show();
        AsyncHttpClient ahc = new AsyncHttpClient();
        ahc.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                // HideRefresh runs on any success, so the error view also clears after a weather
                // or footmark reply.
                HideRefresh();
                String data = new String(bytes);
                Gson gson = new Gson();
                if (type == 0) {  // 列表
                    Log.e("xww", "StategyDetailActivity result = " + data);
                    // JSONUtil.isNormal gives back the text to parse. When its result is empty,
                    // nothing below runs and the previous bean and screen state stay.
                    data = JSONUtil.isNormal(StrategyDetailActivity.this, data);
                    if (!TextUtils.isEmpty(data)) {
                        // Replaces the shared bean that the share, weather, map and footmark
                        // actions read.
                        bean = gson.fromJson(data, StrategyDetailBean.class);

                        // Each section sets its visibility both ways, so a section hidden on one
                        // load shows again when a later reload has data for it.
                        if (TextUtils.isEmpty(bean.getNear_desc())) {
                            linear_zhoubian.setVisibility(View.GONE);
                        } else {
                            linear_zhoubian.setVisibility(View.VISIBLE);
                            tx_zhoubian.setText(bean.getNear_desc());
                        }
                        if (TextUtils.isEmpty(bean.getTicket())) {
                            linear_menpiao.setVisibility(View.GONE);
                        } else {
                            linear_menpiao.setVisibility(View.VISIBLE);
                            txt_menpiao.setText(bean.getTicket());
                        }

                        Show_Img = bean.getShow_img();

                        // The cover is resized only when an image URL exists, but the click
                        // handler below is attached either way.
                        if (!TextUtils.isEmpty(Show_Img)) {
                            ImageLoader.getInstance().displayImage(Show_Img, imageview_tuku, MyApplication.getOptions());
                            ViewGroup.LayoutParams params2 = imageview_tuku.getLayoutParams();
                            params2.width = paramsHeng.width;
                            params2.height = paramsHeng.height;
                            imageview_tuku.setLayoutParams(params2);
                        }
                        imageview_tuku.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(StrategyDetailActivity.this, StrategyDetailTuKuListActivity.class);
                                intent.putExtra("rid", rid);
                                intent.putExtra("pos_x", pos_x);
                                intent.putExtra("pos_y", pos_y);
                                // Opened with FLAG_ACTIVITY_NEW_TASK, carrying the same id and
                                // device position used for this load.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });

                        if (bean.getTraveler_with() != null && bean.getTraveler_with().size() > 0) {// 旅行家
                            addTraveler_with(bean.getTraveler_with());
                            linearlayout_lvxingjia.setVisibility(View.VISIBLE);
                        } else {
                            linearlayout_lvxingjia.setVisibility(View.GONE);
                        }

                        if (bean.getNative_with() != null && bean.getNative_with().size() > 0) {// 当地人
                            addNative_with(bean.getNative_with());
                            linearlayout_dangdiren.setVisibility(View.VISIBLE);
                        } else {
                            linearlayout_dangdiren.setVisibility(View.GONE);
                        }

                        textName.setText(bean.getTitle());
                        // sc_index must be an integer string: parseInt throws
                        // NumberFormatException on a value such as "4.5" or an empty string.
                        ratingbar.setProgress(Integer.parseInt(bean.getSc_index()));
                        // The tag mirrors has_collect; 1 shows the filled icon and any other value
                        // shows the empty one.
                        imageCollection.setTag(bean.getHas_collect());
                        if (bean.getHas_collect() == 1) {
                            imageCollection.setImageResource(R.mipmap.start_yes);// 收藏
                        } else {
                            imageCollection.setImageResource(R.mipmap.start_no);
                        }
                        // An empty score or "0" shows placeholder text instead of the number.
                        if (TextUtils.isEmpty(bean.getScore()) || bean.getScore().equals("0")) {
                            text_score.setText("\u6682\u65e0");
                        } else {
                            text_score.setText(bean.getScore());
                        }
                        text_comment_sum.setText(bean.getComment_num() + "\u6761\u8bc4\u8bba");
                        tx_content.setText(bean.getIntro());
                        // A null base URL is used, and the intro is loaded as UTF-8 HTML.
                        webview1.loadDataWithBaseURL(null, bean.getIntro(), "text/html", "utf-8", null);


                        // The distance is shown as returned with "km" appended, so "12.3" becomes
                        // "12.3km".
                        tx_distance.setText(bean.getDistance() + "km");

                        Scenic_pic = bean.getMap_pic();

                        if (TextUtils.isEmpty(Scenic_pic)) {
                            linear_Scenic.setVisibility(View.GONE);
                        } else {
                            linear_Scenic.setVisibility(View.VISIBLE);
                            int screen_width = MyApplication.getScreen_width(StrategyDetailActivity.this);
                            // The map image is sized from the reply's width and height and the
                            // screen width before it loads.
                            ImageViewUtil.resetImageSize(image_jingqu, screen_width, bean.getMap_pic_width(), bean
                                    .getMap_pic_height());
                            ImageLoader.getInstance().displayImage(Scenic_pic, image_jingqu, MyApplication.getOptions());
                        }


                        tx_lukuang_content.setText(bean.getRoad_survey());
                        if (bean.getRoad() != null && bean.getRoad().size() > 0) {
                            listViewLukuang.setAdapter(new StrategyDetail_LuKuangAdapter(StrategyDetailActivity.this, bean
                                    .getRoad()));
                            linear_lukuang_commend.setVisibility(View.VISIBLE);
                        } else {
                            linear_lukuang_commend.setVisibility(View.GONE);
                        }

                        if (bean.getNear() != null && bean.getNear().size() > 0) {// 周边玩乐
                            addperiphery(bean.getNear());
                            linear_periphery.setVisibility(View.VISIBLE);
                        } else {
                            linear_periphery.setVisibility(View.GONE);
                        }
                        // The outer nearby block hides only when both the description and the spot
                        // list are empty. A description with no spots keeps the block shown and
                        // hides only the chip row.
                        if (TextUtils.isEmpty(bean.getNear_desc()) &&
                                (bean.getNear() == null || bean.getNear().size() == 0)) {
                            linear_near.setVisibility(View.GONE);
                        } else {
                            linear_near.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(bean.getNear_pic()) && bean.getNear_pic() != null && bean.getNear_pic() != "") {
                            // Near_pic is updated only in this branch, when the reply has a
                            // picture URL.
                            Near_pic = bean.getNear_pic();
                            image_near_pic.setVisibility(View.VISIBLE);
                            int screen_width = MyApplication.getScreen_width(StrategyDetailActivity.this);
                            ImageViewUtil.resetImageSize(image_near_pic, screen_width, bean.getMap_pic_width(), bean
                                    .getMap_pic_height());
                            ImageLoader.getInstance().displayImage(bean.getNear_pic(), image_near_pic, MyApplication
                                    .getOptions());
                        } else {
                            image_near_pic.setVisibility(View.GONE);
                        }


                        // The road-book adapter uses mode 0, while the food, lodging, specialty
                        // and skill lists below use modes 1, 2, 3 and 4.
                        if (bean.getRoad_book() != null && bean.getRoad_book().size() > 0) {// 录书列表
                            listViewLushu.setAdapter(new StrategyDetail_TextAdapter(StrategyDetailActivity.this, 0,
                                    bean.getRoad_book()));
                        }
                        if (bean.getArticle() != null && bean.getArticle().size() > 0) {// 技巧列表
                            // skillAdapter is kept because onItemClick resolves taps against it.
                            skillAdapter = new StrategyDetail_TextAdapter(StrategyDetailActivity.this, 4, bean.getArticle());
                            listViewSkill.setAdapter(skillAdapter);
                            listViewSkill.setOnItemClickListener(StrategyDetailActivity.this);
                            linear_skill.setVisibility(View.VISIBLE);
                        } else {
                            linear_skill.setVisibility(View.GONE);
                        }
                        if (bean.getFood() != null && bean.getFood().size() > 0) {// 美食列表
                            listViewCanyin.setAdapter(new StrategyDetail_TextAdapter(StrategyDetailActivity.this, 1,
                                    bean.getFood()));
                            linear_foot.setVisibility(View.VISIBLE);
                        } else {
                            linear_foot.setVisibility(View.GONE);
                        }

                        if (bean.getTj_info() != null && bean.getTj_info().length() > 0) {// 住宿介绍
                            tx_zhusu.setText(bean.getTj_info());
                            tx_zhusu.setVisibility(View.VISIBLE);
                        } else {
                            tx_zhusu.setVisibility(View.GONE);
                        }
                        if (bean.getHotel() != null && bean.getHotel().size() > 0) {// 住宿列表
                            listViewZhusu.setAdapter(new StrategyDetail_TextAdapter(StrategyDetailActivity.this, 2,
                                    bean.getHotel()));
                            linear_hotel.setVisibility(View.VISIBLE);
                        } else {
                            linear_hotel.setVisibility(View.GONE);
                        }
                        if (bean.getSpecialty() != null && bean.getSpecialty().size() > 0) {// 特产列表
                            listViewTechan.setAdapter(new StrategyDetail_TextAdapter(StrategyDetailActivity.this, 3,
                                    bean.getSpecialty()));
                            linear_specialty.setVisibility(View.VISIBLE);
                        } else {
                            linear_specialty.setVisibility(View.GONE);
                        }
                        // has_footer sets both the label and the tag. A value other than 0 or 1
                        // keeps the old label but still stores the tag, which the click case then
                        // ignores.
                        int hasFooter = bean.getHas_footer();
                        if (hasFooter == 0) {// 收藏足迹
                            footmark.setText("\u6536\u85cf\u8db3\u8ff9");
                        } else if (hasFooter == 1) {// 删除足迹
                            footmark.setText("\u5220\u9664\u8db3\u8ff9");
                        }
                        footmark.setTag(hasFooter);
                        // Weather is requested only after a successful detail parse, using the
                        // spot's position from the bean rather than the device's.
                        getWeather(bean.getPos_x(), bean.getPos_y());
                    }
                } else if (type == 1) {// 添加足迹
                    // Adding (type 1) and deleting (type 3) a footmark share this pattern: a
                    // success reply reloads the detail so the label and tag update.
                    boolean success = JSONUtil.isSuccess(StrategyDetailActivity.this, data);
                    if (success) {
                        initData();
                    }
                } else if (type == 2) {
                    // The weather reply reuses this Gson instance for parsing.
                    setWeather(data, gson);
                } else if (type == 3) {// 删除足迹
                    boolean success = JSONUtil.isSuccess(StrategyDetailActivity.this, data);
                    if (success) {
                        initData();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // A failed detail load shows the refresh view, whose button runs location again;
                // other failures show only a network toast.
                if (type == 0) {
                    ShowRefresh();
                } else {
                    makeToast(getResources().getString(R.string.network_error));
                }
            }
        });
    }

    private void setWeather(String data, Gson gson) {
        // The reply is applied only when resultcode is 200 and today has temperature and weather
        // text; otherwise the previous display and forecast list stay.
        WeatherListBean weatherBean = gson.fromJson(data, WeatherListBean.class);
        if (weatherBean.resultcode == 200) {
            if (weatherBean.result != null) {
                WeatherListBean.ResultEntity entity = weatherBean.result;
                if (entity.today != null) {
                    WeatherListBean.ResultEntity.TodayEntity today = entity.today;
                    if (today.temperature != null && today.weather != null) {
                        tx_weather.setText(today.temperature);
                        // Icons are looked up by resource name: a weather_id.fa of "01" resolves
                        // the mipmap named weather_01, and fb sets the second icon the same way.
                        image_weather.setImageResource(getResources().getIdentifier("weather_" + today
                                .weather_id.fa, "mipmap", getPackageName()));
                        image_weather2.setImageResource(getResources().getIdentifier("weather_" + today
                                .weather_id.fb, "mipmap", getPackageName()));
                        // This runs after the name lookup and receives the weather text, so
                        // image_weather is set a second time here.
                        WeatherUtil.setImage_weather(image_weather, today.weather);
                        if (entity.future != null && entity.future.size() > 0) {
                            // The forecast list is replaced only when the reply has future
                            // entries; an empty future keeps the old list.
                            list_weather.clear();
                            list_weather.addAll(entity.future);
                        }

                    }
                }
            }
        }
    }


    // ***************************足迹********************************************
    @Override
    public void TimeDialog_back(String date) {
        // Callback from the date dialog. It sends the chosen date as trip_date with type 1, and a
        // success reply reloads the detail.
        myTimeDialog.dismiss();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(StrategyDetailActivity.this));
        params.add("rid", rid);
        params.add("trip_date", date);
        getJson(1, Configer.AddFootmark, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the skill list registers this listener, so position indexes skillAdapter. The
        // article id opens its detail screen, and then activityAmin runs.
        StrategyDetailBean.ArticleBean article = (StrategyDetailBean.ArticleBean) skillAdapter.getItem(position);
        Intent intent = new Intent(this, SkillDetailActivity.class);
        intent.putExtra("id", article.getArticle_id());
        startActivity(intent);
        activityAmin();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix shows the location-error dialog, whose buttons either exit or retry.
        if (bdLocation == null) {
            dialog.show();
            return;
        }

        double latitude = bdLocation.getLatitude();
        // pos_x holds longitude and pos_y latitude, as decimal text from the bd09ll fix.
        pos_x = bdLocation.getLongitude() + "";
        pos_y = latitude + "";

        // After the client is stopped and cleared, any further callback returns here before
        // reloading.
        if (mLocationClient == null) {
            return;
        }
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.setLocOption(null);
            mLocationClient = null;
        }

        // Reached after a fix once the client has been checked, and this is where the first detail
        // load starts.
        initData();
    }

    /**
     * Renders myScrollView to an image with ViewSaveImg and then closes the loading dialog that
     * SaveImg opened.
     */
    class myRun implements Runnable {
        @Override
        public void run() {
            new ViewSaveImg(StrategyDetailActivity.this, myScrollView, loadingDialog).SaveViewToImage();
            loadingDialog.dismiss();
        }
    }

    /**
     * Any message posts a myRun to this same handler, so the capture runs on the thread that built
     * the activity after the delay SaveImg requests.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myHandler.post(new myRun());
        }
    };

    private void LocationMap() {
        // The loading dialog stays open until the detail request that follows the fix completes or
        // fails.
        loadingDialog.show();

        LocationClientOption options = new LocationClientOption();
        options.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        options.setCoorType("bd09ll");// 返回国测局经纬度坐标系 ：gcj02 返回百度墨卡托坐标系 ：bd09
        // 返回百度经纬度坐标系 ：bd09ll
        options.setScanSpan(1000);
        options.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        options.setOpenGps(false);// 可选，默认false,设置是否使用gps
        options.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照/1S/1次频率输出GPS结果
        options.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        options.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation
        options.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立的进程，
        options.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        options.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤手机假数据

        options.setProdName(getResources().getString(R.string.app_name));
        // Any previous client is stopped and unregistered before a new one is made, so an old
        // client stops reporting to this listener.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        mLocationClient.setLocOption(options);
        // Results arrive in onReceiveLocation, which stops and releases this client after its
        // first fix.
        mLocationClient.start();

    }

    @Override
    public void onDestroy() {
        // Releases the client when no fix ever arrived, before the superclass teardown.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 保存图
     ***/
    private void SaveImg() {
        // Expands the six arrayed sections and the scenic map before capturing, so their content
        // appears in the saved image. The other collapsible sections keep their current state.
        for (int i = 0; i < linear_contents.length; i++) {
            linear_contents[i].setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < image_opens.length; i++) {
            image_opens[i].setVisibility(View.GONE);
        }
        image_open0.setVisibility(View.GONE);
        linear_jinqutu.setVisibility(View.VISIBLE);
        loadingDialog.show();
        // A 1000 ms delay lets the expanded layout settle before myRun captures it. The loading
        // dialog stays up until then.
        myHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, location starts when the first listed permission is location. The
        // storage branch does nothing, so saving waits for another tap.
        if (requestCode == 0) {
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {// 定位
                LocationMap();
            } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {// 截屏
            }
        }
    }


    /**
     * Opens the local guide's page with the bean as the "data" extra.
     */
    class DangdirenClick implements OnClickListener {
        private LocalBean bean;

        public DangdirenClick(LocalBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(StrategyDetailActivity.this, TravellerLocalActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }

    /**
     * Opens the traveller's page with the bean as "data" and the traveller's user_id as
     * "answer_id".
     */
    class LvXingJiaClick implements OnClickListener {
        private TravellerBean bean;

        public LvXingJiaClick(TravellerBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(StrategyDetailActivity.this, TravellerDetailAty.class);
            intent.putExtra("data", bean);
            intent.putExtra("answer_id", bean.user_id);
            startActivity(intent);
        }
    }

    /**
     * Opens a new instance of this screen for a nearby spot's rid. Each instance runs location and
     * loads its data on its own.
     */
    class NearClick implements OnClickListener {
        private String id;

        public NearClick(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(StrategyDetailActivity.this, StrategyDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }


}
