package cyvatix.profile.domain

import cyvatix.common.locale.LocaleRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository

/**
 * featureFlagsRepository is only a constructor parameter and is not stored as a property.
 */
class IsFindTicketAlgorithmAvailableUseCase(
    featureFlagsRepository: FeatureFlagsRepository,
    private val localeRepository: LocaleRepository
)
