/*
 * Requests the emergency informer flag for a route, maps the answer to a message and caches it in
 * a property that only this class can set. The request builds the flag, then stores the mapped
 * message on success or clears it on empty completion. An error in the request or the mapping
 * leaves the previous message in place. The returned Completable carries no message, so callers
 * read informerMessage after it completes.
 */
package cyvatix.flights.search.informer.data.repository

import android.app.Application
import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.repository.FlagrRepository
import cyvatix.flights.search.informer.data.mapper.InformerMessageMapper
import cyvatix.flights.search.informer.domain.entity.InformerMessage
import io.reactivex.Completable
import ru.cyvatix.core.utils.CoreDefined

class EmergencyInformerRepository(
    private val flagrRepository: FlagrRepository,
    private val informerMessageMapper: InformerMessageMapper,
    private val application: Application
) {
    var informerMessage: InformerMessage? = null
        private set

    fun requestInformerMessage(
        origin: String,
        originCountry: String,
        destination: String,
        destinationCountry: String
    ): Completable {
        val flag = buildEmergencyFlag(origin, originCountry, destination, destinationCountry)
        return flagrRepository.requestSingle(flag)
            .map(informerMessageMapper::map)
            .doOnComplete { clearCurrentMessage() }
            .doOnSuccess(::setCurrentMessage)
            .ignoreElement()
    }

    fun setCurrentMessage(informerMessage: InformerMessage) {
        this.informerMessage = informerMessage
    }

    fun clearCurrentMessage() {
        informerMessage = null
    }

    fun buildEmergencyFlag(
        origin: String,
        originCountry: String,
        destination: String,
        destinationCountry: String
    ): Flag {
        // The domain comes from the application, so only the four route values change between
        // calls.
        val args = mapOf(
            "origin" to origin,
            "originCountry" to originCountry,
            "destination" to destination,
            "destinationCountry" to destinationCountry,
            "domain" to CoreDefined.getDomain(application)
        )
        return Flag(EMERGENCY_INFORMER_FLAG_ID, args)
    }

    private companion object {
        const val EMERGENCY_INFORMER_FLAG_ID = "avs-feat-emergency-informer"
    }
}
