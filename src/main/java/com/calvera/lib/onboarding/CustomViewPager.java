package com.calvera.lib.onboarding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The login wizard's pager; LoginWizardActivity turns its swiping off, so pages change only
 * through the wizard.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(final Context context) { super(context); }

    public CustomViewPager(final Context context, final AttributeSet attrs) { super(context, attrs); }
}
