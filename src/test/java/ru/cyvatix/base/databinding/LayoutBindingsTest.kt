/*
 * Checks by reflection that every listed binding class in this package inflates into a fresh
 * FrameLayout without throwing. Each failing name is collected, and the final comparison with an
 * empty list prints all of them at once.
 */
package ru.cyvatix.base.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

/** Each binding's layout holds every view it looks up, of the type it casts to (a miss throws while binding). */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    /**
     * A themed inflater is used so that layouts relying on AppTheme attributes can inflate.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Names are resolved in ru.cyvatix.base.databinding. Class.forName runs outside runCatching,
     * so an unknown name fails the whole test instead of being listed.
     */
    private val bindings = listOf(
        "ActivityIndicatorBinding",
        "CalendarPickerFragmentBinding",
        "CalendarWeekDaysViewBinding",
        "FloatingCardOverlayContainerLayoutBinding",
        "FragmentAnywhereDirectionCalendarBinding",
        "FragmentContactsBinding",
        "FragmentCurrenciesBinding",
        "FragmentDocumentCreationBinding",
        "FragmentPriceChartBinding",
        "FragmentPurchaseBrowserBinding",
        "FragmentRegionSelectBinding",
        "FragmentSearchFormBinding",
        "FragmentTicketDetailsBinding",
        "HistoryItemContentBinding",
        "HistoryViewBinding",
        "ItemAgenciesBaggageDescriptionBinding",
        "ItemAgenciesGateBinding",
        "ItemAgenciesSingleBinding",
        "ItemProfileDocumentsHelpBinding",
        "ItemResultHotelsPromoBinding",
        "ItemResultMetropolyBinding",
        "ItemResultSapsanTrainBinding",
        "ItemSubscriptionDirectionBinding",
        "ItemSubscriptionDirectionLegacyBinding",
        "ItemSubscriptionFlexibleBinding",
        "ItemSubscriptionTicketBinding",
        "ItemTicketSegmentScheduleBinding",
        "LogInStubViewLayoutBinding",
        "MonthBinding",
        "PassengersCountChangeViewBinding",
        "PassengersDataBottomSheetBinding",
        "PriceChartViewBinding",
        "SearchDateViewBinding",
        "SubscriptionsBottomViewSettingsBinding",
        "SubscriptionsBottomViewSimpleBinding",
        "TicketDetailsFlightViewBinding",
        "ToolbarSearchFormBinding",
        "TripClassViewBinding",
        "ViewBadgesAgenciesBinding",
        "ViewBaggageBinding",
        "ViewCityPickerServicesBinding",
        "ViewOffersBinding",
        "ViewTicketUpsaleBinding",
        "WeekDayViewBinding",
    )

    @Test
    fun `every binding inflates and binds its layout`() {
        val failed = bindings.filter { name ->
            val type = Class.forName("ru.cyvatix.base.databinding.$name")
            // A new parent for each binding, so children from earlier inflations do not pile up.
            val parent = FrameLayout(inflater.context)
            runCatching {
                // A layout with a <merge> root is inflated into its parent.
                val binding = runCatching {
                    // A binding for a <merge> layout has no three-argument inflate, so getMethod
                    // fails here and getOrElse falls back to inflate(inflater, parent). Result.map
                    // does not catch exceptions, so an exception thrown by the three-argument
                    // inflate itself goes to the outer runCatching and counts as a failure, not a
                    // fallback.
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                }.map { it.invoke(null, inflater, parent, false) }
                    .getOrElse { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent) }
                (binding as ViewBinding).root
            }.isFailure
        }
        assertEquals(emptyList<String>(), failed)
    }
}
