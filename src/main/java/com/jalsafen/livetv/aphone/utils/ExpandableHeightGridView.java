package com.jalsafen.livetv.aphone.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid that shows all of its rows inside a scrolling parent; the measuring is PerkTVGridView's.
 */
public class ExpandableHeightGridView extends PerkTVGridView {
    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
