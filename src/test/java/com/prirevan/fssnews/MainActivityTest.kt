package com.prirevan.fssnews

import android.os.Looper
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.prirevan.fssnews.home.HomeFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsSplashThenHomeWithNavigation() {
        val activity = launchApp()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splashImageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splashImageView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) is HomeFragment)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil { tabs.tabCount == 2 }
        assertEquals("Football", tabs.getTabAt(0)!!.text)
    }
}
