/*
 * Feeds a list of strategy entries, one row per DataBean, showing a picture, title, two scores, a
 * rating, a distance and up to three action buttons whose visibility comes from constructor flags.
 * getView builds each row and wires click handlers that act only for a logged-in user. The "want"
 * and "been" buttons post to Configer.follow; when the response status is 1, they flip the entry's
 * status in the shared list and call notifyDataSetChanged, so rows are rebuilt with the new button
 * styling. The trip button either opens a trip list or posts to the add-trip-node endpoint through
 * getJson or getJson2, which open XingChengAddActivity and finish the host activity.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.StrategyActivity;
import com.dorraren.Activity.Strategy_QuGuoActivity;
import com.dorraren.Activity.XingChengAddActivity;
import com.dorraren.Activity.XingChengListActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyBean;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored by reference, not copied; click callbacks change entry statuses in place, so the
     * caller's list sees those changes too.
     */
    private List<StrategyBean.DataBean> list_datas;
    private String pos_x;
    private String pos_y;
    /**
     * Trip code. "0" means a new trip is created, and any other value is sent as trip_code to add
     * to that trip. The two-argument constructor leaves it null.
     */
    private String xingchengCode;
    /**
     * Passed unchanged to XingChengAddActivity after a node is added to an existing trip.
     */
    private String xingcheng_position;
    /**
     * With the shorter constructors these defaults keep the trip button hidden and the want/been
     * buttons shown.
     */
    private Boolean xianshi_xingcheng = false;//是否显示行程按钮
    private Boolean xianshi_xingqu_quguo = true;//是否显示行程想去和去过按钮
    /**
     * Sent as brid only on the add-to-existing-trip path.
     */
    private String brid;

    static class ViewHolder {
        @InjectView(R.id.image_strategy)
        ImageView image;
        @InjectView(R.id.text_name)
        TextView textName;
        @InjectView(R.id.ratingbar)
        RatingBar ratingbar;
        @InjectView(R.id.text_wyscore)
        TextView text_wyscore;
        @InjectView(R.id.text_distance)
        TextView textDistance;
        @InjectView(R.id.button_xiangqu)
        TextView button_xiangqu;
        @InjectView(R.id.button_quguo)
        TextView button_quguo;
        @InjectView(R.id.button_xingcheng)
        TextView button_xingcheng;
        @InjectView(R.id.text_xfscore)
        TextView text_xfscore;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Leaves xingchengCode null and both flags at their defaults, so the trip button stays hidden.
     */
    public StrategyAdapter(Context context, List<StrategyBean.DataBean> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    public StrategyAdapter(Context context, List<StrategyBean.DataBean> list_datas, String xingchengCode) {
        this.context = context;
        this.list_datas = list_datas;
        this.xingchengCode = xingchengCode;
    }

    /**
     * The flags set which buttons show. brid and xingcheng_position are read only by the
     * add-to-existing-trip path in getJson.
     */
    public StrategyAdapter(Context context, List<StrategyBean.DataBean> list_datas, String xingchengCode,
                           Boolean xianshi_xingcheng, Boolean xianshi_xingqu_quguo,
                           String brid, String xingcheng_position) {
        this.context = context;
        this.list_datas = list_datas;
        this.xingchengCode = xingchengCode;
        this.xingcheng_position = xingcheng_position;
        this.xianshi_xingcheng = xianshi_xingcheng;
        this.xianshi_xingqu_quguo = xianshi_xingqu_quguo;
        this.brid = brid;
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
        // The position doubles as the id, so an id follows the slot, not the entry, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StrategyBean.DataBean temp_data = list_datas.get(position);
        // A new row is inflated on every call and convertView is not reused, so each row gets
        // fresh views and listeners bound to this position.
        convertView = View.inflate(context, R.layout.item_strategy, null);
        final ViewHolder holder = new ViewHolder(convertView);
        // A picture is requested only when the entry has a non-empty URL; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(temp_data.getPic())) {
            String tag = temp_data.getPic();
            holder.image.setTag(tag);
            if (holder.image.getTag().equals(tag)) {
                ImageLoader.getInstance().displayImage(tag, holder.image, MyApplication.getOptions());
            }
        }
        //判断是否显示行程相关功能
        if (xianshi_xingcheng) {
            holder.button_xingcheng.setVisibility(View.VISIBLE);
        } else {
            holder.button_xingcheng.setVisibility(View.GONE);
        }
        //判断是否显示想去去过功能
        if (xianshi_xingqu_quguo) {
            holder.button_xiangqu.setVisibility(View.VISIBLE);
            holder.button_quguo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space these two buttons take up, whereas the trip button above
            // uses GONE and frees its space.
            holder.button_xiangqu.setVisibility(View.INVISIBLE);
            holder.button_quguo.setVisibility(View.INVISIBLE);
        }
        holder.ratingbar.setProgress(position + 1);
        holder.textName.setText(temp_data.getTitle());


        // An empty consumption score shows "--" in grey; otherwise the value followed by 分 is
        // shown in orange.
        if (!TextUtils.isEmpty(temp_data.getXf_score())) {
            holder.text_xfscore.setText(temp_data.getXf_score() + "分");
            holder.text_xfscore.setTextColor(Color.parseColor("#f0771f"));
        } else {
            holder.text_xfscore.setText("--");
            holder.text_xfscore.setTextColor(Color.parseColor("#999999"));
        }
        // sc_index must be an integer string, or Integer.parseInt throws NumberFormatException;
        // the parsed value sets the bar's progress.
        holder.ratingbar.setProgress(Integer.parseInt(temp_data.getSc_index()));
        // A score of "0" counts as no score and shows "--" in grey. getScore must be non-null for
        // equals to run.
        if (temp_data.getScore().equals("0")) {
            holder.text_wyscore.setText("--");
            holder.text_wyscore.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.text_wyscore.setText(temp_data.getScore() + "分");
            holder.text_wyscore.setTextColor(Color.parseColor("#f0771f"));
        }
        // A zero or negative distance leaves the text empty; a positive one is shown with km
        // appended.
        if (temp_data.getDistance() <= 0) {
            holder.textDistance.setText("");
        } else {
            holder.textDistance.setText(temp_data.getDistance() + "km");
        }
        Intent i = new Intent();
        pos_x = i.getStringExtra("pos_x");
        pos_y = i.getStringExtra("pos_y");
        if (TextUtils.isEmpty(pos_x)) {
            pos_x = MyApplication.getpos_x(context);
        }
        if (TextUtils.isEmpty(pos_y)) {
            pos_y = MyApplication.getpos_y(context);
        }
        // Status "0" leaves both buttons white, "1" turns the want button green and "2" turns the
        // been button yellow; any other value keeps the layout's default styling. The handlers
        // below use this bound value, not a fresh read of the list.
        final String status = temp_data.getStatus();
        if (status.trim().equals("0")) {
            holder.button_xiangqu.setBackgroundResource(R.drawable.button_white_xww);
            holder.button_xiangqu.setTextColor(Color.parseColor("#636363"));
            holder.button_quguo.setBackgroundResource(R.drawable.button_white_xww);
            holder.button_quguo.setTextColor(Color.parseColor("#636363"));
        } else if (status.trim().equals("1")) {
            holder.button_xiangqu.setBackgroundResource(R.drawable.button_green_xww);
            holder.button_xiangqu.setTextColor(Color.WHITE);
            holder.button_quguo.setBackgroundResource(R.drawable.button_white_xww);
            holder.button_quguo.setTextColor(Color.parseColor("#636363"));
        } else if (status.trim().equals("2")) {
            holder.button_xiangqu.setBackgroundResource(R.drawable.button_white_xww);
            holder.button_xiangqu.setTextColor(Color.parseColor("#636363"));
            holder.button_quguo.setBackgroundResource(R.drawable.circle_button_yellow);
            holder.button_quguo.setTextColor(Color.WHITE);
        }
        // Toggles the want mark: from "0" it posts type want to add it, and from "1" it also sends
        // operate=del to remove it. Status "2" and a logged-out user get no action.
        holder.button_xiangqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getIsLogin(context)) {
                    if (status.trim().equals("0") || status.trim().equals("1")) {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(context));
                        params.put("type", "want");
                        params.put("raider_id", temp_data.getRid());
                        if (status.trim().equals("1")) {
                            params.put("operate", "del");
                        }
                        new AsyncHttpClient().post(Configer.follow, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // new String(byte[]) decodes the body with the platform default
                                // charset.
                                String json = new String(responseBody);
                                Log.e("我不想去=", json);
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int status1 = jsonObject.getInt("status");
                                    // Only status 1 in the response flips the local status;
                                    // notifyDataSetChanged then rebuilds the rows from the updated
                                    // data. For example, status "0" plus success sets it to "1",
                                    // and the want button turns green.
                                    if (status1 == 1) {
                                        if (status.trim().equals("0")) {
                                            list_datas.get(position).setStatus("1");
                                        } else if (status.trim().equals("1")) {
                                            list_datas.get(position).setStatus("0");
                                        }
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
        // From any status except "2" it opens Strategy_QuGuoActivity with the entry's id and
        // title. From "2" it posts a been delete and, on success, resets the status to "0".
        holder.button_quguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getIsLogin(context)) {
                    if (!status.trim().equals("2")) {
                        Intent i = new Intent(context, Strategy_QuGuoActivity.class);
                        i.putExtra("id", temp_data.getRid());
                        i.putExtra("title", temp_data.getTitle());
                        context.startActivity(i);
                    } else {
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(context));
                        params.put("type", "been");
                        params.put("raider_id", temp_data.getRid());
                        params.put("operate", "del");
                        new AsyncHttpClient().post(Configer.follow, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String json = new String(responseBody);
                                Log.e("我不想去=", json);
                                try {
                                    JSONObject jsonOBJ = new JSONObject(json);
                                    int status1 = jsonOBJ.getInt("status");
                                    if (status1 == 1) {
                                        list_datas.get(position).setStatus("0");
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        // Three routes exist. Trip code "0" with the want/been buttons shown opens
        // XingChengListActivity with the rid. Code "0" with those buttons hidden creates a trip
        // through getJson2. Any other code adds this entry to that trip through getJson, sending
        // brid and trip_code.
        holder.button_xingcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getIsLogin(context)) {
                    if (xingchengCode.trim().equals("0") && xianshi_xingqu_quguo) {
                        Intent intent = new Intent(context, XingChengListActivity.class);
                        intent.putExtra("rid", temp_data.getRid());
                        context.startActivity(intent);
                    } else if (xingchengCode.trim().equals("0")) {
                        // The button stays disabled until a callback re-enables it, so repeated
                        // taps do not send duplicate requests.
                        holder.button_xingcheng.setEnabled(false);
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(context));
                        params.add("rid", temp_data.getRid());
                        getJson2(Configer.XingCheng_add_trip_node, params, holder.button_xingcheng);
                    } else {
                        holder.button_xingcheng.setEnabled(false);
                        RequestParams params = new RequestParams();
                        params.add("session_id", MyApplication.getSession_id(context));
                        params.add("rid", temp_data.getRid());
                        params.add("brid", brid);
                        params.add("trip_code", xingchengCode);
                        Log.e("xww201905", "prams:" + params);
                        getJson(Configer.XingCheng_add_trip_node, params, holder.button_xingcheng);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Adds a node to an existing trip. The button is re-enabled as soon as a response arrives. The
     * code goes on only when JSONUtil.isNormal returns a non-empty string. Then status "1" opens
     * XingChengAddActivity with the current trip code and position, finishes the host activity and
     * shows a success toast. The host activity must be a StrategyActivity for the cast. Any other
     * status shows the server's message.
     */
    private void getJson(String url, RequestParams params, final TextView textView) {
        AsyncHttpClient http = new AsyncHttpClient();
        http.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                textView.setEnabled(true);
                String json = new String(responseBody);
                Log.e("xww201903添加第二个行程", json);
                String errorMsg = JSONUtil.isNormal(context, json);
                if (!TextUtils.isEmpty(errorMsg)) {
                    try {
                        JSONObject jsonOBJ = new JSONObject(json);
                        String status = jsonOBJ.getString("status");
                        String message = jsonOBJ.getString("message");
                        if (status.equals("1")) {
                            Intent intent = new Intent(context, XingChengAddActivity.class);
                            intent.putExtra("xingchengCode", xingchengCode);
                            intent.putExtra("xingcheng_position", xingcheng_position);
                            context.startActivity(intent);
                            ((StrategyActivity) context).finish();
                            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        textView.setEnabled(true);
                        Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Any network or HTTP failure re-enables the button so the user can retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                textView.setEnabled(true);
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates a new trip. On status "1", the data field is read as a string and parsed again as a
     * JSON object. Its code becomes the xingchengCode passed to XingChengAddActivity, and the host
     * activity, cast to StrategyActivity, is finished. An empty data field, another status or
     * unparsable JSON re-enables the button and shows a toast instead.
     */
    private void getJson2(String url, RequestParams params, final TextView textView) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Log.e("xww201903行程", json);
                String errorMsg = JSONUtil.isNormal(context, json);
                if (!TextUtils.isEmpty(errorMsg)) {
                    try {
                        JSONObject jsonOBJ = new JSONObject(json);
                        String status = jsonOBJ.getString("status");
                        String message = jsonOBJ.getString("message");
                        if (status.equals("1")) {
                            String code = jsonOBJ.getString("data");
                            if (!TextUtils.isEmpty(code)) {
                                JSONObject objCode = new JSONObject(code);
                                Intent intent = new Intent(context, XingChengAddActivity.class);
                                intent.putExtra("xingchengCode", objCode.getString("code"));
                                context.startActivity(intent);
                                ((StrategyActivity) context).finish();
                                textView.setEnabled(true);
                            } else {
                                textView.setEnabled(true);
                                Toast.makeText(context, "创建成功返回数据空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            textView.setEnabled(true);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        textView.setEnabled(true);
                        Toast.makeText(context, "数据异常0", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Failure re-enables the button so the trip can be requested again.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                textView.setEnabled(true);
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
