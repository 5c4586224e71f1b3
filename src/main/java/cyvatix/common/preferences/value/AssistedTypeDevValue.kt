package cyvatix.common.preferences.value

/** The assisted-booking type that dev settings force on tickets; NOT_OVERRIDDEN leaves each ticket's own. */
enum class AssistedTypeDevValue {
    NOT_OVERRIDDEN,
}
