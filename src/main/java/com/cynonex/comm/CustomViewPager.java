/*
 * A ViewPager that installs a PageChangeListener on itself when built; that listener writes the
 * dragging and direction flags and the last offset kept in these fields.
 */
package com.cynonex.comm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager{
    
    public ViewPager.OnPageChangeListener pageChangeListener;
    
    boolean scrolledLeft = false; 
    boolean scrolledRight = false;
    boolean dragging = false;
    
    /**
     * Starts at -1, so the first offset seen while dragging counts as larger and sets
     * scrolledLeft.
     */
    int lastScrollOffset = -1;
    
    PageScrollCallback pageScrollCallback = null;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        pageChangeListener = new PageChangeListener(this);
        setOnPageChangeListener(pageChangeListener);
    }
}
