/*
 * Paged list adapter for video rows. DiffUtil works out which rows changed when a new list
 * arrives, each row shows a title and a thumbnail, and a tap calls the click callback supplied by
 * the owner.
 */
package com.prirevan.fssnews.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.VideoNews

import kotlinx.android.synthetic.main.video_item_view.view.*

class VideoNewsAdapter(val onVideoNewsClick:(videoNews:VideoNews)->Any) : PagedListAdapter<VideoNews, VideoNewsAdapter.ViewHolder>(
    DIFF_CALLBACK) {

    companion object {
        /**
         * A matching id marks the same row, even if it moved. Equality then decides whether it
         * must be rebound, so a changed field with the same id redraws the row instead of removing
         * and inserting it.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoNews>() {
            override fun areItemsTheSame(oldItem: VideoNews, newItem: VideoNews): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: VideoNews, newItem: VideoNews): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_item_view, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindTo(item: VideoNews?) {
            // getItem can yield null for a slot whose page is not loaded yet, and then nothing is
            // bound.
            item?.let { videoNews ->
                with(view) {
                    titleTextView.text = videoNews.title
                    Glide.with(view.context).load(videoNews.image).placeholder(R.drawable.image_place_holder).into(
                        videoImageView)
                    // The listener is set again on every bind, so a recycled holder calls back
                    // with its current item.
                    view.setOnClickListener {
                        onVideoNewsClick(videoNews)
                    }

                }
            }
        }
    }
}
