/*
 * Holds the settings block's state and applies its changes. Each handler first writes the new
 * value through SettingsInteractor, then informs the hotels search (for currency and units) and
 * the statistics, and finally publishes a State read back from the interactor. The view therefore
 * always shows what was stored, and the statistics are sent only after the save, which
 * SettingsStatsInteractor requires.
 */
package cyvatix.profile.home.settings

import androidx.lifecycle.ViewModel
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.profile.old.screen.settings.SettingsInteractor
import cyvatix.profile.old.screen.settings.SettingsStatsInteractor
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor

/**
 * The profile home's settings block: currency (picked in a dialog; the hotels search follows it),
 * region (the device's), units (the hotels' distances follow them) and per-passenger prices (each switched by a tap).
 */
class SettingsViewModel @Inject constructor(
    private val router: SettingsRouter,
    profileInteractor: ProfileInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val statsInteractor: SettingsStatsInteractor,
    private val unitSystemFormatter: UnitSystemFormatter,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
) : ViewModel() {

    data class State(
        val currency: String,
        val region: String,
        val unitSystem: String,
        val pricePerPassenger: Boolean,
    )

    /**
     * Seeded with the stored settings when the view model is built, so a new subscriber gets them
     * at once.
     */
    private val stateRelay = BehaviorRelay.createDefault(readState())

    val state: Observable<State> = stateRelay.hide()

    /**
     * The picker receives the stored lowercase code so it can check that entry; a different pick
     * comes back to onCurrencyPicked.
     */
    fun onCurrencyClicked() = router.openCurrencyPicker(settingsInteractor.currency, ::onCurrencyPicked)

    fun onCurrencyPicked(code: String) {
        /**
         * Read before the write so the statistics get both codes, for example "rub" then "usd".
         */
        val previous = settingsInteractor.currency
        settingsInteractor.currency = code
        hotelsSearchInteractor.setCurrency(code)
        statsInteractor.sendCurrencyChanged(previous, code)
        stateRelay.accept(readState())
    }

    fun onUnitSystemClicked() {
        // Flips between the two systems: METRIC becomes NON_METRIC and NON_METRIC becomes METRIC.
        settingsInteractor.unitSystem = when (settingsInteractor.unitSystem) {
            UnitSystem.METRIC -> UnitSystem.NON_METRIC
            UnitSystem.NON_METRIC -> UnitSystem.METRIC
        }
        // Read back from the interactor after the write, so the hotels search gets the stored
        // value.
        hotelsSearchInteractor.setUnitSystem(settingsInteractor.unitSystem)
        statsInteractor.sendUnitSystemChanged()
        stateRelay.accept(readState())
    }

    fun onPricePerPassengerClicked() {
        // Inverts the stored flag; the view's checkbox follows through the new state.
        settingsInteractor.totalPricePerPassenger = !settingsInteractor.totalPricePerPassenger
        statsInteractor.sendPriceDisplayChanged()
        stateRelay.accept(readState())
    }

    /**
     * Built from the stored values each time. The currency is uppercased for display, so "rub"
     * shows as "RUB", and the units show the formatter's name for the system.
     */
    private fun readState() = State(
        currency = settingsInteractor.currency.uppercase(Locale.US),
        region = settingsInteractor.getRegionName(),
        unitSystem = unitSystemFormatter.getName(settingsInteractor.unitSystem),
        pricePerPassenger = settingsInteractor.totalPricePerPassenger,
    )
}
