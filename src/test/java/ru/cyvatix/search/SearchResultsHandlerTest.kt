package ru.cyvatix.search

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent

/** The search manager's results handler, as the app graph builds it: flight results found while the app is away notify. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsHandlerTest {

    @Test
    fun `flight results in the background post the search-finished notification and keep its id`() {
        val app = AppComponent.get()
        // The app's process seen as cached, as when the user has left it.
        val process = RunningAppProcessInfo(app.application().packageName, Process.myPid(), null)
            .apply { importance = RunningAppProcessInfo.IMPORTANCE_CACHED }
        shadowOf(app.application().getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))

        app.searchManager().searchResultsHandler.onTicketResults()

        val notifications = shadowOf(app.application().getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        assertEquals(app.application().getString(R.string.tickets_search_finished), shadowOf(notification).contentTitle)
        assertEquals(notification, notifications.getNotification(app.appPreferences().searchFinishedNotificationId.get()))
    }
}
