package com.prirevan.fssnews

import android.content.Intent
import android.os.Looper

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider

import newsserver.NewsServer

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File

/** The stand-in news server with the shipped data, started once, and the app pointed at it. */
val server: NewsServer by lazy {
    NewsServer(File("stubs/server/news-data.json")).start().also { System.setProperty("news.api.url", it.url) }
}

/** Runs the main looper until condition holds, while the app's background requests come back. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** As Android starts the app: Firebase's init provider, then the launcher activity. */
fun launchApp(): MainActivity {
    server
    FirebaseApp.clearInstancesForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    val launcher = RuntimeEnvironment.getApplication().packageManager
        .getLaunchIntentForPackage("com.prirevan.fssnews")
    return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
}
