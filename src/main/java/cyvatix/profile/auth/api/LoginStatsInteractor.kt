package cyvatix.profile.auth.api

interface LoginStatsInteractor {
    fun sendLoginOpenEvent(loginSubscreen: String)
    fun sendLoginStartEvent(authProvider: String, loginSubscreen: String)
    fun sendLoginSuccessEvent(authProvider: String, loginSubscreen: String)
    /**
     * httpCode is the only optional detail; every other argument is a required string.
     */
    fun sendLoginErrorEvent(
        authProvider: String,
        errorType: String,
        errorValue: String,
        httpCode: Int?,
        loginSubscreen: String,
        authEssence: String
    )

    fun sendNoConnectionEvent()
    fun onSessionStarted()
    fun onLogout()
}
