package cyvatix.profile.old.screen.settings

import javax.inject.Inject
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

/** The settings' statistics; each is sent after the setting is saved (AsAppStatistics reads the new value). */
class SettingsStatsInteractor @Inject constructor(private val asAppStatistics: AsAppStatistics) {

    fun sendCurrencyChanged(from: String, to: String) = asAppStatistics.sendEvent(AsStatisticsEvent.CurrencyChange(from, to))

    fun sendUnitSystemChanged() = asAppStatistics.sendEvent(AsStatisticsEvent.MeasuresChange)

    fun sendPriceDisplayChanged() = asAppStatistics.sendEvent(AsStatisticsEvent.FlightsPriceDisplayChange)
}
