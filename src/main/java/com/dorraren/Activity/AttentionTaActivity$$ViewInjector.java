/*
 * Binds the profile screen's layout views to fields of an AttentionTaActivity and routes their
 * clicks back to it. inject looks up each id through the ButterKnife Finder on the given source,
 * casts the view to the field's type and stores it on the target. Seventeen of the views also get
 * a listener that forwards the click to target.onClick, which switches on the view id. reset later
 * drops the stored view references. inject must run after the layout is set, because every lookup
 * is required and fails for an id the layout lacks.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class AttentionTaActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails instead of returning null when the id is missing from the
   * source. Its description string names the field and method being bound, so the failure says
   * which binding broke. A view whose type does not match the field's cast raises
   * ClassCastException at that step.
   */
  public static void inject(ButterKnife.Finder finder, final AttentionTaActivity target, Object source) {
    // view is reused for each lookup that also needs a listener, so the cast field and the
    // listener refer to the same view instance.
    View view;
    view = finder.findRequiredView(source, R.id.image_person_center, "field 'imagePersonCenter' and method 'onClick'");
    target.imagePersonCenter = (ImageView) view;
    // The anonymous listener captures the final target, so every bound click goes into the one
    // onClick. image_person_center has no case there and falls to its default branch, so its
    // clicks do nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that only display data are bound without a listener.
    target.layout_wode = (LinearLayout) finder.findRequiredView(source, R.id.layout_wode, "field 'layout_wode'");
    target.txName = (TextView) finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txCar = (TextView) finder.findRequiredView(source, R.id.text_car, "field 'txCar'");
    target.text_city = (TextView) finder.findRequiredView(source, R.id.text_city, "field 'text_city'");
    target.text_dian = (TextView) finder.findRequiredView(source, R.id.text_dian, "field 'text_dian'");
    target.text_sex = (TextView) finder.findRequiredView(source, R.id.text_sex, "field 'text_sex'");
    target.text_qianming = (TextView) finder.findRequiredView(source, R.id.text_qianming, "field 'text_qianming'");
    target.text_guanzhuNum = (TextView) finder.findRequiredView(source, R.id.text_guanzhuNum, "field 'text_guanzhuNum'");
    target.text_fensiNum = (TextView) finder.findRequiredView(source, R.id.text_fensiNum, "field 'text_fensiNum'");
    target.text_quguoNum = (TextView) finder.findRequiredView(source, R.id.text_quguoNum, "field 'text_quguoNum'");
    // text_guanzhu and text_yiguanzhu are both bound; the activity shows one and hides the other
    // to reflect whether the profile is followed.
    view = finder.findRequiredView(source, R.id.text_guanzhu, "field 'text_guanzhu' and method 'onClick'");
    target.text_guanzhu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_yiguanzhu, "field 'text_yiguanzhu' and method 'onClick'");
    target.text_yiguanzhu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_bianji, "field 'text_bianji' and method 'onClick'");
    target.text_bianji = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tiao_guanzhu, "field 'tiao_guanzhu' and method 'onClick'");
    target.tiao_guanzhu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // btn_title_right is a LinearLayout rather than a button. Its click opens settings or a
    // message screen, depending on whether the profile is the user's own.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onClick'");
    target.btnTitleRight = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // listView is the custom MyListView that receives the posts adapter once the first page loads.
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.layout_dongtai = (LinearLayout) finder.findRequiredView(source, R.id.layout_dongtai, "field 'layout_dongtai'");
    // layout_huida is kept as a field, so the activity can make it visible for travellers, and it
    // is also clickable.
    view = finder.findRequiredView(source, R.id.layout_huida, "field 'layout_huida' and method 'onClick'");
    target.layout_huida = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.text_sixinNum = (TextView) finder.findRequiredView(source, R.id.text_sixinNum, "field 'text_sixinNum'");
    target.text_liuyanNum = (TextView) finder.findRequiredView(source, R.id.text_liuyanNum, "field 'text_liuyanNum'");
    target.text_huifuNum = (TextView) finder.findRequiredView(source, R.id.text_huifuNum, "field 'text_huifuNum'");
    target.text_xiaoxiNum = (TextView) finder.findRequiredView(source, R.id.text_xiaoxiNum, "field 'text_xiaoxiNum'");
    view = finder.findRequiredView(source, R.id.layout_guanzhu, "field 'layout_guanzhu' and method 'onClick'");
    target.layout_guanzhu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fensi, "field 'layout_fensi' and method 'onClick'");
    target.layout_fensi = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on each id is bound only for clicks. No field holds these views, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tiao_fensi, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wodexiaoxi, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_wodeshoucang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_wodehuida, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_wodeliuyan, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_gengduodongtai, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wodesixin, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wodeliuyan, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned, 25 in all, back to null, so the activity stops holding
   * the views. The click listeners set in inject stay on the views and still point at the target.
   */
  public static void reset(AttentionTaActivity target) {
    target.imagePersonCenter = null;
    target.layout_wode = null;
    target.txName = null;
    target.txCar = null;
    target.text_city = null;
    target.text_dian = null;
    target.text_sex = null;
    target.text_qianming = null;
    target.text_guanzhuNum = null;
    target.text_fensiNum = null;
    target.text_quguoNum = null;
    target.text_guanzhu = null;
    target.text_yiguanzhu = null;
    target.text_bianji = null;
    target.tiao_guanzhu = null;
    target.btnTitleRight = null;
    target.listView = null;
    target.layout_dongtai = null;
    target.layout_huida = null;
    target.text_sixinNum = null;
    target.text_liuyanNum = null;
    target.text_huifuNum = null;
    target.text_xiaoxiNum = null;
    target.layout_guanzhu = null;
    target.layout_fensi = null;
  }
}
