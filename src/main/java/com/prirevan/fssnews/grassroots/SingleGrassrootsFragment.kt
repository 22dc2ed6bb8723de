/*
 * Shows one grassroots entry's HTML content in a WebView. newInstance stores the Grassroot as a
 * Parcelable argument, and onViewCreated reads it back and loads its content through loadContent.
 * When the content is null, the WebView is left empty.
 */
package com.prirevan.fssnews.grassroots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.NewsCategoriesPageAdapter
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.extensions.loadContent
import com.prirevan.fssnews.util.obtainViewModel

import kotlinx.android.synthetic.main.single_grassroot_fragment.*

class SingleGrassrootsFragment : BaseFragment() {

    private lateinit var grassroots: List<Grassroot>
    private lateinit var newsCategoriesPageAdapter: NewsCategoriesPageAdapter
    private lateinit var viewModel: GrassrootsViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.single_grassroot_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Precondition: the fragment was created through newInstance. Without that argument,
        // arguments?.get yields null and this non-null cast throws.
        val grassroot: Grassroot = arguments?.get(GRASSROOTS_EXTRA) as Grassroot
        grassroot.content?.let {
            webView.loadContent(it)
        }
    }

    fun obtainViewModel(): GrassrootsViewModel = obtainViewModel(GrassrootsViewModel::class.java)

    companion object {

        const val GRASSROOTS_EXTRA = "GRASSROOTS_EXTRA"

        // The arguments bundle survives fragment recreation, so the entry is restored without the
        // caller passing it again.
        fun newInstance(grassroot: Grassroot) =
            SingleGrassrootsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(GRASSROOTS_EXTRA, grassroot)
                }
            }
    }
}
