/*
 * Shows a user's footmarks both as a paged list and as markers on a Baidu map, with
 * pull-to-refresh paging. The user is the current one unless the launching intent carries flg 1;
 * in that case uid and nick_name come from the intent and the share button is hidden. loadData
 * posts the session, uid and page; each non-empty reply replaces or extends list_datas, and all
 * markers are then redrawn from the whole list. page holds the next page to request and also tells
 * the reply handlers whether a reply is a first page. The map view gets the activity's resume,
 * pause and destroy calls.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.utils.DensityUtil;
import com.android.view.MyListView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.dorraren.Adapter.MyFootAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.HomeBean;
import com.dorraren.MapUtil.PoiOverlay;
import com.dorraren.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The activity is its own refresh listener (registered in initView) and click listener for the
 * share and retry buttons.
 */
public class MyFootActivity extends ShareActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {

    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @InjectView(R.id.btn_share)
    TextView btnShare;
    @InjectView(R.id.linear_buttom)
    LinearLayout linearButtom;
    @InjectView(R.id.mapview)
    TextureMapView mapView;
    @InjectView(R.id.tx_hint_count)
    TextView tx_hint_count;
    @InjectView(R.id.linear_content)
    LinearLayout linear_content;

    private BaiduMap baiduMap;
    /**
     * Total count taken from a first-page reply; used in the header text and the share content.
     */
    private String count;
    private String uid;
    private String nick_name;
    /**
     * 1 when the intent asks to show another user's footmarks, otherwise 0.
     */
    private int flg = 0;
    LocationClient mLocationClient = null;
    private List<HomeBean.DataBean> list_datas = new ArrayList<>();
    private MyFootAdapter adapter;

    /**
     * Next page to request; 1 means the next reply is treated as a first page.
     */
    int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot);

        ButterKnife.inject(this);

        initTitle("","",-1,-1,0, View.GONE,true);
        initView();

    }

    private void initView() {


        initNoData();
        ((TextView)findViewById(R.id.text_nodata)).setText("这些年，你去过的地方……\n可以到攻略下面去收藏足迹");
        initrefresh(this);

        // The content stays hidden until a non-empty reply makes it visible.
        linear_content.setVisibility(View.INVISIBLE);


        flg = getIntent().getIntExtra("flg", 0);
        if (flg == 1) {
            btnShare.setVisibility(View.GONE);
            uid = getIntent().getStringExtra("uid");
            nick_name = getIntent().getStringExtra("nick_name");
        } else {

            uid = MyApplication.getuser_id(this);
        }

        int width = MyApplication.getScreen_width(this);
        // The cast applies to the difference, which is then halved with integer division; for
        // example, if DipToPixels gives 150 on a 1920-pixel screen, (1920 - 150) / 2 = 885.
        int height = (int) (MyApplication.getScreen_height(this) - DensityUtil.DipToPixels(this, 50)) / 2;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, height);
        linearButtom.setLayoutParams(mParams);

        pullRefreshScrollview.setOnRefreshListener(this);

        baiduMap = mapView.getMap();




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyFootActivity.this, StrategyDetailActivity.class);
                intent.putExtra("id",list_datas.get(position).getRid());
                startActivity(intent);
            }
        });
        // The first load shows the loading indicator; later pull refreshes do not.
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The map view follows the activity's lifecycle: destroy and resume are passed on after
        // super, pause before it.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }


    @Override
    @OnClick({R.id.btn_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // The title uses the current user's nickname, the "X" in the content string is
                // replaced by count, and uid is appended to the click text.
                Share(MyApplication.getnick_name(MyFootActivity.this)+getString(R.string.share_MyFoot_title), getString(R.string.share_MyFoot_content).replace("X", count),R.mipmap.icon_wx, getString(R.string.share_MyFoot_click)+uid);
                break;
            case R.id.refresh_btn:
                // A retry starts over from the first page and shows the loading indicator.
                page=1;
                loadData(true);
                break;
        }
    }

    private void loadData(Boolean show) {
        if (show) {
            showLoading(this);
        }
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // uid is either the current user's id or the one from the intent, chosen in initView.
        params.put("b_user_id", uid);
        params.put("page", page);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(MyFootActivity.this, Configer.GetHisFootmark, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                closeLoading();
                HideRefresh();
                pullRefreshScrollview.onRefreshComplete();
                String result = new String(responseBody);
                Gson gson = new Gson();
                HomeBean dep = gson.fromJson(result, HomeBean.class);
                if (dep.getData() != null && dep.getData().size() > 0) {
                    linear_content.setVisibility(View.VISIBLE);
                    // A first page sets the count header, drops the old entries and moves page to
                    // 2; a later page only advances page by one.
                    if(page==1) {
                        count = dep.getCount();

                        if (flg == 0) {
                            // With flg 1 the other user's nick_name is put in front of the text.
                            tx_hint_count.setText(getString(R.string.myfoot).replace("X", count));
                        }else {
                            tx_hint_count.setText(nick_name+getString(R.string.TAfoot).replace("X",count));
                        }
                        list_datas.clear();
                        page=2;
                    }else {
                        page++;
                    }
                    list_datas.addAll(dep.getData());

                    if (adapter == null) {
                        adapter = new MyFootAdapter(MyFootActivity.this,list_datas);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Markers are redrawn from the whole list, not only the page just received.
                    addMarket(list_datas);
                } else {
                    // An empty reply leaves page unchanged: on a first page it shows the no-data
                    // view, otherwise a toast.
                    if(page==1) {
                        ShowNoData();
                    }else {
                        makeToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                closeLoading();
                pullRefreshScrollview.onRefreshComplete();
                // As with empty replies, a failed first page shows the retry view and a failed
                // later page only shows a toast.
                if(page==1) {
                    ShowRefresh();
                }else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }

    private void addMarket(List<HomeBean.DataBean> list) {

        // Clearing first keeps markers from earlier calls from piling up, since the whole list is
        // added again.
        baiduMap.clear();

        PoiOverlay poiOverlay = new PoiOverlay(baiduMap, this, list);
        // The overlay that draws the markers also handles clicks on them.
        baiduMap.setOnMarkerClickListener(poiOverlay);
        poiOverlay.setIsfoot(true);
        poiOverlay.addToMap();
        poiOverlay.zoomToSpan();
        float zoom = 5;
        // Applied after zoomToSpan, so the map ends at zoom level 5.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Resetting makes the reply count as a first page, which replaces the list and the header.
        page=1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the page set by the last successful load without changing it.
        loadData(false);
    }
}
