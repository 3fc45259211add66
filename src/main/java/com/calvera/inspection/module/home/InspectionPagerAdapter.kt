/*
 * Supplies a ViewPager with three InspectionListFragment pages, for the current, overdue and
 * completed groups in that order.
 */
package com.calvera.inspection.module.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class InspectionPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Positions 0 to 2 map to the groups; any other position gets a blank Fragment.
        when (position) {
            0 -> return InspectionListFragment.new_(InspectionGroup.Current.type)
            1 -> return InspectionListFragment.new_(InspectionGroup.Overdue.type)
            2 -> return InspectionListFragment.new_(InspectionGroup.Completed.type)
            else -> return Fragment()
        }
    }

    /**
     * Refreshes an existing list page whenever the pager asks for its position, then keeps the
     * default result, so the page is not recreated.
     */
    override fun getItemPosition(`object`: Any): Int {
        (`object` as? InspectionListFragment)?.update()
        return super.getItemPosition(`object`)
    }

    override fun getCount() = 3
}
