/*
 * Pairs an event tag with an optional description, which is null when none is given.
 */
package cyvatix.profile.findticket.domain.model

data class LoggingEvent(
    val tag: EventTag,
    val description: EventDescription? = null
)
