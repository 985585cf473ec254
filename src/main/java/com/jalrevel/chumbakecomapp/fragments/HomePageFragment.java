/*
 * Shows the home screen as a vertical list of banner containers, built by HomeListingAdapter from
 * home content cached in SessionManager. onCreateView reads the cache, and if nothing is cached or
 * the host's loadingHomePage flag is set, it requests the HOME API; otherwise it builds the list
 * at once. When the response arrives, onAPIResponse stores it, builds the list if this view has
 * none, updates the cart badge and opens any pending deep link. The static lastClickedPosition
 * carries the first fully visible row from onPause to the next onResume, and a failed request
 * closes the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.AddressConfirmationActivity;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomePageSubCategoryActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.activities.WishListActivity;
import com.jalrevel.chumbakecomapp.adapters.HomeListingAdapter;
import com.jalrevel.chumbakecomapp.deeplinking.DeepLinker;
import com.jalrevel.chumbakecomapp.dialogs.WelcomeSnackDialog;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.BannerContainer;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SlideBarAndBannerContent;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.MEDIAURLS;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.List;

public class HomePageFragment extends BaseFragment {
    /**
     * Static, so the saved row outlives this fragment instance and is shared by every instance; it
     * falls back to 0 whenever saving or restoring it throws.
     */
    public static int lastClickedPosition = 0;
    BaseSlidingJalrevelActivity activity;
    /**
     * Filled from the session cache by fetchHomeContents or from the HOME response; init reads its
     * banner containers, so it must be non-null when init runs.
     */
    SlideBarAndBannerContent slideBarAndBannerContent;
    /**
     * onAPIResponse checks this so a response that arrives after the list is built does not
     * replace the adapter.
     */
    boolean initCalled = false;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public HomePageFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a
        // BaseSlidingJalrevelActivity.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("HomePageFragment");
        activity.showToolBar();
        activity.updateRightCartCount(BaseSlidingJalrevelActivity.cartCount_value);
        // restore the scroll position saved in onPause
        try {
            // Any exception here, such as a missing view or layout manager, resets the saved
            // position to the first row.
            mRecyclerView.getLayoutManager().scrollToPosition(lastClickedPosition);
        } catch (Exception e) {
            lastClickedPosition = 0;
            Log.e(LOG_TAG, "OnResume Position updating issue");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The cast relies on the LinearLayoutManager set in onCreateView; when no row is fully
            // visible the library returns RecyclerView.NO_POSITION (-1), which is stored as it is.
            lastClickedPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        } catch (Exception e) {
            lastClickedPosition = 0;
            Log.e(LOG_TAG, "OnResume Position updating issue");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout is not attached here; the fragment manager adds the returned
        // view.
        mView = inflater.inflate(R.layout.frag_home_page, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        // a new view needs its adapter, also when this fragment already built one for an earlier view
        initCalled = false;
        // The drawers stay locked while content loads; each branch below unlocks them once the
        // list is shown.
        activity.unlockSideDrawers(false);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        activity.showProgressLayout();

        // A cached copy lets the else branch build the list without a network call.
        fetchHomeContents();
        // loadingHomePage forces a fresh request even when a cached copy exists; onAPIResponse
        // clears it.
        if (null == slideBarAndBannerContent || BaseSlidingJalrevelActivity.loadingHomePage) {
            activity.showProgressLayout();
            // The result returns through onAPIResponse or onErrorResponse.
            placeRequest(APIMethods.HOME, SlideBarAndBannerContent.class, null, false);
        } else {
            // init sets initCalled, so a later response does not build the adapter a second time
            // for this view.
            init();
            activity.unlockSideDrawers(true);
        }

        // open the wish list or the order confirmation if one was requested
        if (!"LOOKAROUND".equals(activity.getLoginMode())) {
            if (BaseSlidingJalrevelActivity.wishlist_activated) {
                BaseSlidingJalrevelActivity.wishlist_activated = false;
                activity.startActivity(new Intent(activity, WishListActivity.class));
            } else if (BaseSlidingJalrevelActivity.order_confirmation_activated) {
                BaseSlidingJalrevelActivity.order_confirmation_activated = false;
                startActivity(new Intent(activity, AddressConfirmationActivity.class));
            }
        }

        return mView;
    }

    private void init() {
        initCalled = true;
        activity.hideProgressLayout();

        activity.manage_leftNavigationView();
        // Rereads the content from the session cache; when called from onAPIResponse, the response
        // was stored there just before.
        fetchHomeContents();

        List<BannerContainer> bannerList = slideBarAndBannerContent.getBannerContainers();
        // The media URLs come from the startup data kept by SessionManager and go to the adapter
        // with the banners.
        MEDIAURLS mediaURLS = SessionManager.getInstance(activity).getCommonURLData().getMEDIAURLS();

        animationComments();
        mAdapter = new HomeListingAdapter(activity, bannerList, mediaURLS);
        mAdapter.notifyDataSetChanged();

        // recyclerview-animators 1.1.0's wrappers do not hand on the row view types
        mRecyclerView.setAdapter(mAdapter);
    }


    private void animationComments() {
    }


    private void fetchHomeContents() {
        slideBarAndBannerContent = SessionManager.getInstance(activity).getLeftMenuAndHome();
    }

    @Override
    public void onAPIResponse(Object response, String method) {
        if (response instanceof SlideBarAndBannerContent) {

            // The welcome dialog appears once, because firstLogin is cleared right after it is
            // shown.
            if (activity.isUserLoggedIn() && BaseSlidingJalrevelActivity.firstLogin) {
                WelcomeSnackDialog.show(activity);
                BaseSlidingJalrevelActivity.firstLogin = false;
            }

            BaseSlidingJalrevelActivity.loadingHomePage = false;


            slideBarAndBannerContent = (SlideBarAndBannerContent) response;
            SessionManager.getInstance(activity).setLeftMenuAndHome(slideBarAndBannerContent);

            if (!initCalled) {
                init();
            }

            // The side drawers stay locked from onCreateView until the home content is shown.
            activity.unlockSideDrawers(true);
            try {
                // The count is turned to text and passed through Utils.decimalEliminator before
                // parsing; any failure, including a null count, is logged and leaves the stored
                // count and the badge unchanged.
                int cartCount = Integer.parseInt(Utils.decimalEliminator(slideBarAndBannerContent.getCartItemsCount().toString()));
                BaseSlidingJalrevelActivity.cartCount_value = cartCount;
                activity.updateRightCartCount(cartCount);
            } catch (Exception e) {
                Log.e(LOG_TAG, "RightCartUpdationError" + e);
            }
        }
        // Deep links are checked on every response, not just home content; the flag is cleared
        // first so a link opens only once, and a type other than the two below opens nothing.
        if (DeepLinker.isDeepLinkingEabled) {
            final Intent intent;
            DeepLinker.setIsDeepLinkingEabled(false);
            if (DeepLinker.deepLinkingType.equals("categoryUrlKey")) {
                intent = new Intent(activity, HomePageSubCategoryActivity.class);
                intent.putExtra("URL", DeepLinker.deepLinkUrlKey);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else if (DeepLinker.deepLinkingType.equals("productUrlKey")) {
                intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("productURL", DeepLinker.deepLinkUrlKey);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }

        }
        // The keys are cleared after every response, even when deep linking was off.
        DeepLinker.clearAllKeys();

    }


    @Override
    public void onErrorResponse(VolleyError error, String method) {
        // Any failed request shows the message and then finishes the host activity, taking the
        // user off the home screen.
        showSnackOnBottom("Oops! Something Went Wrong!");
        activity.finish();
    }

}
