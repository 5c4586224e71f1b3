/*
 * Turns the selected filters into two summary labels on a Groupie row: one for the departure days
 * of the week and one for the layover options. The two-argument bind fills both texts and their
 * activated state from the three constructor values. The five-argument bind attaches click
 * listeners to the two text views. Each listener passes the item and the clicked view to the item
 * click listener, so the receiver can tell the filters apart by comparing the view id with the
 * companion ids.
 */
package cyvatix.explore.direction.offers.view.model

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import cyvatix.explore.direction.offers.R
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_direction_offers_filter.view.*
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

class DirectionOffersFilterItem(
    val selectedDaysOfWeek: List<DayOfWeek>,
    val isDirect: Boolean,
    val isConvenient: Boolean
) : Item() {
    override fun getLayout(): Int = VIEW_TYPE

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.containerView.departureDayOfWeekTextView.let { daysOfWeekFilterView ->
            bindDaysOfWeekFilter(daysOfWeekFilterView)
        }

        viewHolder.containerView.layoverTextView.let { layoverFilterView ->
            bindLayoverFilter(layoverFilterView)
        }
    }

    /**
     * Picks the string resource from the number of selected days. An empty list gives the "not
     * selected" string. A list such as [MONDAY, FRIDAY] gives the two-day string with both short
     * names. A list of four days uses the "more than two" string, and only its first two entries
     * are named, so list order decides which days appear.
     */
    fun bindDaysOfWeekFilter(daysOfWeekFilterView: TextView) {
        val resources = daysOfWeekFilterView.resources

        val date = when (selectedDaysOfWeek.size) {
            0 -> {
                resources.getString(R.string.direction_offers_day_of_week_selection_not_selected)
            }
            1 -> {
                resources.getString(
                    R.string.direction_offers_day_of_week_selection_one_day,
                    selectedDaysOfWeek.first().displayName(daysOfWeekFilterView.resources)
                )
            }
            2 -> {
                resources.getString(
                    R.string.direction_offers_day_of_week_selection_two_days,
                    selectedDaysOfWeek.first().displayName(daysOfWeekFilterView.resources),
                    selectedDaysOfWeek[1].displayName(daysOfWeekFilterView.resources)
                )
            }
            else -> {
                // Only the first two days are named, the rest is summarised by the string itself
                resources.getString(
                    R.string.direction_offers_day_of_week_selection_more_than_two_days,
                    selectedDaysOfWeek.first().displayName(daysOfWeekFilterView.resources),
                    selectedDaysOfWeek[1].displayName(daysOfWeekFilterView.resources)
                )
            }
        }
        daysOfWeekFilterView.text = date
        // The view is activated only when at least one day is selected, so its activated state
        // shows whether this filter is in use.
        daysOfWeekFilterView.isActivated = selectedDaysOfWeek.isNotEmpty()
    }

    /**
     * Short day name in the first locale of the view's resource configuration, so the label
     * follows the device language rather than a fixed locale.
     */
    fun DayOfWeek.displayName(resources: Resources): String {
        return this.getDisplayName(
            TextStyle.SHORT,
            ConfigurationCompat.getLocales(resources.configuration)[0]
        )
    }

    fun bindLayoverFilter(layoverFilterView: TextView) {
        val resources = layoverFilterView.resources

        // The combined case has to be tested first; otherwise a selection with both flags set
        // would show only one of them. When neither flag is set, the "not selected" text is used.
        layoverFilterView.text = if (isDirect && isConvenient) {
            resources.getString(R.string.direction_offers_layover_selection_direct_and_convenient)
        } else if (isConvenient) {
            resources.getString(R.string.direction_offers_layover_selection_convenient)
        } else if (isDirect) {
            resources.getString(R.string.direction_offers_layover_selection_direct)
        } else {
            resources.getString(R.string.direction_offers_layover_selection_not_selected)
        }
        layoverFilterView.isActivated = isDirect || isConvenient
    }

    /**
     * The row itself takes no clicks or long clicks; only the two inner text views react, through
     * the listeners set in the bind below.
     */
    override fun isClickable(): Boolean = false
    override fun isLongClickable(): Boolean = false

    override fun bind(
        viewHolder: GroupieViewHolder,
        position: Int,
        payloads: MutableList<Any>,
        onItemClickListener: OnItemClickListener?,
        onItemLongClickListener: OnItemLongClickListener?
    ) {
        super.bind(viewHolder, position, payloads, onItemClickListener, onItemLongClickListener)

        // Clicks on the filter views are forwarded to the item click listener with the clicked view
        val clickListener: (View) -> Unit = {
            onItemClickListener?.onItemClick(this@DirectionOffersFilterItem, it)
        }
        // The listeners are set again on every bind, so a recycled view always reports this item.
        // If the item click listener is null, a tap does nothing.
        viewHolder.containerView.layoverTextView.setOnClickListener(OnSafeClickListener(clickListener))
        viewHolder.containerView.departureDayOfWeekTextView.setOnClickListener(
            OnSafeClickListener(clickListener)
        )
    }

    companion object {
        val VIEW_TYPE = R.layout.item_direction_offers_filter

        /**
         * These ids match the views passed to the click listener, which lets callers check which
         * filter was tapped.
         */
        val LAYOVER_FILTER_CLICKABLE_VIEW_ID = R.id.layoverTextView
        val DAY_OF_WEEK_FILTER_CLICKABLE_VIEW_ID = R.id.departureDayOfWeekTextView
    }
}
