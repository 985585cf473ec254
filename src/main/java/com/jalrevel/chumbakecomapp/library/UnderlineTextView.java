/*
 * TextView that ORs the underline flag into its paint flags once, at construction, keeping any
 * flags already set.
 */
package com.jalrevel.chumbakecomapp.library;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn underlined.
 */
public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
