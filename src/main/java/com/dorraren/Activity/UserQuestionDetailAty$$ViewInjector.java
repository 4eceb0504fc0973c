/*
 * Binds each view of the activity's layout to its field on UserQuestionDetailAty and routes seven
 * of those views to the activity's single onClick method. inject looks every id up through the
 * ButterKnife Finder against the given source, casts the view to the field's type and stores it.
 * reset clears the same fields back to null. inject must run after the layout is in place on the
 * source, because every lookup is required and fails when its id is absent.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.CircleImagView;
import com.dorraren.R;

/**
 * Holds only static helpers and keeps no state of its own, so every binding lives in the target's
 * fields.
 */
public class UserQuestionDetailAty$$ViewInjector {
    /**
     * Looks up views in source order and writes them straight into the package-visible fields of
     * target. target is final so the anonymous listeners below can call back into it. A lookup
     * that finds no view ends the method part way, leaving the earlier fields set and the later
     * ones untouched.
     */
    public static void inject(ButterKnife.Finder finder, final UserQuestionDetailAty target, Object source) {
        // The third argument only names the field in the error raised when R.id.btn_title_left is
        // missing from source.
        target.btnTitleLeft = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
        // Reused holder for views that need both a field and a click listener, so each one is
        // looked up once and then cast.
        View view;
        view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
        target.titleImage = (ImageView) view;
        // The listener passes the clicked view on unchanged, and the activity's onClick tells the
        // views apart by getId.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // Each of the seven listeners delegates here, so the click behaviour for
                        // all of them lives in one switch in the activity.
                        target.onClick(p0);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleRightImage = (ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
        target.titleRightText = (TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
        target.btnTitleRight = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        // Stored as a plain View with no cast, matching the field's declared type.
        target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
        target.sublayoutTitleBg = (LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
        // These casts must match the field types; a layout element of another class makes the cast
        // throw ClassCastException.
        target.imgQuestion = (CircleImagView) finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion'");
        target.tvQuestion = (TextView) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.imgAnswer = (CircleImagView) finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
        target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
        target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
        target.tvListion = (TextView) finder.findRequiredView(source, R.id.tv_listion, "field 'tvListion'");
        target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        // The row container itself, not the play icon inside it, is the click target that starts
        // or stops playback for this row.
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
        // The icon and its count text (bound next) both get listeners, giving the like action two
        // touch targets.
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
        // From here the same set of views is bound a second time with the Z suffix, for the block
        // the activity fills from data.ask.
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
        // llZw wraps the whole Z block, and the activity hides or shows it as one unit.
        target.llZw = (LinearLayout) finder.findRequiredView(source, R.id.ll_zw, "field 'llZw'");
        // tvEmpty and tvEmptyZ have their widths set in code from the audio length.
        target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmptyZ = (TextView) finder.findRequiredView(source, R.id.tv_empty_z, "field 'tvEmptyZ'");
    }

    /**
     * Drops the field references so the activity no longer holds the views. Listeners set in
     * inject stay attached to the views themselves. Calling onClick or setView after this would
     * reach null fields.
     */
    public static void reset(UserQuestionDetailAty target) {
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
    }
}
