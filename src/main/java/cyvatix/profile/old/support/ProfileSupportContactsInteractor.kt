/*
 * Combines the support contacts with the code of the contact method used last, which
 * AppPreferences stores and saveRecentUsedContactMethod overwrites.
 */
package cyvatix.profile.old.support

import cyvatix.common.preferences.AppPreferences
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor

/** The support contacts with the one the user reached support by last. */
class ProfileSupportContactsInteractor @Inject constructor(
    private val supportContactsInteractor: SupportContactsInteractor,
    private val appPreferences: AppPreferences
) {

    /**
     * Takes only the first emission of the contacts stream and fails if the stream completes
     * without one; the stored code is read when that emission is mapped.
     */
    fun getSupportContacts(): Single<ProfileSupportModel> =
        supportContactsInteractor.getSupportSocialContacts()
            .firstOrError()
            .map { contacts -> ProfileSupportModel(contacts, appPreferences.recentSupportContactMethod.get()) }

    fun saveRecentUsedContactMethod(code: String) = appPreferences.recentSupportContactMethod.set(code)
}
