/*
 * Decides whether session recording may run: a build-level switch is checked first, then a remote
 * flag is fetched through FlagrRepository, and every path, failures included, ends in a Boolean so
 * subscribers never receive an error.
 */
package cyvatix.flights.booking.assisted.usecase

import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.model.FlagResult
import cyvatix.common.flagr.domain.repository.FlagrRepository
import io.reactivex.Single
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

class GetSmartlookRecordingAllowedUseCase(
    private val appBuildInfo: AppBuildInfo,
    private val flagrRepository: FlagrRepository
) {

    operator fun invoke(): Single<Boolean> {
        // Builds with the switch off answer false at once, without any request.
        if (!appBuildInfo.smartlookEnabled) {
            return Single.just(false)
        }

        // A failed request is logged, turned into an empty completion by onErrorComplete, and then
        // replaced with false by toSingle.
        return flagrRepository.requestSingle(Flag("asb-feat-smartlook"))
            .map { flags ->
                when (flags[Flag("asb-feat-smartlook")]) {
                    is FlagResult.Enabled -> true
                    is FlagResult.Disabled -> false
                    // A response that lacks the flag is logged and treated as off.
                    null -> {
                        Timber.tag(TAG).e("No \"asb-feat-smartlook\" flag")
                        false
                    }
                }
            }
            .doOnError { e ->
                Timber.tag(TAG).e(e, "Failed to get flagr")
            }
            .onErrorComplete()
            .toSingle(false)
    }

    private companion object {
        const val TAG = "SmartlookFlow"
    }
}
