/*
 * Turns the interactor's support contacts into presentation items for the contacts dialog.
 * getContacts takes the last list the interactor emits, maps each domain contact to its
 * presentation subclass with a prebuilt Intent, and sorts the result by order. Email contacts get
 * an intent from the feedback mail composer with localized title, subject and body, while Linkable
 * contacts open their url in a viewer.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.net.Uri
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Maybe
import ru.cyvatix.base.R
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

class PresentationSupportContactsProvider(
    private val contactsInteractor: SupportContactsInteractor,
    private val mailComposer: FeedbackEmailComposer,
    private val stringProvider: StringProvider
) {

  fun getContacts(): Maybe<List<PresentationSupportContact>> {
    // lastElement emits only the final list, once the source completes, and an empty source
    // completes the Maybe with no value; sorting then gives Email (0), VK (1), Facebook (2).
    return contactsInteractor.getSupportSocialContacts()
        .lastElement()
        .map { contacts ->
          contacts.mapToPresentation().sortedBy { it.order }
        }
  }

  fun List<SupportContact>.mapToPresentation(): List<PresentationSupportContact> {
    return map { contact ->
      val intent = contact.prepareIntent()
      // The intent is built before the type is matched, so a contact that is neither EMAIL nor
      // Linkable throws in prepareIntent first.
      when (contact) {
        is SupportContact.EMAIL -> PresentationSupportContact.Email(intent = intent)
        is SupportContact.VK -> PresentationSupportContact.VK(intent = intent)
        is SupportContact.FACEBOOK -> PresentationSupportContact.Facebook(intent = intent)
      }
    }
  }

  fun SupportContact.prepareIntent(): Intent {
    return if (this is SupportContact.EMAIL) {
      val subject = stringProvider.getString(R.string.app_rate_support_mail_subject)
      mailComposer.prepareEmailIntent(
          title = stringProvider.getString(R.string.app_rate_choose_email_client),
          subject = subject,
          body = stringProvider.getString(R.string.app_rate_tell_what_wrong),
          withDebugMeta = true
      )
    } else if (this is SupportContact.Linkable) {
      // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an Activity.
      Intent(Intent.ACTION_VIEW, Uri.parse(url))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    } else {
      // Thrown inside the Rx map of getContacts, this exception reaches the subscriber as an error
      // rather than crashing the caller.
      throw IllegalArgumentException("Unknown type of support contact: $this")
    }
  }
}
