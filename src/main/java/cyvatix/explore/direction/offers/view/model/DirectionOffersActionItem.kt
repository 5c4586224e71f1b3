package cyvatix.explore.direction.offers.view.model

import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import cyvatix.common.ui.util.onSafeClick
import cyvatix.explore.direction.offers.R
import kotlinx.android.synthetic.main.item_direction_offers_action.view.*

/** Footer of a month section: names [action] and runs [onClick] when tapped. */
class DirectionOffersActionItem(
    val action: MonthAction,
    private val onClick: () -> Unit
) : Item() {
    override fun getLayout(): Int = R.layout.item_direction_offers_action

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.containerView.actionTextView) {
            text = when (action) {
                is MonthAction.Expand -> resources.getQuantityString(
                    R.plurals.direction_offers_action_expand, action.hiddenCount, action.hiddenCount
                )
                MonthAction.Collapse -> resources.getString(R.string.direction_offers_action_collapse)
            }
            val listener: (android.view.View) -> Unit = { onClick() }
            setOnClickListener(listener.onSafeClick())
        }
    }
}
