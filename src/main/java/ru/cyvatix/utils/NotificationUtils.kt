package ru.cyvatix.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent

/** Posts the app's notifications on its general channel (made on first use). */
object NotificationUtils {

    const val GENERAL_CHANNEL_ID = "ru.cyvatix.channel.general"

    private val lastId = AtomicInteger()

    /** A new id each call, so each notification stands on its own. */
    @JvmStatic
    fun retrieveNextNotificationId(): Int = lastId.incrementAndGet()

    @JvmStatic
    fun notify(id: Int, notification: Notification) {
        val app = AppComponent.get().application()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(GENERAL_CHANNEL_ID, app.getString(R.string.notification_channel_general), NotificationManager.IMPORTANCE_DEFAULT)
            app.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        NotificationManagerCompat.from(app).notify(id, notification)
    }
}
