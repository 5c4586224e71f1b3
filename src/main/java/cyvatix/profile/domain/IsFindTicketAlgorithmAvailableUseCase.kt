/*
 * Returns true only when the locale repository reports the current region code as exactly "RU".
 * Any other code, including a lowercase one, gives false.
 */
package cyvatix.profile.domain

import cyvatix.common.locale.LocaleRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import javax.inject.Inject

class IsFindTicketAlgorithmAvailableUseCase @Inject constructor(
    featureFlagsRepository: FeatureFlagsRepository,
    private val localeRepository: LocaleRepository
) {
    /** The find-ticket guide is offered in Russia only. */
    operator fun invoke(): Boolean = localeRepository.getCurrentRegion() == "RU"
}
