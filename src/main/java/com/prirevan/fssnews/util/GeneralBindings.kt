/*
 * Data binding adapters: app:url loads an image into an ImageView through Glide with a
 * placeholder, and app:dateLikeString writes a reformatted date into a TextView.
 */
package com.prirevan.fssnews.util

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.prirevan.fssnews.R

object GeneralBindings {

    @JvmStatic
    @BindingAdapter("app:url")
    fun setUrl(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).placeholder(R.drawable.image_place_holder).into(imageView)
    }


    @JvmStatic
    @BindingAdapter("app:dateLikeString")
    fun stringToFormattedDateString(textView: TextView, dateLikeString: String?) {
        // A null input sets the text to null, so the view shows nothing.
        textView.text = dateLikeString?.toFormateStringDate()
    }
}
