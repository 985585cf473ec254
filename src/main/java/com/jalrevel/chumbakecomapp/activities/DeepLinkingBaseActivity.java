/*
 * Inflates the deep_linking_base_activity layout and keeps a reference to its textView39; nothing
 * else is done with that view in the code shown.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;

public class DeepLinkingBaseActivity extends BaseSlidingJalrevelActivity {
    TextView textView39;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_linking_base_activity);

        textView39 = (TextView) findViewById(R.id.textView39);

    }

}
