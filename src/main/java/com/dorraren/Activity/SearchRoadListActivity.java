/*
 * Shows a searchable list of destination places with pull-to-refresh in both directions. onCreate
 * sets the layout and injects the views before initTitle and initView, which must come after the
 * injection because they use the injected fields. Tapping any list row opens RoadDetailActivity,
 * the refresh handlers only end the refresh animation, and the person row's click handler does
 * nothing.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 前往地点列表页面
 *
 */
public class SearchRoadListActivity extends BaseActivity {
    @InjectView(R.id.linear_person)
    LinearLayout linearPerson;
    @InjectView(R.id.listView)
    MyListView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pull_refresh_scrollview;
    @InjectView(R.id.editText_search)
    HWEditText editTextSearch;
    @InjectView(R.id.linear_search)
    LinearLayout linearSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_road_list);
        // Must run after setContentView so the views the injector looks up already exist.
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, 0, View.GONE, false);
        initView();
    }

    private void initView() {
        editTextSearch.setHint("搜索地名或作者");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not passed on, so every row opens the same detail screen
                // with no extras.
                toActivity(RoadDetailActivity.class, false);
            }
        });

        pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // No data is fetched; calling onRefreshComplete right away resets the pull header
                // so the user can pull again.
                pull_refresh_scrollview.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pull_refresh_scrollview.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.linear_person)
    public void onClick() {
    }
}
