package cyvatix.profile.auth.api

interface LoginStatsInteractor {
    fun sendLoginOpenEvent(loginSubscreen: String)
    fun sendLoginStartEvent(authProvider: String, loginSubscreen: String)
    fun sendLoginSuccessEvent(authProvider: String, loginSubscreen: String)
    /**
     * networkCode (null while no network is signing in) and httpCode are the optional details.
     */
    fun sendLoginErrorEvent(
        networkCode: String?,
        refScreen: String,
        errorType: String,
        code: Int?,
        errorDomain: String,
        errorMessage: String
    )

    fun sendNoConnectionEvent()
    fun onSessionStarted()
    fun onLogout()
}
