/*
 * Shows a scrolling list of address entries. onCreateView inflates the layout and finds the
 * RecyclerView. Every onResume then configures it with a linear layout, overshoot animations and a
 * new MyAddressAdapter over ten empty strings. canScrollVertically reports the list's scroll
 * state, while getTitle and getSelfTag supply the two-line title and the tag.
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
import com.jalrevel.chumbakecomapp.adapters.MyAddressAdapter;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.OvershootInRightAnimator;

public class MyAdressFragment extends SubBaseFragment {
    final static String TAG = "tag.MyAdressFragment";
    BaseSlidingJalrevelActivity activity;

    private RecyclerView mRecyclerView;
    ArrayList<String> addressList = new ArrayList<>();

    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static MyAdressFragment newInstance() {
        Bundle bundle = new Bundle();

        MyAdressFragment fragment = new MyAdressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, so the layout manager, animator and adapter are replaced every
        // time the fragment returns to the foreground; mRecyclerView must already be bound by
        // onCreateView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new OvershootInRightAnimator());
        // Add and remove animations last 300 ms each.
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        // Ten blank entries, made afresh on every resume.
        addressList.clear();
        for (int i = 0; i < 10; i++) {
            addressList.add("");
        }
        MyAddressAdapter adapter = new MyAddressAdapter(((BaseSlidingJalrevelActivity) getActivity()), addressList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_myaddress, null);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view_my_addressbook);
        return mView;
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "My\nAddressbook";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until onCreateView has bound the list, so callers asking earlier see no
        // scrollable content.
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }

}
