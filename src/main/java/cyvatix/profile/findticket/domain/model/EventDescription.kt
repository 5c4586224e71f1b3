/*
 * Names every step of the find-ticket guide that can be logged: object cases for screens shown and
 * answers given, plus two data classes for values that vary. FindTicketEventLogger falls back to
 * an empty Plain when a LoggingEvent carries no description.
 */
package cyvatix.profile.findticket.domain.model

import org.threeten.bp.LocalDateTime

/**
 * What the user saw or chose at one step of the find-ticket guide. Plain carries text that was
 * already resolved (e.g. read back from the log).
 */
sealed class EventDescription {
    /**
     * EventLog.value reads this text; every other case gives a null value.
     */
    data class Plain(val text: String) : EventDescription()

    object IsAllCheckedScreen : EventDescription()
    object IsAllCheckedGotNothing : EventDescription()
    object IsAllCheckedIncorrectEmail : EventDescription()
    object EmailAccuracyScreen : EventDescription()
    object EmailAccuracyCorrectEmail : EventDescription()
    object EmailAccuracyIncorrectEmail : EventDescription()
    object EmailAccuracyNotSure : EventDescription()
    object SuggestedEmailScreen : EventDescription()
    object SuggestedEmailCorrect : EventDescription()
    object SuggestedEmailIncorrect : EventDescription()
    object AskSellerNameScreen : EventDescription()
    object AskSellerNameKnow : EventDescription()
    object AskSellerDoNotKnow : EventDescription()
    object AskSellerNameCyvatix : EventDescription()
    object SellerWarningScreen : EventDescription()
    object KnownSellerScreen : EventDescription()
    object UnknownSellerScreen : EventDescription()
    object SellerIsNotFound : EventDescription()
    object SellerProceed : EventDescription()
    object ContactSupportScreen : EventDescription()
    object ContactSupportButton : EventDescription()
    object InstructionCanNotFindTicket : EventDescription()
    object InstructionAnotherQuestion : EventDescription()

    /**
     * Besides Plain, the only case carrying data: which seller's instruction was shown, its
     * mistake flag, whether it is newly generated, and when it was made.
     */
    data class InstructionScreen(
        val gateName: String,
        val isMistake: Boolean,
        val isNew: Boolean,
        val createdAt: LocalDateTime
    ) : EventDescription()
}
