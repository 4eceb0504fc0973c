/*
 * Binds each view field of AnswerAdapter.ViewHolder to its widget in a row layout, and clears
 * those fields again. ButterKnife.inject, called from the ViewHolder constructor, finds this class
 * by its name and calls inject with the holder and the row view. inject looks up every id through
 * the Finder on that source, casts the result to the field's declared type and stores it on the
 * target. reset sets the same fields back to null. Every id listed here must therefore exist in
 * the inflated item layout.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

public class AnswerAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field in its last argument when an id is
   * absent from source, so a layout missing any of these twenty-six ids cannot be bound at all. A
   * widget of another type at an id makes the cast fail.
   */
  public static void inject(ButterKnife.Finder finder, final AnswerAdapter.ViewHolder target, Object source) {
    target.layout_xingcheng = (LinearLayout) finder.findRequiredView(source, R.id.layout_xingcheng, "field 'layout_xingcheng'");
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.image_xingcheng = (ImageView) finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'");
    target.txt_mudidi = (TextView) finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'");
    target.txt_zonglicheng = (TextView) finder.findRequiredView(source, R.id.txt_zonglicheng, "field 'txt_zonglicheng'");
    target.txt_chuangjianyu = (TextView) finder.findRequiredView(source, R.id.txt_chuangjianyu, "field 'txt_chuangjianyu'");
    target.layout_yuyin = (LinearLayout) finder.findRequiredView(source, R.id.layout_yuyin, "field 'layout_yuyin'");
    // imgQuestion and imgAnswer are cast to CircleImagView, so the widgets at img_question and
    // img_answer must be of that class or a subclass of it.
    target.imgQuestion = (CircleImagView) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
    target.tvQuestion = (TextView) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.imgAnswer = (CircleImagView) finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
    target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgLike = (ImageView) finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.tvListion = (TextView) finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'");
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llParent = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvLike = (TextView) finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvLength = (TextView) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.nick_name = (TextView) finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.answer_name = (TextView) finder.findRequiredView(source, R.id.answer_name, "field 'answer_name'");
    target.tv_answer_reply = (TextView) finder.findRequiredView(source, R.id.tv_answer_reply, "field 'tv_answer_reply'");
    target.image_answer_reply = (ImageView) finder.findRequiredView(source, R.id.image_answer_reply, "field 'image_answer_reply'");
    target.image_red_hint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'image_red_hint'");
  }

  /**
   * Nulls each field that inject set, in the same order, so the holder drops its view references;
   * the views themselves and their listeners are left untouched.
   */
  public static void reset(AnswerAdapter.ViewHolder target) {
    target.layout_xingcheng = null;
    target.text_name = null;
    target.image_xingcheng = null;
    target.txt_mudidi = null;
    target.txt_zonglicheng = null;
    target.txt_chuangjianyu = null;
    target.layout_yuyin = null;
    target.imgQuestion = null;
    target.tvQuestion = null;
    target.imgAnswer = null;
    target.imgArrow = null;
    target.imgPlay = null;
    target.imgLike = null;
    target.tvListion = null;
    target.llContent = null;
    target.llParent = null;
    target.tvTime = null;
    target.tvLike = null;
    target.tvWatch = null;
    target.tvLength = null;
    target.tvEmpty = null;
    target.nick_name = null;
    target.answer_name = null;
    target.tv_answer_reply = null;
    target.image_answer_reply = null;
    target.image_red_hint = null;
  }
}
