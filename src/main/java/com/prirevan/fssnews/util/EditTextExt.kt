package com.prirevan.fssnews.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onTextChange(newText:(String)->Unit) {

    this.addTextChangedListener(object:TextWatcher{
        // Only this callback reports, with the full current text; a null Editable arrives as the
        // string "null".
        override fun afterTextChanged(p0: Editable?) {
            newText(p0.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    })
}
