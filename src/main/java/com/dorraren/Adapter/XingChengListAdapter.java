/*
 * Shows a list of XingChengListBean.DataBean rows and turns taps on them into screen changes or
 * server calls. getView builds each row from its bean and uses rid and source to pick one of three
 * modes: add the row's trip as a node under rid, hand the bean back to TravellerAnswerAty, or open
 * XingChengFaBuActivity with edit and delete available. Delete and add-node both go through
 * getJson, which posts to a Configer URL. When the reply's status is "1", getJson either removes
 * the bean and refreshes, or moves on to XingChengAddActivity. Several handlers cast context to
 * XingChengListActivity, so the adapter must be created with that activity.
 */
package com.dorraren.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Activity.TravellerAnswerAty;
import com.dorraren.Activity.XingChengAddActivity;
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Activity.XingChengListActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.XingChengListBean;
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

public class XingChengListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as passed in, so a successful delete in getJson also removes the entry
     * from the caller's list.
     */
    private List<XingChengListBean.DataBean> list;
    /**
     * Holds only the holder of the row built last; each getView call replaces it, and no click
     * handler reads it.
     */
    private ViewHolder viewHolder = null;
    /**
     * "0" (compared after trim) turns add-node mode off; any other value is sent as rid when
     * layout_add is tapped. Must not be null, because getView calls trim on it.
     */
    private String rid = "0";
    /**
     * Checked against "TravellerAnswerAty" only when rid is "0"; must not be null either.
     */
    private String source = "";  //传进来的原来页面

    public XingChengListAdapter(Context context,
                                List<XingChengListBean.DataBean> list, String rid, String source) {
        this.context = context;
        this.list = list;
        this.rid = rid;
        this.source = source;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. Listeners and GONE
        // visibility set for one row therefore cannot leak into another row through recycling.
        convertView = View.inflate(context,
                R.layout.item_xingcheng_list, null);
        viewHolder = new ViewHolder(convertView);
        final XingChengListBean.DataBean temp_bean = list.get(position);
        // With no tmp_image, no load is started and the ImageView keeps whatever
        // item_xingcheng_list gives it.
        if (!TextUtils.isEmpty(temp_bean.getTmp_image())) {
            String imagePath1 = temp_bean.getTmp_image();
            viewHolder.image_xingcheng.setTag(imagePath1);
            if (viewHolder.image_xingcheng.getTag().equals(imagePath1)) {
                ImageLoader.getInstance().displayImage(imagePath1,
                        viewHolder.image_xingcheng, MyApplication.getOptions());
            }
        }

        // An empty title or add time leaves the layout's text in place.
        if (!TextUtils.isEmpty(temp_bean.getTitle())) {
            viewHolder.text_name.setText(temp_bean.getTitle());
        }
        if (!TextUtils.isEmpty(temp_bean.getAdd_time())) {
            viewHolder.txt_chuangjianyu.setText(temp_bean.getAdd_time());
        }
        // Concatenating with an empty string turns the count into text.
        viewHolder.txt_mudidi.setText(temp_bean.getCount() + "");
        // An empty distance leaves the field as laid out, and exactly "0" (after trim) blanks it.
        // Note that "0.0" does not match and shows "0km".
        if (!TextUtils.isEmpty(temp_bean.getDistance())) {
            if (temp_bean.getDistance().trim().equals("0")) {
                viewHolder.txt_zonglicheng.setText("");
            } else {
                try {
                    // The cast truncates toward zero: "12.7" becomes 12 and is shown as "12km".
                    int lijli = (int) Double.valueOf(temp_bean.getDistance()).doubleValue();
                    viewHolder.txt_zonglicheng.setText(lijli + "km");
                } catch (Exception e) {
                    // A value Double cannot parse, such as "abc", is shown unchanged with "km"
                    // appended.
                    viewHolder.txt_zonglicheng.setText(temp_bean.getDistance() + "km");
                }
            }
        }

        viewHolder.image_edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,
                        XingChengAddActivity.class);
                // Sends the trip code, the title and the row position as a string. The result
                // returns to XingChengListActivity under request code 66, and the cast fails if
                // context is any other class.
                intent.putExtra("xingchengCode", temp_bean.getCode());
                intent.putExtra("xingchengName", temp_bean.getTitle());
                intent.putExtra("items", position+"");
                ((XingChengListActivity) context).startActivityForResult(
                        intent, 66);

            }
        });
        viewHolder.image_del.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // this is the image_del listener itself, and MyDialogs' init wires both buttons to
                // it. The two setOnClickListener calls below replace it; without them, tapping
                // either button would open yet another dialog.
                final MyDialogs myDialogs = new MyDialogs(context, R.style.dialog_style, this, "删除此行程？", "删除");
                myDialogs.show();
                myDialogs.alertDialogRightBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //删除行程

                        RequestParams params = new RequestParams();
                        params.add("session_id",
                                MyApplication.getSession_id(context));
                        params.add("trip_code",
                                temp_bean.getCode());
                        // Type 1 marks a delete for getJson.
                        getJson(1,Configer.XingCheng_delete_trip,params,position);
                        // The dialog closes as soon as the request is sent; the row disappears
                        // only if getJson's reply succeeds.
                        myDialogs.dismiss();
                    }
                });

                myDialogs.alertDialogLeftBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myDialogs.dismiss();
                    }
                });
            }
        });

        // A non-"0" rid takes priority over source. Both pick modes hide edit and delete, and
        // layout_add gets a listener only in these two modes.
        if (!rid.trim().equals("0")) {
            viewHolder.layout_add.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    //给行程添加节点

                    RequestParams params = new RequestParams();
                    params.add("session_id",
                            MyApplication.getSession_id(context));
                    params.add("rid", rid);
                    params.add("trip_code",
                            temp_bean.getCode());
                    // Type 2 marks adding a node. getJson reads the row's code again by position
                    // when the reply arrives.
                    getJson(2,Configer.XingCheng_add_trip_node,params,position);
                }
            });
            viewHolder.image_edit.setVisibility(View.GONE);
            viewHolder.image_del.setVisibility(View.GONE);
        } else if (source.toString().trim().equals("TravellerAnswerAty")) {
            viewHolder.layout_add.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            TravellerAnswerAty.class);
                    // The whole bean is returned under "key" with RESULT_OK, and the list screen
                    // closes. The Intent's target class plays no part in delivering a result.
                    intent.putExtra("key", temp_bean);
                    ((XingChengListActivity) context).setResult(XingChengListActivity.RESULT_OK, intent);
                    ((XingChengListActivity) context).finish();
                }
            });
            viewHolder.image_edit.setVisibility(View.GONE);
            viewHolder.image_del.setVisibility(View.GONE);
        } else {
            // Default mode: tapping the image or layout_tiaozhuan opens XingChengFaBuActivity with
            // the trip code, and layout_add gets no listener.
            viewHolder.image_xingcheng.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(
                            context,
                            XingChengFaBuActivity.class);
                    intent.putExtra("xingchengCode", temp_bean.getCode());
                    context.startActivity(intent);
                }
            });
            viewHolder.layout_tiaozhuan.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(
                            context,
                            XingChengFaBuActivity.class);
                    intent.putExtra("xingchengCode", temp_bean.getCode());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;

    }


    /**
     * Posts requestParams to url and handles the reply according to type. For type 1, the bean at
     * position is captured here, when the request is sent. For type 2, the code is looked up by
     * position only when the reply comes back.
     */
    private void getJson(final int type, String url, final RequestParams
            requestParams, final int position) {
        AsyncHttpClient client = new AsyncHttpClient();
        final XingChengListBean.DataBean target = list.get(position);
        client.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decoded with the platform default charset.
                String result = new String(bytes);
                Log.e("xww201903编辑行程设置封面或时间", result);
                // The body is parsed only when JSONUtil.isNormal returns a non-empty result;
                // otherwise this handler does nothing more.
                if (!TextUtils.isEmpty(JSONUtil.isNormal(context, result))) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Both keys are needed even on success. getString throws JSONException
                        // when either is missing, and the catch below handles it.
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        // Any other status, for example "0", shows the server's message and leaves
                        // the list and screen unchanged.
                        if (status.equals("1")) {//正确
                            if (type == 1) {
                                // The entry is removed by the bean taken at request time, so
                                // changes to the list before the reply do not shift it.
                                list.remove(target);
                                notifyDataSetChanged();
                                Toast.makeText(context, "删除成功", Toast
                                        .LENGTH_SHORT).show();
                            } else if (type == 2) {
                                Intent intent = new Intent(context,
                                        XingChengAddActivity.class);
                                // Finishing afterwards requires context to be
                                // XingChengListActivity, or the cast throws.
                                intent.putExtra("xingchengCode", list.get
                                        (position).getCode());
                                context.startActivity(intent);
                                ((XingChengListActivity) context).finish();
                            }

                        } else {
                            Toast.makeText(context, message, Toast
                                    .LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "数据异常", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes,
                                  Throwable throwable) {
                // Transport errors and non-success HTTP replies only show a toast; nothing in the
                // list changes.
                Toast.makeText(context, "网络异常", Toast
                        .LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one row's views. The constructor fills every field through ButterKnife, so each id
     * must exist in item_xingcheng_list.
     */
    static class ViewHolder {
        @InjectView(R.id.layout_add)
        LinearLayout layout_add;
        @InjectView(R.id.layout_tiaozhuan)
        LinearLayout layout_tiaozhuan;
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.image_xingcheng)
        ImageView image_xingcheng;
        @InjectView(R.id.txt_mudidi)
        TextView txt_mudidi;
        @InjectView(R.id.txt_zonglicheng)
        TextView txt_zonglicheng;
        @InjectView(R.id.txt_chuangjianyu)
        TextView txt_chuangjianyu;
        @InjectView(R.id.image_edit)
        ImageView image_edit;
        @InjectView(R.id.image_del)
        ImageView image_del;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Two-button dialog built from my_dialog. As a non-static inner class, each instance keeps a
     * reference to the adapter. All views are bound once the constructor returns, so callers can
     * replace button listeners right after creating it.
     */
    public class MyDialogs extends Dialog {

        @InjectView(R.id.alert_dialog_left_btn)
        TextView alertDialogLeftBtn;
        @InjectView(R.id.alert_dialog_right_btn)
        TextView alertDialogRightBtn;
        @InjectView(R.id.dialog_title)
        TextView dialog_title;
        /**
         * Initial listener for both buttons; callers may overwrite it on either button afterwards.
         */
        private View.OnClickListener onClickListener;
        private String title = "";
        private String right = "";

        public MyDialogs(Context context, int theme, View.OnClickListener clickListener, String title, String right) {
            super(context, theme);
            this.onClickListener = clickListener;
            this.title = title;
            this.right = right;

            init();
        }

        private void init() {
            // The content view must be set before ButterKnife.inject(this), which finds the ids in
            // the dialog. In the other order the required views would be missing and inject would
            // throw.
            getWindow().setContentView(R.layout.my_dialog);
            // Taps outside the dialog no longer close it.
            this.setCanceledOnTouchOutside(false);
            ButterKnife.inject(this);
            alertDialogLeftBtn.setOnClickListener(onClickListener);
            alertDialogRightBtn.setOnClickListener(onClickListener);
            // An empty title or right label keeps the text from my_dialog.
            if (!TextUtils.isEmpty(title)) {
                dialog_title.setText(title);
            }
            if (!TextUtils.isEmpty(right)) {
                alertDialogRightBtn.setText(right);
            }
        }
    }


}
