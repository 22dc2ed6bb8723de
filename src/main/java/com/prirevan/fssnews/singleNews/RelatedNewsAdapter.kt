/*
 * Binds a list of RelatedNews into rows that show title, category, formatted publish date and
 * image. Each row reports a tap to the supplied lambda, which decides what to open. Views are
 * found once per ViewHolder and filled on every bind, so recycled rows show the item for their
 * current position.
 */
package com.prirevan.fssnews.singleNews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.RelatedNews
import com.prirevan.fssnews.util.toFormateStringDate

/**
 * The list is fixed for the adapter's lifetime, since nothing here replaces it or notifies
 * changes. The callback's return value is ignored.
 */
class RelatedNewsAdapter(
    private val relatedNews: List<RelatedNews>,
    private val onRelatedNewsClick: (RelatedNews) -> Any
) : RecyclerView.Adapter<RelatedNewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ViewHolder(inflater.inflate(R.layout.related_news_item_view, parent, false))
    }

    override fun getItemCount() = relatedNews.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) = holder.bind(relatedNews[position])

    /**
     * A private extension on ViewHolder, so binding can reach the adapter's click callback while
     * the holder only keeps views.
     */
    private fun ViewHolder.bind(relatedNews: RelatedNews) {
        titleTextView.text = relatedNews.title
        categoryTextView.text = relatedNews.category
        publishedTextView.text =
            relatedNews.published.toFormateStringDate()
        // Glide shows the placeholder until the image loads. Loading into the same ImageView
        // supersedes a request left from a previous bind.
        Glide.with(itemView.context)
            .load(relatedNews.image)
            .placeholder(R.drawable.image_place_holder)
            .into(newsImageView)

        // The listener is replaced on each bind, so a recycled row reports the item it now shows,
        // not an earlier one.
        itemView.setOnClickListener {
            onRelatedNewsClick.invoke(relatedNews)
        }

    }


    /**
     * The view lookups run once, when the holder is created, rather than on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTextView: TextView = itemView.findViewById(R.id.categoryTextView)
        val newsImageView:ImageView = itemView.findViewById(R.id.featureImageView)
        val titleTextView:TextView = itemView.findViewById(R.id.titleTextView)
        val publishedTextView:TextView = itemView.findViewById(R.id.publishedDateTextView)
    }
}
