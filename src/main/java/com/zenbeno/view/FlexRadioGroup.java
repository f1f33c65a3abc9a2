package com.zenbeno.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A group of filter options that wrap onto new lines; the screens that fill it keep its options'
 * checked states themselves.
 */
public class FlexRadioGroup extends FlexboxLayout {

    public FlexRadioGroup(Context context) {
        super(context);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
