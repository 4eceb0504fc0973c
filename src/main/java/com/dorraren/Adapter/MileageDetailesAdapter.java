/*
 * Supplies mileage spot entries to an EasyRecyclerView list, one row per ListBean.
 * OnCreateViewHolder builds a holder that inflates item_my_mileagedetail and injects its views.
 * setData then shows the entry's time and place, its text, and up to three image thumbnails loaded
 * with Glide.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.dorraren.Bean.MileageSpotBean;
import com.dorraren.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MileageDetailesAdapter extends RecyclerArrayAdapter<MileageSpotBean.DataBean.ListBean> {

    public MileageDetailesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MileageDetailesViewHolder(parent);
    }


    /**
     * Binds one ListBean to a row; the base class inflates the given layout, and injection has to
     * follow super so itemView exists.
     */
    static class MileageDetailesViewHolder extends BaseViewHolder<MileageSpotBean.DataBean.ListBean>{
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.image1)
        ImageView image1;
        @InjectView(R.id.image2)
        ImageView image2;
        @InjectView(R.id.image3)
        ImageView image3;
        @InjectView(R.id.content)
        TextView content;
        public MileageDetailesViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_mileagedetail);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void setData(MileageSpotBean.DataBean.ListBean data) {
            // Holders are reused across entries, so all three image slots are hidden first and
            // only those with an image are shown again.
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            // && binds tighter than ||, so the row is filled when it has text, or when it has a
            // non-null, non-empty image list.
            if (!StringUtil.isEmpty(data.content)||data.images != null&& data.images.size()!=0){
                itemView.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                // addtime_1 and place are separated by three spaces.
                title.setText(data.addtime_1 + "   " + data.getPlace());
                content.setText(data.content);
                // Slots fill in list order; e.g. two images show image1 and image2 while image3
                // stays hidden, and images past the third are not shown.
                if (data.images != null) {
                    if (data.images.size() > 0) {
                        image1.setVisibility(View.VISIBLE);
                        // Only each image's big URL is loaded, with defatul_image shown until the
                        // load completes.
                        Glide.with(content.getContext()).load(data.images.get(0).big)
                                .placeholder(R.mipmap.defatul_image)
                                .into(image1);
                    }
                    if (data.images.size() > 1) {
                        image2.setVisibility(View.VISIBLE);
                        Glide.with(content.getContext()).load(data.images.get(1).big)
                                .placeholder(R.mipmap.defatul_image)
                                .into(image2);
                    }
                    if (data.images.size() > 2) {
                        image3.setVisibility(View.VISIBLE);
                        Glide.with(content.getContext()).load(data.images.get(2).big)
                                .placeholder(R.mipmap.defatul_image)
                                .into(image3);
                    }
                }
            }else {
                // With neither text nor images, title and content are hidden along with the three
                // images already hidden above; itemView's own visibility is not changed in this
                // branch.
                title.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
            }
        }
    }

}
