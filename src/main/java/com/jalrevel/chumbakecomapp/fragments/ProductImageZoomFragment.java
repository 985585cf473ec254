/*
 * Full-screen image pager for a product, opened at the position passed in its arguments.
 * onCreateView reads the position, aspect ratio and image list, links the pager to a circle
 * indicator and jumps to the start page. The previous and next arrows are recomputed from the
 * current page on creation and on every page selection, and are hidden with the indicator when
 * there is at most one image. The close button finishes the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.HomeSubCategoryDetailsZoomAdapter;
import com.jalrevel.chumbakecomapp.library.anime.Denmax;
import com.jalrevel.chumbakecomapp.library.view_pager_transformers.DepthPageTransformer;
import com.jalrevel.chumbakecomapp.modal.product_details.Image_;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ProductImageZoomFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    //Defining Variables
    int current_position;
    public CirclePageIndicator mIndicator;
    ViewPager mViewPager;
    List<Image_> imageList = new ArrayList<>();
    ImageView nextView;
    ImageView previousView;
    BaseSlidingJalrevelActivity activity;
    ImageView close_zoom_view;
    /**
     * Passed unchanged to the zoom adapter.
     */
    Integer image_aspect_ration = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideToolBar();
        activity.unlockSideDrawers(false);
        // Runs on every resume, so the close button animates each time the screen returns.
        Denmax.rotateAndFadeIn(close_zoom_view, 1000, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause passes true where onResume passes false, so the drawer setting is switched back
        // while this screen is away.
        activity.unlockSideDrawers(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Getting values from Bundle
        current_position = getArguments().getInt("position");
        image_aspect_ration = getArguments().getInt("aspect_ratio");
        imageList = (List<Image_>) getArguments().getSerializable("imageList");
        //Inflate Layout
        mView = inflater.inflate(R.layout.frag_home_sub_category_details_zoom, null);
        //Initializing UI
        mViewPager = (ViewPager) mView.findViewById(R.id.view_pager_comments_and_likes);
        mIndicator = (CirclePageIndicator) mView.findViewById(R.id.zoom_page_indicator);
        close_zoom_view = (ImageView) mView.findViewById(R.id.close_zoom_view);
        previousView = (ImageView) mView.findViewById(R.id.prev_view_home_sub_zoom);
        nextView = (ImageView) mView.findViewById(R.id.next_view_home_sub_zoom);
        // Keeps the arrows drawn above the pager within their parent.
        nextView.bringToFront();
        previousView.bringToFront();
        close_zoom_view.setOnClickListener(this);
        nextView.setOnClickListener(this);
        previousView.setOnClickListener(this);
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setAdapter(new HomeSubCategoryDetailsZoomAdapter(activity, imageList, true, image_aspect_ration));
        mIndicator = Utils.customizeIndicator(mIndicator, activity);
        mIndicator.setViewPager(mViewPager);
        // The listener goes on the indicator because it takes over the pager's page listener and
        // forwards the events.
        mIndicator.setOnPageChangeListener(ProductImageZoomFragment.this);
        // Set after the adapter and indicator are linked so both start on the requested page.
        mViewPager.setCurrentItem(current_position);
        activity.hideProgressLayout();
        visibiltyOptions();
        return mView;
    }

    private void showView(View view) {
        // Restores full alpha in case an earlier fade lowered it, since visibility alone would
        // leave it transparent.
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
    }

    private void visibiltyOptions() {
        // With zero or one image there is nowhere to page, so arrows and indicator are hidden.
        if (imageList.size() <= 1)
            hideControls();
        else {
            try {
                int currentPage = mViewPager.getCurrentItem();
                // With 5 images, page 0 fades the previous arrow, page 4 fades the next arrow, and
                // pages 1 to 3 show both.
                if (currentPage == 0) {
                    Denmax.fadeOut(previousView, 300, 0);
                    showView(nextView);
                } else if (currentPage == imageList.size() - 1) {
                    showView(previousView);
                    Denmax.fadeOut(nextView, 300, 0);
                } else {
                    showView(previousView);
                    showView(nextView);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "View Pager Swiping Issue");
            }
        }
    }

    private void hideControls() {
        previousView.setVisibility(View.INVISIBLE);
        nextView.setVisibility(View.INVISIBLE);
        mIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        visibiltyOptions();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == nextView) {
            // ViewPager clamps the index, so a press past either end stays on the edge page.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else if (v == previousView) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        } else if (v == close_zoom_view) {
            getActivity().finish();
        }
    }
}
