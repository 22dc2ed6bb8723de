/*
 * Binds a list of News items to rows built from the related_news_item_view layout. Each row shows
 * the title, category, formatted publish date and feature image. A tap on a row passes that row's
 * News to the click callback supplied by the caller.
 */
package com.prirevan.fssnews.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.util.toFormateStringDate

/**
 * The list is stored by reference, not copied, so the owner can change it in place. The owner must
 * then call notifyDataSetChanged.
 */
class SearchNewsAdapter(
    private val news: List<News>,
    private val onNewsClick: (News) -> Any
) : RecyclerView.Adapter<SearchNewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.related_news_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = news.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val news = news[position]
        bind(holder, news)
    }

    /**
     * The click listener is set again on every bind and replaces the previous one, so a recycled
     * row always opens the item it now shows. The placeholder image stays visible until Glide
     * finishes loading.
     */
    private fun bind(holder: ViewHolder, news: News) = with(holder) {
        titleTextView.text = news.title
        categoryTextView.text = news.category
        publishedTextView.text = news.published.toFormateStringDate()
        Glide.with(itemView.context)
            .load(news.featureImage)
            .placeholder(R.drawable.image_place_holder)
            .into(newsImageView)
        itemView.setOnClickListener {
            onNewsClick(news)
        }
    }


    /**
     * The child views are looked up once, when the holder is created, so binding a recycled row
     * does not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTextView: TextView
        val newsImageView: ImageView
        val titleTextView: TextView
        val publishedTextView: TextView

        init {
            categoryTextView = itemView.findViewById(R.id.categoryTextView)
            newsImageView = itemView.findViewById(R.id.featureImageView)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            publishedTextView = itemView.findViewById(R.id.publishedDateTextView)
        }

    }
}
