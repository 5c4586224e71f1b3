package com.ixdelia.core.socialauth.api

/**
 * A failed social login. The reason tells a user's cancel apart from other failures; a network's
 * own error text becomes a Reason.Message.
 */
open class SocialAuthError(
    val reason: Reason,
    cause: Throwable? = null
) : Exception(reason.message, cause) {

    constructor(message: String) : this(Reason.Message(message))

    open class Reason(val message: String) {
        object CANCEL : Reason("cancelled")
        object UNKNOWN : Reason("unknown")
        class Message(message: String) : Reason(message)
    }

    companion object {
        val CANCELLED: SocialAuthError
            get() = SocialAuthError(Reason.CANCEL)

        val UNKNOWN: SocialAuthError
            get() = SocialAuthError(Reason.UNKNOWN)
    }
}
