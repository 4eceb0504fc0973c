/*
 * Shows the user's balance and, for users flagged as travellers, a second page of traveller
 * income, each with a paged list of records filtered by month. initView builds the pager pages and
 * the pull-to-refresh list, then onCreate loads page 1. Every reload goes through getData, which
 * posts the session, page and month to the balance or income endpoint chosen by the shared
 * position field. It then fills the header amount and the list, and switches between the content,
 * empty and retry views. Swiping pages, picking a month, pull-down, retry and a successful
 * recharge result all reset page to 1 before reloading; pull-up advances it.
 */
package com.dorraren.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.adapter.ViewPagerAdpater;
import com.dorraren.Adapter.AmountAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AmountBean;
import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.Util.ScreenUtils;
import com.dorraren.dialog.DatePickerDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的余额
 */
public class AmountAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    /**
     * Backed by list, so changes to list show after notifyDataSetChanged.
     */
    AmountAdapter adapter;
    /**
     * Month filter sent as the time parameter, in yyyy-MM form, set to the current month in
     * initView.
     */
    String date;
    @InjectView(R.id.image_nodata)
    ImageView imageNodata;
    @InjectView(R.id.text_nodata)
    TextView textNodata;
    @InjectView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.refresh_btn)
    TextView refreshBtn;
    @InjectView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    /**
     * Rows shared with the adapter; getData clears it for page 1 and appends later pages.
     */
    List<AmountBean.Record> list;
    /**
     * Index of the selected pager page: 0 picks the balance endpoint and the recharge action, 1
     * the income endpoint and the withdrawal action. It starts at 0 and only onPageSelected
     * changes it.
     */
    int position;
    /**
     * Amount text of each pager page, indexed like position; rebuilt by setViewPager.
     */
    List<TextView> tvs;

    /**
     * Last amounts received, passed as extras to the recharge and withdrawal screens; null until
     * the matching page has loaded.
     */
    String balance;
    String income;

    /**
     * Page to request next; starts at 1.
     */
    int page = 1;

    /**
     * Request code used to recognise the recharge screen's result in onActivityResult.
     */
    final int req_pay = 15246;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount);
        ButterKnife.inject(this);
        // initView must run before getData, because it creates list, adapter, tvs and date, which
        // the response handler uses.
        initView();
        getData(page);
    }

    @SuppressLint("SimpleDateFormat")
    public void initView() {
        // Builds tvs first, since getData's handler indexes into it.
        setViewPager();

        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        date = sdf.format(dt);
        list = new ArrayList<AmountBean.Record>();
        adapter = new AmountAdapter(list, this);
        listView.setAdapter(adapter);
        setContentView(pullRefreshScrollview);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        pullRefreshScrollview.setMode(Mode.BOTH);
        pullRefreshScrollview
                .setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Pull-up requests the following page; getData appends its rows instead of
                        // replacing them.
                        page++;
                        getData(page);

                    }
                });

    }

    /**
     * Handles clicks for these four ids.
     */
    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_date, R.id.refresh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_date:
                // The dialog hands back the chosen month string, which replaces date, is shown in
                // tvDate and restarts paging at 1.
                DatePickerDialog dialog = new DatePickerDialog(
                        AmountAty.this, new DatePickerDialog.MyClick() {

                    @Override
                    public void onSureClick(String year) {

                        date = year;
                        tvDate.setText(date);
                        page = 1;
                        getData(page);

                    }
                });
                dialog.show();
                break;
            case R.id.tv_right:
                // On the income page (position 1), withdrawal opens with the last income.
                // Otherwise recharge opens with the balance, and its result is awaited under
                // req_pay.
                if (position == 1) {
                    Intent intent = new Intent(AmountAty.this,
                            AmountOutAty.class);
                    intent.putExtra("income", income);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AmountAty.this, AmountInAty.class);
                    intent.putExtra("balance", balance);
                    startActivityForResult(intent, req_pay);
                }
                break;
            case R.id.refresh_btn:
                // Retry button shown after a failed request; reloads from page 1.
                page = 1;
                getData(page);

            default:
                break;
        }
    }


    /**
     * The parameter page shadows the field, so the handler below tests the page this request asked
     * for, not the field's value when the response arrives. The endpoint is fixed by position when
     * the call is made.
     */
    public void getData(final int page) {
        // Shown only if not already up, so overlapping requests share one dialog.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        // Sent as text; page 2 sends "2".
        params.add("page", page + "");
        params.add("time", date);
        Log.e("mohao", "time = " + date);
        String url;
        // position 0 selects the balance list; any other value selects the income list.
        if (position == 0) {
            url = Configer.BALANCE_LIST;
        } else {
            url = Configer.INCOME_LIST;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // A success hides the retry panel left by an earlier failure and ends any pull
                // animation.
                llContent.setVisibility(View.VISIBLE);
                refreshLinear.setVisibility(View.GONE);
                pullRefreshScrollview.onRefreshComplete();
                String result = new String(responseBody);
                Log.e("mohao", "balance result = " + result);
                // The body is parsed only when JSONUtil.isNormal returns a non-empty string;
                // otherwise nothing changes beyond the steps above.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(
                        getApplicationContext(), result))) {
                    Gson gson = new Gson();
                    AmountBean bean = gson.fromJson(result, AmountBean.class);
                    AmountBean.Data data = bean.data;
                    if (data != null) {
                        if (data.info != null) {
                            // Only the amount for the current page is updated. On page 0, a
                            // balance of 120 shows "120 行贝" and is kept in balance for the
                            // recharge screen.
                            if (position == 0) {
                                tvs.get(position).setText(data.info.balance + " 行贝");
                                balance = data.info.balance;
                            } else {
                                tvs.get(position).setText(data.info.income + " 行贝");
                                income = data.info.income;
                            }

                        }

                        if (data.list != null) {
                            // page 1 replaces the rows and higher pages append them. A response
                            // without a list leaves the existing rows untouched.
                            if (page == 1)
                                list.clear();
                            list.addAll(data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // With no rows the scroll view is swapped for the no-data panel. Any rows,
                    // including those kept from earlier pages, keep the list visible.
                    if (list.size() > 0) {
                        pullRefreshScrollview.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                    } else {
                        pullRefreshScrollview.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // Failure hides the content and shows the retry panel; list and page are left as
                // they were.
                Log.e("mohao", "balance error = " + error.toString());
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
                pullRefreshScrollview.onRefreshComplete();
                llContent.setVisibility(View.GONE);
                refreshLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the recharge screen returns RESULT_OK; any other result
        // changes nothing.
        if (requestCode == req_pay && resultCode == RESULT_OK) {
            page = 1;
            getData(page);
        }
    }

    /**
     * Builds one page per account type: one page normally, two when the stored preference
     * isTraveller is true. For each page it inflates the item layout, records its amount view in
     * tvs, and adds an indicator dot, yellow for the first and gray for the rest, each after the
     * first spaced 5dp from the one before.
     */
    private void setViewPager() {
        // Clears the old dots so repeated calls do not stack them.
        linearDian.removeAllViews();

        final List<View> list = new ArrayList<View>();
        final List<ImageView> list_dians = new ArrayList<ImageView>();
        int size = 1;
        if (MyApplication.getUser_sp(this).getBoolean("isTraveller",
                false)) {
            size = 2;
        }

        tvs = new ArrayList<TextView>();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.item_acount, null);
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvs.add(tvMoney);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            if (i == 0) {
                tvName.setText("");
            } else {
                tvName.setText("旅行家收入");
            }
            list.add(view);
            ImageView image_dian = new ImageView(this);
            if (i == 0) {
                image_dian.setImageResource(R.drawable.bg_yellow_circle);
            } else {
                image_dian.setImageResource(R.drawable.bg_gray_circle);
            }
            linearDian.addView(image_dian);
            if (i > 0) {
                // The dot has layout params only after addView, so its margin is set after adding
                // it.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_dian
                        .getLayoutParams();
                params.setMargins(ScreenUtils.dp2px(5, this), 0, 0, 0);
                image_dian.setLayoutParams(params);
            }
            list_dians.add(image_dian);

        }
        // Dots show only when there are two or more pages.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ViewPagerAdpater(list));
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int selected) {
                // The new page sets position, which decides the dot colours, the tv_right label
                // and action, and the endpoint. Page 1 of that list is then reloaded.
                position = selected;
                for (int i = 0; i < list_dians.size(); i++) {

                    if (i == position) {
                        list_dians.get(i).setImageResource(
                                R.drawable.bg_yellow_circle);
                    } else {
                        list_dians.get(i).setImageResource(
                                R.drawable.bg_gray_circle);
                    }
                }
                if (position == 0) {
                    tvRight.setText("充值");
                } else {
                    tvRight.setText("提现");
                }

                page = 1;
                getData(page);
            }

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
