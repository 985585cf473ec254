/*
 * Shows the custom_snack layout, inflated into mView without a parent, and adds no behaviour
 * beyond what BaseFragment provides.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevel.chumbakecomapp.R;

public class CustomSnackView extends BaseFragment {


     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.custom_snack,null);
        return mView;
    }


}
