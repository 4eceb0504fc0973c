/*
 * Binds MainActivity's layout views onto its fields by resource id and sends clicks from twelve
 * views to its single onClick(View). inject looks up each id in source through the Finder, casts
 * the view to the field's declared type and assigns it. It then attaches a listener to each click
 * view that forwards to the activity. The description string passed with each lookup names the
 * field or method, and findRequiredView puts it in its error when the id is absent. reset nulls
 * only the seventeen view fields and leaves the listeners in place.
 */
package com.dorraren.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.baidu.mapapi.map.TextureMapView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.CustomViewS.MyScrollView;
import com.dorraren.R;

public class MainActivity$$ViewInjector {
  /**
   * source is whatever holds the inflated layout, so inject has to run after the content view is
   * set. target is final so the anonymous listeners below can call back into the same activity
   * instance.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    // Each cast relies on the layout. If the view under this id is not an HWEditText, or not the
    // declared type on the lines below, a ClassCastException is thrown at this point and the
    // fields after it stay unassigned.
    target.editText_search = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editText_search'");
    target.mMapView = (TextureMapView) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.linear_left = (LinearLayout) finder.findRequiredView(source, R.id.linear_left, "field 'linear_left'");
    target.linear_right = (LinearLayout) finder.findRequiredView(source, R.id.linear_right, "field 'linear_right'");
    target.llSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.framelayout_content = (FrameLayout) finder.findRequiredView(source, R.id.framelayout_content, "field 'framelayout_content'");
    target.viewPager_hint = (ViewPager) finder.findRequiredView(source, R.id.viewPager_hint, "field 'viewPager_hint'");
    target.listViewTraveller = (MyListView) finder.findRequiredView(source, R.id.listView_traveller, "field 'listViewTraveller'");
    target.listView_lvxingzhe = (MyListView) finder.findRequiredView(source, R.id.listView_lvxingzhe, "field 'listView_lvxingzhe'");
    target.listView_dangqianhuati = (MyListView) finder.findRequiredView(source, R.id.listView_dangqianhuati, "field 'listView_dangqianhuati'");
    target.listView_huati = (MyListView) finder.findRequiredView(source, R.id.listView_huati, "field 'listView_huati'");
    target.scrollView = (MyScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.image_red_hint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'image_red_hint'");
    target.layout_lvxingjia = (LinearLayout) finder.findRequiredView(source, R.id.layout_lvxingjia, "field 'layout_lvxingjia'");
    target.layout_woguanzhudelvxingzhe = (LinearLayout) finder.findRequiredView(source, R.id.layout_woguanzhudelvxingzhe, "field 'layout_woguanzhudelvxingzhe'");
    target.layout_woguanzhudehuati = (LinearLayout) finder.findRequiredView(source, R.id.layout_woguanzhudehuati, "field 'layout_woguanzhudehuati'");
    // One local is reused for all twelve click views. Each listener captures target, not view, so
    // reassigning the local does not change which activity receives a click.
    View view;
    // The advertisement pager is also looked up directly by MainActivity. Its click only reaches
    // onClick, which stops the parent from intercepting touches.
    view = finder.findRequiredView(source, R.id.advertisement, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view itself is passed on, so MainActivity.onClick tells the twelve sources
          // apart by getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rementuijian, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_home2, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_map, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_person, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_serch, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_traveller, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gz_lvxingzhe, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_huati, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_dangqianhuati, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_woguanzhudehuati, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_xingcheng, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to the bound views. The click listeners attached in inject
   * stay on their views, and the fields must be re-injected before they are used again.
   */
  public static void reset(MainActivity target) {
    target.editText_search = null;
    target.mMapView = null;
    target.viewpager = null;
    target.linear_left = null;
    target.linear_right = null;
    target.llSearch = null;
    target.framelayout_content = null;
    target.viewPager_hint = null;
    target.listViewTraveller = null;
    target.listView_lvxingzhe = null;
    target.listView_dangqianhuati = null;
    target.listView_huati = null;
    target.scrollView = null;
    target.image_red_hint = null;
    target.layout_lvxingjia = null;
    target.layout_woguanzhudelvxingzhe = null;
    target.layout_woguanzhudehuati = null;
  }
}
