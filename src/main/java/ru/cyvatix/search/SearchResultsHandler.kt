/*
 * Reacts to finished flight and hotel searches. If the app is in the background, it posts a
 * "search finished" notification and sends a NotificationSend statistics event. Flight completion
 * arrives when a caller invokes onTicketResults, which also pushes the top filtered proposal into
 * the price calendar. Hotel completion is picked up by subscribing to the Calbelor SDK search
 * stream in init, which is skipped for SDK app types.
 */
package ru.cyvatix.search

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import cyvatix.common.preferences.AppPreferences
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Params
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.BuildInfo
import io.reactivex.functions.Predicate
import ru.cyvatix.base.R
import ru.cyvatix.extensions.isAppOnBackground
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.NotificationUtils
import timber.log.Timber

class SearchResultsHandler constructor(
    appBuildInfo: AppBuildInfo,
    private val app: Application,
    private val appPreferences: AppPreferences,
    private val asAppStatistics: AsAppStatistics,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val priceChartLoader: PriceChartLoader,
) {
    /**
     * Taken once at construction, so the Calbelor SDK component must be available before this
     * handler is created.
     */
    private val hlSearchRepository = CalbelorSdkComponent.get().searchRepository()

    init {
        // SDK builds never subscribe, so hotel completions produce no notification there.
        if (appBuildInfo.appType !== BuildInfo.AppType.SDK) {
            observeHotelsSearch()
        }
    }

    /**
     * The notification and event depend on the app being in the background, but the calendar
     * update runs every time. With no search data the event carries an empty search id.
     */
    fun onTicketResults() {
        if (app.isAppOnBackground()) {
            showNotification(R.string.tickets_search_finished, 20)
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend(
                    "Search",
                    "Search Finished",
                    "Flights",
                    searchDataRepository.getSearchData()?.searchId.orEmpty()
                )
            )
        }
        updateCalendarBestPrice()
    }

    @SuppressLint("CheckResult")
    private fun observeHotelsSearch() {
        // Only Results emissions pass, and only when the third destructured component, params, is
        // SdkSearchParams or Default. Results for any other params are ignored.
        hlSearchRepository.searchStream
            .ofType(Search.Results::class.java)
            .filter(
                Predicate { (_, _, params) ->
                    params == Params.SdkSearchParams || params == Params.Default
                }
            )
            .subscribe({ onHotelsResult(it) }, Timber::e)
    }

    private fun onHotelsResult(results: Search.Results) {
        if (app.isAppOnBackground()) {
            showNotification(R.string.hotels_search_finished, 21)
            asAppStatistics.sendEvent(
                AsStatisticsEvent.NotificationSend(
                    "Search",
                    "Search Finished",
                    "Hotels",
                    results.searchInfo.searchId
                )
            )
        }
    }

    /**
     * Each call takes a fresh id and records it in searchFinishedNotificationId, so the preference
     * holds only the latest one. The id doubles as the PendingIntent request code, so each
     * notification gets its own intent. FLAG_UPDATE_CURRENT refreshes the extras if a matching
     * intent already exists. launchType goes to MainActivity under KEY_LAUNCH_TYPE, and callers
     * pass 20 for flights and 21 for hotels.
     */
    private fun showNotification(@StringRes titleRes: Int, launchType: Int) {
        val notificationId = NotificationUtils.retrieveNextNotificationId()
        appPreferences.searchFinishedNotificationId.set(notificationId)

        val intent = Intent(app, MainActivity::class.java)
        intent.putExtra("KEY_LAUNCH_TYPE", launchType)
        val pendingIntent = PendingIntent.getActivity(app, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val message = app.resources.getString(R.string.search_finished_notif_body)

        // Posted on the general channel. The title varies by caller, but the body text is the same
        // for flights and hotels.
        val builder = NotificationCompat.Builder(app, "ru.cyvatix.channel.general")
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(app.getString(titleRes))
            .setContentText(message)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
        builder.color = ContextCompat.getColor(app, R.color.brand_primary_500)
        builder.setContentIntent(pendingIntent)
        NotificationUtils.notify(notificationId, builder.build())
    }

    /**
     * Only the first filtered item is sent, paired with the current search params. A null result
     * or an empty item list leaves the calendar untouched.
     */
    private fun updateCalendarBestPrice() {
        val filtersResult = searchDataRepository.getFiltersResult()
        if (filtersResult != null && filtersResult.items.isNotEmpty()) {
            priceChartLoader.addBestPriceToCalendar(
                searchParams = searchParamsRepository.get(),
                proposal = filtersResult.items[0]
            )
        }
    }
}
