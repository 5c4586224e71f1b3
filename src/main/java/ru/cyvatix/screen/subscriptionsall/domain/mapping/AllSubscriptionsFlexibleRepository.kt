/*
 * Turns stored flexible subscriptions into list items for the all-subscriptions screen.
 * loadFlexibleSubscription reads them synchronously and maps each one through toListItem.
 * toListItem builds a single segment, derives the trip route from it, parses the stored timestamps
 * and picks a status. Point names and the actuality and price checks come from the common
 * repository, while in-progress removal and update states come from
 * FlexibleSubscriptionsRepository.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

class AllSubscriptionsFlexibleRepository(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val flexibleSubscriptionsRepository: FlexibleSubscriptionsRepository,
    private val allSubscriptionsCommonRepository: AllSubscriptionsCommonRepository
) {

    fun loadFlexibleSubscription(): List<SubscriptionFlexibleListItem> {
        return flexibleSubscriptionsRepository.loadFlexibleSubscriptionsSync().toListItems()
    }

    fun List<FlexibleSubscriptionDatabaseModel>.toListItems(): List<SubscriptionFlexibleListItem> =
        map { toListItem(it) }

    /**
     * Segments are built once and reused for both the item and its trip route. Flight dates stay
     * empty because this model supplies none.
     */
    fun toListItem(subscriptionDb: FlexibleSubscriptionDatabaseModel): SubscriptionFlexibleListItem {
        val segments = getSubscriptionSegments(subscriptionDb)
        // actualUntil must be a full timestamp with an offset; this pattern keeps only its date
        // part, and non-matching text throws DateTimeParseException, aborting the whole list
        // mapping.
        return SubscriptionFlexibleListItem(
            actual = commonRepository.isActual(
                date = LocalDate.parse(
                    subscriptionDb.actualUntil,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                )
            ),
            segments = segments,
            tripRoute = commonRepository.getTripRoute(segments),
            createdAt = LocalDateTime.parse(subscriptionDb.createdAt, DateTimeFormatter.ISO_DATE_TIME),
            flightDates = FlightDates(null, null),
            flexibleDbModel = subscriptionDb,
            status = getFlexibleSubscriptionStatus(subscriptionDb),
        )
    }

    /**
     * Always yields a one-element list holding the subscription's single origin to destination
     * pair.
     */
    fun getSubscriptionSegments(model: FlexibleSubscriptionDatabaseModel) = listOf(
        SubscriptionSegment(
            origin = model.origin,
            originType = model.originType,
            originName = commonRepository.getSegmentPointName(
                point = model.origin,
                pointType = convertFlexibleSegmentPointType(model.originType)
            ),
            destination = model.destination,
            destinationType = model.destinationType,
            destinationName = commonRepository.getSegmentPointName(
                point = model.destination,
                pointType = convertFlexibleSegmentPointType(model.destinationType)
            )
        )
    )

    // Segment point type code: 1 for a city, 2 for anything else
    fun convertFlexibleSegmentPointType(type: String?): Int {
        // Matching is exact and case-sensitive, so null, unknown values and "City" all fall to 2.
        return when (type) {
            "city" -> 1
            else -> 2
        }
    }

    /**
     * Branches are tested top to bottom and the first match wins, so an in-progress removal hides
     * an update, and either one hides the outdated and unknown-price states. actualUntil is parsed
     * again here, through allSubscriptionsCommonRepository rather than commonRepository.
     */
    fun getFlexibleSubscriptionStatus(flexibleSubscription: FlexibleSubscriptionDatabaseModel): SubscriptionStatus = when {
        flexibleSubscriptionsRepository.isSubscriptionRemoving(flexibleSubscription) -> SubscriptionStatus.Removing
        flexibleSubscriptionsRepository.isSubscriptionUpdating(flexibleSubscription) -> SubscriptionStatus.Updating
        !allSubscriptionsCommonRepository.isActual(
            LocalDate.parse(
                flexibleSubscription.actualUntil,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            )
        ) ->
            SubscriptionStatus.Outdated
        // A known price on an actual subscription leads to Updated, stamped with the moment the
        // status is computed rather than any stored time.
        allSubscriptionsCommonRepository.isPriceUnknown(flexibleSubscription.price) -> {
            SubscriptionStatus.UnknownPrice
        }
        else -> SubscriptionStatus.Updated(LocalDateTime.now())
    }
}
