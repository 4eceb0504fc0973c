/*
 * Turns a list of data items into list rows, inflating a new row layout for each position. Each
 * row is filled from its item's image, name, sort number, page flag, two scores, date, keyword
 * tags and distance. getView stores the current row's holder in a shared field that
 * addkeywords_list then reads, so the tags land in the row being built. Tapping the row image
 * opens a detail screen and tapping the navigation text opens a map dialog. getJson posts a
 * request and, on status 1, changes the shared list and refreshes it.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengAddBeans;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MapDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XingChengFaBuAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<XingChengAddBeans.DataBean> list_datas;
    private String xingchengCode;

    /**
     * Shared between getView and addkeywords_list and overwritten for every row, so
     * addkeywords_list must be called while that row is being built.
     */
    private ViewHolder viewHolder = null;
    /**
     * Ends up holding the item of the most recently built row; the click handlers use their own
     * captured temp_data instead.
     */
    private XingChengAddBeans.DataBean bean;

    private MapDialog mapDialog;

    /**
     * The list reference is kept as it is passed in, so the caller's list is the one that getJson
     * edits.
     */
    public XingChengFaBuAdapter(Context context, List<XingChengAddBeans.DataBean> list_datas, String xingchengCode) {
        this.context = context;
        this.list_datas = list_datas;
        this.xingchengCode = xingchengCode;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every row starts from the layout's defaults; this is why
        // visibility is only ever set in one direction below.
        View view = View.inflate(context, R.layout.item_xingcheng_fabu, null);
        viewHolder = new ViewHolder(view);
        final XingChengAddBeans.DataBean temp_data = list_datas.get(position);
        bean = list_datas.get(position);

        // With an empty image URL the image loader is not called and the layout's image stays.
        if (!TextUtils.isEmpty(temp_data.getRaiders_img())) {
            String headimg = temp_data.getRaiders_img();
            viewHolder.image_xingcheng.setTag(headimg);
            if (viewHolder.image_xingcheng.getTag().equals(headimg)) {
                ImageLoader.getInstance().displayImage(headimg, viewHolder.image_xingcheng, MyApplication.getOptions());
            }
        }
        if (!TextUtils.isEmpty(temp_data.getRaiders_name())) {
            viewHolder.text_name.setText(temp_data.getRaiders_name());
        }
        // Concatenating with an empty string turns the sort value into text, for example 3 becomes
        // "3".
        viewHolder.txt_NumZhan.setText("" + temp_data.getSort());

        if (temp_data.getIs_page() == 1) {
            viewHolder.image_xingxing.setVisibility(View.VISIBLE);
        }

        // A non-empty xf_score such as "4.5" shows as "4.5分" in orange, while an empty or null
        // value shows "--" in gray.
        if (!TextUtils.isEmpty(temp_data.getXf_score())) {
            viewHolder.text_xfscore.setText(temp_data.getXf_score() + "分");//score
            viewHolder.text_xfscore.setTextColor(Color.parseColor("#f0771f"));
        } else {
            viewHolder.text_xfscore.setText("--");
            viewHolder.text_xfscore.setTextColor(Color.parseColor("#999999"));
        }
        // The score is compared as a string, so "0" shows "--" but "0.0" shows "0.0分". The score
        // must be non-null, because equals is called on it.
        if (temp_data.getScore().equals("0")) {
            viewHolder.text_wyscore.setText("--");//score
            viewHolder.text_wyscore.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.text_wyscore.setText(temp_data.getScore() + "分");//score
            viewHolder.text_wyscore.setTextColor(Color.parseColor("#f0771f"));
        }

        if (!TextUtils.isEmpty(temp_data.getGo_date())) {
            viewHolder.image_date.setVisibility(View.GONE);
            viewHolder.txt_date.setVisibility(View.VISIBLE);

            viewHolder.txt_date.setText(temp_data.getGo_date());
        }

        if (!TextUtils.isEmpty(temp_data.getRaiders_keywords())) {
            // Keywords are split on 、, so "A、B、C" gives three tags, and text without that mark
            // gives a single tag.
            String[] aaa = temp_data.getRaiders_keywords().split("、");
            List<String> list=new ArrayList<>();
            for (String str:aaa) {
                list.add(str.toString());
            }
            addkeywords_list(list);
        }

        // A trimmed "0" shows nothing. "12.7" is truncated to 12 and shown as "12km". Text that
        // does not parse, such as "n/a", lands in the catch and shows as "n/akm".
        if (!TextUtils.isEmpty(temp_data.getDistance())) {
            if(temp_data.getDistance().trim().equals("0")){
                viewHolder.txt_mudidi.setText("");
            }else {
                try {
                    int distance = Double.valueOf(temp_data.getDistance()).intValue();
                    viewHolder.txt_mudidi.setText(distance + "km");
                } catch (Exception e) {
                    viewHolder.txt_mudidi.setText(temp_data.getDistance() + "km");
                }
            }
        }

        // Each listener captures its own row's temp_data, so the detail screen gets that row's
        // raiders_id plus the stored position.
        viewHolder.image_xingcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, StrategyDetailActivity.class);
                intent.putExtra("pos_x", MyApplication.getpos_x(context));
                intent.putExtra("pos_y", MyApplication.getpos_y(context));
                intent.putExtra("id", temp_data.getRaiders_id());
                context.startActivity(intent);
            }
        });
        viewHolder.txt_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here this refers to the anonymous listener, not the adapter.
                mapDialog = new MapDialog(context, R.style.dialog_style, this, temp_data);
                mapDialog.show();
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //关键词布局
    private void addkeywords_list(List<String> list) {
        viewHolder.layout_guanjianci.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(context.getResources().getColor(R.color.textcolor_gray));
            textView.setText(list.get(i));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_storke_button_xian));
            textView.setPadding(15, 5, 15, 5);
            // The view is added before its params are read, because adding it gives it
            // LinearLayout.LayoutParams; read any earlier, the params would be null and setMargins
            // would throw.
            viewHolder.layout_guanjianci.addView(textView);//本地添加

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Margins are in pixels: (0,0,5,0) for the first tag, (5,0,10,0) for the last and 5 on
            // both sides for the rest. A single tag takes only the first branch.
            if (i == 0) {
                params.setMargins(0, 0, 5, 0);
            } else if (i == list.size() - 1) {
                params.setMargins(5, 0, 10, 0);
            } else {
                params.setMargins(5, 0, 5, 0);
            }
            textView.setLayoutParams(params);
        }
    }

    /**
     * 访问网络
     */
    private void getJson(final int type, String url, RequestParams params, final int pos) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String jsonStr = new String(responseBody);
                Log.e("xww201903编辑行程设置封面或时间", jsonStr);

                if (!TextUtils.isEmpty(JSONUtil.isNormal(context, jsonStr))) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        // Any other status shows the server's message; a missing status or message
                        // key lands in the JSONException toast.
                        if (status.equals("1")) {
                            if (type == 0) {
                                // For example, with four items and pos 2, items 0, 1 and 3 get 0
                                // and item 2 gets 1.
                                for (int i = 0; i < list_datas.size(); i++) {
                                    if (i == pos) {
                                        list_datas.get(i).setIs_page(1);//设置为封面
                                    } else {
                                        list_datas.get(i).setIs_page(0);
                                    }
                                }
                            } else if (type == 1) {
                                // Because pos is an int, this removes by index, and pos must still
                                // be in range when the response arrives.
                                list_datas.remove(pos);
                            }
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each field names the view id it is bound to, and the constructor fills all of them from the
     * row view in one call.
     */
    static class ViewHolder {

        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.image_xing)
        ImageView image_xingxing;
        @InjectView(R.id.image_xingcheng)
        ImageView image_xingcheng;

        @InjectView(R.id.txt_mudidi)
        TextView txt_mudidi;
        @InjectView(R.id.text_xfscore)
        TextView text_xfscore;
        @InjectView(R.id.text_wyscore)
        TextView text_wyscore;
        @InjectView(R.id.txt_NumZhan)
        TextView txt_NumZhan;

        @InjectView(R.id.image_date)
        ImageView image_date;
        @InjectView(R.id.txt_date)
        TextView txt_date;
        @InjectView(R.id.txt_daohang)
        TextView txt_daohang;
        @InjectView(R.id.layout_guanjianci)
        LinearLayout layout_guanjianci;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
