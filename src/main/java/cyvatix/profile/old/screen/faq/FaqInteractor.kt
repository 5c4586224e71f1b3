/*
 * Fetches the FAQ categories from FaqRepository, passing the language of the device resources'
 * configured locale and the token stored in UserIdentificationPrefs.
 */
package cyvatix.profile.old.screen.faq

import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.faq.FaqCategory
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.source.DeviceDataProvider

/** The FAQ in the language the app is shown in, asked for by this installation. */
class FaqInteractor @Inject constructor(
    private val faqRepository: FaqRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val userIdentificationPrefs: UserIdentificationPrefs,
) {

    fun getFaq(): Single<List<FaqCategory>> =
        faqRepository.getFaq(locale(), userIdentificationPrefs.token)

    /**
     * Configuration.locale is deprecated; language is its language code, for example "en".
     */
    @Suppress("DEPRECATION")
    private fun locale(): String = deviceDataProvider.resources.configuration.locale.language
}
