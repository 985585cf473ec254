/*
 * Shows the fixed track-order layout with no data loading or listeners, and on each resume asks
 * the host activity to load its back-press toolbar.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;

public class TrackOrderFragment extends BaseFragment {

    BaseSlidingJalrevelActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is a BaseSlidingJalrevelActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("BACK_PRESS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the layout root's XML layout params are not applied against
        // the container.
        mView = inflater.inflate(R.layout.frag_trackorder, null);
        return mView;
    }

}
