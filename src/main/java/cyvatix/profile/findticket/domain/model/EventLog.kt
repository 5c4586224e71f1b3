package cyvatix.profile.findticket.domain.model

import org.threeten.bp.LocalDateTime

/**
 * One logged step of a find-ticket session. A log read back from storage has a Plain
 * description, whose text is its value (e.g. the suggested email).
 */
data class EventLog(
    val timestamp: LocalDateTime,
    val description: EventDescription,
    val tag: EventTag,
    val token: String?
) {
    val value: String?
        get() = (description as? EventDescription.Plain)?.text
}
