/*
 * Empty common base for fragments; it adds nothing to Fragment.
 */
package com.prirevan.fssnews

import androidx.fragment.app.Fragment

abstract class BaseFragment: Fragment()
