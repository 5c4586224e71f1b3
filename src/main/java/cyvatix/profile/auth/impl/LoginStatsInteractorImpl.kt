/*
 * Turns login lifecycle calls into statistics events and user properties. Some values are read
 * from ProfileStorage at send time: the first-login flag and user id for success, and the login
 * state, network code and user id when a session starts. Each method sends a single event or
 * property update and returns nothing.
 */
package cyvatix.profile.auth.impl

import cyvatix.common.statistics.propertytracker.params.ProfileParams
import cyvatix.profile.auth.api.LoginStatsInteractor
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class LoginStatsInteractorImpl(
    private val asAppStatistics: AsAppStatistics,
    private val profileStorage: ProfileStorage
) : LoginStatsInteractor {

    override fun sendLoginOpenEvent(refScreen: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.LoginOpen(refScreen))
    }

    override fun sendLoginStartEvent(service: String, refScreen: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.LoginStart(refScreen, service))
    }

    /**
     * This reads profile storage when called, so it must run after the login has stored the
     * profile. An empty user id is sent as null.
     */
    override fun sendLoginSuccessEvent(service: String, refScreen: String) {
        val userId = profileStorage.userId
        asAppStatistics.sendEvent(
            AsStatisticsEvent.LoginSuccess(
                profileStorage.profile.isFirstLogin,
                refScreen,
                service,
                if (userId.isEmpty()) null else userId
            )
        )
    }

    /**
     * Arguments are reordered into the event's constructor order. A null network code, meaning no
     * network was being processed, is reported as "lost".
     */
    override fun sendLoginErrorEvent(
        networkCode: String?,
        refScreen: String,
        errorType: String,
        code: Int?,
        errorDomain: String,
        errorMessage: String
    ) {
        asAppStatistics.sendEvent(
            AsStatisticsEvent.LoginError(
                code,
                errorMessage,
                errorDomain,
                errorType,
                refScreen,
                networkCode ?: "lost"
            )
        )
    }

    override fun sendNoConnectionEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.NoConnection)
    }

    override fun onLogout() {
        asAppStatistics.sendEvent(AsStatisticsEvent.Logout)
    }

    /**
     * Logged-in users are reported with the stored network code mapped through fromCode, plus
     * their user id. Everyone else is reported as Unauthorized.
     */
    override fun onSessionStarted() {
        val authState = if (profileStorage.isLoggedIn) {
            ProfileParams.AuthState.Authorized(
                ProfileParams.SocialNetwork.Factory.fromCode(profileStorage.socialNetwork),
                profileStorage.userId
            )
        } else {
            ProfileParams.AuthState.Unauthorized
        }
        asAppStatistics.setLoginUserProperties(authState)
    }
}
