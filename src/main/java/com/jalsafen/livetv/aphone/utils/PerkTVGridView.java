/*
 * A GridView that, when its layout height is wrap_content, measures with a very large AT_MOST
 * height so it sizes itself to all its rows; any other height is measured normally.
 */
package com.jalsafen.livetv.aphone.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PerkTVGridView extends GridView {
	public PerkTVGridView(Context context) {
		super(context);
	}

	public PerkTVGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PerkTVGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			// MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec leaves for
			// size, since the top two bits hold the mode.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	        } else {
	        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }
	}
}
