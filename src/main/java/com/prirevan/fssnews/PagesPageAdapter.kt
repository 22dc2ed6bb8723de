/*
 * Supplies one SinglePageFragment per Page to a pager, using each page's title as its label.
 */
package com.prirevan.fssnews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.pages.SinglePageFragment

class PagesPageAdapter(private val pages: List<Page>, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * The adapter calls this only when it holds no saved fragment for the position; a position
     * outside pages throws.
     */
    override fun getItem(position: Int): Fragment {
        return SinglePageFragment.newInstance(pages[position])
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].title
    }
}
