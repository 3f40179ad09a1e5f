/*
 * Sets the bold default system typeface after the superclass has applied the layout attributes, so
 * it replaces any typeface set there.
 */
package com.quadazo.ranchlife.ui.CustomFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the system font, bold.
 */
public class TextViewBold extends TextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
