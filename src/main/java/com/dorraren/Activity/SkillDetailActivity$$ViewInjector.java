/*
 * Binds SkillDetailActivity's view fields by id and forwards clicks on the collection and share
 * containers to its onClick. Those two containers get listeners but are never stored in fields, so
 * reset clears only the six stored views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SkillDetailActivity$$ViewInjector
{
    /**
     * 初始化view
     * @param finder finder
     * @param target target
     * @param source source
     */
    public static void inject(final ButterKnife.Finder finder, final SkillDetailActivity target, Object source)
    {
        // Every lookup uses findRequiredView, so a layout missing any of these ids fails during
        // injection rather than later.
        target.imageCollection = (ImageView) finder.findRequiredView(source, R.id.image_collection, "field 'imageCollection'");
        target.textNumber = (TextView) finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
        target.linearContent = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'");
        target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.tx_skill_title = (TextView) finder.findRequiredView(source, R.id.tx_skill_title, "field 'tx_skill_title'");
        target.tx_skill_time = (TextView) finder.findRequiredView(source, R.id.tx_skill_time, "field 'tx_skill_time'");
        // The description names only the method, because this view is not kept in a field. The
        // listener passes the click to target.onClick.
        finder.findRequiredView(source, R.id.linear_collection, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        // Same as the collection container: the view is used only to route clicks to
        // target.onClick.
        finder.findRequiredView(source, R.id.linear_share, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * 重置数据
     * @param target
     */
    public static void reset(SkillDetailActivity target)
    {
        // Clears every field assigned in inject, so the activity no longer holds the views.
        target.imageCollection = null;
        target.textNumber = null;
        target.linearContent = null;
        target.webview = null;
        target.tx_skill_title = null;
        target.tx_skill_time = null;
    }
}
