/*
 * Shows grassroots categories as tabbed, swipeable pages. onViewCreated creates a list that it
 * shares with GrassrootsPageAdapter and connects the adapter to the ViewPager and the TabLayout.
 * It then observes the view model's items and asks the view model to load. Each non-empty result
 * is copied into the shared list and the adapter is notified. The observer is tied to
 * viewLifecycleOwner, so updates stop when the view is destroyed even if the fragment itself
 * remains.
 */
package com.prirevan.fssnews.grassroots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.GrassrootsPageAdapter
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.util.obtainViewModel
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.grassroots_fragment.*

class GrassrootsFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private lateinit var viewModel: GrassrootsViewModel

    // Reassigning this field after onViewCreated would detach it from the adapter, which keeps the
    // instance it was given, so later results would no longer reach the pages.
    private lateinit var grassroots: MutableList<Grassroot>
    private lateinit var grassrootsPageAdapter: GrassrootsPageAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.grassroots_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter holds this same list. Refilling it and notifying the adapter is how new
        // pages reach the ViewPager.
        grassroots = arrayListOf()
        grassrootsPageAdapter = GrassrootsPageAdapter(
            grassroots,
            childFragmentManager
        )

        viewPager.adapter = grassrootsPageAdapter
        // setupWithViewPager builds the tabs from the adapter's pages and rebuilds them when the
        // adapter is notified, so the tabs follow each refill.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(this)

        viewModel = obtainViewModel().apply {
            items.observe(
                viewLifecycleOwner,
                Observer<List<Grassroot>> {
                    // An empty result leaves the tabs unchanged. A non-empty one replaces the
                    // pages shown.
                    if (it.isNotEmpty()) {
                        grassroots.clear()
                        grassroots.addAll(it)
                        grassrootsPageAdapter.notifyDataSetChanged()
                    }
                }
            )
        }

        // Runs on every view creation, and each call clears the view model's earlier subscription
        // before it starts a new one.
        viewModel.loadGrassrootsCategories()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {}


    fun obtainViewModel(): GrassrootsViewModel = obtainViewModel(GrassrootsViewModel::class.java)

    companion object {
        fun newInstance() = GrassrootsFragment()
    }
}
