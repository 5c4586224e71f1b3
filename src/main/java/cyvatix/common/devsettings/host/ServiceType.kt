package cyvatix.common.devsettings.host

/** A service whose server host the developer can choose. */
enum class ServiceType {
    SEARCH,
}
