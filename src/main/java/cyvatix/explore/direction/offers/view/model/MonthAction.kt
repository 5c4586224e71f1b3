package cyvatix.explore.direction.offers.view.model

/** The footer action of a month section: show the hidden offers, or hide them again. */
sealed class MonthAction {
    data class Expand(val hiddenCount: Int) : MonthAction()
    object Collapse : MonthAction()
}
