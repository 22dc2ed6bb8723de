/*
 * Input must start with year-month-day, a literal T, then hour:minute; the default output is
 * day.month.year., a slash, then hour:minute.
 */
package com.prirevan.fssnews.util

import java.text.SimpleDateFormat

fun String.toFormateStringDate(
    pattern: String = "dd.MM.yyyy. / HH:mm"
): String {
    val simpledateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    val date = simpledateFormat.parse(this)
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(date)
}
