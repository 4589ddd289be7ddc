package com.mivavia.carter.pixpal;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * When height isn't fixed, sizes itself to the tallest page plus top/bottom decor views and
 * padding.
 */
public class WrapHeightViewPager extends ViewPager {
    //hold onto widthMeasureSpec to re-use for all children
    private int widthMeasuredSpec;

    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //hold onto the widthMeasureSpec since we'll use it later
        widthMeasuredSpec = widthMeasureSpec;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY heights pass straight to ViewPager.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            //keep track of all decorView heights combined (used for all children)
            int decorHeight = 0;
            //keep track of the max content view height
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams == null) continue;
                // Only decor views pinned TOP or BOTTOM add height; side-pinned ones don't stack
                // vertically.
                if (((LayoutParams) layoutParams).isDecor) {
                    int vgrav = ((LayoutParams) layoutParams).gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
                    if (consumeVertical) decorHeight += child.getMeasuredHeight();
                } else {
                    int h = measureViewHeight(child);
                    //keep the max of all content views
                    height = Math.max(height, h);
                }
            }
            // E.g. tallest page 300, top decor 40, padding 8 and 8 gives EXACTLY 356.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + decorHeight + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        //do any final measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Relies on the width spec stored at the start of onMeasure.
        int widthSpec = getChildMeasureSpec(widthMeasuredSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
        // UNSPECIFIED lets the page report its full natural height.
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
