/*
 * Shows saved searches as rows in a list that uses adapter delegates. isForViewType claims the
 * HistoryItemDbModel items, onCreateViewHolder inflates the row and onBindViewHolder passes the
 * item to the holder's bind. bind fills in the route, dates, trip class and price. It adds up the
 * adult, child and infant counts once and uses that total for both the dates line and the price,
 * then links the row's click to the callback the delegate was built with.
 */
package ru.cyvatix.screen.history.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.HistoryItemContentBinding
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.screen.subscriptionsall.view.adapter.SubscriptionsViewUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.onSafeClick

/** A saved search's row: its route, dates and travellers, trip class and the cheapest price found; a tap hands it on. */
class HistoryItemDelegate(
    private val onItemClicked: (HistoryItemDbModel) -> Unit
) : AbsListItemAdapterDelegate<HistoryItemDbModel, Any, HistoryItemDelegate.ViewHolder>() {

    /**
     * Only HistoryItemDbModel items get this row type; any other item in the shared Any list is
     * left to other delegates.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is HistoryItemDbModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(HistoryItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(item: HistoryItemDbModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Inner so that its click handler can reach the delegate's onItemClicked; the four views are
     * looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val directions: TextView = itemView.findViewById(R.id.directions)
        private val dates: TextView = itemView.findViewById(R.id.dates)
        private val tripClassView: TextView = itemView.findViewById(R.id.tripClassView)
        private val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)

        fun bind(item: HistoryItemDbModel) {
            // For example, 2 adults, 1 child and 0 infants give 3, which both the dates line and
            // the price receive.
            val passengersCount = item.adults + item.children + item.infants
            // route is "MOW-LED,LED-MOW": each leg's origin and destination
            directions.text = item.route.replace("-", " – ").replace(",", ", ")
            // The stored dates string is split on commas, giving one entry per comma-separated
            // piece.
            SubscriptionsViewUtils.setupDates(dates, item.dates.split(","), passengersCount)
            tripClassView.text = itemView.context.getString(tripClassName(item.tripClass))
            priceTextView.text = PriceUtil.formatPriceWithCurrency(item.minPrice, passengersCount)
            // The listener is set again on each bind, so a recycled row calls back with the item
            // it shows now.
            itemView.onSafeClick { onItemClicked(item) }
        }

        /**
         * Any code other than W, C or F, including an empty one, falls back to economy.
         */
        private fun tripClassName(tripClass: String): Int = when (tripClass) {
            "W" -> R.string.history_trip_class_premium_economy
            "C" -> R.string.history_trip_class_business
            "F" -> R.string.history_trip_class_first
            else -> R.string.history_trip_class_economy
        }
    }
}
