/*
 * Creates one fragment per pager position, only the first time that position is shown, and keeps
 * it in the FragmentManager under a position tag. Pages that scroll away are detached and
 * reattached rather than removed. Adds, attaches and detaches from one pager update go into a
 * single shared transaction that finishUpdate commits and runs.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter of fragments, like FragmentPagerAdapter, except that each page's fragment is kept
 * in the FragmentManager under makeFragmentTag(position): it is added once, then detached and
 * attached again as the page leaves and returns.
 */
public abstract class FragmentPagerAdapterExt extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by the first instantiateItem or destroyItem of an update and reset to null in
     * finishUpdate.
     */
    private FragmentTransaction transaction;

    public FragmentPagerAdapterExt(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public String makeFragmentTag(int position) {
        // Position 2 gives "android:switcher:2", so the same position always finds its earlier
        // fragment.
        return "android:switcher:" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null)
            transaction = fragmentManager.beginTransaction();
        String tag = makeFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // getItem is called only when no fragment with this tag exists yet.
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null)
            transaction = fragmentManager.beginTransaction();
        // Detaching keeps the fragment in the manager with its view torn down, so it can be
        // attached again later.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Runs the commit at once, so the attached fragments have their views before
            // isViewFromObject compares them.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
