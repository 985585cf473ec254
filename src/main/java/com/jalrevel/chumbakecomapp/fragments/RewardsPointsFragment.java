/*
 * Reward points tab page: newInstance gives an empty argument bundle, getTitle and getSelfTag
 * identify the tab to its host, and onCreateView binds a vertical list to the loyalty points held
 * at that moment.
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
import com.jalrevel.chumbakecomapp.adapters.RewardPointsAdapter;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.modal.profile.loyality.LoyalityPointsModal;

/**
 * Tab page that lists the reward points already held by JalrevelManager. It sends no request of its
 * own.
 */
public class RewardsPointsFragment extends SubBaseFragment {
    final static String TAG = "tag.RewardsPointsFragment";

    public static RewardsPointsFragment newInstance() {
        Bundle bundle = new Bundle();

        RewardsPointsFragment fragment = new RewardsPointsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    BaseSlidingJalrevelActivity activity;
    private RecyclerView mRecyclerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public CharSequence getTitle(Resources r) {
        // The newline splits the tab title over two lines.
        return "Reward\nPoints";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until onCreateView has set the recycler.
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_rewardpoints, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view_my_reward_points);
        // Lets the recycler skip re-measuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Read once per view creation, so later changes in the manager show only when the view is
        // rebuilt.
        LoyalityPointsModal loyalityPoints = JalrevelManager.getInstance().getLoyalityPoints();
        RewardPointsAdapter adapter = new RewardPointsAdapter(jalrevelActivity, loyalityPoints);
        mRecyclerView.setAdapter(adapter);

        return mView;
    }
}
