/*
 * Fragment version of the view model helper, scoped to the fragment; the fragment must be
 * attached, because activity is force-unwrapped.
 */
package com.prirevan.fssnews.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.prirevan.fssnews.ViewModelFactory

fun<T: ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>) =
    ViewModelProviders.of(this,ViewModelFactory.getInstance(
        activity!!.application))
.get(viewModelClass)
