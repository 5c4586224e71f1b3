/*
 * Closed set of direction-subscription events, each also an AllSubscriptionsEvent, so a when over
 * DirectionEvent can be exhaustive. Option changes share directionId through the nested sealed
 * parent, and Progress, Success and Error fill it from their own id. Removal is reported as
 * separate start, success and error cases keyed by directionId.
 */
package ru.cyvatix.ottoevents.subscriptions

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent

sealed class DirectionEvent : AllSubscriptionsEvent {

    data class Added(val directionDb: DirectionSubscriptionDBModel) : DirectionEvent()

    sealed class DirectionOptionsChangesEvent(val directionId: String) : DirectionEvent() {
        data class Progress(val id: String) : DirectionOptionsChangesEvent(id)

        data class Success(
            val id: String,
            val newDirectionDb: DirectionSubscriptionDBModel
        ) : DirectionOptionsChangesEvent(id)

        /**
         * throwable may be null, so handlers need a fallback when no cause is attached.
         */
        data class Error(val id: String, val throwable: Throwable?) : DirectionOptionsChangesEvent(id)
    }

    data class RemovingStart(val directionId: String) : DirectionEvent()

    data class RemovingSuccess(val directionId: String) : DirectionEvent()

    data class RemovingError(val directionId: String) : DirectionEvent()

}
