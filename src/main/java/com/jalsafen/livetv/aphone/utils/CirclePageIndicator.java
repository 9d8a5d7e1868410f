/*
 * Draws one circle per ViewPager page in a horizontally centred row, with the selected page's
 * circle filled and the others outlined. setViewPager makes this view the pager's page-change
 * listener, onPageSelected records the new page, and both ask for a redraw. onDraw reads the page
 * count from the pager's adapter each time, so nothing is drawn until a pager with an adapter is
 * set.
 */
package com.jalsafen.livetv.aphone.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 4dp and the stroke is 1dp, both in pixels: at density 2 the radius is 8px
        // and outlines are 2px wide.
        mRadius = 4 * density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that its page changes no longer move this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float spacing = mRadius * 4;
        // Centres are spacing (four radii) apart, and x is the first centre, chosen so the row is
        // centred. Width 300px, three pages and radius 8px give spacing 32 and x = (300 − 64) / 2
        // = 118, so the centres are at 118, 150 and 182. With zero pages the loop draws nothing.
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setStyle(i == mCurrentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * spacing, getHeight() / 2f, mRadius, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
