package cyvatix.profile.findticket.domain.exception

import cyvatix.profile.findticket.domain.model.SupportRedirectCause

/**
 * Thrown when the guide cannot build an instruction and the user must contact support.
 */
class RedirectedToSupportException(
    val redirectCause: SupportRedirectCause
) : Exception(redirectCause.name)
