/*
 * Connects StrategyDetailActivity to its inflated layout. inject looks up each view by resource id
 * through the finder, casts it to the type of the matching target field and stores it there, or
 * only attaches a click listener when no field holds that view. Every listener forwards to the one
 * target.onClick(View), so any per-view behaviour has to come from inspecting the view passed in.
 * reset later sets every field that inject assigned back to null. inject must run before the
 * activity reads these fields, and every id used here must exist in the searched layout.
 */
package com.dorraren.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

/**
 * Holds no state of its own: both methods are static and work only on the target passed in. The
 * target's fields are written directly, so they must be visible from this package and have types
 * that the casts below can be assigned to.
 */
public class StrategyDetailActivity$$ViewInjector {
  /**
   * source is handed unchanged to every lookup and the finder decides how to search it. target is
   * final because each anonymous listener below captures it and calls back into it when a view is
   * clicked.
   */
  public static void inject(ButterKnife.Finder finder, final StrategyDetailActivity target, Object source) {
    // Scratch reference for views that get a click listener but have no field. It is overwritten
    // by each later lookup, so nothing keeps those views after inject returns.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted third argument names the field or method in that failure. The cast follows the
    // field's declared type, so a layout element of another type throws ClassCastException here.
    target.btn_title_left = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
    target.ratingbar = (RatingBar) finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.layout_zhankai = (LinearLayout) finder.findRequiredView(source, R.id.layout_zhankai, "field 'layout_zhankai'");
    target.layout_zhankai_text = (LinearLayout) finder.findRequiredView(source, R.id.layout_zhankai_text, "field 'layout_zhankai_text'");
    // The field name and the id can differ, and the id alone drives the lookup. For example
    // listViewLukuang comes from R.id.listView_lukuang and textName from R.id.text_name, so
    // searching the layout for a field name may find nothing.
    target.listViewLukuang = (MyListView) finder.findRequiredView(source, R.id.listView_lukuang, "field 'listViewLukuang'");
    target.listViewSkill = (MyListView) finder.findRequiredView(source, R.id.listView_skill, "field 'listViewSkill'");
    target.listViewLushu = (MyListView) finder.findRequiredView(source, R.id.listView_lushu, "field 'listViewLushu'");
    target.listViewCanyin = (MyListView) finder.findRequiredView(source, R.id.listView_canyin, "field 'listViewCanyin'");
    target.listViewZhusu = (MyListView) finder.findRequiredView(source, R.id.listView_zhusu, "field 'listViewZhusu'");
    // An EditText field. The element with id tx_zhusu must be an EditText or a subclass of it, or
    // the cast fails.
    target.tx_zhusu = (EditText) finder.findRequiredView(source, R.id.tx_zhusu, "field 'tx_zhusu'");
    target.tx_meisijianyi = (EditText) finder.findRequiredView(source, R.id.tx_meisijianyi, "field 'tx_meisijianyi'");
    target.listViewTechan = (MyListView) finder.findRequiredView(source, R.id.listView_techan, "field 'listViewTechan'");
    target.linear_periphery = (LinearLayout) finder.findRequiredView(source, R.id.linear_periphery, "field 'linear_periphery'");
    // The text "and method 'onClick'" marks a view that is both stored and given a listener. The
    // field is assigned first, and the next statement uses it. The required lookup has already
    // succeeded, so the field cannot be null at that point.
    target.linear_comment = (LinearLayout) finder.findRequiredView(source, R.id.linear_comment, "field 'linear_comment' and method 'onClick'");
    target.linear_comment.setOnClickListener(
      new View.OnClickListener() {
        // Each listener is a separate anonymous instance, but all of them make the same call with
        // the clicked view v. onClick therefore receives linear_comment here and, for example,
        // linear_left from the listener further down.
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The lookups do not depend on each other. Order matters only on failure: if a required id is
    // missing, the exception stops inject, and the fields assigned before it keep their views
    // while later fields stay as they were.
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // linear_left and linear_right sit next to the viewpager lookup and both forward to onClick.
    // Any paging they trigger happens inside onClick, not here.
    target.linear_left = (LinearLayout) finder.findRequiredView(source, R.id.linear_left, "field 'linear_left' and method 'onClick'");
    target.linear_left.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_right = (LinearLayout) finder.findRequiredView(source, R.id.linear_right, "field 'linear_right' and method 'onClick'");
    target.linear_right.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // A plain stored LinearLayout with no listener. Clicks on it reach nothing in this binding.
    target.linear_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.linear_Scenic = (LinearLayout) finder.findRequiredView(source, R.id.linear_Scenic, "field 'linear_Scenic'");
    target.linear_lukuang_commend = (LinearLayout) finder.findRequiredView(source, R.id.linear_lukuang_commend, "field 'linear_lukuang_commend'");
    target.linear_skill = (LinearLayout) finder.findRequiredView(source, R.id.linear_skill, "field 'linear_skill'");
    target.linear_near = (LinearLayout) finder.findRequiredView(source, R.id.linear_near, "field 'linear_near'");
    // An ImageView given a listener. Clicking an image does not call onClick unless a listener is
    // set, and setOnClickListener also makes the view clickable.
    target.image_near_pic = (ImageView) finder.findRequiredView(source, R.id.image_near_pic, "field 'image_near_pic' and method 'onClick'");
    target.image_near_pic.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_foot = (LinearLayout) finder.findRequiredView(source, R.id.linear_foot, "field 'linear_foot'");
    target.linear_hotel = (LinearLayout) finder.findRequiredView(source, R.id.linear_hotel, "field 'linear_hotel'");
    target.linear_specialty = (LinearLayout) finder.findRequiredView(source, R.id.linear_specialty, "field 'linear_specialty'");
    target.framelayout_viewpager = (FrameLayout) finder.findRequiredView(source, R.id.framelayout_viewpager, "field 'framelayout_viewpager'");
    // The cast is to ScrollView, so a ScrollView subclass in the layout also fits this field.
    target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.tx_content = (TextView) finder.findRequiredView(source, R.id.tx_content, "field 'tx_content'");
    target.text_score = (TextView) finder.findRequiredView(source, R.id.text_score, "field 'text_score'");
    target.textName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.text_comment_sum = (TextView) finder.findRequiredView(source, R.id.text_comment_sum, "field 'text_comment_sum'");
    target.tx_distance = (TextView) finder.findRequiredView(source, R.id.tx_distance, "field 'tx_distance'");
    target.tx_weather = (TextView) finder.findRequiredView(source, R.id.tx_weather, "field 'tx_weather'");
    target.tx_lukuang_content = (EditText) finder.findRequiredView(source, R.id.tx_lukuang_content, "field 'tx_lukuang_content'");
    // The field imageCollection comes from R.id.image_collection, another case where the field
    // name and the id differ.
    target.imageCollection = (ImageView) finder.findRequiredView(source, R.id.image_collection, "field 'imageCollection' and method 'onClick'");
    target.imageCollection.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_zhoubian = (LinearLayout) finder.findRequiredView(source, R.id.linear_zhoubian, "field 'linear_zhoubian'");
    target.tx_zhoubian = (EditText) finder.findRequiredView(source, R.id.tx_zhoubian, "field 'tx_zhoubian'");
    target.image_weather = (ImageView) finder.findRequiredView(source, R.id.image_weather, "field 'image_weather'");
    // Stored and wired like image_near_pic. Its click arrives in onClick as v.
    target.image_jingqu = (ImageView) finder.findRequiredView(source, R.id.image_jingqu, "field 'image_jingqu' and method 'onClick'");
    target.image_jingqu.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // image_open0 and image_back0 are separate fields. The image_opens and image_backs arrays
    // built at the end start at image_open1 and image_back1, so these two are not in them.
    target.image_open0 = (ImageView) finder.findRequiredView(source, R.id.image_open0, "field 'image_open0' and method 'onClick'");
    target.image_open0.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.image_back0 = (ImageView) finder.findRequiredView(source, R.id.image_back0, "field 'image_back0' and method 'onClick'");
    target.image_back0.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_jinqutu = (LinearLayout) finder.findRequiredView(source, R.id.linear_jinqutu, "field 'linear_jinqutu'");
    // A TextView that acts as a button through its listener. Its click is told apart from the
    // others only through v in onClick.
    target.tx_jianjie_button = (TextView) finder.findRequiredView(source, R.id.tx_jianjie_button, "field 'tx_jianjie_button' and method 'onClick'");
    target.tx_jianjie_button.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_near_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_near_content, "field 'linear_near_content'");
    // image_open_near and the following image_bac form the open/back pair for the near section,
    // and both forward to onClick.
    target.image_open_near = (ImageView) finder.findRequiredView(source, R.id.image_open_near, "field 'image_open_near' and method 'onClick'");
    target.image_open_near.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The field image_bac comes from R.id.image_back_near. The failure text uses the field name,
    // so an error mentions image_bac rather than the id.
    target.image_bac = (ImageView) finder.findRequiredView(source, R.id.image_back_near, "field 'image_bac' and method 'onClick'");
    target.image_bac.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The field footmark comes from R.id.textview_footmark. It is stored as a TextView and also
    // forwards clicks.
    target.footmark = (TextView) finder.findRequiredView(source, R.id.textview_footmark, "field 'footmark' and method 'onClick'");
    target.footmark.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // Second weather image, separate from image_weather. Both are plain ImageView fields without
    // listeners.
    target.image_weather2 = (ImageView) finder.findRequiredView(source, R.id.image_weather2, "field 'image_weather2'");
    target.layout_lukuangdiaoyan = (LinearLayout) finder.findRequiredView(source, R.id.layout_lukuangdiaoyan, "field 'layout_lukuangdiaoyan'");
    target.linearlayout_lvxingjia = (LinearLayout) finder.findRequiredView(source, R.id.linearlayout_lvxingjia, "field 'linearlayout_lvxingjia'");
    target.linear_lvxingjia_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_lvxingjia_content, "field 'linear_lvxingjia_content'");
    target.linear_lvxingjia2 = (LinearLayout) finder.findRequiredView(source, R.id.linear_lvxingjia2, "field 'linear_lvxingjia2'");
    // The lvxingjia section has a stored open/back image pair wired to onClick, along with its
    // layouts above.
    target.image_open_lvxingjia = (ImageView) finder.findRequiredView(source, R.id.image_open_lvxingjia, "field 'image_open_lvxingjia' and method 'onClick'");
    target.image_open_lvxingjia.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.image_back_lvxingjia = (ImageView) finder.findRequiredView(source, R.id.image_back_lvxingjia, "field 'image_back_lvxingjia' and method 'onClick'");
    target.image_back_lvxingjia.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linearlayout_dangdiren = (LinearLayout) finder.findRequiredView(source, R.id.linearlayout_dangdiren, "field 'linearlayout_dangdiren'");
    target.linear_dangdiren_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_dangdiren_content, "field 'linear_dangdiren_content'");
    target.linear_dangdiren2 = (LinearLayout) finder.findRequiredView(source, R.id.linear_dangdiren2, "field 'linear_dangdiren2'");
    // The dangdiren section repeats the lvxingjia pattern: stored layouts followed by a stored
    // open/back pair, both forwarding to onClick.
    target.image_open_dangdiren = (ImageView) finder.findRequiredView(source, R.id.image_open_dangdiren, "field 'image_open_dangdiren' and method 'onClick'");
    target.image_open_dangdiren.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.image_back_dangdiren = (ImageView) finder.findRequiredView(source, R.id.image_back_dangdiren, "field 'image_back_dangdiren' and method 'onClick'");
    target.image_back_dangdiren.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // image_open_menpiao is stored, but its counterpart R.id.image_back_menpiao further down is
    // only wired through view and has no field.
    target.image_open_menpiao = (ImageView) finder.findRequiredView(source, R.id.image_open_menpiao, "field 'image_open_menpiao' and method 'onClick'");
    target.image_open_menpiao.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.linear_content_menpiao = (LinearLayout) finder.findRequiredView(source, R.id.linear_content_menpiao, "field 'linear_content_menpiao'");
    target.linear_menpiao = (LinearLayout) finder.findRequiredView(source, R.id.linear_menpiao, "field 'linear_menpiao'");
    target.txt_menpiao = (EditText) finder.findRequiredView(source, R.id.txt_menpiao, "field 'txt_menpiao'");
    target.layout_menpiaotel = (LinearLayout) finder.findRequiredView(source, R.id.layout_menpiaotel, "field 'layout_menpiaotel'");
    // The cast is to LinearLayout whatever the txt_ prefix suggests. The element with id
    // txt_menpiaotel must be a LinearLayout or a subclass of it.
    target.txt_menpiaotel = (LinearLayout) finder.findRequiredView(source, R.id.txt_menpiaotel, "field 'txt_menpiaotel'");
    // webview0 and webview1 are cast to WebView. Loading content into them happens elsewhere.
    target.webview0 = (WebView) finder.findRequiredView(source, R.id.webview0, "field 'webview0'");
    target.webview1 = (WebView) finder.findRequiredView(source, R.id.webview1, "field 'webview1'");
    // This field is cast to EditText, so the element with id webview2 must be an EditText or a
    // subclass of it, not a WebView.
    target.webview2 = (EditText) finder.findRequiredView(source, R.id.webview2, "field 'webview2'");
    target.imageview_tuku = (ImageView) finder.findRequiredView(source, R.id.imageview_tuku, "field 'imageview_tuku'");
    // button_xiangqu and button_quguo are TextViews that forward clicks. onClick has to tell them
    // apart by the view it receives.
    target.button_xiangqu = (TextView) finder.findRequiredView(source, R.id.button_xiangqu, "field 'button_xiangqu' and method 'onClick'");
    target.button_xiangqu.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.button_quguo = (TextView) finder.findRequiredView(source, R.id.button_quguo, "field 'button_quguo' and method 'onClick'");
    target.button_quguo.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.text_xfscore = (TextView) finder.findRequiredView(source, R.id.text_xfscore, "field 'text_xfscore'");
    target.tx_hint = (TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'tx_hint'");
    // This field keeps the underscore of its id, unlike listViewLukuang and the other list fields
    // above.
    target.listView_pinglun = (MyListView) finder.findRequiredView(source, R.id.listView_pinglun, "field 'listView_pinglun'");
    target.layout_pinglun = (LinearLayout) finder.findRequiredView(source, R.id.layout_pinglun, "field 'layout_pinglun'");
    // tx_chakanpinglun and the two gengduo TextViews that follow are stored and also forward
    // clicks to onClick.
    target.tx_chakanpinglun = (TextView) finder.findRequiredView(source, R.id.tx_chakanpinglun, "field 'tx_chakanpinglun' and method 'onClick'");
    target.tx_chakanpinglun.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.text_zhusujianyi_gengduo = (TextView) finder.findRequiredView(source, R.id.text_zhusujianyi_gengduo, "field 'text_zhusujianyi_gengduo' and method 'onClick'");
    target.text_zhusujianyi_gengduo.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.text_canyinjianyi_gengduo = (TextView) finder.findRequiredView(source, R.id.text_canyinjianyi_gengduo, "field 'text_canyinjianyi_gengduo' and method 'onClick'");
    target.text_canyinjianyi_gengduo.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.text_titleName = (TextView) finder.findRequiredView(source, R.id.text_titleName, "field 'text_titleName'");
    target.layout_guanjianci = (LinearLayout) finder.findRequiredView(source, R.id.layout_guanjianci, "field 'layout_guanjianci'");
    target.text_xingfoupingfen = (TextView) finder.findRequiredView(source, R.id.text_xingfoupingfen, "field 'text_xingfoupingfen'");
    // Last view that is both stored and wired. From here on, clickable views are only wired and
    // not kept.
    target.linear_xingcheng = (LinearLayout) finder.findRequiredView(source, R.id.linear_xingcheng, "field 'linear_xingcheng' and method 'onClick'");
    target.linear_xingcheng.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The views wired from here on have no field. The activity can reach them only through the v
    // passed to onClick, and their failure text names only the method.
    view = finder.findRequiredView(source, R.id.linear_detail, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // tx_myUp, linear_guide, tx_lukuang and tx_publish follow the same wire-only pattern.
    view = finder.findRequiredView(source, R.id.tx_myUp, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_guide, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_lukuang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_publish, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // linear_saveImage and linear_share are click targets only. Whatever saving or sharing they
    // start happens in onClick.
    view = finder.findRequiredView(source, R.id.linear_saveImage, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // image_open1 to image_open5 and image_back1 to image_back5 are wired here one at a time. The
    // same ids are looked up again at the end to fill image_opens and image_backs, so each of
    // these views is found twice in the same source.
    view = finder.findRequiredView(source, R.id.image_open1, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_open2_pro, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_open2, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_open3, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_open4, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_open5, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back1, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back2_pro, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back2, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back3, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back4, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back5, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // linear_weather and tx_lukuang_more are wire-only click targets, separate from the stored
    // tx_weather and image_weather fields.
    view = finder.findRequiredView(source, R.id.linear_weather, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_lukuang_more, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The back image of the menpiao section has no field, unlike image_open_menpiao, so only
    // onClick sees it.
    view = finder.findRequiredView(source, R.id.image_back_menpiao, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The linear_c_ group that starts here, together with the two linearlayout_c_ ids below, gives
    // each section a click target. All of them funnel into the same onClick.
    view = finder.findRequiredView(source, R.id.linear_c_jingqu, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_menpiao, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_lukuang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_skill, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_road_book, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_near, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_foot, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_hotel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_c_specialty, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_c_lvxingjia, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_c_dangdiren, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // text_zhankai is only a click source. The related layout_zhankai and layout_zhankai_text are
    // stored fields assigned at the start of inject.
    view = finder.findRequiredView(source, R.id.text_zhankai, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // Each element is a required lookup, so the array holds six views. Index order follows the
    // argument order: 0 is image_open1, 1 is image_open2_pro, 2 is image_open2, and 3 to 5 are
    // image_open3 to image_open5. The digit in an id therefore matches its index only from 3
    // upward.
    target.image_opens = ButterKnife.Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.image_open1, "image_opens"), 
        (ImageView) finder.findRequiredView(source, R.id.image_open2_pro, "image_opens"), 
        (ImageView) finder.findRequiredView(source, R.id.image_open2, "image_opens"), 
        (ImageView) finder.findRequiredView(source, R.id.image_open3, "image_opens"), 
        (ImageView) finder.findRequiredView(source, R.id.image_open4, "image_opens"), 
        (ImageView) finder.findRequiredView(source, R.id.image_open5, "image_opens")    );
    // Uses the same id order as image_opens, so image_opens[i] and image_backs[i] share a suffix.
    // For example, index 1 holds image_open2_pro and image_back2_pro, and index 2 holds
    // image_open2 and image_back2.
    target.image_backs = ButterKnife.Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.image_back1, "image_backs"), 
        (ImageView) finder.findRequiredView(source, R.id.image_back2_pro, "image_backs"), 
        (ImageView) finder.findRequiredView(source, R.id.image_back2, "image_backs"), 
        (ImageView) finder.findRequiredView(source, R.id.image_back3, "image_backs"), 
        (ImageView) finder.findRequiredView(source, R.id.image_back4, "image_backs"), 
        (ImageView) finder.findRequiredView(source, R.id.image_back5, "image_backs")    );
    // Same order again, so linear_contents[i] lines up by suffix with the open and back images at
    // the same index, for example index 1 is linear_content2_pro. These layouts get no listener,
    // and the failure text names the array.
    target.linear_contents = ButterKnife.Finder.arrayOf(
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content1, "linear_contents"), 
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content2_pro, "linear_contents"), 
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content2, "linear_contents"), 
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content3, "linear_contents"), 
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content4, "linear_contents"), 
        (LinearLayout) finder.findRequiredView(source, R.id.linear_content5, "linear_contents")    );
  }

  /**
   * Needs no finder or source. It only writes null into every field that inject assigned,
   * including the three arrays. The listeners set during inject stay attached to the views and
   * still reference target. Reading any of these fields after reset yields null.
   */
  public static void reset(StrategyDetailActivity target) {
    target.btn_title_left = null;
    target.ratingbar = null;
    target.layout_zhankai = null;
    target.layout_zhankai_text = null;
    target.listViewLukuang = null;
    target.listViewSkill = null;
    target.listViewLushu = null;
    target.listViewCanyin = null;
    target.listViewZhusu = null;
    target.tx_zhusu = null;
    target.tx_meisijianyi = null;
    target.listViewTechan = null;
    target.linear_periphery = null;
    target.viewpager = null;
    target.linear_left = null;
    target.linear_right = null;
    target.linear_comment = null;
    target.linear_content = null;
    target.linear_Scenic = null;
    target.linear_lukuang_commend = null;
    target.linear_skill = null;
    target.linear_near = null;
    target.image_near_pic = null;
    target.linear_foot = null;
    target.linear_hotel = null;
    target.linear_specialty = null;
    target.framelayout_viewpager = null;
    target.myScrollView = null;
    target.tx_content = null;
    target.text_score = null;
    target.textName = null;
    target.text_comment_sum = null;
    target.tx_distance = null;
    target.tx_weather = null;
    target.tx_lukuang_content = null;
    target.imageCollection = null;
    target.linear_zhoubian = null;
    target.tx_zhoubian = null;
    target.image_weather = null;
    target.image_jingqu = null;
    target.image_open0 = null;
    target.image_back0 = null;
    target.linear_jinqutu = null;
    target.tx_jianjie_button = null;
    target.linear_near_content = null;
    target.image_open_near = null;
    target.image_bac = null;
    target.footmark = null;
    target.image_weather2 = null;
    target.layout_lukuangdiaoyan = null;
    target.linearlayout_lvxingjia = null;
    target.linear_lvxingjia_content = null;
    target.linear_lvxingjia2 = null;
    target.image_open_lvxingjia = null;
    target.image_back_lvxingjia = null;
    target.linearlayout_dangdiren = null;
    target.linear_dangdiren_content = null;
    target.linear_dangdiren2 = null;
    target.image_open_dangdiren = null;
    target.image_back_dangdiren = null;
    target.image_open_menpiao = null;
    target.linear_content_menpiao = null;
    target.linear_menpiao = null;
    target.txt_menpiao = null;
    target.layout_menpiaotel = null;
    target.txt_menpiaotel = null;
    target.webview0 = null;
    target.webview1 = null;
    target.webview2 = null;
    target.imageview_tuku = null;
    target.button_xiangqu = null;
    target.button_quguo = null;
    target.text_xfscore = null;
    target.tx_hint = null;
    target.listView_pinglun = null;
    target.layout_pinglun = null;
    target.tx_chakanpinglun = null;
    target.text_zhusujianyi_gengduo = null;
    target.text_canyinjianyi_gengduo = null;
    target.text_titleName = null;
    target.layout_guanjianci = null;
    target.text_xingfoupingfen = null;
    target.linear_xingcheng = null;
    // Clearing an array field drops only the target's reference to the array; the views it held
    // are left untouched.
    target.image_opens = null;
    target.image_backs = null;
    target.linear_contents = null;
  }
}
