/*
 * Pager adapter that builds one NewsListFragment per category and passes the same isGrassroots
 * flag to each. Only the fragment at position 0 receives the banner; all others get null.
 */
package com.prirevan.fssnews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.newsList.NewsListFragment

class NewsCategoriesPageAdapter(private val newsCategories: List<NewsCategory>,
                                fragmentManager: FragmentManager,
                                private val isGrassroots: Boolean = false
)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Read only when getItem creates a fragment. A page-0 fragment created before setBanner keeps
     * null.
     */
    private var banner: Banner? = null

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            newsCategories[position].let { NewsListFragment.newInstance(it, isGrassroots, banner) }
        } else {
            newsCategories[position].let { NewsListFragment.newInstance(it, isGrassroots, null) }
        }
    }

    override fun getCount(): Int = newsCategories.size

    override fun getPageTitle(position: Int): CharSequence? = newsCategories[position].name


    /**
     * Nothing is refreshed here, so only fragments created for position 0 after this call see the
     * new banner.
     */
    fun setBanner(banner: Banner?) {
        this.banner = banner
    }
}
