package ru.cyvatix.base.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.BaggageDescriptionItem
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.OffersView

@RunWith(RobolectricTestRunner::class)
class AgenciesBindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun `agency rows bind their badges, offers, baggage and warning parts`() {
        val single = ItemAgenciesSingleBinding.inflate(inflater)
        assertTrue(single.root.findViewById<BadgesAgenciesView>(ru.cyvatix.base.R.id.agenciesBadges) != null)
        assertTrue(single.root.findViewById<OffersView>(ru.cyvatix.base.R.id.offersInfo) != null)

        ItemAgenciesGateBinding.inflate(inflater)
        assertTrue(ItemAgenciesBaggageDescriptionBinding.inflate(inflater).root is BaggageDescriptionItem)
    }
}
