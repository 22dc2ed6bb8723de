/*
 * Shows one video category as a paged list. newInstance packs the category into the arguments.
 * onCreateView gets the view model, and onViewCreated passes the category to its init, sets up the
 * list and observes items, handing each new paged list to the adapter. A tap on a row starts the
 * player activity with that video's id.
 */
package com.prirevan.fssnews.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.R
import com.prirevan.fssnews.VideoNewsViewModel
import com.prirevan.fssnews.data.VideoNews
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.util.obtainViewModel

import kotlinx.android.synthetic.main.videos_fragment.view.*

class VideoFragment : BaseFragment() {

    private lateinit var adapter: VideoNewsAdapter

    companion object {

        const val VIDEO_NEWS_CATEGORY_EXTRA = "VIDEO_NEWS_CATEGORY_EXTRA"

        /**
         * The category goes in the argument bundle, so it comes back with the fragment when the
         * system recreates it.
         */
        fun newInstance(videoNewsCategory: VideoNewsCategory): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putParcelable(VIDEO_NEWS_CATEGORY_EXTRA,videoNewsCategory)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var videos: ArrayList<VideoNews> = ArrayList()

    private lateinit var videoNewsViewModel: VideoNewsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is set here, before onViewCreated reads it, because reading the lateinit
        // field first would throw.
        videoNewsViewModel = obtainViewModel(VideoNewsViewModel::class.java)
        return inflater.inflate(R.layout.videos_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            videoNewsViewModel.init(videoNewsCategory = it.getParcelable(VIDEO_NEWS_CATEGORY_EXTRA))
        }
        adapter = VideoNewsAdapter(::openVideoNews)
        with(requireView()) {
            listRV.layoutManager = LinearLayoutManager(this@VideoFragment.activity!!)
            listRV.adapter = adapter
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        videoNewsViewModel.items.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    private fun openVideoNews(videoNews: VideoNews) {
        val intent = Intent(context, YouTubePlayerActivity::class.java)
        intent.putExtra("VIDEO_ID", videoNews.videoId)
        startActivity(intent)
    }

}
