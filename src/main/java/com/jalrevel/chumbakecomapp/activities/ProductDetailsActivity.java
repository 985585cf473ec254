/*
 * Product screen that forwards the "productURL" extra to a ProductDetailsFragment shown as root.
 * Each resume shows the toolbar, locks the drawers with false, refreshes the cart count and
 * records a "Product Screen" hit.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.ProductDetailsFragment;

public class ProductDetailsActivity extends BaseSlidingJalrevelActivity {

    String productURL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // The extra is copied under the same "productURL" key; getExtras() must be non-null for
        // this to run.
        bundle.putString("productURL", getIntent().getExtras().getString("productURL"));
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        productDetailsFragment.setArguments(bundle);
        showAsRootScreen(productDetailsFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("HomeSubCategoryDetailsFragmentActivity");
        showToolBar();
        unlockSideDrawers(false);
        updateRightCartCount(cartCount_value);
        screenHit("Product Screen");
    }
}
