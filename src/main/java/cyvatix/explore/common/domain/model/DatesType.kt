package cyvatix.explore.common.domain.model

enum class DatesType {
    ANYTIME
}
