/*
 * Shows a paged, sortable and filterable list of strategy entries fetched from the server, and
 * opens a detail screen for each row. The query settings live in fields (sort field and direction,
 * distance filter, keywords, position, hidden flag, page); user actions change some of them and
 * then call loadData. loadData posts all of them and either replaces the list (type 0) or appends
 * the next page (type 1). page is advanced only when a response carries rows. A detail screen
 * reports a changed status back through onActivityResult, matched to its row by the list position
 * it was given.
 */
package com.dorraren.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.PopupWindowAdapter;
import com.dorraren.Adapter.StrategyAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyBean;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class StrategyActivity extends BaseActivity implements
        View.OnClickListener {
    @InjectView(R.id.top_xian)
    View top_xian;
    @InjectView(R.id.linear_top)
    LinearLayout linear_top;
    @InjectView(R.id.tv_strategy_near)
    TextView tv_strategy_near;
    @InjectView(R.id.tv_strategy_landscape)
    TextView tv_strategy_landscape;
    @InjectView(R.id.tv_strategy_score)
    TextView tv_strategy_score;
    @InjectView(R.id.tv_strategy_pingfen)
    TextView tv_strategy_pingfen;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.linear1)
    LinearLayout linear1;
    @InjectView(R.id.linear2)
    LinearLayout linear2;
    @InjectView(R.id.linear3)
    LinearLayout linear3;
    @InjectView(R.id.linear4)
    LinearLayout linear4;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.image3)
    ImageView image3;
    @InjectView(R.id.image4)
    ImageView image4;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;

    /**
     * Labels of the distance popup; showPopupWindow refills them on each opening, and their
     * indices line up with distances.
     */
    List<String> pop_list = new ArrayList<>();
    PopupWindow popupWindow;
    PopupWindowAdapter popupWindowAdapter;
    /**
     * Toggle state for the sort tabs. isDesc drives the second tab; isAsc is read and flipped by
     * both the third and fourth tabs, so those two share one direction flag.
     */
    boolean isDesc = false;
    boolean isAsc = true;
    /**
     * Next page to request. A successful replace sets it to 2 and a successful append increments
     * it, so after a replace has loaded page 1 (8 rows), the next pull-up asks for page 2.
     */
    int page = 1;
    private String sort_fileds = "distance";
    private String sort_type = "asc";
    /**
     * Position sent with every request, filled in initView from the intent or, when blank, from
     * MyApplication.
     */
    private String pos_x = "", pos_y = "";
    /**
     * Set to "1" or "0" from the checkbox, and only for logged-in users.
     */
    private String hidden_footmark = "0";
    private String keywords = "";
    private String distance = "";
    /**
     * Indexed by popup row: row 0 sends "100", and rows 2 and 3 both send "500", told apart by
     * distance_type, which is "1" only for the last row.
     */
    String[] distances = {"100", "200", "500", "500"};
    private String distance_type = "";
    /**
     * Backing list handed to the adapter. Reloads replace its contents in place and appends add to
     * it, and its indices are the positions sent to the detail screen.
     */
    private List<StrategyBean.DataBean> list_datas = new ArrayList<>();
    AsyncHttpClient client = new AsyncHttpClient();
    private String xingchengCode = "0";//行程模式，传给列表适配器和详情页
    private String brid = "";//当前行程的brid
    private String xingcheng_position = "";//刷新时 指定刷新的位置
    private Boolean xianshi_xingcheng = false;//是否显示“加入行程KEY”
    private Boolean xianshi_xingqu_quguo = true;//是否显示“是否区过”星星_加入行程

    /**
     * Null until the first response that carries rows.
     */
    private StrategyAdapter adapter;

    /**
     * Fields must be injected before editTextSearch is touched, and the extras and keywords must
     * be read before initView and the first loadData, which send them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, false);
        // getExtras() returns null when the intent has no extras. Each read sits in its own try,
        // so that case, or any single failing read, leaves just that field at its default.
        try {
            xingchengCode = getIntent().getExtras().getString("xingchengCode", "0");
        } catch (Exception e) {
        }
        try {
            brid = getIntent().getExtras().getString("brid", "");
        } catch (Exception e) {
        }
        try {
            xingcheng_position = getIntent().getExtras().getString("xingcheng_position", "");
        } catch (Exception e) {
        }
        try {
            xianshi_xingcheng = getIntent().getExtras().getBoolean("xianshi_xingcheng", false);
        } catch (Exception e) {
        }
        try {
            xianshi_xingqu_quguo = getIntent().getExtras().getBoolean("xianshi_xingqu_quguo", true);
        } catch (Exception e) {
        }
        // getStringExtra yields null for a missing key; it is turned into an empty string so the
        // request never carries null keywords.
        keywords = getIntent().getStringExtra("keywords");
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        editTextSearch.setText(keywords);
        sort_fileds = "distance";
        // Read back from the field so the first query uses the same trimmed text the search button
        // would send.
        keywords = editTextSearch.getText().toString().trim();
        initView();
        // The first load replaces the list without showing the loading dialog.
        loadData(0, false);
    }

    /**
     * Marks results coming back from StrategyDetailActivity in onActivityResult.
     */
    private static final int REQUEST_CODE = 789;

    /**
     * Appends the next page without a dialog, the same as a pull-up.
     */
    public void ShuaXin() {
        loadData(1, false);
    }

    /**
     * Sets up the position, pull-to-refresh handling and row clicks. It runs before the first
     * loadData, which sends pos_x and pos_y.
     */
    private void initView() {
        editTextSearch.setHint("搜索目的地或关键词");
        Intent intent = getIntent();
        pos_x = intent.getStringExtra("pos_x");
        pos_y = intent.getStringExtra("pos_y");
        if (TextUtils.isEmpty(pos_x)) {
            pos_x = MyApplication.getpos_x(this);
        }
        if (TextUtils.isEmpty(pos_y)) {
            pos_y = MyApplication.getpos_y(this);
        }
        initNoData();
        initrefresh(this);
        setContentView(pull_refresh_scrollview);
        popupWindowAdapter = new PopupWindowAdapter(this, pop_list, R.layout.item_pop_list);
        // BOTH enables both directions: a pull-down resets page to 1 and replaces the list, and a
        // pull-up appends the page that page currently names.
        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new
                                                             PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                                                                 @Override
                                                                 public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                                     page = 1;
                                                                     loadData(0, false);
                                                                 }

                                                                 @Override
                                                                 public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                                     loadData(1, false);
                                                                 }
                                                             });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(StrategyActivity.this, StrategyDetailActivity.class);
                intent.putExtra("pos_x", pos_x);
                intent.putExtra("pos_y", pos_y);
                // position indexes list_datas directly and is also sent as the items string, so
                // onActivityResult can find the same row when the detail screen returns it.
                intent.putExtra("id", list_datas.get(position).getRid());
                intent.putExtra("items", position + "");
                intent.putExtra("xingchengCode", xingchengCode);
                startActivityForResult(intent, REQUEST_CODE);
                activityAmin();
            }
        });
    }

    /**
     * type 0 replaces the rows and any other value appends; loading decides whether loadingDialog
     * is shown. Filters are read from the fields at call time, so callers set them first.
     */
    private void loadData(final int type, Boolean loading) {
        if (loading) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("pos_x", pos_x);
        params.put("pos_y", pos_y);
        params.put("page", page);
        params.put("pageSize", 8);
        params.put("hidden_footmark", hidden_footmark);
        params.put("sort_fileds", sort_fileds);
        params.put("sort_type", sort_type);
        params.put("keywords", keywords);
        params.put("distance", distance);
        params.put("distance_type", distance_type);
        params.add("session_id", MyApplication.getSession_id(this));
        Log.e("xww", "StrategyActivity params = " + params);
        client.post(StrategyActivity.this, Configer.GetRaidersList, params, new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Both outcomes dismiss the dialog and end the pull animation, whether or
                        // not loading was requested.
                        loadingDialog.dismiss();
                        pull_refresh_scrollview.onRefreshComplete();
                        String result = new String(responseBody);
                        Gson gson = new Gson();
                        // An empty string from JSONUtil.isNormal leaves the list unchanged. The
                        // bean is parsed from the raw result, not from json.
                        String json = JSONUtil.isNormal(StrategyActivity.this, result);
                        if (type == 0) {
                            // HideRefresh runs on every successful reload, before the content is
                            // checked.
                            HideRefresh();
                            if (!TextUtils.isEmpty(json)) {
                                Log.e("xww", "StrategyActivity result = " + result);
                                StrategyBean entity = gson.fromJson(result, StrategyBean.class);
                                // Only a non-empty page replaces the rows; an empty one calls
                                // ShowNoData and leaves the old rows in list_datas.
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    // Page 1 has just been loaded, so the next append asks for
                                    // page 2.
                                    page = 2;
                                    list_datas.clear();
                                    list_datas.addAll(entity.getData());
                                    // A new adapter is created on every reload. An append creates
                                    // one only if no successful reload has done so yet.
                                    adapter = new StrategyAdapter(StrategyActivity.this, list_datas, xingchengCode, xianshi_xingcheng, xianshi_xingqu_quguo, brid, xingcheng_position);
                                    listView.setAdapter(adapter);
                                } else {
                                    ShowNoData();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(json)) {
                                StrategyBean entity = gson.fromJson(result, StrategyBean.class);
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    // Advances only after rows arrive, so after an empty page the
                                    // next pull-up asks for the same page again.
                                    page++;
                                    list_datas.addAll(entity.getData());
                                    if (adapter == null) {
                                        adapter = new StrategyAdapter(StrategyActivity.this, list_datas, xingchengCode, xianshi_xingcheng, xianshi_xingqu_quguo, brid, xingcheng_position);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    makeToast(R.string.no_more_data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        loadingDialog.dismiss();
                        pull_refresh_scrollview.onRefreshComplete();
                        // A failed reload calls ShowRefresh; a failed append only shows a toast
                        // and keeps the rows.
                        if (type == 0) {
                            ShowRefresh();
                        } else {
                            makeToast(R.string.network_error);
                        }
                    }
                });
    }

    /**
     * A single handler for every clickable view, reached through the injected listeners and
     * dispatched on view id.
     */
    @Override
    @OnClick({R.id.linear_search, R.id.refresh_btn, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.checkbox, R.id.tv_traveller})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_traveller:
                startActivity(new Intent(this, TravellerListAty.class));
                activityAmin();
                break;
            case R.id.checkbox:
                // The click has already toggled the box, so this is the new state. For a
                // logged-out user the toggle is undone and no request is sent.
                boolean ischeck = checkbox.isChecked();
                boolean isLogin = MyApplication.getIsLogin(StrategyActivity.this);
                if (isLogin) {
                    if (ischeck) {//隐藏模式
                        hidden_footmark = "1";
                    } else {
                        hidden_footmark = "0";
                    }
                    page = 1;
                    loadData(0, true);
                } else {
                    checkbox.setChecked(!ischeck);
                }
                break;
            case R.id.linear1:
                // The first tab reloads by distance at once and then opens the popup to pick a
                // range.
                simpleCheck(1);
                showPopupWindow();
                break;
            case R.id.linear2:
                // Tabs 2 to 4 and the search button take the current text as keywords first; the
                // first tab keeps the keywords as they were last read.
                keywords = editTextSearch.getText().toString().trim();
                simpleCheck(2);
                break;
            case R.id.linear3:
                keywords = editTextSearch.getText().toString().trim();
                simpleCheck(3);
                break;
            case R.id.linear4:
                keywords = editTextSearch.getText().toString().trim();
                simpleCheck(4);
                break;
            case R.id.linear_search:
                keywords = editTextSearch.getText().toString().trim();
                page = 1;
                loadData(0, true);
                HideKeyWord();
                break;
            case R.id.refresh_btn:
                // Reloads without resetting page, so the request carries whatever page the last
                // successful load left.
                loadData(0, true);
                break;
        }
    }

    /**
     * Builds a new popup on each call over the shared popupWindowAdapter and shows it below
     * top_xian. Picking a row sets the distance filter, resets the sort to distance ascending and
     * reloads page 1.
     */
    private void showPopupWindow() {
        // Cleared first so that repeated openings do not stack duplicate labels.
        pop_list.clear();
        pop_list.add("≤100km");
        pop_list.add("≤200km");
        pop_list.add("≤500km");
        pop_list.add(">500km");
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_listview, null);
        //页面消失
        view.findViewById(R.id.view_diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(popupWindowAdapter);
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // Full screen width; the true argument makes the window focusable.
        popupWindow = new PopupWindow(view, screenWidth, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable is set together with setOutsideTouchable so that touches outside
        // the window dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(top_xian, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keywords = editTextSearch.getText().toString().trim();
                // Records the picked row in the adapter; tabs 2 to 4 set it back to -1 when they
                // drop the filter.
                popupWindowAdapter.setPosition(position);
                popupWindow.dismiss();
                distance = distances[position];
                // Trace: with four labels, row 3 is the last, so it sends distance "500" with
                // distance_type "1", while row 2 sends the same "500" with "0".
                if (position == pop_list.size() - 1) {
                    distance_type = "1";
                } else {
                    distance_type = "0";
                }
                sort_fileds = "distance";
                sort_type = "asc";
                page = 1;
                loadData(0, true);
                // With both flags true, the next tap on the second tab sorts score ascending, and
                // the next tap on the third or fourth tab sorts descending.
                isDesc = true;
                isAsc = true;
                image2.setBackgroundResource(R.mipmap.px_normal);
                image3.setBackgroundResource(R.mipmap.px_normal);
                image4.setBackgroundResource(R.mipmap.px_normal);
            }
        });

    }

    /**
     * Highlights tab position (1 to 4) and greys the others, sets the sort for it and reloads page
     * 1. Any other value does nothing.
     */
    private void simpleCheck(int position) {
        switch (position) {
            case 1:
                tv_strategy_near.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                tv_strategy_landscape.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_score.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_pingfen.setTextColor(getResources().getColor(R.color.textcolor_gray));
                sort_fileds = "distance";
                sort_type = "asc";
                page = 1;
                // Unlike tabs 2 to 4, this reload shows no dialog and keeps any distance filter.
                loadData(0, false);
                image1.setImageResource(R.mipmap.arrow_yellow_down);
                isDesc = true;
                isAsc = true;
                image2.setBackgroundResource(R.mipmap.px_normal);
                image3.setBackgroundResource(R.mipmap.px_normal);
                image4.setBackgroundResource(R.mipmap.px_normal);

                break;
            case 2:
                tv_strategy_near.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_landscape.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                tv_strategy_score.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_pingfen.setTextColor(getResources().getColor(R.color.textcolor_gray));
                // Tabs 2 to 4 drop the distance filter and clear the popup's selection.
                distance = "";
                popupWindowAdapter.setPosition(-1);
                image1.setImageResource(R.mipmap.ic_sort_normal);
                image2.setVisibility(View.VISIBLE);
                isAsc = true;
                image3.setBackgroundResource(R.mipmap.px_normal);
                image4.setBackgroundResource(R.mipmap.px_normal);
                // Trace: isDesc starts false, so the first tap sorts score descending and sets it
                // true; the next tap sorts ascending.
                if (isDesc) {
                    image2.setBackgroundResource(R.mipmap.img_asc);
                    isDesc = false;
                    page = 1;
                    sort_fileds = "score";
                    sort_type = "asc";
                    loadData(0, true);
                } else {
                    image2.setBackgroundResource(R.mipmap.img_desc);
                    isDesc = true;
                    page = 1;
                    sort_fileds = "score";
                    sort_type = "desc";
                    loadData(0, true);
                }
                break;
            case 3:
                tv_strategy_near.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_landscape.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_score.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                tv_strategy_pingfen.setTextColor(getResources().getColor(R.color.textcolor_gray));
                distance = "";
                popupWindowAdapter.setPosition(-1);
                isDesc = true;
                image1.setImageResource(R.mipmap.ic_sort_normal);
                image2.setBackgroundResource(R.mipmap.px_normal);
                image4.setBackgroundResource(R.mipmap.px_normal);
                // isAsc starts true, so the first tap sorts by edit_time descending. The fourth
                // tab reads and flips the same flag, so once this tab has gone descending, the
                // first tap on the fourth sorts ascending.
                if (isAsc) {
                    image3.setBackgroundResource(R.mipmap.img_desc);
                    isAsc = false;
                    page = 1;
                    sort_fileds = "edit_time";
                    sort_type = "desc";
                    loadData(0, true);
                } else {
                    image3.setBackgroundResource(R.mipmap.img_asc);
                    isAsc = true;
                    page = 1;
                    sort_fileds = "edit_time";
                    sort_type = "asc";
                    loadData(0, true);
                }
                break;
            case 4:
                tv_strategy_near.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_landscape.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_score.setTextColor(getResources().getColor(R.color.textcolor_gray));
                tv_strategy_pingfen.setTextColor(getResources().getColor(R.color.textcolor_yellow));
                distance = "";
                popupWindowAdapter.setPosition(-1);
                isDesc = true;
                image1.setImageResource(R.mipmap.ic_sort_normal);
                image2.setBackgroundResource(R.mipmap.px_normal);
                image3.setBackgroundResource(R.mipmap.px_normal);
                // Same toggle as the third tab, applied to xf_score.
                if (isAsc) {
                    image4.setBackgroundResource(R.mipmap.img_desc);
                    isAsc = false;
                    page = 1;
                    sort_fileds = "xf_score";
                    sort_type = "desc";
                    loadData(0, true);
                } else {
                    image4.setBackgroundResource(R.mipmap.img_asc);
                    isAsc = true;
                    page = 1;
                    sort_fileds = "xf_score";
                    sort_type = "asc";
                    loadData(0, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled detail screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    String items = data.getStringExtra("items");
                    String status = data.getStringExtra("status");
                    // items is the position sent when the row was opened. Both extras must be
                    // present before that row's status is updated.
                    if ((!TextUtils.isEmpty(items)) && (!TextUtils.isEmpty(status))) {
                        StrategyBean.DataBean bean = list_datas.get(Integer.parseInt(items));
                        bean.setStatus(status);
                    }
                    // The list is redrawn even when no status was changed.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
