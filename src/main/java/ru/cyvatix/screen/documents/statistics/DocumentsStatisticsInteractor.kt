/*
 * A deleted document is reported as one passengers event with the action "delete" and the
 * document's birthday, type and sex.
 */
package ru.cyvatix.screen.documents.statistics

import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel

/** The statistics of the passenger documents the user keeps. */
class DocumentsStatisticsInteractor @Inject constructor(
    private val asAppStatistics: AsAppStatistics,
) {

    /**
     * Only these three fields leave the document; its names and number are not part of the event.
     */
    fun sendDocumentDeletedEvent(document: PersonalInfo) {
        asAppStatistics.sendEvent(
            AsStatisticsEvent.Passengers(
                PassengersStatsModel(ACTION_DELETE, document.birthday, document.documentType, false, document.sex)
            )
        )
    }

    private companion object {
        const val ACTION_DELETE = "delete"
    }
}
