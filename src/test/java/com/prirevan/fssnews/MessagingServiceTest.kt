/*
 * Robolectric test that a data-only push becomes a notification, and that tapping the notification
 * opens the news it names. The service is built directly and handed a RemoteMessage whose data
 * holds the news id, title and image url. The posted notification is then looked up, the saved
 * intent inside its content PendingIntent is started as SingleNewsActivity, and the article's
 * title must load.
 */
package com.prirevan.fssnews

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView

import com.google.firebase.messaging.RemoteMessage
import com.prirevan.fssnews.fcm.MyFirebaseMessagingService
import com.prirevan.fssnews.singleNews.SingleNewsActivity

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @After
    fun closeApp() = closeActivities()

    @Test
    fun pushShowsNotificationThatOpensTheNews() {
        startProcess()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(
            mapOf("newsId" to "105", "title" to "Derby tonight", "imageUrl" to "http://localhost/img/105.png")).build())

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id is the newsId from the data, so 105 finds it.
        val notification = shadowOf(manager).getNotification(105)
        assertEquals("Derby tonight", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        val article = start(SingleNewsActivity::class.java, intent)
        waitUntil { article.findViewById<TextView>(R.id.titleTextView).text == "Football round 5: the derby report" }
    }
}
