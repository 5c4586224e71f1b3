/*
 * Builds SubscriptionsDirection list items from stored direction subscriptions and exposes one
 * merged stream of direction events. toListItem combines the common repository's segment, route
 * and date mapping with a status. That status is read at call time from subscription tasks, the
 * main search dashboard and the background update repository, so an item shows the state only as
 * it was when it was mapped. Removal events come from the direction repository's task stream,
 * filtered by task type and by stage.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.ottoevents.subscriptions.DirectionEvent
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchStatus

class AllSubscriptionsDirectionsRepository(
    private val allSubscriptionsCommonRepository: AllSubscriptionsCommonRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val searchDashboard: SearchDashboard,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * Each access builds a new merged observable. Each of the three removal streams subscribes to
     * observe() on its own, and merged events arrive in the order their sources emit them.
     */
    val directionEventsObservable: Observable<DirectionEvent>
        get() {
            val removingObservable = removingDirectionsIdsObservable
            val removedSuccessObservable = removedDirectionsIdsSuccessObservable
            val removedErrorObservable = removedDirectionsIdsErrorObservable
            val addingObservable = directionSubscriptionsRepository.observeAddedDirections()
            val updatingObservable = directionSubscriptionsRepository.observeDirectionOptionsChanges()

            return Observable.merge(listOf(removingObservable, removedSuccessObservable, removedErrorObservable, addingObservable, updatingObservable))
        }

    /**
     * Loads the stored directions synchronously and maps each one in order.
     */
    fun loadDirectionSubscriptions() = toListItems(directionSubscriptionsRepository.loadDirectionsSync())

    private fun toListItems(list: List<DirectionSubscriptionDBModel>): MutableList<SubscriptionsDirection> {
        val result = ArrayList<SubscriptionsDirection>(list.size)
        list.forEach { model -> result.add(toListItem(model)) }
        return result
    }

    fun toListItem(dbModel: DirectionSubscriptionDBModel): SubscriptionsDirection {
        val segments = allSubscriptionsCommonRepository.getSubscriptionSegments(dbModel.parsedSearchParams.segments)
        // The options status stays Updating while a flexibility change for this direction id is in
        // progress.
        val optionsStatus = if (directionSubscriptionsRepository.isDirectionChangingFlexibility(dbModel.directionId)) {
            SubscriptionOptionsStatus.Updating
        } else {
            SubscriptionOptionsStatus.Updated
        }
        val tripRoute = allSubscriptionsCommonRepository.getTripRoute(segments)
        val isDateActual = allSubscriptionsCommonRepository.isActual(getSubscriptionDate(dbModel))
        // createdAt must be an ISO date-time string, otherwise parsing throws
        // DateTimeParseException.
        val createdAt = LocalDateTime.parse(dbModel.createdAt, DateTimeFormatter.ISO_DATE_TIME)
        val flightDates = allSubscriptionsCommonRepository.getFlightDates(dbModel.parsedSearchParams.segments)
        return SubscriptionsDirection(
            segments,
            tripRoute,
            isDateActual,
            createdAt,
            flightDates,
            dbModel,
            getDirectionSubscriptionStatus(dbModel),
            optionsStatus
        )
    }

    /**
     * The checks run in priority order: pending removal, then an active search on either screen,
     * then outdated, then unknown price, and otherwise Updated with the creation time.
     */
    fun getDirectionSubscriptionStatus(direction: DirectionSubscriptionDBModel): SubscriptionStatus {
        // Task type 12 marks a pending removal of the direction
        if (subscriptionTasksRepository.hasSubscriptionTask(direction.directionId, 12)) return SubscriptionStatus.Removing

        // The main-screen search counts only when segments, passengers and trip class match. The
        // update-repository check below compares the whole SearchParams.
        val isMainScreenSearching = searchDashboard.searchStatus is SearchStatus.Searching
                && isSearchParamsEquals(direction.parsedSearchParams, searchParamsRepository.get())
        val isDirectionUpdating = subscriptionsUpdateRepository.isSearching()
                && direction.parsedSearchParams == subscriptionsUpdateRepository.updatingSearchParams()

        return if (isDirectionUpdating || isMainScreenSearching) {
            SubscriptionStatus.Updating
        } else {
            when {
                // A date that is no longer actual wins over an unknown price.
                !allSubscriptionsCommonRepository.isActual(getSubscriptionDate(direction)) -> SubscriptionStatus.Outdated
                allSubscriptionsCommonRepository.isPriceUnknown(direction.minPrice) -> SubscriptionStatus.UnknownPrice
                else -> {
                    val createdAt = LocalDateTime.parse(direction.createdAt, DateTimeFormatter.ISO_DATE_TIME)
                    SubscriptionStatus.Updated(createdAt)
                }
            }
        }
    }

    private fun isSearchParamsEquals(params1: SearchParams, params2: SearchParams) = params1.segments == params2.segments &&
            params1.passengers == params2.passengers &&
            params1.tripClass == params2.tripClass

    private fun getSubscriptionDate(model: DirectionSubscriptionDBModel): LocalDate {
        // Only the first segment's date matters. An empty segment list throws
        // IndexOutOfBoundsException, and a date not in yyyy-MM-dd form throws while parsing.
        val date = model.parsedSearchParams.segments[0].date
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    fun removeDirection(direction: SubscriptionsDirection, source: String, referenceScreen: String) {
        // Passes the stored model on with source and referenceScreen unchanged.
        directionSubscriptionsRepository.removeDirection(direction.directionDbModel, source, referenceScreen)
    }

    /**
     * Emits the task id when a removal task starts. The explicit type argument widens the result
     * to DirectionEvent so merge accepts all the streams together.
     */
    private val removingDirectionsIdsObservable: Observable<DirectionEvent>
        get() = directionSubscriptionsRepository
            .observe()
            .filter { it.subscriptionTask.type == 12 && it.isStarted }
            .map<DirectionEvent> { DirectionEvent.RemovingStart(it.subscriptionTask.id) }

    /**
     * Same filter as the starting stream, but for removal tasks that succeeded.
     */
    private val removedDirectionsIdsSuccessObservable: Observable<DirectionEvent>
        get() = directionSubscriptionsRepository
            .observe()
            .filter { it.subscriptionTask.type == 12 && it.isSucceeded }
            .map<DirectionEvent> { DirectionEvent.RemovingSuccess(it.subscriptionTask.id) }

    /**
     * Same filter again, for removal tasks that failed. The id lets subscribers match the event to
     * the earlier start event.
     */
    private val removedDirectionsIdsErrorObservable: Observable<DirectionEvent>
        get() = directionSubscriptionsRepository
            .observe()
            .filter { it.subscriptionTask.type == 12 && it.isFailed }
            .map<DirectionEvent> { DirectionEvent.RemovingError(it.subscriptionTask.id) }
}
