/*
 * Shows a fixed list of departure/return time pairs as rows of the item_schedule_board layout.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the pair at that position to
 * ViewHolder.bind, which sets both texts and their visibility. The list is taken at construction
 * and no method here changes it.
 */
package cyvatix.flights.search.directtickets.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.directtickets.DirectTicketsViewModel
import cyvatix.flights.search.directtickets.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_schedule_board.*

internal class ScheduleBoardAdapter(private val items: List<DirectTicketsViewModel.ItemViewModel.ScheduleViewModel>) : RecyclerView.Adapter<ScheduleBoardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_board, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    // Returning the layout id gives every row the same single view type.
    override fun getItemViewType(position: Int): Int = R.layout.item_schedule_board

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(schedule: DirectTicketsViewModel.ItemViewModel.ScheduleViewModel) {
            // A null departure time is made INVISIBLE, which keeps its space in the row, while a
            // null return time is made GONE and takes no space.
            departureTime.visibility = if (schedule.departureTime == null) View.INVISIBLE else View.VISIBLE
            departureTime.text = schedule.departureTime
            returnTime.visibility = if (schedule.returnTime == null) View.GONE else View.VISIBLE
            returnTime.text = schedule.returnTime
        }
    }
}
