/*
 * Binds each view field of NormalAnswerDetailAty to its view in the layout, and later clears those
 * fields, using ButterKnife's Finder. inject looks up each id in source, casts the result to the
 * field's type and stores it on target. The seven clickable views (the title image, both voice
 * rows and all four like views) also get a listener that passes the click to target.onClick. reset
 * sets the same fields back to null. inject needs the layout to be inflated already, which is why
 * the activity calls ButterKnife.inject right after setContentView.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

public class NormalAnswerDetailAty$$ViewInjector {
	/**
	 * source is whatever the Finder searches, such as the activity itself. findRequiredView fails
	 * instead of returning null when an id is absent, and the quoted description names the field,
	 * and method if any, that needed it. So a layout missing any one of these ids fails here, not
	 * later inside the activity.
	 */
	public static void inject(ButterKnife.Finder finder, final NormalAnswerDetailAty target, Object source) {
		// Holds the views that need both a field and a listener, so one lookup serves both the
		// assignment and the setOnClickListener call.
		View view;
		target.btnTitleLeft = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
		view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
		target.titleImage = (ImageView) view;
		// Each listener only forwards to target.onClick. That method switches on the view id, so
		// one handler serves every clickable view listed in the activity's @OnClick annotation.
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					// Passing the clicked view through keeps its id available for the switch in
					// target.onClick.
					target.onClick(p0);
				}
			});
		target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
		target.titleRightImage = (ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
		target.titleRightText = (TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
		target.btnTitleRight = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
		// titleXian is cast to plain View, so any widget type in the layout at that id is
		// accepted.
		target.titleXian = (View) finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
		target.sublayoutTitleBg = (LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
		// A view at this id that is not a CircleImagView makes the cast throw ClassCastException
		// during inject.
		target.imgQuestion = (CircleImagView) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
		target.tvQuestion = (TextView) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
		target.imgAnswer = (CircleImagView) finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
		target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
		target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
		target.tvListion = (TextView) finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'");
		target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
		target.llParent = (LinearLayout) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvLength = (TextView) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
		target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
		target.imgLike = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
		target.tvLike = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
		// The ids ending in _z bind a second, parallel set of fields, which the activity fills
		// from data.ask for the follow-up section.
		target.imgQuestionZ = (CircleImagView) finder.findRequiredView(source, R.id.img_question_z, "field 'imgQuestionZ'");
		target.tvQuestionZ = (TextView) finder.findRequiredView(source, R.id.tv_question_z, "field 'tvQuestionZ'");
		target.imgAnswerZ = (CircleImagView) finder.findRequiredView(source, R.id.img_answer_z, "field 'imgAnswerZ'");
		target.imgArrowZ = (ImageView) finder.findRequiredView(source, R.id.img_arrow_z, "field 'imgArrowZ'");
		target.imgPlayZ = (ImageView) finder.findRequiredView(source, R.id.img_play_z, "field 'imgPlayZ'");
		target.tvListionZ = (TextView) finder.findRequiredView(source, R.id.tv_listion_z, "field 'tvListionZ'");
		target.llContentZ = (LinearLayout) finder.findRequiredView(source, R.id.ll_content_z, "field 'llContentZ'");
		view = finder.findRequiredView(source, R.id.ll_parent_z, "field 'llParentZ' and method 'onClick'");
		target.llParentZ = (LinearLayout) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvLengthZ = (TextView) finder.findRequiredView(source, R.id.tv_length_z, "field 'tvLengthZ'");
		target.llAnswerZ = (LinearLayout) finder.findRequiredView(source, R.id.ll_answer_z, "field 'llAnswerZ'");
		target.tvAnswerStatus = (TextView) finder.findRequiredView(source, R.id.tv_answer_status, "field 'tvAnswerStatus'");
		target.tvTimeZ = (TextView) finder.findRequiredView(source, R.id.tv_time_z, "field 'tvTimeZ'");
		view = finder.findRequiredView(source, R.id.img_like_z, "field 'imgLikeZ' and method 'onClick'");
		target.imgLikeZ = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_like_z, "field 'tvLikeZ' and method 'onClick'");
		target.tvLikeZ = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvWatchZ = (TextView) finder.findRequiredView(source, R.id.tv_watch_z, "field 'tvWatchZ'");
		target.llZw = (LinearLayout) finder.findRequiredView(source, R.id.ll_zw, "field 'llZw'");
		target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
		target.tvEmptyZ = (TextView) finder.findRequiredView(source, R.id.tv_empty_z, "field 'tvEmptyZ'");
		target.nick_name = (TextView) finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
		target.answer_name = (TextView) finder.findRequiredView(source, R.id.answer_name, "field 'answer_name'");
		target.tv_answer_reply = (TextView) finder.findRequiredView(source, R.id.tv_answer_reply, "field 'tv_answer_reply'");
	}

	/**
	 * Only the activity's references are dropped. The listeners attached in inject stay on the
	 * views themselves.
	 */
	public static void reset(NormalAnswerDetailAty target) {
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
		target.tvAnswerStatus = null;
		target.tvTimeZ = null;
		target.imgLikeZ = null;
		target.tvLikeZ = null;
		target.tvWatchZ = null;
		target.llZw = null;
		target.tvEmpty = null;
		target.tvEmptyZ = null;
		target.nick_name = null;
		target.answer_name = null;
		target.tv_answer_reply = null;
	}
}
