/*
 * Groups offer items under a header and, in month mode, collapses long groups behind a footer that
 * toggles between two items and all items.
 */
package cyvatix.explore.direction.offers.view.model

import com.xwray.groupie.Section

data class DirectionOffersSection constructor(
    val rawOffers: List<DirectionOffersListItem>,
    val asMonth: Boolean
) : Section() {
    init {
        setHeader(
            DirectionOffersHeaderItem(
                month = rawOffers.first().offer.departDate.month.takeIf { asMonth }
            )
        )
        // Five offers in month mode show two plus Expand(3); each footer's callback installs the
        // opposite state.
        if (asMonth && rawOffers.size >= 4) {
            showCollapsed()
        } else {
            update(rawOffers)
        }
    }

    private fun showCollapsed() {
        val items = rawOffers.take(2)
        update(items)
        setFooter(
            DirectionOffersActionItem(
                action = MonthAction.Expand(rawOffers.size - 2)
            ) {
                showExpanded()
            }
        )
    }

    private fun showExpanded() {
        update(rawOffers)
        setFooter(
            DirectionOffersActionItem(
                action = MonthAction.Collapse
            ) {
                showCollapsed()
            }
        )
    }
}
