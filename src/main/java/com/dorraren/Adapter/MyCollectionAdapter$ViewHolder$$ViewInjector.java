/*
 * Binds and unbinds the eighteen view fields of the collection adapter's row holder. inject looks
 * up each id in the source and casts it to the field's type, so every id must exist in the row
 * layout with a matching view class. The fields fall into the linear_strategy group, the
 * linear_road group, and the linear_skill group with text_distance and view_skill_xian. Alongside
 * these sit the shared linear_publish, tv_time and tv_delete views. reset sets all eighteen back
 * to null.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyCollectionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Adapter.MyCollectionAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup pairs a resource id with the field name shown in the error if that view is
    // missing; field names and id names do not always match, for example linearStrategy uses
    // linear_strategy.
    view = finder.findRequiredView(source, R.id.linear_publish, "field 'linear_publish'");
    target.linear_publish = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_strategy, "field 'linearStrategy'");
    target.linearStrategy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.image_strategy, "field 'strategy_img'");
    target.strategy_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'strategy_text_name'");
    target.strategy_text_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_score, "field 'strategy_text_score'");
    target.strategy_text_score = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'strategy_ratingbar'");
    target.strategy_ratingbar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.linear_road, "field 'linearRoad'");
    target.linearRoad = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.image_road, "field 'road_img'");
    target.road_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'road_tv_title'");
    target.road_tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dianzan, "field 'road_tv_dianzan'");
    target.road_tv_dianzan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'road_tv_pinglun'");
    target.road_tv_pinglun = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_skill, "field 'linearSkill'");
    target.linearSkill = (LinearLayout) view;
    // skill_img is bound to the plain image id, not an id with a skill prefix.
    view = finder.findRequiredView(source, R.id.image, "field 'skill_img'");
    target.skill_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'skill_text_title'");
    target.skill_text_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_distance, "field 'text_distance'");
    target.text_distance = (TextView) view;
    // view_skill_xian is held as a plain View, so this is the one lookup with no cast.
    view = finder.findRequiredView(source, R.id.view_skill_xian, "field 'view_skill_xian'");
    target.view_skill_xian = view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = (TextView) view;
  }

  public static void reset(com.dorraren.Adapter.MyCollectionAdapter.ViewHolder target) {
    // reset clears exactly the fields inject set; a field added to the holder needs a line in both
    // methods.
    target.linear_publish = null;
    target.linearStrategy = null;
    target.strategy_img = null;
    target.strategy_text_name = null;
    target.strategy_text_score = null;
    target.strategy_ratingbar = null;
    target.linearRoad = null;
    target.road_img = null;
    target.road_tv_title = null;
    target.road_tv_dianzan = null;
    target.road_tv_pinglun = null;
    target.linearSkill = null;
    target.skill_img = null;
    target.skill_text_title = null;
    target.text_distance = null;
    target.view_skill_xian = null;
    target.tv_time = null;
    target.tv_delete = null;
  }
}
