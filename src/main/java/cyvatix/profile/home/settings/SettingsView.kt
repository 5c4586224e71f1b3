/*
 * Renders the settings block from SettingsViewModel.state. On attach it finds the four rows, sends
 * the currency, units and price taps to the view model, and subscribes so every new State rewrites
 * all three texts and the checkbox. On detach it disposes that subscription, so a detached view
 * stops receiving updates.
 */
package cyvatix.profile.home.settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** The settings block: currency, region, units and per-passenger prices, as the view model says. */
class SettingsView(context: Context) : LinearLayout(context) {

    /**
     * Starts as an already-disposed handle, so disposing on detach is harmless even if nothing was
     * subscribed.
     */
    private var stateDisposable: Disposable = Disposables.disposed()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_profile_settings, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = profileHomeViewModel<SettingsViewModel>()
        val currency = findViewById<TextView>(R.id.settingsCurrencyView)
        val region = findViewById<TextView>(R.id.settingsRegionView)
        val units = findViewById<TextView>(R.id.settingsUnitSystemView)
        val pricePerPassenger = findViewById<CheckBox>(R.id.settingsPricePerPassengerView)
        currency.setOnClickListener { viewModel.onCurrencyClicked() }
        units.setOnClickListener { viewModel.onUnitSystemClicked() }
        // The checkbox toggles itself on click, and the state that follows then sets it to the
        // stored value.
        pricePerPassenger.setOnClickListener { viewModel.onPricePerPassengerClicked() }
        // The state comes from a relay created with a default value, so the stored settings arrive
        // as soon as this subscribes.
        stateDisposable = viewModel.state.subscribe { state ->
            currency.text = row(R.string.profile_settings_currency, state.currency)
            region.text = row(R.string.profile_settings_region, state.region)
            units.text = row(R.string.profile_settings_units, state.unitSystem)
            pricePerPassenger.isChecked = state.pricePerPassenger
        }
    }

    override fun onDetachedFromWindow() {
        stateDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Joins the label with the value; for example, a label reading "Currency" and the value "RUB"
     * give "Currency: RUB".
     */
    private fun row(label: Int, value: String) = context.getString(label) + ": " + value
}
