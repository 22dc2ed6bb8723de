package com.prirevan.fssnews.data

/**
 * A new FCM registration token, published on RxBus for MainActivity to register.
 */
data class FcmToken(val token: String)
