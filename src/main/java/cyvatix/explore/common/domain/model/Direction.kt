package cyvatix.explore.common.domain.model

enum class Direction {
    ONE_WAY
}
