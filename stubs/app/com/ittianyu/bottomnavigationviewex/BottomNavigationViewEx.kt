// Stand-in for BottomNavigationViewEx (com.github.ittianyu), which no registry here serves: Material's
// BottomNavigationView with the few extras MainActivity calls, done on the real item views.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode

class BottomNavigationViewEx(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    private val menuView get() = getChildAt(0) as BottomNavigationMenuView

    private val items get() = (0 until menuView.childCount).map { menuView.getChildAt(it) as BottomNavigationItemView }

    /** Tints the icon of the item at index only. */
    fun setIconTintList(index: Int, tint: ColorStateList?) = items[index].setIconTintList(tint)

    /** With false, items keep their place when one is selected. */
    fun enableItemShiftingMode(enable: Boolean) {
        isItemHorizontalTranslationEnabled = enable
    }

    /** With false, every item shows its label, selected or not. */
    fun enableShiftingMode(enable: Boolean) {
        labelVisibilityMode = if (enable) LabelVisibilityMode.LABEL_VISIBILITY_SELECTED else LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    }

    /** Label size in sp, for the selected and the unselected label alike. */
    fun setTextSize(sp: Float) = labels().forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    fun setTypeface(typeface: Typeface?) = labels().forEach { it.typeface = typeface }

    private fun labels() = items.flatMap { listOf<TextView>(it.findViewById(R.id.smallLabel), it.findViewById(R.id.largeLabel)) }
}
