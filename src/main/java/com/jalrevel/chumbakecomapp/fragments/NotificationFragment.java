/*
 * Lists notifications in a vertical RecyclerView. The adapter is a NotificationAdapter built with
 * the host activity and wrapped in AlphaInAnimationAdapter, so rows fade in as they bind. onResume
 * puts the host toolbar into back-press mode.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.NotificationAdapter;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;

public class NotificationFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    BaseSlidingJalrevelActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseSlidingJalrevelActivity, or this cast throws ClassCastException.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("BACK_PRESS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_notification, null);
        init();
        return mView;
    }


    private void init() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view_notification);
        // The adapter's contents never change the RecyclerView's own size, which lets it skip
        // relayout on item changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Depends on the activity field set in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        mAdapter = new NotificationAdapter(activity);
        // The wrapper only animates alpha; rows and data still come from the wrapped adapter.
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);
        mRecyclerView.setAdapter(alphaAdapter);
    }

}
