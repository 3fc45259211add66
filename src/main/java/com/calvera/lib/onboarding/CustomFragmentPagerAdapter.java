/*
 * Keeps one slot per pager position so callers can reach the fragment that currently lives at a
 * page. instantiateItem stores whatever fragment the superclass returns. destroyItem clears the
 * slot before the superclass removes the fragment. As a result, getRegisteredFragment returns null
 * for any page that is not currently instantiated.
 */
package com.calvera.lib.onboarding;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.legacy.app.FragmentStatePagerAdapter;

/**
 * An extension of {@link FragmentStatePagerAdapter} to add the ability to retrieve fragments.
 */
public abstract class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final Fragment[] pagerFragments;

    public CustomFragmentPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        // The array is sized once from getCount(). That call runs before the subclass constructor
        // body, so getCount must not depend on subclass fields, and the count must not grow later
        // or positions will fall outside the array.
        pagerFragments = new Fragment[getCount()];
    }

    @Override public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        // The slot is cleared first so lookups stop returning a fragment that is being torn down.
        pagerFragments[position] = null;
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(final int position) {
        return pagerFragments[position];
    }

    @NonNull @Override public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pagerFragments[position] = fragment;
        return fragment;
    }
}
