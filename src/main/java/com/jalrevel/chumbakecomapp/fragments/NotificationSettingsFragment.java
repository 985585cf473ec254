/*
 * A notification-settings list meant to be one page of a pager, built on the SubBaseFragment
 * contract. The pager calls getTitle for the tab label and getSelfTag for the fragment tag.
 * canScrollVertically lets an enclosing scroll layout ask whether the list can still move. The
 * list is a RecyclerView with a NotificationSettingsAdapter built from the host activity.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.NotificationSettingsAdapter;

public class NotificationSettingsFragment extends SubBaseFragment {

    private RecyclerView mRecyclerView;
    BaseSlidingJalrevelActivity activity;
    /**
     * Returned by getSelfTag as this page's fragment tag.
     */
    static final String TAG = "tag.NotificationSettingsFragment";

    /**
     * Attaches an empty argument bundle; no values are passed in.
     */
    public static NotificationSettingsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_notificationsettings, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view_notification_settings);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The cast requires the host to be a BaseSlidingJalrevelActivity, or it throws
        // ClassCastException.
        RecyclerView.Adapter mAdapter = new NotificationSettingsAdapter((BaseSlidingJalrevelActivity) getActivity());
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }


    @Override
    public CharSequence getTitle(Resources r) {
        // The newline splits the tab label across two lines.
        return "Notification\nSettings";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false before onCreateView has created the list. Otherwise it forwards the query
        // to the RecyclerView, where a negative direction means up and a positive one means down.
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }
}
