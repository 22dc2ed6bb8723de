/*
 * The sections list is fixed at construction, and each row is the single TextView from
 * section_item_view. The click handler is reattached on every bind, so a recycled row reports the
 * section it now shows, not the one it showed before.
 */
package com.prirevan.fssnews.sections

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.NewsCategory

/**
 * One row per section showing its name; tapping a row hands that section to the listener.
 */
class SectionRecyclerViewAdapter(
    private val sections: List<NewsCategory>,
    private val activity: Activity?,
    private val listener: OnSectionListener
) : RecyclerView.Adapter<SectionRecyclerViewAdapter.ViewHolder>() {

    interface OnSectionListener {
        fun onClickSection(newsCategoryChosen: NewsCategory?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.section_item_view, parent, false) as TextView)

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sections[position]
        holder.nameTextView.text = section.name
        holder.itemView.setOnClickListener { listener.onClickSection(section) }
    }

    class ViewHolder(val nameTextView: TextView) : RecyclerView.ViewHolder(nameTextView)
}
