/*
 * Feeds a list of forecast entries into a ListView-style widget. Each row is inflated from
 * item_weather once, and its child views are looked up once into a ViewHolder stored as the row's
 * tag. On every call, getView copies the temperature, date, week and weather text into that
 * holder. The two icons come from mipmap resources whose names are built at runtime from the
 * entry's weather_id codes. setImage_weather is a separate helper that maps a weather description
 * to a fixed mipmap by prefix; getView does not call it.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.Bean.WeatherListBean;
import com.dorraren.R;

import java.util.List;

public class WeatherAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference. getCount, getItem and getView read it directly, so
     * changes to it appear once notifyDataSetChanged is called.
     */
    private List<WeatherListBean.ResultEntity.FutureEntity> list_weather;

    public WeatherAdapter(Context context, List<WeatherListBean.ResultEntity.FutureEntity> list_weather){
        this.context = context;
        this.list_weather = list_weather;
    }
    @Override
    public int getCount() {
        return list_weather.size();
    }

    @Override
    public Object getItem(int position) {
        return list_weather.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // is attached as the tag. Otherwise the saved holder is reused and only its contents
            // are rewritten, which is why every view must be set on each call, or stale values
            // from another position remain.
            if(convertView == null){
                convertView = View.inflate(context, R.layout.item_weather, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            WeatherListBean.ResultEntity.FutureEntity futureEntity = list_weather.get(position);
            holder.txDu.setText(futureEntity.temperature);
            holder.txTime.setText(futureEntity.date);
            holder.txWeek.setText(futureEntity.week);
            holder.txWeather.setText(futureEntity.weather);
             // The icon name is assembled at runtime: an fa code of "07" makes getIdentifier look
             // up mipmap weather_07 in this app's package. getIdentifier returns 0 when no such
             // resource exists.
             holder.imageWeather.setImageResource(
                            parent.getResources().getIdentifier(
                            "weather_" + futureEntity.weather_id.fa,
                            "mipmap",
                             parent.getContext().getPackageName()));
            // The second icon is resolved the same way from the fb code.
            holder.imageWeather2.setImageResource(parent.getResources().getIdentifier(
                    "weather_" + futureEntity.weather_id.fb,
                    "mipmap",
                    parent.getContext().getPackageName()));
            return convertView;
    }
    /**
     * Tests the start of the description against each prefix in order. The first matching branch
     * sets the icon and the rest are skipped, so branch order decides the result. A description
     * matching no prefix leaves the ImageView unchanged, and a null description throws
     * NullPointerException.
     */
    public void setImage_weather(ImageView imageView, String weather){

               if(weather.startsWith("暴雨")){
                   imageView.setImageResource(R.mipmap.baoyu);
               }else if(weather.startsWith("暴雨-特暴雨")){
                   imageView.setImageResource(R.mipmap.baoyu_tedabaoyu);
               }else if(weather.startsWith("冰雹")){
                   imageView.setImageResource(R.mipmap.bingbao);
               }else if(weather.startsWith("多云")){
                   imageView.setImageResource(R.mipmap.cloudy);
               }else if(weather.startsWith("阴")){
                   imageView.setImageResource(R.mipmap.cloudy);
               }else if(weather.startsWith("大雪")){
                   imageView.setImageResource(R.mipmap.daxue);
               }else if(weather.startsWith("大雨")){
                   imageView.setImageResource(R.mipmap.dayu);
               }else if(weather.startsWith("冻雨")){
                   imageView.setImageResource(R.mipmap.dongyu);
               }else if(weather.startsWith("浮尘")){
                   imageView.setImageResource(R.mipmap.fuchen);
               }else if(weather.startsWith("雷阵雨")){
                   imageView.setImageResource(R.mipmap.leizhenyu);
               }else if(weather.startsWith("霾")){
                   imageView.setImageResource(R.mipmap.mai);
               }else if(weather.startsWith("沙尘暴")){
                   imageView.setImageResource(R.mipmap.shachenbao);
               }else if(weather.startsWith("晴")){
                   imageView.setImageResource(R.mipmap.sunshine);
               }else if(weather.startsWith("特大暴雨")){
                   imageView.setImageResource(R.mipmap.tedadaoyu);
               }else if(weather.startsWith("雾")){
                   imageView.setImageResource(R.mipmap.wu);
               }else if(weather.startsWith("小雪")){
                   imageView.setImageResource(R.mipmap.xiaoxue);
               }else if(weather.startsWith("小雨")){
                   imageView.setImageResource(R.mipmap.xiaoyu);
               }else if(weather.startsWith("扬沙")){
                   imageView.setImageResource(R.mipmap.yangsha);
               }else if(weather.startsWith("雨夹雪")){
                   imageView.setImageResource(R.mipmap.yujiaxue);
               }else if(weather.startsWith("阵雪")){
                   imageView.setImageResource(R.mipmap.zhenxue);
               }else if(weather.startsWith("阵雨")){
                   imageView.setImageResource(R.mipmap.zhenyu);
               }
    }

    /**
     * Holds the row's child views. ButterKnife.inject binds them by the ids in item_weather when
     * the row is first inflated, so later getView calls skip the lookups.
     */
    static class ViewHolder{
        @InjectView(R.id.tx_du)
        TextView txDu;
        @InjectView(R.id.tx_time)
        TextView txTime;
        @InjectView(R.id.tx_week)
        TextView txWeek;
        @InjectView(R.id.image_weather)
        ImageView imageWeather;
        @InjectView(R.id.image_weather2)
        ImageView imageWeather2;
        @InjectView(R.id.tx_weather)
        TextView txWeather;
        ViewHolder(View view){ButterKnife.inject(this,view);}
    }
}
