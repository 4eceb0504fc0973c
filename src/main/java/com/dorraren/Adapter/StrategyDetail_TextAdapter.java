/*
 * Renders one of five item kinds, chosen by flg when the adapter is built: 0 road books, 1 food, 2
 * hotels, 3 specialties and 4 articles. Each item is cast from list_datas to its
 * StrategyDetailBean type. Every kind shows its title in a read-only EditText. Food and hotel rows
 * add a line of tappable phone numbers, and book rows open RoadDetailActivity when tapped. Number
 * taps and book-row taps both go through MyClick, which uses flg to choose between showing
 * MyDialog (kept in the dialog field for myClick11) and starting the book page.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.PhoneUtil;
import com.dorraren.Activity.RoadDetailActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.StrategyDetailBean;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;

import java.util.List;

/*
攻略书 书列表
美食 美食列表
住宿 住宿列表
特产 特产列表
文章 文章列表
 */
public class StrategyDetail_TextAdapter extends BaseAdapter {
    /**
     * Selects the item kind for the whole adapter. Values outside 0 to 4 leave rows at their
     * layout defaults, and MyClick acts only for 0, 1 and 2.
     */
    private int flg = 0;
    private Activity context;
    /**
     * Must hold items of the bean type matching flg; only the three-argument constructor sets it.
     */
    private List<?> list_datas;
    private LinearLayout.LayoutParams paramsHeng;
    public StrategyDetail_TextAdapter(Activity context,int flg) {
        this.context = context;
        this.flg = flg;
    }

    public StrategyDetail_TextAdapter(Activity context,int flg, List<?> list_datas) {
        this.context = context;
        this.flg = flg;
        this.list_datas = list_datas;
    }
    /**
     * Sizes paramsHeng to the int from MyApplication.getScreen_width and a 16:9 height, dividing
     * first: 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated per call, so any view a branch does not touch keeps its layout
        // visibility.
        View view = View.inflate(context,
                R.layout.item_strategy_detail_text, null);
        ViewHolder viewHolder = new ViewHolder(view);
        if (flg == 0) {//书
            StrategyDetailBean.RoadBookBean data = (StrategyDetailBean.RoadBookBean) list_datas.get(position);
            viewHolder.text1.setText(data.getTitle());
            // These three calls keep the EditText showing the title without allowing edits; every
            // branch repeats them.
            viewHolder.text1.setEnabled(false);
            viewHolder.text1.setFocusable(false);
            viewHolder.text1.setKeyListener(null);
            viewHolder.text2.setVisibility(View.GONE);
            viewHolder.text3.setVisibility(View.GONE);
            // The whole row opens the book page: MyClick receives book_id and, because flg is 0,
            // starts RoadDetailActivity.
            viewHolder.linear_bg.setOnClickListener(new MyClick(data.getBook_id()));
        } else if (flg == 1) {//美食
            StrategyDetailBean.FoodBean data = (StrategyDetailBean.FoodBean) list_datas.get(position);
            viewHolder.text1.setText(data.getTitle());
            viewHolder.text1.setEnabled(false);
            viewHolder.text1.setFocusable(false);
            viewHolder.text1.setKeyListener(null);
            viewHolder.text2.setVisibility(View.GONE);
            String phone = data.getTel();
            if (!TextUtils.isEmpty(phone)) {
                // The label prefix is three characters, so the blue style starts at offset 3 and
                // covers only the numbers. For phone "123；456", "123" is found at 3 and "456" at
                // 7, and each range gets a Clickable with that number.
                String str = "电话:" + phone;
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new TextAppearanceSpan(context, R.style.text_blue), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String split = "；";
                String[] ANums = phone.split(split);
                for (int i = 0; i < ANums.length; i++) {
                    String singleNum = ANums[i];
                    int index = str.indexOf(singleNum);
                    style.setSpan(new Clickable(singleNum), index,
                            index + singleNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.text3.setText(style);
                // LinkMovementMethod lets the Clickable spans receive taps.
                viewHolder.text3.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.text3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.text3.setVisibility(View.GONE);
            }
            // Food rows hide the image only when show_url is empty; a non-empty URL leaves the
            // image view as the layout has it.
            if (TextUtils.isEmpty(data.getShow_url())) {
                viewHolder.imageView.setVisibility(View.GONE);
            } else {

            }

        } else if (flg == 2) {//住宿
            StrategyDetailBean.HotelBean data = (StrategyDetailBean.HotelBean) list_datas.get(position);

            viewHolder.text1.setText(data.getTitle());
            viewHolder.text1.setEnabled(false);
            viewHolder.text1.setFocusable(false);
            viewHolder.text1.setKeyListener(null);
            viewHolder.text2.setVisibility(View.GONE);

            String phone = data.getTel();
            // Hotel rows clear and hide the phone line when there is no number. Otherwise they
            // build the same labelled, split span layout as food rows, using SpannableString in
            // place of SpannableStringBuilder.
            if (TextUtils.isEmpty(phone)) {

                viewHolder.text3.setText("");
                viewHolder.text3.setVisibility(View.GONE);
            } else {
                viewHolder.text3.setVisibility(View.VISIBLE);
                // ****** 加tel点击事件
                String str = "电话:" + phone;
                SpannableString style = new SpannableString(str);
                style.setSpan(new TextAppearanceSpan(context, R.style.text_blue), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String split = "；";

                String[] ANums = phone.split(split);
                for (int i = 0; i < ANums.length; i++) {
                    String singleNum = ANums[i];
                    int index = str.indexOf(singleNum);
                    style.setSpan(new Clickable(singleNum), index,
                            index + singleNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.text3.setText(style);
                viewHolder.text3
                        .setMovementMethod(LinkMovementMethod.getInstance());
            }
            // The image keeps its layout visibility only when show_url is longer than 10
            // characters; shorter or empty values hide it.
            if (!TextUtils.isEmpty(data.getShow_url())
                    && data.getShow_url().length() > 10) {

            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
        } else if (flg == 3) {//特产
            StrategyDetailBean.SpecialtyBean data = (StrategyDetailBean.SpecialtyBean) list_datas.get(position);
            viewHolder.text1.setText(data.getTitle());
            viewHolder.text1.setEnabled(false);
            viewHolder.text1.setFocusable(false);
            viewHolder.text1.setKeyListener(null);
            viewHolder.text2.setVisibility(View.GONE);
            viewHolder.text3.setVisibility(View.GONE);
            // Specialty rows show only the title.
            viewHolder.imageView.setVisibility(View.GONE);
        } else if (flg == 4) {//文章
            StrategyDetailBean.ArticleBean data = (StrategyDetailBean.ArticleBean) list_datas.get(position);
            viewHolder.text1.setText(data.getTitle());
            viewHolder.text1.setEnabled(false);
            viewHolder.text1.setFocusable(false);
            viewHolder.text1.setKeyListener(null);
            viewHolder.text2.setVisibility(View.GONE);
            // Article rows hide the phone line but leave the image view as laid out.
            viewHolder.text3.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.text1)
        EditText text1;
        @InjectView(R.id.text2)
        TextView text2;
        @InjectView(R.id.text3)
        TextView text3;
        @InjectView(R.id.linear_bg)
        LinearLayout linear_bg;
        @InjectView(R.id.imageView)
        ImageView imageView;
        @InjectView(R.id.txt_star)
        TextView txt_star;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Wraps one phone number and forwards taps to MyClick, which for flg 1 and 2 opens the call
     * dialog.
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
                    R.color.blue));
        }
    }

    /**
     * Shared by MyClick and myClick11: MyClick assigns it before showing, and myClick11 dismisses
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
            // Number spans exist only on food and hotel rows, and book rows pass book_id, so flg
            // decides whether content is a phone number or a book id.
            if (flg == 1 || flg == 2) {
                dialog = new MyDialog(context, R.style.dialog_style,
                        new myClick11(content), content, "拨号");
                dialog.show();
            } else if (flg == 0) {//书
                Intent intent = new Intent(context, RoadDetailActivity.class);
                intent.putExtra("book_id", content);
                context.startActivity(intent);
            }

        }
    }

    class myClick11 implements View.OnClickListener {
        private String number;

        public myClick11(String number) {
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            // The left button closes the dialog. The right button calls the number via PhoneUtil,
            // then closes it. Other ids do nothing.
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
