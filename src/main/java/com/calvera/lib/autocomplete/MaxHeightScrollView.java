/*
 * A ScrollView whose measured height is capped by the autocomplete_maxHeight attribute, which is
 * read once when the view is constructed.
 */
package com.calvera.lib.autocomplete;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    private final int maxHeight;

    public MaxHeightScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        maxHeight = readMaxHeight(context, attrs) ;
    }

    private static int readMaxHeight(Context context, AttributeSet attrs)
    {
        int maxHeight = 0 ;
        final TypedArray a ;

        a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Autocomplete_MaxHeightScrollView, 0, 0);
        try {
            // Falls back to 0 when the attribute is absent.
            maxHeight = a.getDimensionPixelSize(R.styleable.Autocomplete_MaxHeightScrollView_autocomplete_maxHeight, 0) ;
        }
        finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
        return maxHeight ;
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = readMaxHeight(context, attrs) ;
    }

    @Override
    public void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST maxHeight. Example: with maxHeight 200px,
        // 500px of content measures 200 and scrolls, while 80px of content measures 80. A
        // maxHeight of 0 yields zero height.
        super.onMeasure(pWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        );
    }
}
