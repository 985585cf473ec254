/*
 * Builds a horizontal tab strip for a ViewPager. setViewPager inflates one icon-and-title tab per
 * adapter page into an inner LinearLayout and links the strip to the pager in both directions. Tab
 * clicks move the pager to that page, and page changes select the matching tab, painting it grey0
 * and every other tab white. Icons are looked up by page index in a three-entry list, so the
 * adapter must report no more than three pages.
 */
package com.jalrevel.chumbakecomapp.library;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;

import java.util.ArrayList;

public class TabsLayout extends LinearLayout {

    private PagerAdapter mPagerAdapter;

    private ViewGroup mContainer;

    private ViewPager mPager;

    private final Rect mRect = new Rect();

    private LayoutInflater mInflater;

    private ArrayList<Integer> imageResources;

    public TabsLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Creates the strip's single child: a horizontal container, wrap-content wide and full height,
     * that holds the tabs; its LayoutTransition animates tabs as they are added or removed.
     */
    private void init(Context context, AttributeSet attrs) {

        mInflater = LayoutInflater.from(context);

        mContainer = new LinearLayout(context);
        ((LinearLayout) mContainer).setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));


        mContainer.setLayoutTransition(new LayoutTransition());

        addView(mContainer);


    }

    /**
     * Call this after the pager has its adapter, because the adapter is captured here once and its
     * count decides how many tabs are built.
     */
    public void setViewPager(final ViewPager pager) {

        // On a repeat call the old tabs are cleared so they are not duplicated; on the first call
        // the container is still empty.
        if (mPagerAdapter != null) {
            mContainer.removeAllViews();
        }

        // Add image resource
        imageResources = new ArrayList<Integer>();
        imageResources.add(R.drawable.cart);
        imageResources.add(R.drawable.profile_icon);
        imageResources.add(R.drawable.rewards);

        mPager = pager;
        mPagerAdapter = pager.getAdapter();

        populateViews();

        // Highlights the first tab; the pager's current item is not read, so this matches only a
        // pager showing page 0.
        setItemSelected(0);


        // setOnPageChangeListener holds a single listener, so this replaces any listener already
        // set on the pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                setItemSelected(position);
                mContainer.getChildAt(position).getHitRect(mRect);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Inserts one tab per page at index i, so child index equals page index, which setItemSelected
     * and the click handlers rely on; with no adapter the count is 0 and nothing is added.
     */
    private void populateViews() {

        int count = (mPagerAdapter != null) ? mPagerAdapter.getCount() : 0;

        if (count >= 0) {
            for (int i = 0; i < count; i++) {

                LinearLayout child = createTabView();
                ImageView imageView = (ImageView) child.findViewById(R.id.pager_icon);
                TextView textTitle = (TextView) child.findViewById(R.id.pager_title);
                imageView.setImageResource(imageResources.get(i));
                textTitle.setText(mPagerAdapter.getPageTitle(i));

                // Final copy so each click listener captures its own tab's page.
                final int position = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPager.setCurrentItem(position);
                    }
                });

                mContainer.addView(child, i);

            }
        }
    }

    private LinearLayout createTabView() {
        // Passing mContainer as parent with attachToRoot false gives the view the container's
        // layout params; populateViews adds it explicitly at a chosen index.
        return (LinearLayout) mInflater.inflate(
                R.layout.view_tab_item, mContainer, false);
    }

    /**
     * Runs in two passes: first only the tab at position is flagged selected, then each tab is
     * painted by that flag. A position outside 0..count-1 leaves every tab white.
     */
    public void setItemSelected(int position) {

        int count = mContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            mContainer.getChildAt(i).setSelected(i == position);
        }

        for (int i = 0; i < count; i++) {
            if (mContainer.getChildAt(i).isSelected()) {
                (mContainer.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.grey0));
            } else {
                mContainer.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }


}
