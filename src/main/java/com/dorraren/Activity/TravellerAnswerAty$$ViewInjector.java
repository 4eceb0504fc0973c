/*
 * Binds the views of TravellerAnswerAty's layout to its fields and connects six of them to its
 * onClick method. inject looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's declared type and stores it on the target. For the clickable ids it also attaches
 * a listener that passes the clicked view to target.onClick. reset sets the same fields back to
 * null. TravellerAnswerAty calls ButterKnife.inject(this) right after setContentView, when these
 * views exist.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

public class TravellerAnswerAty$$ViewInjector {
  /**
   * Each findRequiredView call looks up the id in source and, as in ButterKnife, fails with the
   * given description when the view is absent, so a layout missing any of these ids stops binding
   * at that lookup. target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TravellerAnswerAty target, Object source) {
    target.btnTitleLeft = ((LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'"));
    // view holds the current lookup for the clickable ids, because each is used twice: once cast
    // into the field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
    target.titleImage = ((ImageView) view);
    // The listener forwards the clicked view unchanged, and target.onClick then switches on its
    // id, so one handler method serves every clickable id bound here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.titleText = ((TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"));
    target.titleRightImage = ((ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'"));
    view = finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onClick'");
    target.titleRightText = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.btnTitleRight = ((LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"));
    // titleXian is declared as a plain View, so no cast is applied; every other assignment casts
    // and throws ClassCastException if the layout uses a different widget type for that id.
    target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
    target.sublayoutTitleBg = ((LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'"));
    // CircleImagView is a custom view class, so the img_question entry in the layout must be that
    // class or a subclass for this cast to succeed.
    target.imgQuestion = ((CircleImagView) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'"));
    target.tvQuestion = ((TextView) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"));
    target.imgAnswer = ((CircleImagView) finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'"));
    target.imgArrow = ((ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'"));
    target.imgPlay = ((ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'"));
    target.tvListion = ((TextView) finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'"));
    target.llContent = ((LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"));
    // ll_parent is clickable as a whole; in TravellerAnswerAty a tap there clears pending playback
    // messages and restarts playback of the recorded answer.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
    target.llParent = ((LinearLayout) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvLength = ((TextView) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'"));
    target.llAnswer = ((LinearLayout) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'"));
    target.tvTime = ((TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
    target.imgRadio = ((ImageView) finder.findRequiredView(source, R.id.img_radio, "field 'imgRadio'"));
    target.voicLine = ((VoiceLineView) finder.findRequiredView(source, R.id.voicLine, "field 'voicLine'"));
    target.img_default = ((ImageView) finder.findRequiredView(source, R.id.img_default, "field 'img_default'"));
    target.tv_record_time = ((TextView) finder.findRequiredView(source, R.id.tv_record_time, "field 'tv_record_time'"));
    target.tvEmpty = ((TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"));
    target.nick_name = ((TextView) finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'"));
    target.answer_name = ((TextView) finder.findRequiredView(source, R.id.answer_name, "field 'answer_name'"));
    target.layout_yuyin = ((LinearLayout) finder.findRequiredView(source, R.id.layout_yuyin, "field 'layout_yuyin'"));
    target.layout_wenzi = ((LinearLayout) finder.findRequiredView(source, R.id.layout_wenzi, "field 'layout_wenzi'"));
    // text_yuyin, text_wenzi and text_xingcheng are the three mode tabs; their clicks reach
    // onClick, which sets Type to 1, 2 or 3 respectively.
    view = finder.findRequiredView(source, R.id.text_yuyin, "field 'text_yuyin' and method 'onClick'");
    target.text_yuyin = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_wenzi, "field 'text_wenzi' and method 'onClick'");
    target.text_wenzi = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_xingcheng, "field 'text_xingcheng' and method 'onClick'");
    target.text_xingcheng = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edit_content = ((EditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'"));
    target.layout_add = ((LinearLayout) finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'"));
    target.text_name = ((TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'"));
    target.image_xingcheng = ((ImageView) finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'"));
    target.txt_mudidi = ((TextView) finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'"));
    target.txt_zonglicheng = ((TextView) finder.findRequiredView(source, R.id.txt_zonglicheng, "field 'txt_zonglicheng'"));
    target.txt_chuangjianyu = ((TextView) finder.findRequiredView(source, R.id.txt_chuangjianyu, "field 'txt_chuangjianyu'"));
  }

  /**
   * reset nulls each field that inject assigns, but the click listeners remain attached to the
   * views themselves; nothing here detaches them.
   */
  public static void reset(com.dorraren.Activity.TravellerAnswerAty target) {
    target.btnTitleLeft = null;
    target.titleImage = null;
    target.titleText = null;
    target.titleRightImage = null;
    target.titleRightText = null;
    target.btnTitleRight = null;
    target.titleXian = null;
    target.sublayoutTitleBg = null;
    target.imgQuestion = null;
    target.tvQuestion = null;
    target.imgAnswer = null;
    target.imgArrow = null;
    target.imgPlay = null;
    target.tvListion = null;
    target.llContent = null;
    target.llParent = null;
    target.tvLength = null;
    target.llAnswer = null;
    target.tvTime = null;
    target.imgRadio = null;
    target.voicLine = null;
    target.img_default = null;
    target.tv_record_time = null;
    target.tvEmpty = null;
    target.nick_name = null;
    target.answer_name = null;
    target.layout_yuyin = null;
    target.layout_wenzi = null;
    target.text_yuyin = null;
    target.text_wenzi = null;
    target.text_xingcheng = null;
    target.edit_content = null;
    target.layout_add = null;
    target.text_name = null;
    target.image_xingcheng = null;
    target.txt_mudidi = null;
    target.txt_zonglicheng = null;
    target.txt_chuangjianyu = null;
  }
}
