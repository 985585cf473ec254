/*
 * Requests the product at the "productURL" argument and fills the views when the details arrive.
 * That response then triggers a recommendation request for the same product. Clicks on the bag and
 * heart send their own requests, and every response type is dispatched in onAPIResponse, which
 * updates the cart badge, the heart state and the similar-products row. The product field gates
 * the clicks: until details have loaded, the buttons do nothing.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.activities.SocialLoginActivity;
import com.jalrevel.chumbakecomapp.adapters.HomeSubCategoryDetailsZoomAdapter;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.product_details.Product;
import com.jalrevel.chumbakecomapp.modal.product_details.ProductDetailsModal;
import com.jalrevel.chumbakecomapp.modal.reccomendation.MoreLikeThese;
import com.jalrevel.chumbakecomapp.modal.wishlist.AddedRemovedModelWishList;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

/**
 * Product page: loads the "productURL" argument, shows the images, price and description, adds the
 * product to the bag or the wishlist and lists more products like it.
 */
public class ProductDetailsFragment extends BaseFragment {
    /**
     * Null until the details response arrives; onClick ignores every click while it is null.
     */
    Product product;
    /**
     * Mirrors the heart icon and picks the add or remove endpoint on the next heart click.
     */
    boolean inWishlist;
    TextView name, price, description;
    ImageView heart;
    ViewPager imagePager;
    CirclePageIndicator indicator;
    LinearLayout moreLikeThese;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_product_details, null);
        name = (TextView) mView.findViewById(R.id.product_name);
        price = (TextView) mView.findViewById(R.id.product_price);
        description = (TextView) mView.findViewById(R.id.product_description);
        heart = (ImageView) mView.findViewById(R.id.product_wishlist);
        imagePager = (ViewPager) mView.findViewById(R.id.product_images);
        indicator = (CirclePageIndicator) mView.findViewById(R.id.product_images_indicator);
        moreLikeThese = (LinearLayout) mView.findViewById(R.id.more_like_these);
        heart.setOnClickListener(this);
        mView.findViewById(R.id.add_to_bag).setOnClickListener(this);
        if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
            // The argument URL is passed as the request method itself; with no network, nothing is
            // requested and only the snackbar is shown.
            placeRequest(getArguments().getString("productURL"), ProductDetailsModal.class, null, false);
        } else {
            showSnackOnBottom(getString(R.string.no_net_connection));
        }
        return mView;
    }

    @Override
    public void onClick(View view) {
        if (product == null)
            return;
        // The network is checked before anything else, so even the bag button only shows the
        // snackbar when offline.
        if (!Utils.isNetworkStatusAvialable(jalrevelActivity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else if (view.getId() == R.id.add_to_bag) {
            // The bag endpoint takes the entity id followed by "/1" and does not need the user to
            // be logged in.
            placeRequest(APIMethods.API_ADD_TO_BAG + product.getEntityId() + "/1", RightCartMenu_ShoppingBag.class, null, false);
        } else if (!jalrevelActivity.isUserLoggedIn()) {
            startActivity(new Intent(jalrevelActivity, SocialLoginActivity.class));
        } else {
            placeRequest((inWishlist ? APIMethods.API_REMOVE_FROM_WISHLIST : APIMethods.API_ADD_TO_WISHLIST)
                    + product.getEntityId(), AddedRemovedModelWishList.class, null, false);
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        super.onAPIResponse(response, apiMethod);
        // The activity's overlay is hidden here as well as whatever the base callback does.
        jalrevelActivity.hideProgressLayout();
        if (response instanceof ProductDetailsModal) {
            ProductDetailsModal details = (ProductDetailsModal) response;
            product = details.getProduct();
            name.setText(product.getName());
            // Only an isSpecialPrice of exactly 1 uses the special price; null or any other value
            // falls back to the regular price.
            boolean special = product.getIsSpecialPrice() != null && product.getIsSpecialPrice() == 1;
            price.setText("Rs. " + Utils.decimalEliminator(special ? product.getSpecialPrice() + "" : product.getPrice()));
            description.setText(product.getDescription());
            // A null flag counts as not wishlisted; any non-zero value counts as wishlisted.
            setWishlisted(details.getInWishlistFlag() != null && details.getInWishlistFlag() != 0);
            imagePager.setAdapter(new HomeSubCategoryDetailsZoomAdapter(jalrevelActivity, product.getImages(), false, product.getImageAspectratioCode()));
            indicator.setViewPager(imagePager);
            HashMap<String, String> params = new HashMap<>();
            params.put("product_id", product.getEntityId());
            // Chained after the details so the product's entity id is known; the response comes
            // back as MoreLikeThese[].
            placeRequest(APIMethods.API_RECCOMENDATION, MoreLikeThese[].class, params, false, false);
        } else if (response instanceof MoreLikeThese[]) {
            showMoreLikeThese((MoreLikeThese[]) response);
        } else if (response instanceof RightCartMenu_ShoppingBag) {
            RightCartMenu_ShoppingBag bag = (RightCartMenu_ShoppingBag) response;
            // Only status 200 updates the badge. parseInt needs a plain integer string back from
            // decimalEliminator, or it throws NumberFormatException.
            if (bag.getStatus() == 200)
                jalrevelActivity.updateRightCartCount(Integer.parseInt(Utils.decimalEliminator(bag.getCart().getItemsQty())));
            // The message is shown whenever it is non-empty, whatever the status.
            if (!Utils.isEmptyString(bag.getMessage()))
                showSnackOnBottom(bag.getMessage());
        } else if (response instanceof AddedRemovedModelWishList) {
            // Flips the current state rather than reading one from the response, so a remove click
            // leaves the heart unset and an add click leaves it set.
            setWishlisted(!inWishlist);
            showSnackOnBottom(((AddedRemovedModelWishList) response).getMessage());
        }
    }

    private void setWishlisted(boolean wishlisted) {
        inWishlist = wishlisted;
        // Pink marks a wishlisted product and black one that is not.
        heart.setImageResource(wishlisted ? R.drawable.wishlist_pink_icon : R.drawable.wishlist_black_icon);
    }

    private void showMoreLikeThese(MoreLikeThese[] products) {
        // Cleared first, so a repeated response replaces the cards instead of adding to them.
        moreLikeThese.removeAllViews();
        for (final MoreLikeThese item : products) {
            View card = LayoutInflater.from(jalrevelActivity).inflate(R.layout.more_like_these_item, moreLikeThese, false);
            ((TextView) card.findViewById(R.id.more_like_title)).setText(item.getTitle());
            boolean special = item.getIsSpecialPrice() != null && item.getIsSpecialPrice() == 1;
            ((TextView) card.findViewById(R.id.more_like_price)).setText("Rs. " + Utils.decimalEliminator(special ? item.getSpecialPrice() : item.getPrice()));
            Utils.loadImage(jalrevelActivity, (ImageView) card.findViewById(R.id.more_like_image),
                    Utils.getDefaultIconMediaUrl(jalrevelActivity, item.getImageAspectratioCode()) + item.getImageUrl());
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(jalrevelActivity, ProductDetailsActivity.class);
                    // Opens a new activity with the item's URL under the same "productURL" key
                    // this fragment reads from its arguments.
                    intent.putExtra("productURL", item.getUrl());
                    startActivity(intent);
                }
            });
            moreLikeThese.addView(card);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        // The overlay is hidden before the base error handling runs.
        jalrevelActivity.hideProgressLayout();
        super.onErrorResponse(error, apiMethod);
    }
}
