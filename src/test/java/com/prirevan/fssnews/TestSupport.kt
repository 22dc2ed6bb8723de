package com.prirevan.fssnews

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider

import newsserver.NewsServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.io.File
import java.time.Duration

/** The stand-in news server with the shipped data, started once, and the app pointed at it. */
val server: NewsServer by lazy {
    NewsServer(File("stubs/server/news-data.json")).start().also { System.setProperty("news.api.url", it.url) }
}

/** Runs the main looper until condition holds, while the app's background requests come back. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

private val controllers = mutableListOf<ActivityController<*>>()

fun <T : Activity> start(activityClass: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(activityClass, intent).setup().also { controllers.add(it) }.get()

/** Ends the test's activities as Android would, so that none of their work runs on into the next test. */
fun closeActivities() {
    controllers.forEach { it.close() }
    controllers.clear()
}

/** As Android starts the app's process: Firebase's init provider; Glide and Firebase start anew each test. */
fun startProcess() {
    server
    Glide.tearDown()
    FirebaseApp.clearInstancesForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
}

/** The app started from its launcher. */
fun launchApp(): MainActivity {
    startProcess()
    val launcher = RuntimeEnvironment.getApplication().packageManager
        .getLaunchIntentForPackage("com.prirevan.fssnews")
    return start(MainActivity::class.java, launcher)
}

/** The activity that activity last started, as Android would start it. */
fun <T : Activity> startedBy(activity: Activity, activityClass: Class<T>): T {
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(activityClass.name, intent.component?.className)
    return start(activityClass, intent)
}

/** The row at position, scrolled to and laid out. */
fun RecyclerView.rowAt(position: Int): View {
    waitUntil { findViewHolderForAdapterPosition(position) != null || run { scrollToPosition(position); false } }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Runs the main looper for a second, so that background work started by the screen settles. */
fun settle() = repeat(50) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(20)
}

/** The rows' texts once every row shown has one, so after the loading row has gone. */
fun RecyclerView.texts(id: Int): List<String> {
    waitUntil { childCount > 0 && (0 until childCount).all { getChildAt(it).findViewById<TextView>(id) != null } }
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
}

/** The fragment in frame gets a new view, as on its return from the back stack; settled after. */
fun remakeFrameView(activity: AppCompatActivity) {
    val manager = activity.supportFragmentManager
    val fragment = manager.findFragmentById(R.id.frame)!!
    manager.beginTransaction().detach(fragment).commitNow()
    manager.beginTransaction().attach(fragment).commitNow()
    settle()
}

/** No pager's page is left in the activity's own fragment manager: pages belong to the fragment that shows them. */
fun assertNoPagesInActivity(activity: AppCompatActivity) =
    assertTrue(activity.supportFragmentManager.fragments.none { it.id == R.id.viewPager })

fun tabTitles(root: Activity): List<String> {
    val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
    waitUntil { tabs.tabCount > 0 }
    return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
}
