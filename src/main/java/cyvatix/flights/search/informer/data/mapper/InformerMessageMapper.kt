package cyvatix.flights.search.informer.data.mapper

import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.model.FlagResult
import cyvatix.flights.search.informer.domain.entity.InformerMessage

/**
 * The message of the emergency-informer flag: the enabled variant's attachment carries "title"
 * and "message". A result without an enabled variant gives NoSuchElementException.
 */
class InformerMessageMapper {

    fun map(result: Map<Flag, FlagResult>): InformerMessage {
        val attachment = result.values.filterIsInstance<FlagResult.Enabled>().first().variant.attachment
        return InformerMessage(
            title = attachment[TITLE].orEmpty(),
            message = attachment[MESSAGE].orEmpty(),
        )
    }

    private companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
    }
}
