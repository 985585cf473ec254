/*
 * Shows the wishlist and handles item actions from its adapter through WishListInterface. Creating
 * the view requests the full list; a 200 reply builds an animated adapter, records product IDs in
 * the shared static existingProducts and scrolls back to the saved position, while a 400 reply
 * shows an empty state with a banner. Add, remove and add-to-bag each save the scroll position and
 * send a request, and each of their replies shows the server message and reloads the whole list,
 * so every change ends in a fresh 200 or 400 load.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.WishListAdapter;
import com.jalrevel.chumbakecomapp.interfaces.WishListInterface;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.MEDIAURLS;
import com.jalrevel.chumbakecomapp.modal.wishlist.AddedRemovedModelWishList;
import com.jalrevel.chumbakecomapp.modal.wishlist.Product;
import com.jalrevel.chumbakecomapp.modal.wishlist.WishlistModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.adapters.SlideInBottomAnimationAdapter;

/**
 * <b>WishListFragment</b>
 */


public class WishListFragment extends BaseFragment implements WishListInterface {

    /**
     * Constants
     */
    public static final String TAG = "WishListActivity";

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    BaseSlidingJalrevelActivity jalrevelActivity;

    TextView empty_wishlist_response;
    RelativeLayout empty_result;

    MEDIAURLS mediaurls;
    ImageView banner;

    /**
     * Entity IDs of the products in the last loaded wishlist; public and static, so it is shared
     * by every instance and replaced with a new list rather than cleared.
     */
    public static ArrayList<Integer> existingProducts;

    /**
     * Adapter index of the first fully visible row when the last action was taken; scrolled back
     * to after each reload.
     */
    int lastClickedPosition = 0;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;

        mediaurls = SessionManager
                .getInstance(activity)
                .getCommonURLData().getMEDIAURLS();

    }

    @Override
    public void onResume() {
        super.onResume();
        jalrevelActivity.loadToolBar("BACK_PRESS" + TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.frag_wishlist, null);

        // Each new view starts from the top, even if an earlier view of this fragment saved a
        // position.
        lastClickedPosition = 0;

        init();

        jalrevelActivity.showProgressLayout();
        placeRequest(APIMethods.API_WISHLIST_VIEW_ALL, WishlistModal.class, null, false);

        return mView;
    }


    private void init() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.wishlist_layout);
        // Fixed size lets RecyclerView skip re-measuring itself when items are added or removed.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new SlideInLeftAnimator());

        empty_result = (RelativeLayout) mView.findViewById(R.id.empty_result);
        empty_wishlist_response = (TextView) mView.findViewById(R.id.empty_wishlist_response);
        banner = (ImageView) mView.findViewById(R.id.banner);

    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {

        /**
         * View All WishList Respose
         * */
        if (response instanceof WishlistModal) {
            // Progress hides for every list reply whatever the status; a status other than 200 or
            // 400 changes nothing else.
            jalrevelActivity.hideProgressLayout();

            WishlistModal wishlistModal = (WishlistModal) response;

            /**
             * No Data here (Error)
             * */

            if (wishlistModal.getStatus() == 400) {
                // A 400 reply is handled as the empty state: it reveals the empty view and loads
                // the banner, and leaves any adapter from an earlier load attached.
                showSnackOnBottom(wishlistModal.getMessage());
                empty_result.setVisibility(View.VISIBLE);
                empty_wishlist_response.setText(wishlistModal.getMessage());

                // The banner URL is the common banner base plus a file name; with no banner image
                // in the reply it becomes the base followed by "wishlist_page.jpg".
                String mediaUrl = SessionManager
                        .getInstance(jalrevelActivity)
                        .getCommonURLData()
                        .getMEDIAURLS()
                        .getBANNERIMAGE();

                String banner_url = "wishlist_page.jpg";
                try {
                    banner_url = wishlistModal.getBanner().getImage();
                } catch (Exception e) {
                    // no banner in the response, keep the default image
                }

                Utils.loadMediaUrl(jalrevelActivity, banner, mediaUrl + banner_url);

                try {
                    // get(0) throws when the product list is null or empty; only then, and only
                    // for a logged-in user, is the shared ID list reset. A non-empty product list
                    // in a 400 reply leaves the old IDs in place.
                    wishlistModal.getProducts().get(0);
                } catch (Exception e) {
                    if (jalrevelActivity.isUserLoggedIn()) {
                        existingProducts = new ArrayList<>();
                        storeExistingWishlistIds(new WishlistModal());
                    }
                }
            }


            /**
             * Data available Now.
             * */
            if (wishlistModal.getStatus() == 200) {
                // A fresh adapter replaces the old one on every successful load, so the rows
                // always match the latest reply.
                empty_result.setVisibility(View.GONE);

                mAdapter = new WishListAdapter(this, jalrevelActivity, wishlistModal);

                // recyclerview-animators 1.1.0 does not pass the banner and product view types on
                SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(mAdapter) {
                    @Override
                    public int getItemViewType(int position) {
                        return mAdapter.getItemViewType(position);
                    }
                };
                animationAdapter.setDuration(400);
                mRecyclerView.setAdapter(animationAdapter);

                // IDs are stored before scrolling, so they reflect this reply even if restoring
                // the position fails.
                storeExistingWishlistIds(wishlistModal);
                restoreLastActivePosition();

            }
        }


        /**
         * Add / Remove WishList Respose
         * */
        if (response instanceof AddedRemovedModelWishList) {
            AddedRemovedModelWishList model = (AddedRemovedModelWishList) response;
            showSnackOnBottom(model.getMessage());

            // An add or remove is followed by a full reload rather than a local change to the
            // list.
            jalrevelActivity.showProgressLayout();
            placeRequest(
                    APIMethods.API_WISHLIST_VIEW_ALL,
                    WishlistModal.class, null, false);

            // Saves the position again, replacing the one saved when the action was requested; the
            // reload's 200 reply scrolls back to it.
            saveLastActivePosition();
        }

        /**
         * Add to Bag WishList Respose
         * */
        if (response instanceof RightCartMenu_ShoppingBag) {
            RightCartMenu_ShoppingBag model = (RightCartMenu_ShoppingBag) response;
            showSnackOnBottom(model.getMessage());

            jalrevelActivity.showProgressLayout();
            placeRequest(
                    APIMethods.API_WISHLIST_VIEW_ALL,
                    WishlistModal.class, null, false);

            saveLastActivePosition();
            // Integer.parseInt throws NumberFormatException if the quantity text left by
            // decimalEliminator is not a whole number.
            jalrevelActivity.updateRightCartCount(Integer.parseInt(Utils.decimalEliminator(model.getCart().getItemsQty())));
        }


    }

    private void storeExistingWishlistIds(WishlistModal wishlistModal) {
        // Always starts a new list, so a null modal or null product list leaves it empty; products
        // with entity IDs 7 and 9 give [7, 9].
        existingProducts = new ArrayList<>();
        if (wishlistModal != null) {
            if (wishlistModal.getProducts() != null) {
                ArrayList<Product> products = wishlistModal.getProducts();
                for (int i = 0; i < products.size(); i++) {
                    existingProducts.add(products.get(i).getEntityId());
                }
            }
        }
    }


    @Override
    public void addToWishList(int product_id) {
        // Each action shows progress, sends a request with the product ID appended to the API
        // path, and saves the scroll position; the reply arrives in onAPIResponse.
        jalrevelActivity.showProgressLayout();
        placeRequest(
                APIMethods.API_ADD_TO_WISHLIST + product_id,
                AddedRemovedModelWishList.class, null, false);
        saveLastActivePosition();
    }

    @Override
    public void removeFromWishList(int product_id) {
        jalrevelActivity.showProgressLayout();
        placeRequest(
                APIMethods.API_REMOVE_FROM_WISHLIST + product_id,
                AddedRemovedModelWishList.class, null, false);
        saveLastActivePosition();
    }

    @Override
    public void addToBag(int product_id) {
        jalrevelActivity.showProgressLayout();
        // The bag path is the product ID followed by "/1"; for product 42 it ends in "42/1".
        placeRequest(APIMethods.API_ADD_TO_BAG + product_id + "/1",
                RightCartMenu_ShoppingBag.class,
                null,
                false);
        saveLastActivePosition();
    }


    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
            // Every failed request, whether a list load or an item action, lands here, and the
            // list on screen is left as it was.
            showSnackOnBottom("Oops! Something Went Wrong!");
            jalrevelActivity.hideProgressLayout();
    }

    /**
     * Restores the position: it scrolls to the saved index, and falls back to 0 if that fails.
     */
    public void restoreLastActivePosition() {
        try {
            mRecyclerView
                    .getLayoutManager()
                    .scrollToPosition(lastClickedPosition);

        } catch (Exception e) {
            lastClickedPosition = 0;
            Log.e(LOG_TAG, "OnResume Position updating issue");
        }
    }

    public void saveLastActivePosition() {
        try {
            LinearLayoutManager mRecyclerLayoutManager =
                    (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // This returns RecyclerView.NO_POSITION (-1) when no row is fully visible, and that
            // value is stored as is.
            lastClickedPosition =
                    mRecyclerLayoutManager.findFirstCompletelyVisibleItemPosition();
        } catch (Exception e) {
            // The cast holds for the LinearLayoutManager set in init; a missing view or layout
            // manager lands here and resets the position to 0.
            lastClickedPosition = 0;
            Log.e(LOG_TAG, "OnResume Position updating issue");
        }
    }
}
