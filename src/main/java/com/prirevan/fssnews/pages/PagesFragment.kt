/*
 * Shows a tabbed ViewPager whose pages come from PagesViewModel for the PageType stored in the
 * fragment's arguments. newInstance puts the type in a Bundle. onViewCreated first wires the
 * adapter and the TabLayout, then observes items, and only then calls loadPages. The observer
 * refills the same list instance that was passed to the adapter, then calls notifyDataSetChanged
 * so the pager and tabs pick up the change.
 */
package com.prirevan.fssnews.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.PagesPageAdapter
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.util.obtainViewModel
import com.google.android.material.tabs.TabLayout

class PagesFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    private lateinit var viewModel: PagesViewModel
    private lateinit var pagesPageAdapter: PagesPageAdapter
    private lateinit var pages: MutableList<Page>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
          R.layout.pages_fragment,
          container,
          false
        )
    }

    fun obtainViewModel(): PagesViewModel = obtainViewModel(PagesViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pages = mutableListOf()
        pagesPageAdapter = PagesPageAdapter(pages, childFragmentManager)
        // The adapter is assigned before the TabLayout is linked, because setupWithViewPager
        // builds the tabs from the pager's current adapter.
        requireView().findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = pagesPageAdapter
        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
            setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        }.addOnTabSelectedListener(this)

        // items is observed before loadPages runs, so the first result reaches this observer.
        // Using viewLifecycleOwner stops updates once the view is destroyed.
        viewModel = obtainViewModel().apply {
            items.observe(viewLifecycleOwner, Observer {
                // Empty results are skipped. Non-empty ones replace pages, and so the tabs shown.
                if (it.isEmpty().not()) {
                    pages.clear()
                    pages.addAll(it)
                    pagesPageAdapter.notifyDataSetChanged()
                }
            })
        }

        // The arguments must hold a PageType under PAGE_TYPE_EXTRA, as newInstance provides. If
        // the arguments or the key are missing, the cast of null to the non-null PageType throws.
        viewModel.loadPages(arguments?.getSerializable(PAGE_TYPE_EXTRA) as PageType)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    companion object {

        const val PAGE_TYPE_EXTRA = "PAGE_TYPE_EXTRA"

        /**
         * The PageType is passed through the arguments Bundle so that it is restored when the
         * system re-creates the fragment.
         */
        fun newInstance(pageType: PageType): PagesFragment =
            PagesFragment().apply {
                val args = Bundle()
                args.putSerializable(PAGE_TYPE_EXTRA, pageType)
                arguments = args
            }

    }
}
