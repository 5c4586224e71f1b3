/*
 * Adapter delegate for FlightInfoViewItem.FlightAircraftHistoryStats items that inflates
 * item_flight_info_plane_stats and draws the aircraft list as a vertical chart. On bind, each
 * AircraftInfo becomes one chart entry and the chart's appearance animation starts.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_plane_stats.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.ui.views.flightstatsnew.VerticalChartView

class FlightAircraftHistoryDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewItem.FlightAircraftHistoryStats, FlightInfoViewItem, FlightAircraftHistoryDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_plane_stats, parent, false)
    )

    override fun isForViewType(
        item: FlightInfoViewItem,
        items: MutableList<FlightInfoViewItem>,
        i: Int
    ): Boolean = item is FlightInfoViewItem.FlightAircraftHistoryStats

    /**
     * Payloads are ignored, so a partial update runs the full bind and plays the appearance
     * animation again.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewItem.FlightAircraftHistoryStats,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: FlightInfoViewItem.FlightAircraftHistoryStats) {
            // An empty aircraftsInfo list leaves chartView as it is and starts no animation. A
            // non-empty list sets new data and restarts the animation on every bind, including
            // rebinds of the same item.
            item.aircraftsInfo.takeIf { it.isNotEmpty() }?.let { aircraftsInfo ->
                val chartItems = createChartItems(aircraftsInfo)
                chartView.setData(chartItems)
                chartView.createAppearanceAnimator().start()
            }
        }

        private fun createChartItems(aircraftsInfo: List<FlightInfoModel.AircraftInfo>): List<VerticalChartView.ChartItem> {
            // Each chart entry is built from the aircraft and frequency fields of one
            // AircraftInfo, in the same order as the list.
            return aircraftsInfo.map { VerticalChartView.ChartItem(it.aircraft, it.frequency) }
        }
    }
}
