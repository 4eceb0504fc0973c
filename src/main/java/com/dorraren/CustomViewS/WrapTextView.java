/*
 * A TextView that, on API 23 and above, fills each line greedily with hyphenation off. Every
 * constructor calls init after super, so the setting holds however the view is created.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 换行用简单策略 (每行尽量排满, 不断字), 中英文混排时行尾不留大段空白
 */
public class WrapTextView extends TextView {

    public WrapTextView(Context context) {
        super(context);
        init();
    }

    public WrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The break strategy and hyphenation setters exist only from API 23, so older versions
        // keep the platform's default line breaking.
        if (Build.VERSION.SDK_INT >= 23) {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
    }
}
