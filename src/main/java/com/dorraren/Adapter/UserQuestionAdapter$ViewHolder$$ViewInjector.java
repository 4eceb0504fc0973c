/*
 * Binds each view field of UserQuestionAdapter.ViewHolder to its view in a row layout, and later
 * clears those fields. inject looks up one resource id per field through the ButterKnife finder
 * and casts the result to the field's declared type. reset sets every one of those same fields
 * back to null. The two methods only stay paired while they list the same fields.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

/**
 * Holds only static methods and keeps no state, so one pair of methods serves every ViewHolder
 * instance.
 */
public class UserQuestionAdapter$ViewHolder$$ViewInjector {
    /**
     * source is the inflated row view. Every lookup is required, so a layout that lacks any of
     * these ids makes the library fail with an error quoting the third argument's field
     * description, instead of leaving that field null.
     */
    public static void inject(ButterKnife.Finder finder, final UserQuestionAdapter.ViewHolder target, Object source) {
        // Each cast must match the view class used in the layout: a view of another class under
        // the same id throws ClassCastException here.
        target.layout_xingcheng = (LinearLayout) finder.findRequiredView(source, R.id.layout_xingcheng, "field 'layout_xingcheng'");
        target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
        target.image_xingcheng = (ImageView) finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'");
        target.txt_mudidi = (TextView) finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'");
        target.txt_zonglicheng = (TextView) finder.findRequiredView(source, R.id.txt_zonglicheng, "field 'txt_zonglicheng'");
        target.txt_chuangjianyu = (TextView) finder.findRequiredView(source, R.id.txt_chuangjianyu, "field 'txt_chuangjianyu'");
        // Both avatar fields are cast to CircleImagView, so img_question and img_answer must be
        // that view class in the row layout.
        target.imgQuestion = (CircleImagView) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
        target.tvQuestion = (TextView) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.imgAnswer = (CircleImagView) finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
        target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
        target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
        target.tvListion = (TextView) finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'");
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llParent = (LinearLayout) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.tvLength = (TextView) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
        target.llAnswer = (LinearLayout) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.tvAnswerStatus = (TextView) finder.findRequiredView(source, R.id.tv_answer_status, "field 'tvAnswerStatus'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.imgLike = (ImageView) finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
        target.tvLike = (TextView) finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
        target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
        target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.nick_name = (TextView) finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
        target.answer_name = (TextView) finder.findRequiredView(source, R.id.answer_name, "field 'answer_name'");
        target.tv_answer_reply = (TextView) finder.findRequiredView(source, R.id.tv_answer_reply, "field 'tv_answer_reply'");
    }

    /**
     * Drops the holder's references to the row's views: after this call every field that inject
     * sets is null, and it must be injected again before use.
     */
    public static void reset(UserQuestionAdapter.ViewHolder target) {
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
        target.tvTime = null;
        target.imgLike = null;
        target.tvLike = null;
        target.tvWatch = null;
        target.tvEmpty = null;
        target.nick_name = null;
        target.answer_name = null;
        target.tv_answer_reply = null;
    }
}
