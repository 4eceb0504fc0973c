/*
 * Binds every view field of TravellerAnswerAdapter.ViewHolder to a child view of an inflated row,
 * and clears those fields again. inject looks up each id through the ButterKnife finder against
 * the given source and casts the result to the field's declared type. reset sets the same fields
 * to null. The ids looked up here have to match the @InjectView annotations on the holder's
 * fields, because ButterKnife.inject on that holder ends up in inject.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

/**
 * Holds only static methods. Its name pairs it with the ViewHolder nested in
 * TravellerAnswerAdapter, which is how ButterKnife finds it at runtime.
 */
public class TravellerAnswerAdapter$ViewHolder$$ViewInjector {
  /**
   * Each step asks the finder for a required view by id, with a description naming the target
   * field. ButterKnife's findRequiredView fails with an error carrying that description when
   * source has no such id, so binding stops at that field and every later field stays unset. The
   * cast after each lookup throws ClassCastException if the layout declares a different view type
   * under that id.
   */
  public static void inject(ButterKnife.Finder finder, final TravellerAnswerAdapter.ViewHolder target, Object source) {
    View view;
    // The trip card fields come first; the adapter reads them only in its third status branch.
    view = finder.findRequiredView(source, R.id.layout_xingcheng, "field 'layout_xingcheng'");
    target.layout_xingcheng = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'");
    target.image_xingcheng = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'");
    target.txt_mudidi = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_zonglicheng, "field 'txt_zonglicheng'");
    target.txt_zonglicheng = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_chuangjianyu, "field 'txt_chuangjianyu'");
    target.txt_chuangjianyu = (TextView) view;
    // Upper row fields follow: avatars, question text, play control, duration, time, like and
    // listen counts.
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
    // img_question, img_answer and their _z counterparts are cast to CircleImagView, so the layout
    // must declare that class under those ids.
    target.imgQuestion = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
    target.imgAnswer = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'");
    target.tvListion = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_answer_status, "field 'tvAnswerStatus'");
    target.tvAnswerStatus = (TextView) view;
    // tv_answer_reply_z belongs to the lower row but is bound among the upper row fields. Lookup
    // order only changes which missing id gets reported first, not the result.
    view = finder.findRequiredView(source, R.id.tv_answer_reply, "field 'tv_answer_reply'");
    target.tv_answer_reply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_answer_reply_z, "field 'tv_answer_reply_z'");
    target.tv_answer_reply_z = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = (TextView) view;
    // Lower row fields, suffixed _z, mirror the upper row one for one, apart from the trip card.
    view = finder.findRequiredView(source, R.id.img_question_z, "field 'imgQuestionZ'");
    target.imgQuestionZ = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_question_z, "field 'tvQuestionZ'");
    target.tvQuestionZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_answer_z, "field 'imgAnswerZ'");
    target.imgAnswerZ = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.img_arrow_z, "field 'imgArrowZ'");
    target.imgArrowZ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_play_z, "field 'imgPlayZ'");
    target.imgPlayZ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_listion_z, "field 'tvListionZ'");
    target.tvListionZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content_z, "field 'llContentZ'");
    target.llContentZ = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_parent_z, "field 'llParentZ'");
    target.llParentZ = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_length_z, "field 'tvLengthZ'");
    target.tvLengthZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_answer_z, "field 'llAnswerZ'");
    target.llAnswerZ = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_answer_status_z, "field 'tvAnswerStatusZ'");
    target.tvAnswerStatusZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_z, "field 'tvTimeZ'");
    target.tvTimeZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_like_z, "field 'imgLikeZ'");
    target.imgLikeZ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_like_z, "field 'tvLikeZ'");
    target.tvLikeZ = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_watch_z, "field 'tvWatchZ'");
    target.tvWatchZ = (TextView) view;
    // llZw is the container the adapter shows or hides for the whole lower row.
    view = finder.findRequiredView(source, R.id.ll_zw, "field 'llZw'");
    target.llZw = (LinearLayout) view;
    // tvEmpty and tvEmptyZ get their widths from audio duration in the adapter, so only their type
    // matters here.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_empty_z, "field 'tvEmptyZ'");
    target.tvEmptyZ = (TextView) view;
    // The four name labels fill both rows' nick_name and answer_name slots.
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_name, "field 'answer_name'");
    target.answer_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.nick_name_z, "field 'nick_name_z'");
    target.nick_name_z = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_name_z, "field 'answer_name_z'");
    target.answer_name_z = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, dropping the holder's references to the row's views
   * without touching the views themselves. This list must stay in step with inject, or a newly
   * added field stays referenced after reset.
   */
  public static void reset(TravellerAnswerAdapter.ViewHolder target) {
    target.layout_xingcheng = null;
    target.text_name = null;
    target.image_xingcheng = null;
    target.txt_mudidi = null;
    target.txt_zonglicheng = null;
    target.txt_chuangjianyu = null;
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
    target.tvAnswerStatus = null;
    target.tv_answer_reply = null;
    target.tv_answer_reply_z = null;
    target.tvTime = null;
    target.imgLike = null;
    target.tvLike = null;
    target.tvWatch = null;
    target.imgQuestionZ = null;
    target.tvQuestionZ = null;
    target.imgAnswerZ = null;
    target.imgArrowZ = null;
    target.imgPlayZ = null;
    target.tvListionZ = null;
    target.llContentZ = null;
    target.llParentZ = null;
    target.tvLengthZ = null;
    target.llAnswerZ = null;
    target.tvAnswerStatusZ = null;
    target.tvTimeZ = null;
    target.imgLikeZ = null;
    target.tvLikeZ = null;
    target.tvWatchZ = null;
    target.llZw = null;
    target.tvEmpty = null;
    target.tvEmptyZ = null;
    target.nick_name = null;
    target.answer_name = null;
    target.nick_name_z = null;
    target.answer_name_z = null;
  }
}
