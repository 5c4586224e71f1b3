/*
 * Groups developer toggles and host overrides as typed values, each bound to a fixed key in one of
 * two key-value stores when the object is built. Values on bundleDelegate always live in memory
 * and start from their defaults in each new instance. Values on prefsDelegate live in the app's
 * preferences when persistent is true, and otherwise in a second, separate in-memory bundle.
 * Because each value uses a plain key string, renaming a key loses anything already stored under
 * the old one.
 */
package ru.cyvatix.preferences

import android.content.Context

import cyvatix.common.preferences.value.AssistedTypeDevValue

import io.denison.typedvalue.KeyValueDelegate
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.common.IntValue
import io.denison.typedvalue.common.StringValue
import io.denison.typedvalue.delegate.PreferenceDelegate

import ru.cyvatix.core.utils.CoreCyvatixUtils

class DevSettings(appContext: Context, persistent: Boolean) {

    /**
     * Never persisted, whatever the persistent flag says.
     */
    private val bundleDelegate = ObservableBundleDelegate()
    /**
     * Chosen once here, so every prefsDelegate value below shares the same storage for the
     * object's lifetime.
     */
    private val prefsDelegate: KeyValueDelegate = if (persistent) {
        PreferenceDelegate(CoreCyvatixUtils.getPreferences(appContext))
    } else {
        ObservableBundleDelegate()
    }

    /**
     * Values on prefsDelegate survive restarts only when persistent is true.
     */
    val showBodyInNetworkLogs = BoolValue(prefsDelegate, "dev_settings_show_body_in_network_logs", default = false)
    val showOneProposalForEachAirline = BoolValue(bundleDelegate, "dev_settings_show_one_proposal_for_each_airline", default = false)
    val showCharterWarningForEveryTicket = BoolValue(prefsDelegate, "dev_settings_show_charter_warning_for_every_ticket", default = false)
    val hotelsTabEnabled = BoolValue(bundleDelegate, "dev_settings_hotels_tab_enabled", true)
    val debugWebViewScripts = BoolValue(prefsDelegate, "dev_settings_debug_web_view_scripts", false)
    val customSearchHost = StringValue(bundleDelegate, "dev_settings_use_beta_search_host")

    val customGateScriptsHost = StringValue(prefsDelegate, "dev_settings_custom_gate_scripts_host")
    val assistedBookingDisableCardNumberValidation = BoolValue(prefsDelegate, "dev_settings_disable_card_number_validation", false)
    val highlightAssistedAgenciesInFilters = BoolValue(prefsDelegate, "dev_settings_highlight_assisted_agencies_in_filters", false)
    val mockPaymentSuccessEvent = BoolValue(prefsDelegate, "dev_settings_mock_payment_success_event", false)
    /**
     * The key has no dev_settings_ prefix, but it must stay as written to keep reading stored
     * values.
     */
    val skipNativeAssistedPayment = BoolValue(prefsDelegate, "skip_native_assisted_payment", false)
    /**
     * Stores an enum ordinal, so reordering AssistedTypeDevValue constants changes what a saved
     * number means.
     */
    val assistedOverriddenTypeOrdinal = IntValue(prefsDelegate, "asssited_type_overriden", AssistedTypeDevValue.NOT_OVERRIDDEN.ordinal)

    val exploreHost = StringValue(prefsDelegate, "dev_settings_explore_host")
    val customExploreHost = StringValue(prefsDelegate, "dev_settings_explore_custom_host")
}
