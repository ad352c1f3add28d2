/*
 * Supplies a ViewPager2 with its pages as fragments, keeping page state through
 * FragmentStateAdapter.
 */
package com.dev.wolf.speedtest.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dev.wolf.speedtest.fragments.DailyConsumptionFragment
import com.dev.wolf.speedtest.fragments.DailyDataFragment
import com.dev.wolf.speedtest.fragments.SettingFragment
import com.dev.wolf.speedtest.fragments.SpeedTestFragment

// The four pages, in the bottom navigation's order
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 4

    /**
     * Positions 0 to 2 map to their own page and anything else to settings; each call builds a new
     * fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SpeedTestFragment()
        1 -> DailyDataFragment()
        2 -> DailyConsumptionFragment()
        else -> SettingFragment()
    }
}
