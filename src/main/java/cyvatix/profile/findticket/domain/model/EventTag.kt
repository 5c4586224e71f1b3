package cyvatix.profile.findticket.domain.model

/**
 * Marks the session events that later steps look up again (stored by name).
 */
enum class EventTag {
    EMAIL_MISTAKE,
    SUGGESTED_EMAIL
}
