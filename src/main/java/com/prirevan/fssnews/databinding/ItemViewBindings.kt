/*
 * Binds the list row layouts to their data. The three news row kinds share one binding that fills
 * an image, title, category and date from a News; banner and result rows load one image into a
 * root ImageView; the loading row binds nothing. Setting a row's variable through
 * BaseBinding.variable() requests a rebind, and bindValues then reads the current value.
 */
package com.prirevan.fssnews.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingComponent

import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.util.GeneralBindings

/**
 * A news row: image (app:url), title, category and date (app:dateLikeString).
 */
abstract class NewsItemViewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    /**
     * Each lookup runs once, at construction; a layout that lacks any of these ids makes
     * construction throw, because the properties are non-null.
     */
    private val featureImageView: ImageView = root.findViewById(R.id.featureImageView)
    private val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    private val categoryTextView: TextView = root.findViewById(R.id.categoryTextView)
    private val dateTextView: TextView = root.findViewById(R.id.dateTextView)

    var news: News? by variable()

    /**
     * A null news sends null to every target, so the text views show empty text and
     * GeneralBindings receives null for the image and the date.
     */
    override fun bindValues() {
        GeneralBindings.setUrl(featureImageView, news?.featureImage)
        titleTextView.text = news?.title
        categoryTextView.text = news?.category
        GeneralBindings.stringToFormattedDateString(dateTextView, news?.published)
    }
}

class MainNewsItemViewBinding(component: DataBindingComponent?, root: View) : NewsItemViewBinding(component, root)

class StandardNewsItemViewBinding(component: DataBindingComponent?, root: View) : NewsItemViewBinding(component, root)

class GrassrootsNewsItemViewBinding(component: DataBindingComponent?, root: View) : NewsItemViewBinding(component, root)

class BannerItemViewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    var banner: Banner? by variable()

    /**
     * The row's root view itself must be an ImageView; any other root throws ClassCastException on
     * the first bind.
     */
    override fun bindValues() = GeneralBindings.setUrl(root as ImageView, banner?.image)
}

class ResultItemViewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    var result: Result? by variable()

    override fun bindValues() = GeneralBindings.setUrl(root as ImageView, result?.imageUrl)
}

class LoadingItemViewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    override fun bindValues() = Unit
}
