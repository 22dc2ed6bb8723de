/*
 * Adds a listener that hands the caller the whole current text after each edit; the before and
 * during callbacks do nothing.
 */
package com.prirevan.fssnews.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onTextChange(newText:(String)->Unit) {

    this.addTextChangedListener(object:TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            newText(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}
