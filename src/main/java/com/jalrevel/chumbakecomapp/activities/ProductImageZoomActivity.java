/*
 * Full-screen image zoom host that unpacks the start position, aspect ratio and image list from
 * its intent and passes them to ProductImageZoomFragment as arguments. Each resume hides the
 * toolbar, calls unlockSideDrawers(false) and records a zoom screen hit.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.ProductImageZoomFragment;
import com.jalrevel.chumbakecomapp.modal.product_details.Image_;

import java.io.Serializable;
import java.util.List;

public class ProductImageZoomActivity extends BaseSlidingJalrevelActivity {

    int position = 0;
    Integer image_aspect_ration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so an absent position starts at the first
        // image.
        position = getIntent().getExtras().getInt("position");
        image_aspect_ration = getIntent().getExtras().getInt("aspect_ratio");

        // The list arrives under the extra key "json" as a Serializable and is passed on to the
        // fragment under "imageList"; the cast to List<Image_> is unchecked.
        List<Image_> imageList = (List<Image_>) getIntent().getExtras().getSerializable("json");

        ProductImageZoomFragment productImageZoomFragment = new ProductImageZoomFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("aspect_ratio", image_aspect_ration);
        bundle.putSerializable("imageList", (Serializable) imageList);
        productImageZoomFragment.setArguments(bundle);

        showAsRootScreen(productImageZoomFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideToolBar();
        unlockSideDrawers(false);
        screenHit("Product_Image_Zooming Screen");
    }
}
