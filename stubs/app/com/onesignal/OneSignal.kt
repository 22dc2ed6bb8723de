// Stand-in for the OneSignal push service's client (3.x), which no registry here serves: it keeps the
// options FssApplication gives and contacts no service.
package com.onesignal

import android.content.Context

object OneSignal {

    enum class OSInFocusDisplayOption { None, InAppAlert, Notification }

    /** The options of the last init(), or null before it. */
    var settings: Builder? = null
        private set

    @JvmStatic
    fun startInit(context: Context) = Builder(context)

    class Builder(val context: Context) {
        var inFocusDisplayOption = OSInFocusDisplayOption.InAppAlert
            private set
        var unsubscribeWhenNotificationsAreDisabled = false
            private set

        fun inFocusDisplaying(option: OSInFocusDisplayOption) = apply { inFocusDisplayOption = option }

        fun unsubscribeWhenNotificationsAreDisabled(unsubscribe: Boolean) = apply { unsubscribeWhenNotificationsAreDisabled = unsubscribe }

        fun init() {
            settings = this
        }
    }
}
