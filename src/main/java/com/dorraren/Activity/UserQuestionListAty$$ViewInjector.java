/*
 * Binds the views of UserQuestionListAty. inject looks up each required view in source by its
 * resource id through the ButterKnife Finder, casts it, and stores it in the matching target
 * field. It also sends clicks on the title image, both answer tabs and the refresh button to
 * target.onClick. reset clears every field that inject set. inject must run after the layout is in
 * place, because findRequiredView fails on any id the source lacks; the quoted text names the
 * field or method only for that failure message.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class UserQuestionListAty$$ViewInjector
{
    /**
     * The views are looked up in a fixed order, so a missing view stops injection at that lookup
     * and leaves every later field unset.
     */
    public static void inject(ButterKnife.Finder finder, final UserQuestionListAty target, Object source)
    {
        target.btnTitleLeft = ((LinearLayout)finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'"));
        View localView4 = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
        target.titleImage = ((ImageView)localView4);
        // The listener captures target, which is why the parameter is final, and passes on the
        // clicked view so onClick can pick its action by view id.
        localView4.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View vw)
            {
                target.onClick(vw);
            }
        });
        target.titleText = ((TextView)finder.findRequiredView(source, R.id.title_text, "field 'titleText'"));
        target.titleRightImage = ((ImageView)finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'"));
        target.titleRightText = ((TextView)finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'"));
        target.btnTitleRight = ((LinearLayout)finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"));
        // titleXian is declared as a plain View, so its lookup needs no cast.
        target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
        target.sublayoutTitleBg = ((LinearLayout)finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'"));
        // tvAnswerYes, tvAnswerNo and refreshBtn are bound the same way as titleImage: stored in
        // the field, then given a listener that forwards to target.onClick.
        View localView1 = finder.findRequiredView(source, R.id.tv_answer_yes, "field 'tvAnswerYes' and method 'onClick'");
        target.tvAnswerYes = ((TextView)localView1);
        localView1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View vw)
            {
                target.onClick(vw);
            }
        });
        View localView2 = finder.findRequiredView(source, R.id.tv_answer_no, "field 'tvAnswerNo' and method 'onClick'");
        target.tvAnswerNo = ((TextView)localView2);
        localView2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View vw)
            {
                target.onClick(vw);
            }
        });
        // The listView field receives the ListView that the activity's adapter is attached to.
        target.listView = ((ListView)finder.findRequiredView(source, R.id.listView, "field 'listView'"));
        target.pullRefreshScrollview = ((PullToRefreshScrollView)finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'"));
        View localView3 = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
        target.refreshBtn = ((TextView)localView3);
        localView3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View vw)
            {
                target.onClick(vw);
            }
        });
        target.refreshLinear = ((LinearLayout)finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'"));
        target.imageNodata = ((ImageView)finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'"));
        target.textNodata = ((TextView)finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'"));
        target.linearNoData = ((LinearLayout)finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'"));
    }

    /**
     * Nulls exactly the seventeen fields that inject sets; the click listeners already attached to
     * the views are not touched.
     */
    public static void reset(UserQuestionListAty target)
    {
        target.btnTitleLeft = null;
        target.titleImage = null;
        target.titleText = null;
        target.titleRightImage = null;
        target.titleRightText = null;
        target.btnTitleRight = null;
        target.titleXian = null;
        target.sublayoutTitleBg = null;
        target.tvAnswerYes = null;
        target.tvAnswerNo = null;
        target.listView = null;
        target.pullRefreshScrollview = null;
        target.refreshBtn = null;
        target.refreshLinear = null;
        target.imageNodata = null;
        target.textNodata = null;
        target.linearNoData = null;
    }
}
