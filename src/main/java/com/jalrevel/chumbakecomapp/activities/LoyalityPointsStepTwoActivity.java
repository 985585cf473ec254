/*
 * Only inflates the loyality_points_step_two_activity layout on top of the base sliding activity.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.R;

public class LoyalityPointsStepTwoActivity extends BaseSlidingJalrevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyality_points_step_two_activity);
    }
}
