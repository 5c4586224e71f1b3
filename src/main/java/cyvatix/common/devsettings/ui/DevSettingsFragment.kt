/*
 * Builds the developer settings screen in code, with no layout file: a vertical list of rows
 * inside a ScrollView. Two Dagger components serve it. onAttach injects DevSettings for the plain
 * switches, and createPresenter builds the presenter for the payment success switch. That switch's
 * toggles leave through a relay the presenter subscribes to, and its stored value comes back
 * through bindMockPaymentSuccessEvent. The search host row navigates to the host selector with a
 * bundle from HostSelectorFragment.arguments.
 */
package cyvatix.common.devsettings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.devsettings.di.DaggerDevSettingsComponent
import cyvatix.common.devsettings.di.DaggerPaymentSuccessDevSettingsComponent
import cyvatix.common.devsettings.host.ServiceType
import cyvatix.common.devsettings.host.presentation.HostSelectorArgs
import cyvatix.common.devsettings.host.ui.HostSelectorFragment
import cyvatix.common.devsettings.ui.payment.PaymentSuccessDevSettingsPresenter
import cyvatix.common.devsettings.ui.payment.PaymentSuccessDevSettingsView
import cyvatix.common.mvp.view.MvpFragment
import io.denison.typedvalue.common.BoolValue
import io.reactivex.Observable
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.DevSettings
import javax.inject.Inject

/**
 * The developer settings: one switch per on/off DevSettings value, each stored as soon as it is
 * toggled; the payment success switch goes through its presenter. The search host row opens the
 * host selector (HostSelectorFragment) for the flight search's server.
 */
class DevSettingsFragment : MvpFragment<PaymentSuccessDevSettingsView, PaymentSuccessDevSettingsPresenter>(),
    PaymentSuccessDevSettingsView {

    /**
     * Set in onAttach, before onCreateView reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var devSettings: DevSettings

    /**
     * Backs mockPaymentSuccessEventChanges; being a PublishRelay, it drops toggles made while the
     * presenter isn't subscribed.
     */
    private val mockPaymentSuccessChanges = PublishRelay.create<Boolean>()
    /**
     * Kept so that bindMockPaymentSuccessEvent can reach the switch; it is null while there is no
     * view.
     */
    private var mockPaymentSuccessSwitch: SwitchCompat? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the view is built, since onCreateView reads devSettings; a
        // new component is made on each attach.
        DaggerDevSettingsComponent.factory().create(AppComponent.get()).inject(this)
    }

    override fun createPresenter(): PaymentSuccessDevSettingsPresenter =
        DaggerPaymentSuccessDevSettingsComponent.factory().create(AppComponent.get()).presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Each switch reads its value once when built and writes it back on every toggle, as
        // addSwitch shows.
        with(devSettings) {
            rows.addSwitch(R.string.dev_settings_show_body_in_network_logs, showBodyInNetworkLogs)
            rows.addSwitch(R.string.dev_settings_show_one_proposal_for_each_airline, showOneProposalForEachAirline)
            rows.addSwitch(R.string.dev_settings_show_charter_warning_for_every_ticket, showCharterWarningForEveryTicket)
            rows.addSwitch(R.string.dev_settings_hotels_tab_enabled, hotelsTabEnabled)
            rows.addSwitch(R.string.dev_settings_debug_web_view_scripts, debugWebViewScripts)
            rows.addSwitch(R.string.dev_settings_disable_card_number_validation, assistedBookingDisableCardNumberValidation)
            rows.addSwitch(R.string.dev_settings_highlight_assisted_agencies_in_filters, highlightAssistedAgenciesInFilters)
            rows.addSwitch(R.string.dev_settings_skip_native_assisted_payment, skipNativeAssistedPayment)
        }
        mockPaymentSuccessSwitch = SwitchCompat(inflater.context).apply {
            // Unlike the plain switches it has an id, so Android saves and restores its view state
            // with the hierarchy.
            id = R.id.dev_settings_mock_payment_success_event
            setText(R.string.dev_settings_mock_payment_success_event)
            // Fires on any change of isChecked, including one made by bindMockPaymentSuccessEvent;
            // the presenter binds before it subscribes, so its first bind isn't sent back.
            setOnCheckedChangeListener { _, isChecked -> mockPaymentSuccessChanges.accept(isChecked) }
        }
        rows.addView(mockPaymentSuccessSwitch)
        rows.addView(TextView(inflater.context).apply {
            id = R.id.dev_settings_search_host
            setText(R.string.dev_settings_search_host)
            setOnClickListener {
                // Navigates by destination id in the nav graph, passing this row's text as the
                // selector's title and SEARCH as the service.
                NavHostFragment.findNavController(this@DevSettingsFragment).navigate(
                    R.id.hostSelectorFragment,
                    HostSelectorFragment.arguments(HostSelectorArgs(getString(R.string.dev_settings_search_host), ServiceType.SEARCH)),
                )
            }
        })
        // The wrapper lets the rows scroll once they are taller than the screen.
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The switch goes with its view, so a late bind from the presenter touches nothing.
        mockPaymentSuccessSwitch = null
    }

    override fun bindMockPaymentSuccessEvent(isEnabled: Boolean) {
        // With no view the call does nothing.
        mockPaymentSuccessSwitch?.isChecked = isEnabled
    }

    override fun mockPaymentSuccessEventChanges(): Observable<Boolean> = mockPaymentSuccessChanges

    /**
     * Ties one switch to one BoolValue: the checked state starts from get(), and each change is
     * written back with set(), with no presenter in between.
     */
    private fun LinearLayout.addSwitch(@StringRes title: Int, value: BoolValue) {
        addView(SwitchCompat(context).apply {
            setText(title)
            // Set before the listener is attached, so filling in the stored value doesn't write it
            // back.
            isChecked = value.get()
            setOnCheckedChangeListener { _, isChecked -> value.set(isChecked) }
        })
    }
}
