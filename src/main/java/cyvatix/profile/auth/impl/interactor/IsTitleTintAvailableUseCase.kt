package cyvatix.profile.auth.impl.interactor

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject

/**
 * The login title is tinted with the brand colour only in the app's own brand build.
 */
class IsTitleTintAvailableUseCase @Inject constructor(private val buildInfo: BuildInfo) {
    operator fun invoke(): Boolean = buildInfo.appType == BuildInfo.AppType.CYVATIX
}
