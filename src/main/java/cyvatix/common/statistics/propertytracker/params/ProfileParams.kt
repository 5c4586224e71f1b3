package cyvatix.common.statistics.propertytracker.params

/**
 * Profile values as user properties give them (value).
 */
object ProfileParams {

    sealed class AuthState {
        object Unauthorized : AuthState()
        class Authorized(val socialNetwork: SocialNetwork, val userId: String?) : AuthState()
    }

    enum class SocialNetwork(val value: String) {
        FACEBOOK("facebook"),
        VK("vk"),
        OK("ok"),
        TWITTER("twitter"),
        WECHAT("wechat"),
        UNKNOWN("unknown");

        companion object Factory {
            /** The network whose value is code, ignoring case; UNKNOWN for any other code. */
            fun fromCode(code: String?): SocialNetwork =
                values().firstOrNull { it.value.equals(code, ignoreCase = true) } ?: UNKNOWN
        }
    }

    enum class FlightsPriceDisplay(val value: String) {
        PASSENGER("passenger"),
        TOTAL("total")
    }

    enum class HotelsPriceDisplay(val value: String) {
        TOTAL("total"),
        NIGHT("night")
    }

    enum class UnitSystem(val value: String) {
        METRIC("metric"),
        IMPERIAL("imperial")
    }
}
