/*
 * Pages product images for a ViewPager. Each page inflates a TouchImageView and loads the "large"
 * media base URL followed by the image's file name. When zoom_flag is false, pinch zoom is
 * disabled and a tap opens ProductImageZoomActivity with the image list, the tapped position and
 * the aspect-ratio code. When zoom_flag is true, the page keeps the view's own zooming.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.ProductImageZoomActivity;
import com.jalrevel.chumbakecomapp.library.image_views.TouchImageView;
import com.jalrevel.chumbakecomapp.modal.individualProduct.Image;
import com.jalrevel.chumbakecomapp.modal.product_details.Image_;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class HomeSubCategoryDetailsZoomAdapter extends PagerAdapter {

    List<Image_> imageList;
    List<Image> imageListx;
    LayoutInflater inflater;
    boolean zoom_flag = false;
    BaseSlidingJalrevelActivity activity;
    Integer image_aspect_ration = 0;

    public HomeSubCategoryDetailsZoomAdapter() {
    }

    public HomeSubCategoryDetailsZoomAdapter
            (Context ctx, List<Image_> imageList, boolean zoom_flag, Integer image_aspect_ration) {
        this.imageList = imageList;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.zoom_flag = zoom_flag;
        // ctx must be a BaseSlidingJalrevelActivity, or this cast throws ClassCastException.
        this.activity = (BaseSlidingJalrevelActivity) ctx;
        this.image_aspect_ration = image_aspect_ration;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own layout, so a plain equality check identifies it.
        return (view.equals(object));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.home_sub_category_zoom_item, container, false);
        TouchImageView imageView = (TouchImageView) layout.findViewById(R.id.touch_imageView);

        // Aspect code 0 requests the media URL with true; any other value requests it with false.
        String image_url = Utils.getMediaUrl(activity, "large", (image_aspect_ration.equals(0) ? true : false));

        Utils.loadImage(activity, (imageView), image_url + imageList.get(position).getFile());

        if (!zoom_flag) {
            // Capping the maximum zoom at the minimum leaves the image at its base scale.
            imageView.setMaxZoom(imageView.getMinZoom());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, ProductImageZoomActivity.class);
                    // The list is sent as a Serializable extra, so its runtime type must be
                    // serializable (for example an ArrayList), or the cast fails.
                    i.putExtra("json", (Serializable) imageList);
                    i.putExtra("position", position);
                    i.putExtra("aspect_ratio", image_aspect_ration);
                    activity.startActivity(i);
                }
            });
        }

        // The pager expects instantiateItem to attach the page itself; destroyItem removes the
        // same layout.
        container.addView(layout);

        return layout;
    }

}
