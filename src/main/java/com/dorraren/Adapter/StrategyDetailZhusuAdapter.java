/*
 * Fills one list row per ZhuSuBean.Data item with its name, title, phone numbers and an optional
 * picture, and makes each phone number tappable. A tapped number runs Clickable, which hands the
 * number to MyClick. MyClick builds a MyDialog, stores it in the shared dialog field and shows it.
 * myClick11 then reads that field to dismiss the dialog, or to call the number through PhoneUtil
 * first. Items must be ZhuSuBean.Data instances, because getView casts each one.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.PhoneUtil;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.ZhuSuBean;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StrategyDetailZhusuAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Overwritten by each getView call, so it only refers to the most recently bound row.
     */
    private ViewHolder viewHolder = null;
    /**
     * Only the two-argument constructor sets this, and getCount, getItem and getView all read it.
     */
    private List<?> list_datas;
    /**
     * Rebuilt by init on every row that shows a picture.
     */
    private LinearLayout.LayoutParams paramsHeng;

    public StrategyDetailZhusuAdapter(Activity context) {
        this.context = context;
    }

    public StrategyDetailZhusuAdapter(Activity context, List<?> list_datas) {
        this.context = context;
        this.list_datas = list_datas;
    }

    /**
     * Sizes the picture to the int returned by MyApplication.getScreen_width and a 16:9 height,
     * dividing first. A width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.
     */
    private void init() {
        // 横向
        int height = MyApplication.getScreen_width(context);
        paramsHeng = new LinearLayout.LayoutParams(height,
                height / 16 * 9);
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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row, so each view starts from its layout values and nothing
        // set for an earlier item carries over.
        View view = View.inflate(context,
                R.layout.item_strategy_detail_zhusu, null);
        viewHolder = new ViewHolder(view);

        ZhuSuBean.Data data = (ZhuSuBean.Data) list_datas.get(position);

        viewHolder.text_name.setText(data.getName());
        viewHolder.text_title.setText(data.getTitle());

        String phone = data.getTel();
        // A null or empty number hides the phone line entirely.
        if (TextUtils.isEmpty(phone)) {
            viewHolder.text_tel.setText("");
            viewHolder.text_tel.setVisibility(View.GONE);
        } else {
            viewHolder.text_tel.setVisibility(View.VISIBLE);
            // ****** 加tel点击事件
            String str = "";
            // str holds the same text as phone, so the offsets found in str line up with the
            // displayed text.
            str = str + phone;
            SpannableString style = new SpannableString(str);

            String split = "；";
            viewHolder.text_tel.setText(phone);
            // Numbers are separated by the full-width semicolon. For "123；456" the pieces are
            // "123" at index 0 and "456" at index 4, and each range gets its own Clickable
            // carrying that piece.
            String[] ANums = phone.split(split);
            for (int i = 0; i < ANums.length; i++) {
                String singleNum = ANums[i];
                int index = str.indexOf(singleNum);
                style.setSpan(new Clickable(singleNum), index,
                        index + singleNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Replaces the plain text set above with the spanned version. LinkMovementMethod is
            // what lets the spans receive taps.
            viewHolder.text_tel.setText(style);
            viewHolder.text_tel
                    .setMovementMethod(LinkMovementMethod.getInstance());

            // Colors the whole line, while Clickable.updateDrawState draws each number span in
            // R.color.textcolor_yellow.
            viewHolder.text_tel.setTextColor(Color
                    .parseColor("#f0771f"));
        }

        // A picture is shown only when show_url is non-empty and longer than 10 characters;
        // otherwise both the image and framelayout are hidden.
        if (!TextUtils.isEmpty(data.getShow_url())
                && data.getShow_url().length() > 10) {
            init();
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setLayoutParams(paramsHeng);
            ImageLoader.getInstance().displayImage(data.getShow_url(),
                    viewHolder.imageView, MyApplication.getOptions());

            // The star text is shown only on rows with a picture, and only when it is not blank
            // after trimming. Otherwise txt_star keeps its layout visibility.
            if (!TextUtils.isEmpty(data.getStar())) {
                if (!data.getStar().trim().equals("")) {
                    viewHolder.txt_star.setText(data.getStar());
                    viewHolder.txt_star.setVisibility(View.VISIBLE);
                }

            }

        } else {
            viewHolder.imageView.setVisibility(View.GONE);

            viewHolder.framelayout.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.text_tel)
        TextView text_tel;
        @InjectView(R.id.linear_bg)
        LinearLayout linear_bg;
        @InjectView(R.id.imageView)
        ImageView imageView;
        @InjectView(R.id.text_title)
        TextView text_title;
        @InjectView(R.id.txt_star)
        TextView txt_star;
        @InjectView(R.id.framelayout)
        FrameLayout framelayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Span over one phone number. onClick routes the tap through MyClick, so span taps use the
     * same dialog flow.
     */
    class Clickable extends ClickableSpan {
        private String phone;

        public Clickable(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View widget) {
            new MyClick(phone).onClick(widget);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(
                    R.color.textcolor_yellow));
        }
    }

    /**
     * Shared by MyClick and myClick11. MyClick assigns it before showing, and myClick11 dismisses
     * whatever it holds at the time of the button tap.
     */
    MyDialog dialog = null;

    class MyClick implements View.OnClickListener {
        private String content;

        public MyClick(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View v) {

            // The dialog gets myClick11 as its button listener, the number to show and a fixed
            // label.
            dialog = new MyDialog(context, R.style.dialog_style,
                    new myClick11(content), content, "拨号");
            dialog.show();

        }
    }

    class myClick11 implements View.OnClickListener {
        private String number;

        public myClick11(String number) {
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            // The left button only closes the dialog. The right button calls number through
            // PhoneUtil and then closes it. Other ids are ignored.
            switch (v.getId()) {
                case R.id.alert_dialog_left_btn:
                    dialog.dismiss();
                    break;
                case R.id.alert_dialog_right_btn:
                    PhoneUtil.CallPhone(context, number);
                    dialog.dismiss();

                    break;

                default:
                    break;
            }
        }
    }
}
