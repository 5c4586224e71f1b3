/*
 * Reports a support contact click as one Snowplow event with the chosen code, all available
 * contact codes and whether the user is signed in. The contact list comes from the same stream the
 * block uses, so the event records what the user could choose from.
 */
package cyvatix.profile.support.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import io.reactivex.Completable
import javax.inject.Inject
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor

/** The support block's statistics: which contact the user chose, among which, signed in or not. */
class SupportStatistics @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val statisticsTracker: StatisticsTracker,
    private val supportContactsInteractor: SupportContactsInteractor
) {

    /**
     * Takes the first contacts list and tracks one event with the clicked code, the contact codes
     * joined by ", " (for example "vk, email") and the login flag, then drops the list. Nothing is
     * tracked until the returned Completable is subscribed, and it fails if the stream ends empty.
     */
    fun sendContactClicked(code: String): Completable =
        supportContactsInteractor.getSupportSocialContacts()
            .firstOrError()
            .doOnSuccess { contacts ->
                statisticsTracker.trackEvent(
                    StatisticsEvent.Custom(TrackingSystemData.Snowplow(action = "contact_click", category = "support")),
                    mapOf(
                        StatisticsParam.CustomParam("Contact") to code,
                        StatisticsParam.CustomParam("Contacts") to contacts.joinToString { it.code },
                        StatisticsParam.CustomParam("Authorized") to profileStorage.isLoggedIn,
                    )
                )
            }
            .ignoreElement()
}
