/*
 * Application subclass that installs multidex while the base context is attached and then starts
 * OneSignal in onCreate. Pushes are shown as notifications even while the app is in the
 * foreground.
 */
package com.prirevan.fssnews

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.onesignal.OneSignal

class FssApplication: Application() {

    override fun onCreate() {
        super.onCreate()
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext so that secondary dex files are loaded before onCreate or
        // any other app code runs.
        MultiDex.install(this)
    }


}
