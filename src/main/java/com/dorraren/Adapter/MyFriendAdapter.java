/*
 * Binds a list of MyFriendUsersBean into item_friend rows showing avatar, name, car, city,
 * signature, the latest wanted-or-visited activity line, a visited count and a follow toggle.
 * getView reuses row views through the ViewHolder tag and attaches listeners that open the
 * message, profile or strategy-detail screens with the user or target id. The follow and followed
 * labels call focusUser, which builds session and user parameters and hands them to getJson.
 * getJson posts asynchronously, flips the bean's follow flag when status is "1" and invalidates
 * the adapter, so getView redraws the row with the other label.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.SendMessagectivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.MyFriendUsersBean;
import com.dorraren.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendAdapter extends BaseAdapter {
    /**
     * Held by reference from the caller. getCount and getView read it directly, and getJson writes
     * follow values into its beans, so the caller sees those changes.
     */
    private List<MyFriendUsersBean> list_datas;
    private Context context;

    public MyFriendAdapter(Context context, List<MyFriendUsersBean> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    @Override
    public int getCount() {
        return list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so it is not stable if the list changes.
        return position;
    }

    /**
     * A per-row listener that carries that row's user id and picks the target screen from the id
     * of the clicked view.
     */
    class Onclick implements View.OnClickListener{
        private  String  uid;
         public Onclick(String uid){
             this.uid = uid;
         }

        @Override
        public void onClick(View view) {
            // The message view passes the id as "b_user_id", while the avatar and the two layout
            // ids open the profile screen with it as "uid". Any other view id does nothing.
            switch (view.getId()){
                case R.id.linear_message://留言
                    Intent send_message = new Intent(context, SendMessagectivity.class);
                    send_message.putExtra("b_user_id",uid);
                    context.startActivity(send_message);
                    break;
                case R.id.image_head:
                    Intent attention_ta = new Intent(context, AttentionTaActivity.class);
                    attention_ta.putExtra("uid",uid);
                    context.startActivity(attention_ta);
                    break;
                case R.id.layout_tiaozhuan1:
                    //  点击到他到个人界面
                    Intent attention_ta2 = new Intent(context, AttentionTaActivity.class);
                    attention_ta2.putExtra("uid",uid);
                    context.startActivity(attention_ta2);
                    break;
                case R.id.layout_tiaozhuan2:
                    Intent attention_ta3 = new Intent(context, AttentionTaActivity.class);
                    attention_ta3.putExtra("uid",uid);
                    context.startActivity(attention_ta3);
                    break;
            }
        }
    }

    /**
     * Holder of the row being bound, kept as a field and reassigned on every getView call.
     */
    private  ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final MyFriendUsersBean temp_data = list_datas.get(position);



        // Inflate and tag only when no recycled view is given, otherwise take the holder from the
        // tag. Because a recycled row still shows the previous bean, every widget touched below is
        // set again on each call.
        if (view == null) {
            view = View.inflate(context, R.layout.item_friend, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //头像
        String  imaUr_temp = temp_data.getHead_pic();
        // The URL is written to the tag and then compared right back, so the check that follows is
        // true for any URL; a user without one gets the default head image.
        viewHolder.imageHead.setTag(imaUr_temp);//把地址set到 然后进行判断
        //监听头像
        Onclick onclick = new Onclick(temp_data.getUser_id());
        viewHolder.imageHead.setOnClickListener( onclick);
        if (imaUr_temp != null && viewHolder.imageHead.getTag().equals(imaUr_temp)) {
            ImageLoader.getInstance().displayImage(imaUr_temp, viewHolder.imageHead, MyApplication.getOptions());
        } else {
            viewHolder.imageHead.setImageResource(R.mipmap.login_head);
        }

        // Clear the activity text and hide the wanted/visited layout first, so a recycled row does
        // not keep them. They are shown again below only when this bean's activity calls for them.
        viewHolder.text_xiangqu1.setText("");
        viewHolder.layout_xiangqu_quguo.setVisibility(View.GONE);

        // Each listener captures this row's position and user id. "0" asks focusUser to follow and
        // "1" asks it to unfollow.
        viewHolder.text_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusUser("0", position, temp_data.getUser_id());
            }
        });
        viewHolder.text_yiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusUser("1", position, temp_data.getUser_id());
            }
        });

        //城市
        viewHolder.text_city.setText(temp_data.getCity());
        //名字
        viewHolder.textName.setText(temp_data.getNick_name());
        //车辆
        viewHolder.textCar.setText(temp_data.getCar());

        //签名
        if (!TextUtils.isEmpty(temp_data.getSign())) {
            if (temp_data.getSign().length() > 0) {
                viewHolder.text_sign.setText(temp_data.getSign());
            } else {
                viewHolder.text_sign.setText("暂无签名");
            }
        } else {
            // A null or empty signature falls through to this branch and shows the placeholder
            // text.
            viewHolder.text_sign.setText("暂无签名");
        }


        // An empty activity status hides the activity line completely; any other status shows it.
        if (TextUtils.isEmpty(temp_data.active.status)) {
            viewHolder.text_xiangqu1.setVisibility(View.GONE);
        } else {
            viewHolder.text_xiangqu1.setVisibility(View.VISIBLE);
        String dateStatus = "";
            // For any trimmed status other than "无", the wanted/visited layout is shown and the
            // prefix becomes date + "，" + status. For example, date "D", status "想去" and target
            // "T" render "D，想去" followed by an underlined grey "T". With "无" only the underlined
            // target remains.
            if (!temp_data.active.status.trim().equals("无")){
                viewHolder.layout_xiangqu_quguo.setVisibility(View.VISIBLE);
                dateStatus = temp_data.active.date + "，"+temp_data.active.status;
            }
               String text_first =dateStatus +"<font color = '#666666'><u>"+temp_data.active.target+  "</u></font>";
            String text_scrond;
            // Both branches open the strategy detail screen with target_id as "id", so the click
            // does the same thing whatever the status is.
            viewHolder.text_xiangqu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (temp_data.active.status.toString().equals("想去")) {
                        //进入攻略详情
                        Intent strategy_details = new Intent(context, StrategyDetailActivity.class);
                        strategy_details.putExtra("id", temp_data.active.target_id);
                        context.startActivity(strategy_details);
                    }else{
                        //进入攻略详情
                        Intent strategy_details = new Intent(context, StrategyDetailActivity.class);
                        strategy_details.putExtra("id", temp_data.active.target_id);
                        context.startActivity(strategy_details);
                    }


                }
            });

            // Only status "去过" with a non-empty score appends "评价", the score in orange and "分".
            // For example, score "4" adds "评价4分" with the 4 coloured. Otherwise text_first is
            // shown alone. Html.fromHtml turns the font and u tags into styled spans.
            if (temp_data.active.status.toString().equals("去过")){
                if (!TextUtils.isEmpty(temp_data.active.getScore())){
                    //说明评分不为空
                     text_scrond = text_first+"评价" + "<font color = '#f0771f'>" +temp_data.active.getScore()+"</font>" + "分";
                    viewHolder.text_xiangqu1.setText(Html.fromHtml(text_scrond));
                }else{
                    viewHolder.text_xiangqu1.setText(Html.fromHtml(text_first));
                }

            }else{
                viewHolder.text_xiangqu1.setText(Html.fromHtml(text_first));
            }

        }

        //去过的数量
        if (!TextUtils.isEmpty(temp_data.getBeen_count())){
                // The visited count row shows only for a non-empty count string. Otherwise it is
                // hidden, so recycled rows do not keep an old count.
                viewHolder.layout_been_count.setVisibility(View.VISIBLE);
                viewHolder.text_been_count.setText(temp_data.getBeen_count());
        }else{
             //隐藏这个布局
                 viewHolder.layout_been_count.setVisibility(View.GONE);
        }



        //判断关注
        if (temp_data.follow == 0) {
            // follow 0 shows the follow label and any other value shows the followed label.
            // Exactly one of the two is visible, and its listener decides which request is sent.
            viewHolder.text_guanzhu.setVisibility(View.VISIBLE);
            viewHolder.text_yiguanzhu.setVisibility(View.GONE);
        } else {
            viewHolder.text_guanzhu.setVisibility(View.GONE);
            viewHolder.text_yiguanzhu.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Flag "0" sends a follow request to Configer.FocusUser as type 0. Any other flag sends an
     * unfollow request to Configer.CancelFocusUser as type 1. Both send the session id from
     * MyApplication and the target user as b_user_id.
     */
    private  void  focusUser(String falg ,final int position,String  user_id){
        if (falg.equals("0")) {
            RequestParams requestParams = new RequestParams();
            requestParams.add("session_id", MyApplication.getSession_id(context));
            requestParams.add("b_user_id", user_id);
            getJson(0, position, Configer.FocusUser, requestParams);
        } else {
            //取消关注
            RequestParams requestParams = new RequestParams();
            requestParams.add("session_id", MyApplication.getSession_id(context));
            requestParams.add("b_user_id",user_id);
            getJson(1, position, Configer.CancelFocusUser, requestParams);
        }
    }



    //0  表示关注了  1表示取消了
    private void getJson(final int type, final int data_position, String path, RequestParams requestParams) {
        // A new client is made per request. data_position is the index captured when the row was
        // bound, and the reply updates the bean at that index.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(path, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                final String json ;
                try {
                    // The body is decoded with the platform default charset and must hold "status"
                    // and "message". A missing key or bad JSON throws JSONException, which shows
                    // the "数据异常" toast and changes no flag.
                    json = new String(bytes);
                    Log.e("xww201903关注旅行者",json);
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    // Status "1" sets the flag to the requested state (1 after follow, 0 after
                    // unfollow). Any other status shows the server's message.
                    if (status.equals("1")){
                        if (type==0){
                            //关注成功 变成已关注
                            list_datas.get(data_position).setFollow(1);
                        }else if (type==1) {
                            //取消关注成功 变成未关注
                            list_datas.get(data_position).setFollow(0);
                        }
                    }else{
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is invalidated on both paths, so the list redraws from the
                    // beans. After a success, the changed follow value switches which label
                    // getView shows.
                    notifyDataSetInvalidated();
                } catch (JSONException e) {
                    Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport failure only shows a toast and leaves the data unchanged.
                Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * ButterKnife.inject in the constructor fills the annotated fields from the given row. Every
     * id listed must exist in item_friend, or inject fails.
     */
    static  class ViewHolder {
        @InjectView(R.id.image_head)
        ImageView imageHead;
        @InjectView(R.id.text_name)
        TextView textName;
        @InjectView(R.id.text_car)
        TextView textCar;
        @InjectView(R.id.text_mileage)
        TextView textMileage;
        @InjectView(R.id.image_red_hint) //小红点
        ImageView imageRedHint;

        @InjectView(R.id.text_xiangqu1)   //去向
        TextView text_xiangqu1;

        @InjectView(R.id.text_city)   //城市
        TextView text_city;

        @InjectView(R.id.text_sign)    //签名
        TextView text_sign;

        @InjectView(R.id.text_guanzhu)   //关注
        TextView text_guanzhu;

        @InjectView(R.id.text_yiguanzhu)  //已关注
        TextView text_yiguanzhu;

        @InjectView(R.id.text_been_count)   //去过的数量
        TextView text_been_count;

        @InjectView(R.id.layout_been_count)   //去过的数量 布局
        LinearLayout layout_been_count;

        @InjectView(R.id.layout_xiangqu_quguo)   //想去 去过
        LinearLayout layout_xiangqu_quguo;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }


    }
}
