/*
 * Pager adapter that shows one SingleGrassrootsFragment per Grassroot, in list order, titled by
 * its title. FragmentStatePagerAdapter may destroy off-screen pages and call getItem again, so
 * each call builds a new fragment from the held list.
 */
package com.prirevan.fssnews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.grassroots.SingleGrassrootsFragment

class GrassrootsPageAdapter(private val grassroots: List<Grassroot>, fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = SingleGrassrootsFragment.newInstance(grassroots[position])

    override fun getCount(): Int = grassroots.size

    override fun getPageTitle(position: Int): CharSequence? = grassroots[position].title
}
