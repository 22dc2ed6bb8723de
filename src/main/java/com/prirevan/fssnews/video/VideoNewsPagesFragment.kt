/*
 * Shows video news categories as tabs over a swipeable pager. The view step creates an empty list,
 * gives that list object to the page adapter, links the tab strip to the pager and observes the
 * view model's categories. Only after the observer is attached does it ask the view model to load.
 * Each non-empty result refills the same list in place, and a change notice then makes the pager
 * and its tabs rebuild.
 */
package com.prirevan.fssnews.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.util.obtainViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.pages_fragment.view.*

class VideoNewsPagesFragment : BaseFragment(),  TabLayout.OnTabSelectedListener{
    private lateinit var adapter: VideoNewsPageAdapter
    private lateinit var items: MutableList<VideoNewsCategory>
    private lateinit var viewModel: VideoNewsCategoryViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.pages_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new list and adapter are made each time the view is created, so a recreated view
        // starts with no tabs until data arrives.
        items = mutableListOf()
        adapter = VideoNewsPageAdapter(items,childFragmentManager)
        requireView().viewPager.adapter = adapter
        // The pager has its adapter before this call, so the tab strip can take its tabs from that
        // adapter.
        requireView().tabLayout.setupWithViewPager(requireView().viewPager)
        requireView().tabLayout.addOnTabSelectedListener(this)
        viewModel = obtainViewModel()
        // Tying the observer to the view's lifecycle stops updates once the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, Observer { videoCat ->
            if (videoCat.isNotEmpty()) {
                // Categories replace the current tabs; an empty result leaves them unchanged.
                items.clear()
                items.addAll(videoCat)
                // The list is changed in place, so this notice is what makes the pager and tabs
                // show the new pages.
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.loadVideoNewsCategories()
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    fun obtainViewModel() = obtainViewModel(VideoNewsCategoryViewModel::class.java)
    companion object {
        fun newInstance() = VideoNewsPagesFragment()
    }
}
