/*
 * Pager adapter that gives one video fragment per category, titled by the category name. Position
 * indexes the list directly. The state pager adapter may destroy off-screen fragments and keep
 * only their saved state.
 */
package com.prirevan.fssnews.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prirevan.fssnews.data.VideoNewsCategory

class VideoNewsPageAdapter(
    private val items: List<VideoNewsCategory>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {


    override fun getItem(position: Int): Fragment {
        return VideoFragment.newInstance(items[position])
    }

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].name
    }

}
