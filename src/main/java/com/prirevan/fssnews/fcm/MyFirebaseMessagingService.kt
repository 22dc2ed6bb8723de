/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open the
 * matching news item, and publishes refreshed registration tokens on the app's RxBus.
 * onMessageReceived serialises the data map to JSON and parses it with Moshi into an
 * FcmNotification. When parsing gives a non-null result, sendNotification builds a PendingIntent
 * for SingleNewsActivity and posts the notification. The news id is also the notification id, so a
 * second message for the same news replaces the earlier notification instead of adding another.
 */
package com.prirevan.fssnews.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.prirevan.fssnews.R
import com.prirevan.fssnews.RxBus
import com.prirevan.fssnews.data.FcmNotification
import com.prirevan.fssnews.data.FcmToken
import com.prirevan.fssnews.singleNews.SingleNewsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi

import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        Log.d(TAG, "Message data payload: ${remoteMessage.data}")

        // Compose FcmNotification
        val fcmNotification = buildFcmNotification(remoteMessage.data)
        if (fcmNotification != null) {
            handleNow(fcmNotification)
        }

    }

    override fun onNewToken(token: String?) {
        Log.d(TAG, "Refreshed token: $token")

        // A null token is only logged and is not published.
        token?.let { sendRegistrationToServer(it) }
    }

    private fun handleNow(fcmNotification: FcmNotification) {
        sendNotification(fcmNotification)
    }

    private fun sendRegistrationToServer(token: String) {
        RxBus.publish(FcmToken(token))
    }

    private fun sendNotification(fcmNotification: FcmNotification) {

        val intent = Intent(this, SingleNewsActivity::class.java).apply {
            // A service has no activity task of its own, so NEW_TASK is required to start an
            // activity from it; CLEAR_TASK makes the news screen start in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(SingleNewsActivity.NEWS_ID__INTENT_ARG, fcmNotification.newsId.toInt())
        }
        // A request code taken from the current time makes notifications posted in different
        // milliseconds get separate PendingIntents. With the same request code, the system would
        // match an existing PendingIntent and keep that one's extras, so the wrong news id could
        // open.
        val requestID = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(this, requestID, intent, 0)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(fcmNotification.title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setColor(Color.RED)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable rendered",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on every message and still leaves a single channel.
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(fcmNotification.newsId.toInt(), notificationBuilder.build())
    }


    private fun buildFcmNotification(data: Map<String, String>): FcmNotification? {
        // Every value in the data map is a string, so each field reaches Moshi as a JSON string.
        val jsonNotificationData = JSONObject(data).toString()
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(FcmNotification::class.java)
        return jsonAdapter.fromJson(jsonNotificationData)
    }
}
