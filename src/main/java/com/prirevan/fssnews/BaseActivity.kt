/*
 * Base activity whose toolbar Up arrow acts like the Back button.
 */
package com.prirevan.fssnews

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity: AppCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
