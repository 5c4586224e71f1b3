/*
 * Turns one event log entry into the single line of text shown for it, looking up a string
 * resource for each kind of description. Plain entries keep their own text, and two kinds are
 * formatted with the app name. Instruction screens are built from several pieces joined by " | ".
 * Any entry with no text becomes an empty string.
 */
package cyvatix.profile.findticket.data.datasource

import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventLog
import com.ixdelia.utils.resources.StringProvider
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.utils.AppBuildInfo

class EventLogDescriptionDataSource(
    private val stringProvider: StringProvider,
    private val appBuildInfo: AppBuildInfo
) {
    fun getDescription(log: EventLog): String {
        // The resource is looked up for every kind, even for Plain and InstructionScreen, which
        // don't use it and map to null.
        val descriptionRes = getStringResDescription(log.description)

        // orEmpty turns a null result into "", so a kind missing from the resource table logs an
        // empty description rather than failing.
        return when (log.description) {
            is EventDescription.Plain -> log.description.text
            is EventDescription.AskSellerNameCyvatix,
            EventDescription.SellerWarningScreen -> descriptionRes?.let {
                stringProvider.getString(
                    it,
                    appBuildInfo.appName
                )
            }
            is EventDescription.InstructionScreen -> formatInstruction(log.description)
            else -> descriptionRes?.let { stringProvider.getString(it) }
        }.orEmpty()
    }

    /**
     * Maps each fixed description kind to its string resource and returns null for any kind not
     * listed here.
     */
    private fun getStringResDescription(description: EventDescription): Int? {
        return when (description) {
            EventDescription.IsAllCheckedScreen -> R.string.support_find_ticket_is_all_checked_title
            EventDescription.IsAllCheckedGotNothing -> R.string.support_find_ticket_is_all_checked_got_nothing
            EventDescription.IsAllCheckedIncorrectEmail -> R.string.support_find_ticket_is_all_checked_email_typo
            EventDescription.EmailAccuracyScreen -> R.string.support_find_ticket_email_accuracy_title
            EventDescription.EmailAccuracyCorrectEmail -> R.string.support_find_ticket_email_accuracy_correct
            EventDescription.EmailAccuracyIncorrectEmail -> R.string.support_find_ticket_email_accuracy_incorrect
            EventDescription.EmailAccuracyNotSure -> R.string.support_find_ticket_email_accuracy_not_sure
            EventDescription.SuggestedEmailScreen -> R.string.support_find_ticket_check_suggested_email_content_title
            EventDescription.SuggestedEmailCorrect -> R.string.support_find_ticket_check_suggested_email_correct
            EventDescription.SuggestedEmailIncorrect -> R.string.support_find_ticket_check_suggested_email_incorrect
            EventDescription.AskSellerNameScreen -> R.string.support_find_ticket_ask_seller_name_title
            EventDescription.AskSellerNameKnow -> R.string.support_find_ticket_ask_seller_name_i_know
            EventDescription.AskSellerDoNotKnow -> R.string.support_find_ticket_ask_seller_name_do_not_remember
            EventDescription.AskSellerNameCyvatix -> R.string.support_find_ticket_ask_seller_name_from_cyvatix
            EventDescription.SellerWarningScreen -> R.string.support_find_ticket_seller_warning_title_format
            EventDescription.KnownSellerScreen -> R.string.support_find_ticket_choose_seller_is_known_title
            EventDescription.UnknownSellerScreen -> R.string.support_find_ticket_choose_seller_is_unknown_title
            EventDescription.SellerIsNotFound -> R.string.support_find_ticket_choose_seller_no_matches
            EventDescription.SellerProceed -> R.string.support_find_ticket_choose_seller_next
            EventDescription.ContactSupportScreen -> R.string.support_find_ticket_contact_support_title
            // The button event reuses the generic send label instead of a string of its own.
            EventDescription.ContactSupportButton -> R.string.btn_send
            EventDescription.InstructionCanNotFindTicket -> R.string.support_find_ticket_instruction_still_no_ticket
            EventDescription.InstructionAnotherQuestion -> R.string.support_find_ticket_instruction_another_question
            else -> null
        }
    }

    /**
     * Builds "title | gate text" and then adds optional pieces in a fixed order. For example, a
     * screen that is a mistake and is new gives three pieces: title, gate text and mistake text.
     */
    private fun formatInstruction(screenDescription: EventDescription.InstructionScreen): String {
        return buildString {
            // The title is followed by the " | " separator, so the gate text always comes second.
            append("${stringProvider.getString(R.string.support_find_ticket_instruction_title)} | ")
            append(
                stringProvider.getString(
                    R.string.support_find_ticket_instruction_log_gate_name,
                    screenDescription.gateName
                )
            )
            // The mistake piece comes before the recent piece whenever both apply.
            if (screenDescription.isMistake) {
                append(
                    " | ${stringProvider.getString(R.string.support_find_ticket_instruction_log_mistake)}"
                )
            }
            // Only entries that are not new get the creation time, formatted as yyyy-MM-dd
            // HH:mm:ss with a 24-hour clock.
            if (!screenDescription.isNew) {
                append(
                    " | ${stringProvider.getString(
                        R.string.support_find_ticket_instruction_log_recent,
                        screenDescription.createdAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    )}"
                )
            }
        }
    }

    companion object
}
