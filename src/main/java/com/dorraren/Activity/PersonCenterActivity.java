/*
 * Shows the signed-in user's profile page: avatar, name, car, mileage, ranking, a message dot and
 * a nine-cell grid of counters that each open a sub-screen. onCreate injects the views and sets
 * them up in initView, then initData sends two GET requests with the session id. One fetches the
 * profile (getJson) and one the verification status (getUsersAudit). Their callbacks fill the
 * views, cache the parsed beans in fields that the click handlers read, and write a few values to
 * the user's shared preferences. Most sub-screens are opened for a result, and every return runs
 * initData again so the counts reload.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.LineGridView;
import com.bumptech.glide.Glide;
import com.dorraren.Adapter.CheckRoadTextAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyLineGridViewBean;
import com.dorraren.Bean.PersonCenterBean;
import com.dorraren.Bean.UsersAuditBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @Description:个人中心
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.linear_back)
    LinearLayout linear_back;//返回上页
    @InjectView(R.id.image_red_hint)
    ImageView imageRedHint;//红点
    @InjectView(R.id.linear_message)
    LinearLayout linearMessage;//消息中心
    @InjectView(R.id.image_setting)
    ImageView imageSetting;//设置
    @InjectView(R.id.image_person_center)
    ImageView imagePersonCenter;//头像
    @InjectView(R.id.linear_driving)
    LinearLayout linearDriving;//点击距离
    @InjectView(R.id.gridView)
    LineGridView gridView;//我问，我答，账户，卡券，足迹，图片，点评,收藏，朋友
    @InjectView(R.id.myScrollView)
    ScrollView myScrollView;
    @InjectView(R.id.text_name)
    TextView textName;//用户名
    @InjectView(R.id.text_car)
    TextView textCar;//用户车型标签
    @InjectView(R.id.text_mileage)
    TextView textMileage;//总里程
    @InjectView(R.id.text_up)
    TextView textUp;//总排名
    /**
     * Shows the verification status text set by getUsersAudit; img_v beside it is made visible
     * only when the status code is "1".
     */
    @InjectView(R.id.tx_audit)
    TextView tx_audit;
    @InjectView(R.id.img_v)
    ImageView img_v;

    /**
     * Parsed profile from the last successful getJson; null until then, so the avatar and mileage
     * clicks do nothing before the first response arrives.
     */
    private PersonCenterBean bean;
    /**
     * Grid cells in the order the item click switch expects, from position 0 (我问) to position 8
     * (朋友); rebuilt on each profile response.
     */
    List<MyLineGridViewBean> myLineGridViewBeanList;

    /**
     * Verification status from the last getUsersAudit response; while it is null, tapping
     * linear_information fetches it first and then opens the verification screen.
     */
    private UsersAuditBean UsersAudit_bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // Injection must come before initView, which dereferences imagePersonCenter, gridView and
        // myScrollView; those fields would still be null otherwise.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    /**
     * Both requests are sent at once and neither waits for the other; each response fills its own
     * part of the screen. This also runs for refresh_btn and on every return from an activity
     * started for a result.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        getJson(Configer.UserCenter, params);


        RequestParams params2 = new RequestParams();
        params2.add("session_id", MyApplication.getSession_id(this));
        // toNext is false here, so the response only updates the status text and does not open the
        // verification screen.
        getUsersAudit(Configer.GetUsersAudit, params2,false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        initNoData();
        // initrefresh receives this activity, which is also the View.OnClickListener whose onClick
        // has a refresh_btn case.
        initrefresh(this);
        setContentView(myScrollView);
        int image_width;
        // Width and height both take the screen width, so the avatar is square; on a
        // 1080-pixel-wide screen it becomes 1080 by 1080.
        image_width = MyApplication.getScreen_width(this);//获取图片View长宽
        //添加屏幕大小
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(image_width, image_width);
        imagePersonCenter.setLayoutParams(param);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which getJson adds cells to
                // myLineGridViewBeanList, so reordering that list means changing these cases too;
                // any position above 8 does nothing.
                switch (position) {
                    case 0:
                        //我问
                        startActivityForResult(new Intent(PersonCenterActivity.this, UserQuestionListAty.class), 1);
                        break;
                    case 1://我答
                        // isTraveller is written by getJson and defaults to false, so before the
                        // first profile response every tap here opens JoinUsActivity. That branch
                        // uses startActivity, so returning from it does not reload the page.
                        if (MyApplication.getUser_sp(PersonCenterActivity.this).getBoolean("isTraveller", false))
                            startActivityForResult(new Intent(PersonCenterActivity.this, TravellerAnswerListAty.class), 1);
                        else {
                            startActivity(new Intent(PersonCenterActivity.this, JoinUsActivity.class));
                            activityAmin();
                        }
                        break;
                    case 2://账户
                        startActivityForResult(new Intent(PersonCenterActivity.this, AmountAty.class), 1);
                        break;
                    case 3://卡券
                        Intent intent = new Intent(PersonCenterActivity.this, VoucherListActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes type "1" inside a Bundle stored under the "tag" extra rather than
                        // as a plain extra.
                        bundle.putString("type","1");
                        intent.putExtra("tag",bundle);
                        startActivityForResult(intent, 1);
                        break;
                    case 4://足迹
                        startActivityForResult(new Intent(PersonCenterActivity.this, MyFootActivity.class), 1);
                        break;
                    case 5://图片
                        startActivityForResult(new Intent(PersonCenterActivity.this, MyPhotoActivity.class), 1);
                        break;
                    case 6://点评
                        startActivityForResult(new Intent(PersonCenterActivity.this, MyCommendActivity.class), 1);
                        break;
                    case 7://收藏
                        startActivityForResult(new Intent(PersonCenterActivity.this, MyCollectionActivity.class), 1);
                        break;
                    case 8://朋友
                        startActivityForResult(new Intent(PersonCenterActivity.this, MyFriendActivity.class).putExtra("lxz_type", "1"), 1);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.linear_back,R.id.linear_driving, R.id.image_setting,R.id.image_person_center,R.id.linear_message,R.id.linear_information})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.refresh_btn:
                initData();
                break;
            case R.id.linear_back://返回上页
                finish();
                break;
            case R.id.linear_message:
                startActivityForResult(new Intent(PersonCenterActivity.this, MyMessAgeActivity.class), 1);
                break;
            case R.id.image_setting://设置
                toActivity(SettingActivity.class, false);
                break;
            case R.id.image_person_center://个人信息
                // Does nothing until getJson has stored bean. Name and car are built with "" +, so
                // a null value arrives as the text "null"; the avatar URL is passed unchanged.
                if (bean != null) {
                    intent = new Intent(this, ChangePersonActivity.class);
                    intent.putExtra("name", "" + bean.getNick_name());
                    intent.putExtra("car", "" + bean.getCar());
                    intent.putExtra("imageurl", bean.getHead_pic());
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.linear_information://信息验证
                // With a cached status the screen opens at once. Otherwise the status is fetched
                // with toNext true and the screen opens from the response handler, using
                // startActivity, so that return does not reload the page.
                if (UsersAudit_bean != null) {
                    intent = new Intent(this, InformationAuthenticationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", UsersAudit_bean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    activityAmin();
                } else {
                    RequestParams params2 = new RequestParams();
                    params2.add("session_id",  MyApplication.getSession_id(this));
                    getUsersAudit(Configer.GetUsersAudit, params2,true);
                }
                break;
            case R.id.linear_driving://公里数
                // sum_mileage and KO_person carry the total mileage and ranking as strings, the
                // same values shown in textMileage and textUp.
                if (bean != null) {
                    intent = new Intent(this, MyMileageActivity.class);
                    intent.putExtra("sum_mileage", "" + bean.getMileage());//总里程
                    intent.putExtra("KO_person", "" + bean.getRanking());//打败多少人
                    intent.putExtra("image", bean.getHead_pic());//用户头像
                    startActivityForResult(intent, 1);
                    activityAmin();
                }
                break;
        }
    }


    /**
     * 获取提交信息验证
     *
     */
    private void getUsersAudit(final  String url, final RequestParams params, final boolean toNext) {
        // Each request shows the loading dialog, and whichever of its callbacks runs dismisses it.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                // new String(bytes) decodes the body with the platform default charset.
                String result = new String(bytes);
                Gson gson = new Gson();
                // Only a non-empty string returned by JSONUtil.isNormal is parsed; otherwise the
                // field and views keep their previous values and no screen is opened.
                result = JSONUtil.isNormal(PersonCenterActivity.this, result);
                if (!TextUtils.isEmpty(result)) {
                    UsersAudit_bean = gson.fromJson(result, UsersAuditBean.class);
                    String audit = UsersAudit_bean != null ? UsersAudit_bean.getAudit() : null;
                    // img_v is hidden first and shown again only for audit "1". Codes "0" to "3"
                    // set the status text, while any other non-empty code hides img_v and leaves
                    // the text as it was. An empty audit changes nothing.
                    if (UsersAudit_bean != null&&!TextUtils.isEmpty(audit)) {
                        img_v.setVisibility(View.GONE);
                        if(audit.equals("0")){
                            tx_audit.setText("信息认证");
                        }else if(audit.equals("1")){
                            tx_audit.setText("您已通过信息认证");
                            img_v.setVisibility(View.VISIBLE);
                        }else if(audit.equals("2")){
                            tx_audit.setText("等待认证");
                        }else if(audit.equals("3")){
                            tx_audit.setText("重新认证");
                        }
                    }
                    // The verification screen opens from here only when the request came from a
                    // linear_information tap made while no status was cached.
                    if(toNext){
                        Intent intent = new Intent(PersonCenterActivity.this, InformationAuthenticationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", UsersAudit_bean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        activityAmin();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // Unlike the failure path of getJson, this shows only a network-error toast and
                // does not call ShowRefresh.
                makeToast(R.string.network_error);
            }
        });
    }
    /**
     * 获取个人信息
     *
     * @param url
     * @param params
     */
    private void getJson(String url, RequestParams params) {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                loadingDialog.dismiss();
                HideRefresh();
                String result = new String(bytes);
                Log.e("PersonCenter","user   = " + result);
                Gson gson = new Gson();
                result = JSONUtil.isNormal(PersonCenterActivity.this, result);
                if (!TextUtils.isEmpty(result)) {
                    bean = gson.fromJson(result, PersonCenterBean.class);
                    // Only a non-empty head_pic is loaded, through the application context, and
                    // saved as user_head; an empty one leaves the current image and stored value
                    // unchanged.
                    String image = bean.getHead_pic();//获取头像
                    if (!TextUtils.isEmpty(image)) {
                        Glide.with(getApplication()).load(image)
                                .placeholder(R.mipmap.default_detail_img)
                                .into(imagePersonCenter);
                        MyApplication.getUser_sp(PersonCenterActivity.this).edit().putString("user_head", image).commit();
                    }
                    textName.setText(bean.getNick_name());
                    MyApplication.getUser_sp(PersonCenterActivity.this).edit().putString("nick_name",bean.getNick_name()).commit();
                    textCar.setText(bean.getCar());
                    // For mileage 120 and ranking 85 the labels read "120公里" and "打败了85%的江湖好汉".
                    textMileage.setText(bean.getMileage() + "公里");
                    textUp.setText("打败了" + bean.getRanking() + "%的江湖好汉");
                    String message = bean.getHas_message();//红点  获取消息个数
                    // The dot is visible for any value other than empty or "0", for example "3";
                    // INVISIBLE keeps its space in the layout.
                    if (!TextUtils.isEmpty(message)&&!message.equals("0")) {
                        imageRedHint.setVisibility(View.VISIBLE);
                    } else {
                        imageRedHint.setVisibility(View.INVISIBLE);
                    }
                    myLineGridViewBeanList = new ArrayList<>();
                    // The third constructor argument is 0 for every cell except 朋友, which gets
                    // has_user_message.
                    myLineGridViewBeanList.add(new MyLineGridViewBean("我问", bean.getUser_answer_count(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("我答", bean.getTrave_answer_count(), 0));
                    // The account cell shows the balance followed by " 行贝", for example "50 行贝",
                    // and it is the only cell marked yellow.
                    MyLineGridViewBean bean1 = new MyLineGridViewBean("账户", bean.getBalance() + " 行贝", 0);
                    bean1.setYellowColor(true);
                    myLineGridViewBeanList.add(bean1);
                    myLineGridViewBeanList.add(new MyLineGridViewBean("卡券", bean.getVoucher_total(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("足迹", bean.getFoot_mark(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("图片", bean.getPics(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("点评", bean.getComment(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("收藏", bean.getCollect(), 0));
                    myLineGridViewBeanList.add(new MyLineGridViewBean("朋友", bean.getFollow(), bean.getHas_user_message()));
                    // isTraveller is stored as true only when is_traveller equals 2; the grid's 我答
                    // case reads this flag.
                    MyApplication.getUser_sp(PersonCenterActivity.this).edit().putBoolean("isTraveller",bean.getIs_traveller() == 2).commit();
                    // A new adapter is built from the fresh list on each response rather than
                    // updating the previous one.
                    gridView.setAdapter(new CheckRoadTextAdapter(PersonCenterActivity.this, myLineGridViewBeanList));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                loadingDialog.dismiss();
                // Failure calls ShowRefresh, matching the HideRefresh that a success calls.
                ShowRefresh();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both requests on every return, whatever requestCode or resultCode is, so counts
        // changed in any sub-screen appear here.
        initData();
    }
}
