/*
 * Extension helpers let an activity replace or add a fragment in a container view and fetch a view
 * model. Both fragment helpers go through the private transact, which opens a transaction, runs
 * the caller's block on it and then commits it.
 */
package com.prirevan.fssnews.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.prirevan.fssnews.ViewModelFactory

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        replace(frameId, fragment)
    }
}

fun AppCompatActivity.addFragmentToActivity(fragment: Fragment,
    frameId: Int) = supportFragmentManager.transact {
    add(frameId, fragment)
}

/**
 * The provider is scoped to this activity, so later calls with the same class return the same
 * instance while the activity's view model store lives.
 */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>) =
    ViewModelProviders.of(this, ViewModelFactory.getInstance(application))
        .get(viewModelClass)

private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}
