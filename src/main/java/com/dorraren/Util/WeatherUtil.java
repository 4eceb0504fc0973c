/*
 * Sets a mipmap icon on an ImageView from a Chinese weather description by testing the text
 * against a fixed list of prefixes in order. The first prefix that matches chooses the icon. Text
 * matching no prefix leaves the view's current image in place, and a null description throws
 * NullPointerException at the first startsWith.
 */
package com.dorraren.Util;

import android.widget.ImageView;

import com.dorraren.R;

public class WeatherUtil {
    public static void setImage_weather(ImageView imageView,String weather){
        // Matching is by prefix and the first true branch wins, so order matters. Example: "多云转晴"
        // matches "多云" and shows the cloudy icon, although it also contains "晴".
        if (weather.startsWith("暴雨"))
        {
            imageView.setImageResource(R.mipmap.baoyu);
        }
        else if (weather.startsWith("暴雨-特暴雨"))
        {
            imageView.setImageResource(R.mipmap.baoyu_tedabaoyu);
        }
        else if (weather.startsWith("冰雹"))
        {
            imageView.setImageResource(R.mipmap.bingbao);
        }
        else if (weather.startsWith("多云"))
        {
            imageView.setImageResource(R.mipmap.cloudy);
        }
        else if (weather.startsWith("阴"))
        {
            // "阴" reuses the same cloudy icon as "多云".
            imageView.setImageResource(R.mipmap.cloudy);
        }
        else if (weather.startsWith("大雪"))
        {
            imageView.setImageResource(R.mipmap.daxue);
        }
        else if (weather.startsWith("大雨"))
        {
            imageView.setImageResource(R.mipmap.dayu);
        }
        else if (weather.startsWith("冻雨"))
        {
            imageView.setImageResource(R.mipmap.dongyu);
        }
        else if (weather.startsWith("浮尘"))
        {
            imageView.setImageResource(R.mipmap.fuchen);
        }
        else if (weather.startsWith("雷阵雨"))
        {
            imageView.setImageResource(R.mipmap.leizhenyu);
        }
        else if (weather.startsWith("霾"))
        {
            imageView.setImageResource(R.mipmap.mai);
        }
        else if (weather.startsWith("沙尘暴"))
        {
            imageView.setImageResource(R.mipmap.shachenbao);
        }
        else if (weather.startsWith("晴"))
        {
            imageView.setImageResource(R.mipmap.sunshine);
        }
        else if (weather.startsWith("特大暴雨"))
        {
            imageView.setImageResource(R.mipmap.tedadaoyu);
        }
        else if (weather.startsWith("雾"))
        {
            imageView.setImageResource(R.mipmap.wu);
        }
        else if (weather.startsWith("小雪"))
        {
            imageView.setImageResource(R.mipmap.xiaoxue);
        }
        else if (weather.startsWith("小雨"))
        {
            imageView.setImageResource(R.mipmap.xiaoyu);
        }
        else if (weather.startsWith("扬沙"))
        {
            imageView.setImageResource(R.mipmap.yangsha);
        }
        else if (weather.startsWith("雨夹雪"))
        {
            imageView.setImageResource(R.mipmap.yujiaxue);
        }
        else if (weather.startsWith("阵雪"))
        {
            imageView.setImageResource(R.mipmap.zhenxue);
        }
        else if (weather.startsWith("阵雨"))
        {
            // There is no final else, so an empty or unlisted description sets no icon and the
            // view keeps whatever it showed before.
            imageView.setImageResource(R.mipmap.zhenyu);
        }
    }
}
