package com.prirevan.fssnews.databinding

import android.view.View

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import kotlin.properties.Delegates

/**
 * Shared part of the binding classes, written by hand in place of the data-binding compiler's
 * output. A change marks the binding dirty and requests a rebind; executeBindings applies
 * bindValues() once per rebind.
 */
abstract class BaseBinding(component: DataBindingComponent?, root: View, localFieldCount: Int = 0) :
    ViewDataBinding(component, root, localFieldCount) {

    private var dirty = false

    init {
        setRootTag(root)
        invalidateAll()
    }

    protected abstract fun bindValues()

    /** A binding variable: setting it requests a rebind. */
    protected fun <T> variable() = Delegates.observable<T?>(null) { _, _, _ -> invalidateAll() }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        bindValues()
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }
}
