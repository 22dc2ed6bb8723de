/*
 * Turns a fixed list of videos into clickable rows showing a thumbnail, a title and a formatted
 * publish date. Rows are recycled, so binding sets every view again, including the image when
 * there is no URL. A row click hands that row's video to the callback given at construction.
 */
package com.prirevan.fssnews.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Video
import com.prirevan.fssnews.util.toFormateStringDate
import kotlinx.android.synthetic.main.video_item_view.view.*

class YoutubeVideoAdapter(
    private val news: List<Video>,
    private val onVideoClick: (Video) -> Any
) : RecyclerView.Adapter<YoutubeVideoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_item_view, parent, false)
        )

    // The count follows the list's size, and this adapter never reports changes to it.
    override fun getItemCount(): Int = news.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bind(holder, news[position])

    private fun bind(holder: ViewHolder, video: Video) {
        // A missing snippet sets null text, which shows as empty.
        holder.titleTextView.text = video.snippet?.title
        holder.publishedTextView.text = video.snippet?.publishedAt?.toFormateStringDate()
        // A null at any step from snippet to thumbnail item gives a null URL, which leads to the
        // clear branch.
        val url = video.snippet?.thumbnails?.thumbnailsItem?.url
        // Without a thumbnail URL, no image load starts and the row's earlier image is cleared.
        if(url != null) {
            Glide.with(holder.itemView.context)
                .load(url)
                .placeholder(R.drawable.image_place_holder)
                .into(holder.newsImageView)
        } else {
            Glide.with(holder.itemView.context).clear(holder.newsImageView)
        }

        // Each bind replaces the row's listener, so a click on a recycled row reports the video
        // bound now.
        holder.itemView.setOnClickListener {
            onVideoClick(video)
        }
    }

    // Each holder looks up its views once when it is created, not on every bind.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val newsImageView: ImageView = itemView.videoImageView
         val titleTextView: TextView = itemView.titleTextView
         val publishedTextView: TextView = itemView.publishedDateTextView
    }
}
