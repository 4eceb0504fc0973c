/*
 * Shows a user profile screen, either another user's or the current user's own, and lets the
 * viewer follow or unfollow that user and open related screens. onCreate reads the uid and type
 * extras, then posts a profile request and a first-page request for the user's posts. Both
 * responses arrive asynchronously through loopj AsyncHttpClient handlers and fill the injected
 * views. The string IsType ("yes" for one's own profile) decides the title button, which edit and
 * follow controls appear, and where the title button leads. getJson serves three request kinds
 * selected by a numeric type: profile load, follow and unfollow.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.view.MyListView;
import com.dorraren.Adapter.TravellerDongTaiAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.AttentionTaBean;
import com.dorraren.Bean.DongTaiBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the OnClickListener; the injector routes every bound click to onClick below.
 */
public class AttentionTaActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.image_person_center)
    ImageView imagePersonCenter;
    @InjectView(R.id.layout_wode)
    LinearLayout layout_wode;
    @InjectView(R.id.tx_name)
    TextView txName;
    @InjectView(R.id.text_car)
    TextView txCar;
    @InjectView(R.id.text_city)
    TextView text_city;
    @InjectView(R.id.text_dian)
    TextView text_dian;
    @InjectView(R.id.text_sex)
    TextView text_sex;
    @InjectView(R.id.text_qianming)
    TextView text_qianming;
    @InjectView(R.id.text_guanzhuNum)
    TextView text_guanzhuNum;
    @InjectView(R.id.text_fensiNum)
    TextView text_fensiNum;
    @InjectView(R.id.text_quguoNum)
    TextView text_quguoNum;
    @InjectView(R.id.text_guanzhu)
    TextView text_guanzhu;
    @InjectView(R.id.text_yiguanzhu)
    TextView text_yiguanzhu;
    @InjectView(R.id.text_bianji)
    TextView text_bianji;
    @InjectView(R.id.tiao_guanzhu)
    TextView tiao_guanzhu;

    @InjectView(R.id.btn_title_right)
    LinearLayout btnTitleRight;

    /**
     * uid starts as the uid extra and is replaced by the user_id the server returns. Later follow,
     * message and list requests therefore use the server's value.
     */
    private String uid;
    /**
     * bean holds the last loaded profile. Follow, unfollow and the edit button read or change it,
     * so they need a profile response to have arrived.
     */
    private AttentionTaBean bean;

    private String haoyou = "0";

    /**
     * page is the next page number to request. It becomes 2 after a non-empty first page and grows
     * by one for each non-empty load-more page.
     */
    private int page = 1;
    @InjectView(R.id.listView)
    MyListView listView;
    /**
     * list_datas is the list handed to the posts adapter. It is cleared and refilled in place and
     * the adapter is then notified, instead of a new list being built.
     */
    List<DongTaiBean.DongTai> list_datas = new ArrayList<>();
    private TravellerDongTaiAdapter adapter;

    @InjectView(R.id.layout_dongtai)
    LinearLayout layout_dongtai;
    @InjectView(R.id.layout_huida)
    LinearLayout layout_huida;

    @InjectView(R.id.text_sixinNum)
    TextView text_sixinNum;
    @InjectView(R.id.text_liuyanNum)
    TextView text_liuyanNum;
    @InjectView(R.id.text_huifuNum)
    TextView text_huifuNum;
    @InjectView(R.id.text_xiaoxiNum)
    TextView text_xiaoxiNum;

    @InjectView(R.id.layout_guanzhu)
    LinearLayout layout_guanzhu;
    @InjectView(R.id.layout_fensi)
    LinearLayout layout_fensi;
    /**
     * IsType is "yes" when the profile is the user's own and "no" otherwise. It comes from the
     * type extra and may be turned to "yes" by initData().
     */
    private String IsType = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_ta);
        // Injection must follow setContentView, since every bound view is looked up in the
        // inflated layout.
        ButterKnife.inject(this);

        // initData() runs before the title is built because it can switch IsType to "yes" when uid
        // is the logged-in user's id. The title's right button then reads 设置 instead of 私信.
        initData();
        if (IsType.equals("yes")){
            initTitle("","设置", -1, -1, 0, 0, true);
        }else{
            initTitle("","私信", -1, -1, 0, 0, true);
        }

        // Starts the first-page load of the user's posts.
        initData(0,true);
    }

    /**
     * 请求服务器获取数据
     */
    private void initData(int index,boolean isShowDialog) {
        // With page at 1 this asks for posts 1 to 3 of u_id. The type argument 0 passed on makes
        // the response replace the list rather than append to it.
        RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("u_id", uid);
        params.add("page", ""+page);
        params.add("pageSize", "3");
        getJsonDongTai(0, Configer.LvXingZheDongTai, params, true);
    }

    /**
     * 获取传值
     */
    private void initData() {

        // getExtras() must be non-null, so the launching intent has to carry extras. getString
        // falls back to "" or "no" only when a key is absent.
        uid = getIntent().getExtras().getString("uid", "");
        IsType = getIntent().getExtras().getString("type", "no");

        Log.e("xww201903", "uid:"+uid + " type:"+IsType);
        // Only an explicit "no" is rechecked. A non-blank uid equal to the stored user id after
        // trimming marks the profile as one's own, e.g. uid " 42 " with stored id "42" gives
        // "yes".
        if (IsType.equals("no")){
            if (!TextUtils.isEmpty(uid) && !uid.trim().equals("")){
                if (uid.trim().equals(MyApplication.getuser_id(this))){
                    IsType = "yes";
                }
            }
        }

        // Both branches send the same GetOtherUserInfo request with b_user_id set to uid; IsType
        // only affects how the type 1 response is shown.
        if (IsType.trim().equals("yes")){
            RequestParams params = new RequestParams();
            params.add("session_id", MyApplication.getSession_id(this));
            params.add("b_user_id", uid);
            getJson(1, Configer.GetOtherUserInfo, params);
        }else{
            RequestParams params = new RequestParams();
            params.add("session_id", MyApplication.getSession_id(this));
            params.add("b_user_id", uid);
            getJson(1, Configer.GetOtherUserInfo, params);
        }
    }

    /**
     * 解析数据
     */
    private void getJson(final int type, String URL, RequestParams params) {
        // A new client is made per call. The handler callbacks run once the response arrives, so
        // views and fields are touched then, not when this method returns.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] headers, byte[] arg1) {
                HideRefresh();
                // Decodes the body with the platform default charset.
                String json = new String(arg1);

                try {
                    JSONObject object = new JSONObject(json);
                    Log.e("xww201903", "json:"+json);
                    String status = object.optString("status");
                    String message = object.optString("message");
                    // For every request type, any status other than "1" shows the server's message
                    // as a toast and changes no view.
                    if (status.equals("1")) {
                        if (type == 1) {
                            Gson gson = new Gson();
                            // JSONUtil.isNormal yields the payload that is parsed; an empty result
                            // skips all profile updates.
                            String result = JSONUtil.isNormal(AttentionTaActivity.this, json);
                            if (!TextUtils.isEmpty(result)) {
                                bean = gson.fromJson(result, AttentionTaBean.class);
                                String imageUrl = bean.getHead_pic();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    ImageLoader.getInstance().displayImage(imageUrl, imagePersonCenter, MyApplication.getOptions());
                                }
                                // Overwrites uid with the server's id before any follow, message
                                // or list click can use it.
                                uid = bean.getUser_id();
                                txName.setText(bean.getNick_name());
                                txCar.setText(bean.getCar());
                                text_guanzhuNum.setText(bean.getFollow_count());
                                text_fensiNum.setText(bean.getFans_count());
                                text_quguoNum.setText(bean.getBeen_count());
                                // An empty city hides the separator text_dian and leaves text_city
                                // unchanged.
                                if (bean.getCity().equals("")){
                                    text_dian.setVisibility(View.GONE);
                                }else{
                                    text_city.setText(bean.getCity());
                                }

                                // Caches the head picture URL in the user preferences only when
                                // none is stored yet and the profile has one. commit writes
                                // synchronously.
                                if (MyApplication.getuser_head(AttentionTaActivity.this).trim().equals("")
                                        && !TextUtils.isEmpty(bean.getHead_pic()) && bean.getHead_pic().length() > 0){
                                    SharedPreferences.Editor editor = MyApplication.getUser_sp(AttentionTaActivity.this).edit();
                                    editor.putString("user_head", bean.getHead_pic());
                                    editor.commit();
                                }

                                text_sex.setText(bean.getSex());
                                text_qianming.setText(bean.getSign());

                                // The answers section is shown only when is_traveller is "2".
                                // Nothing in this handler hides it again, so once shown it stays
                                // visible across reloads.
                                if (!TextUtils.isEmpty(bean.getIs_traveller()) && bean.getIs_traveller().toString().equals("2")){
                                    layout_huida.setVisibility(View.VISIBLE);
                                }

                                // Each counter badge becomes visible only for a value other than
                                // "0", e.g. msg_num "3" shows 3. A "0" leaves the badge as it was,
                                // so a badge the user hid by clicking stays hidden.
                                if (!bean.getMsg_num().toString().equals("0")){
                                    text_xiaoxiNum.setText(bean.getMsg_num());
                                    text_xiaoxiNum.setVisibility(View.VISIBLE);
                                }

                                if (!bean.getUser_msg_num().toString().equals("0")){
                                    text_sixinNum.setText(bean.getUser_msg_num());
                                    text_sixinNum.setVisibility(View.VISIBLE);
                                }
                                if (!bean.getQuestion_num().toString().equals("0")){
                                    text_liuyanNum.setText(bean.getQuestion_num());
                                    text_liuyanNum.setVisibility(View.VISIBLE);
                                }
                                if (!bean.getReply_num().toString().equals("0")){
                                    text_huifuNum.setText(bean.getReply_num());
                                    text_huifuNum.setVisibility(View.VISIBLE);
                                }

                                // On the user's own profile, the edit button and the personal
                                // section are shown and both follow buttons are hidden. Otherwise
                                // has_follow "0" shows the follow button, and any other value
                                // shows the followed button.
                                if (IsType.equals("yes")){
                                    text_bianji.setVisibility(View.VISIBLE);
                                    layout_wode.setVisibility(View.VISIBLE);
                                    text_guanzhu.setVisibility(View.GONE);
                                    text_yiguanzhu.setVisibility(View.GONE);
                                }else{
                                    text_bianji.setVisibility(View.GONE);
                                    layout_wode.setVisibility(View.GONE);
                                    if (bean.getHas_follow().equals("0")) {
                                        text_guanzhu.setVisibility(View.VISIBLE);
                                        text_yiguanzhu.setVisibility(View.GONE);
                                    } else {
                                        text_guanzhu.setVisibility(View.GONE);
                                        text_yiguanzhu.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        } else if (type == 2) {// 关注
                            // On a successful follow, bean is marked as followed and the buttons
                            // swap; isSuccess_NoToast decides success from the same body.
                            boolean result = JSONUtil.isSuccess_NoToast(AttentionTaActivity.this, json);
                            if (result) {
                                bean.setHas_follow("1");
                                text_guanzhu.setVisibility(View.GONE);
                                text_yiguanzhu.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 3) {

                            // Unfollow mirrors the follow case and sets has_follow back to "0".
                            boolean result = JSONUtil.isSuccess_NoToast(AttentionTaActivity.this, json);
                            if (result) {
                                bean.setHas_follow("0");
                                text_guanzhu.setVisibility(View.VISIBLE);
                                text_yiguanzhu.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(AttentionTaActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON only shows a toast; the views keep their previous content.
                    Toast.makeText(AttentionTaActivity.this, "数据异常-isNormal", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
                // loadingDialog and ShowRefresh come from BaseActivity. A failed profile load
                // shows the refresh state, while a failed follow or unfollow only shows a network
                // error toast.
                loadingDialog.dismiss();
                if (type == 1) {
                    ShowRefresh();
                } else {
                    makeToast(R.string.network_error);
                }
            }
        });
    }

    /**
     * Loads one page of the user's posts: type 0 replaces the list with the first page and type 1
     * appends the next page. In this class only initData(int, boolean) calls it, always with type
     * 0.
     */
    private void getJsonDongTai(final int type, String URL, RequestParams params, boolean isShowDialog) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] headers, byte[] arg1) {
                String json = new String(arg1);
                Log.e("xww201903", "json:" + json);
                String result = JSONUtil.isNormal(AttentionTaActivity.this, json);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();

                    // isNormal is applied again to the same body. The beans below are parsed from
                    // the full json, not from this extracted payload.
                    String json2=JSONUtil.isNormal(AttentionTaActivity.this,json );
                    Log.e("xww旅行者动态",json2);
                    if (!TextUtils.isEmpty(json2)){

                        // A first page of 3 posts shows the posts section and sets page to 2. The
                        // adapter is created only on the first load; later first-page loads reuse
                        // it through notifyDataSetChanged.
                        if (type == 0) { //刷新第一页
                            DongTaiBean bean = gson.fromJson(json, DongTaiBean.class);
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                layout_dongtai.setVisibility(View.VISIBLE);
                                page = 2;
                                list_datas.clear();
                                list_datas.addAll(bean.getData());
                                if (adapter == null) {
                                    adapter = new TravellerDongTaiAdapter(AttentionTaActivity.this, list_datas);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else { // 没有数据
                                // With no posts, the list is emptied under a fresh adapter.
                                // layout_dongtai is not hidden here, so it keeps whatever
                                // visibility it had.
                                list_datas.clear();
                                adapter = new TravellerDongTaiAdapter(AttentionTaActivity.this, list_datas);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (type == 1) { //加载更多
                            DongTaiBean bean = gson.fromJson(json, DongTaiBean.class);
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                layout_dongtai.setVisibility(View.VISIBLE);
                                // Each non-empty load-more page advances page by one, e.g. from 2
                                // to 3 after the second page. An empty page leaves page unchanged
                                // and shows a no more data toast.
                                page += 1;
                                list_datas.addAll(bean.getData());
                                if (adapter == null) {
                                    adapter = new TravellerDongTaiAdapter(AttentionTaActivity.this, list_datas);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                makeToast(R.string.no_more_data);
                            }
                        }
                    }else{
                        list_datas.clear();
                        adapter = new TravellerDongTaiAdapter(AttentionTaActivity.this, list_datas);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
                // Any failure of the posts request shows a busy-server toast and the refresh
                // state.
                loadingDialog.dismiss();
                makeToast("服务器忙，请稍后重试");
                ShowRefresh();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_title_right,R.id.image_person_center, R.id.text_bianji, R.id.text_guanzhu, R.id.text_yiguanzhu,R.id.tiao_guanzhu, R.id.layout_guanzhu
            ,R.id.layout_fensi,R.id.tiao_fensi,R.id.text_gengduodongtai,R.id.text_wodeshoucang,R.id.layout_huida
            ,R.id.text_wodehuida,R.id.layout_wodesixin,R.id.layout_wodexiaoxi,R.id.layout_wodeliuyan,R.id.text_wodeliuyan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_right:
                // On the user's own profile this opens settings; otherwise it opens the message
                // screen addressed to uid.
                if (IsType.trim().equals("yes")) {
                    startActivity(new Intent(AttentionTaActivity.this,SettingActivity.class));
                }else{
                    Intent intent = new Intent(AttentionTaActivity.this,SendMessagectivity.class);
                    intent.putExtra("b_user_id",uid);
                    startActivity(intent);
                }
                break;

            case R.id.layout_fensi:
            case R.id.tiao_fensi:
            {
                Intent intent = new Intent(AttentionTaActivity.this, MyFriendActivity.class);
                // MyFriendActivity gets lxz_type "2" for fans and "1" for follows (below), with
                // u_id naming whose list to show.
                intent.putExtra("lxz_type","2");
                intent.putExtra("u_id",uid);
                startActivity(intent);
            }
            break;

            case R.id.layout_guanzhu:
            case R.id.tiao_guanzhu:
            {
                Intent intent = new Intent(AttentionTaActivity.this, MyFriendActivity.class);
                intent.putExtra("lxz_type","1");
                intent.putExtra("u_id",uid);
                startActivity(intent);
            }
            break;

            // text_guanzhu (not followed) sends a follow and text_yiguanzhu (followed) sends an
            // unfollow, both through focusUser.
            case R.id.text_guanzhu:
                focusUser("0");
                break;

            case R.id.text_yiguanzhu:
                focusUser("1");
                break;

            case R.id.text_bianji: //旅行者编辑
                // Reads bean, so it needs a loaded profile. The "" + prefix turns a null name or
                // car into the text null, while the other fields pass through unchanged. Request
                // code 1 brings control back to onActivityResult, which reloads the profile.
                Intent intent = new Intent(AttentionTaActivity.this, ChangePersonActivity.class);
                intent.putExtra("name", "" + bean.getNick_name());
                intent.putExtra("car", "" + bean.getCar());
                intent.putExtra("imageurl", bean.getHead_pic());
                intent.putExtra("sex",bean.getSex());
                intent.putExtra("city",bean.getCity());
                intent.putExtra("sign",bean.getSign());
                this.startActivityForResult(intent, 1);
                break;

            case R.id.text_gengduodongtai:
            {
                Intent intent1 = new Intent(AttentionTaActivity.this,TravellerDongTaiListActivity.class);
                intent1.putExtra("uid",uid);
                startActivity(intent1);
            }
            break;

            case R.id.text_wodehuida:
            case R.id.layout_huida:
                // Hides the badge before leaving. The next profile load shows it again only if the
                // server still reports a non-zero count.
                text_huifuNum.setVisibility(View.GONE);

                startActivityForResult(new Intent(AttentionTaActivity.this, TravellerAnswerListAty.class),1);
                break;

            case R.id.layout_wodexiaoxi:
                text_xiaoxiNum.setVisibility(View.GONE);

                startActivityForResult(new Intent(AttentionTaActivity.this, MyMessAgeActivity.class),1);

                break;

            case R.id.text_wodeshoucang:
                startActivityForResult(new Intent(AttentionTaActivity.this, MyCollectionActivity.class),1);
                break;

            case R.id.layout_wodesixin:
                text_sixinNum.setVisibility(View.GONE);

                // The private message list starts without a request code, unlike the other
                // personal screens, so returning from it does not reload the profile.
                startActivity(new Intent(AttentionTaActivity.this, SendMessageListActivity.class));
                break;

            case R.id.text_wodeliuyan:
            case R.id.layout_wodeliuyan:
                text_liuyanNum.setVisibility(View.GONE);

                startActivityForResult(new Intent(AttentionTaActivity.this, UserQuestionListAty.class),1);
                break;

            default:
                break;
        }
    }

    /**
     * 关注或取消关注用户
     * @param s "0" 关注，其他取消关注
     */
    private void focusUser(String s) {

        // Both paths post b_user_id set to uid. The type 2 or 3 passed to getJson selects how the
        // response updates bean and the buttons.
        if (s.equals("0")) {
            RequestParams params = new RequestParams();
            params.add("session_id", MyApplication.getSession_id(this));
            params.add("b_user_id", uid);
            getJson(2, Configer.FocusUser, params);
        } else {
            RequestParams params = new RequestParams();
            params.add("session_id", MyApplication.getSession_id(this));
            params.add("b_user_id", uid);
            getJson(3, Configer.CancelFocusUser, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Reloads the profile after any returning activity, whatever the request or result code.
        // initData() re-reads IsType from the extras and recomputes it, but the posts list is not
        // reloaded.
        super.onActivityResult(requestCode,resultCode,data);
        initData();
    }
}
