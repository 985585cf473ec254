/*
 * Demo screen with two buttons that show or hide a RevealLayout with its default animation.
 * initRevealLayout holds a second interaction mode: tapping the layout itself toggles it, either
 * from the touch point or through a plain click, depending on mIsBaseOnTouchLocation. Both modes
 * decide the direction from isContentShown().
 */
package com.jalrevel.chumbakecomapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.library.reveal.RevealLayout;

public class RevealActivity extends Activity implements View.OnClickListener {
    final boolean mIsAnimationSlowDown = true;

    Button rev;
    Button unrev;

    RevealLayout rev_layout;


    boolean mIsBaseOnTouchLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revealer_activity);

        rev = (Button) findViewById(R.id.button2);
        unrev = (Button) findViewById(R.id.button3);
        rev_layout = (RevealLayout) findViewById(R.id.rev_layout);

        rev.setOnClickListener(this);
        unrev.setOnClickListener(this);
    }


    /**
     * The unrev button calls hide() and the rev button calls show(), both without coordinates or
     * duration, regardless of the current state.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(unrev)) {

            rev_layout.hide();
        } else if (view.equals(rev)) {

            rev_layout.show();
        }

    }

    /**
     * Only one of the touch or click listeners is installed; the other is first set to null so the
     * two modes never both react to the same tap.
     */
    private void initRevealLayout() {

        // show / hide logic
        if (mIsBaseOnTouchLocation) {
            // set the default one first
            rev_layout.setOnClickListener(null);

            rev_layout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = false;
                    // Only ACTION_DOWN is acted on, so the reveal starts at the first finger
                    // position and later move or up events pass through unhandled.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        Log.d("SingleChildActivity", "x: " + event.getX() + ", y: " + event.getY());
                        // accroding to current status (is shown or hidden) to show/hide
                        if (rev_layout.isContentShown()) {
                            rev_layout.hide((int) event.getX(), (int) event.getY(), 2000);
                        } else {
                            rev_layout.show((int) event.getX(), (int) event.getY(), 2000);
                        }
                        // Returning true for ACTION_DOWN consumes the gesture, which keeps child
                        // views' click handlers from firing on that tap.
                        handled = true;
                    }
                    // onClick event of the child view will NOT be triggered if return value is true
                    return handled;
                }
            });

        } else {
            // set the default one first
            rev_layout.setOnTouchListener(null);

            // The click variant passes only 2000 and no coordinates to show and hide.
            rev_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // accroding to current status (is shown or hidden) to show/hide

                    if (rev_layout.isContentShown()) {
                        rev_layout.hide(2000);
                    } else {
                        rev_layout.show(2000);
                    }
                }
            });
        }
    }


}
