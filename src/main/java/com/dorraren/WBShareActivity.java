/*
 * Declares an activity whose Weibo share callback handling all comes from Umeng's
 * WBShareCallBackActivity.
 */
package com.dorraren;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
