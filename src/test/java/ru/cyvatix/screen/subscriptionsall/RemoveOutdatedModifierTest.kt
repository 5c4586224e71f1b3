/*
 * Checks how RemoveOutdatedModifier moves a subscriptions list through removing its outdated rows,
 * which are the rows after ShowOutdatedSubscriptionsListItem. A start event puts those rows in
 * Removing. A success event drops the ids it names and rebuilds the list, and an error event puts
 * the rows back as they were. Each tryToApplyEvent call returns a new list, so the same Removing
 * list feeds both the success and the error cases. An event of another kind gives null.
 */
package ru.cyvatix.screen.subscriptionsall

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.subscriptions.SubscriptionsOutdatedRemovingEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.modification.RemoveOutdatedModifier
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.ShowOutdatedSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection

/** Removing the outdated subscriptions: their rows go Removing, then leave the list or come back as Outdated. */
@RunWith(RobolectricTestRunner::class)
class RemoveOutdatedModifierTest {

    /**
     * Built on the app graph's places repository, which decides actuality, routes and dates for
     * both the modifier and the direction helper below.
     */
    private val common = AllSubscriptionsCommonRepository(AppComponent.get().blockingPlacesRepository())
    private val modifier = RemoveOutdatedModifier(common)

    /**
     * Builds a one-segment direction from MOW that departs daysFromNow days from today. Its status
     * follows common.isActual for that date: Updated at createdAt when actual, Outdated otherwise,
     * so each row starts as the list would show it.
     */
    private fun direction(id: String, destination: String, daysFromNow: Long, createdAt: LocalDateTime): SubscriptionsDirection {
        val date = LocalDate.now().plusDays(daysFromNow).toString()
        val params = SearchParams.Builder().addSegment("MOW", destination, date).build()
        val db = DirectionSubscriptionDBModel(id, params, 5000, 0, createdAt.toString())
        val segments = listOf(SubscriptionSegment("MOW", "city", "Moscow", destination, "city", destination))
        val actual = common.isActual(LocalDate.now().plusDays(daysFromNow))
        val status = if (actual) SubscriptionStatus.Updated(createdAt) else SubscriptionStatus.Outdated
        return SubscriptionsDirection(segments, common.getTripRoute(segments), actual, createdAt, common.getFlightDates(params.segments),
            db, status, SubscriptionOptionsStatus.Updated)
    }

    private val day = LocalDateTime.of(2026, 1, 1, 12, 0)
    /**
     * older departs in 10 days and newer today, both actual, and newer is created a day later.
     * removed departs yesterday and kept 30 days ago, so both start Outdated.
     */
    private val older = direction("older", "LED", 10, day)
    private val newer = direction("newer", "AER", 0, day.plusDays(1))
    private val removed = direction("removed", "KZN", -1, day)
    private val kept = direction("kept", "OVB", -30, day)

    @Test
    fun `removed outdated rows leave the list, the rest come back as Outdated under the header`() {
        // Only the rows after the header turn Removing; older and newer keep their order and
        // status.
        val removing = modifier.tryToApplyEvent(listOf(older, newer, ShowOutdatedSubscriptionsListItem, removed, kept),
            SubscriptionsOutdatedRemovingEvent.RemovingStart)!!
        assertEquals(listOf(older, newer, ShowOutdatedSubscriptionsListItem,
            removed.copy(status = SubscriptionStatus.Removing), kept.copy(status = SubscriptionStatus.Removing)), removing)

        // Only the second id list names a row. An outdated row that is not named, here kept, stays
        // in the list.
        val ids = SubscriptionsRemovedResponse.RemovedSubscriptionsIds(emptyList(), listOf("removed"), emptyList())
        val result = modifier.tryToApplyEvent(removing, SubscriptionsOutdatedRemovingEvent.RemovingSuccess(ids))
        // The newest subscription comes first; the outdated ones follow the header.
        assertEquals(listOf(newer, older, ShowOutdatedSubscriptionsListItem, kept.copy(status = SubscriptionStatus.Outdated)), result)

        // Applied to the Removing list, the error restores both rows to Outdated and keeps the
        // given order, older before newer, unlike success, which re-sorts.
        val failed = modifier.tryToApplyEvent(removing, SubscriptionsOutdatedRemovingEvent.RemovingError)
        assertEquals(listOf(older, newer, ShowOutdatedSubscriptionsListItem, removed, kept), failed)
    }

    @Test
    fun `no header without outdated rows, and other events are not this modifier's`() {
        val ids = SubscriptionsRemovedResponse.RemovedSubscriptionsIds(emptyList(), listOf("removed"), emptyList())
        // removed is the only outdated row, so once it goes the header goes too. The rows need not
        // be Removing for the success to apply.
        assertEquals(listOf(newer, older),
            modifier.tryToApplyEvent(listOf(older, newer, ShowOutdatedSubscriptionsListItem, removed), SubscriptionsOutdatedRemovingEvent.RemovingSuccess(ids)))
        // null means this modifier does not handle the event.
        assertNull(modifier.tryToApplyEvent(listOf(older), SubscriptionsUpdateEvent.UpdateStart(older.directionDbModel.parsedSearchParams)))
    }
}
