// Stand-in for Umeng share (com.umeng.socialize): the Weibo callback screen base; nothing calls back here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
