package cyvatix.profile.findticket.domain.model

/**
 * Marks the session events that later steps look up again (stored by name); STEP marks the other
 * steps of the guide (a screen shown, an answer given), which only the session's log reads.
 */
enum class EventTag {
    EMAIL_MISTAKE,
    SUGGESTED_EMAIL,
    STEP
}
