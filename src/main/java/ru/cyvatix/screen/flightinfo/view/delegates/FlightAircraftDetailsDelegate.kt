/*
 * Adapter delegate that inflates and fills the flight header row for
 * FlightInfoViewItem.FlightAircraftDetails items. The adapter calls isForViewType to find which
 * delegate owns an item. onCreateViewHolder then inflates item_flight_info_header, and
 * onBindViewHolder hands the item to ViewHolder.bind. bind writes three lines: the carrier and
 * flight number, a duration and plane line chosen from four string variants, and a cabin width
 * line. The holder reaches its views through synthetic properties on containerView, so every id
 * used in bind must exist in that layout.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_header.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.utils.StringUtils
import java.util.concurrent.TimeUnit

class FlightAircraftDetailsDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewItem.FlightAircraftDetails, FlightInfoViewItem, FlightAircraftDetailsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_header, parent, false)
    )

    override fun isForViewType(
        item: FlightInfoViewItem,
        items: MutableList<FlightInfoViewItem>,
        position: Int
    ): Boolean = item is FlightInfoViewItem.FlightAircraftDetails

    /**
     * Payloads are ignored, so every bind, partial updates included, redraws all three text lines.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewItem.FlightAircraftDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        fun bind(item: FlightInfoViewItem.FlightAircraftDetails) {
            flightNumberText.text = itemView.getString(
                R.string.flight_info_flight_number,
                item.marketingCarrier,
                item.flightNumber
            )
            setPlaneInfo(item)

            setCabinInfo(item.aircraftWidthType)
        }

        // Picks one of four strings from two tests: whether planeName is empty, and whether
        // flightDuration is at least 60. Under 60, the raw flightDuration number goes into the
        // string; from 60 up, the text from StringUtils.getDurationString is used. For example, 45
        // with no plane name gives the unknown-plane short string with 45. A duration of 90 with a
        // plane name falls to the else branch, with the formatted duration and the name.
        private fun setPlaneInfo(flightAircraftDetails: FlightInfoViewItem.FlightAircraftDetails) {
            // This is computed on every call, though only two of the four branches use it.
            val flightDurationString = StringUtils.getDurationString(itemView.context, flightAircraftDetails.flightDuration)
            val planeInfo = when {
                flightAircraftDetails.isLessHourDurationFlightOnUnknownPlane() ->
                    itemView.getString(
                        R.string.flight_info_duration_on_unknown_airpline_short,
                        flightAircraftDetails.flightDuration
                    )

                flightAircraftDetails.isMoreHourDurationFlightOnUnknownPlane() ->
                    itemView.getString(
                        R.string.flight_info_duration_on_unknown_airpline_long,
                        flightDurationString
                    )

                flightAircraftDetails.isLessHourDurationFlightOnKnownPlane() ->
                    itemView.getString(
                        R.string.flight_info_duration_on_airpline_short,
                        flightAircraftDetails.flightDuration,
                        flightAircraftDetails.planeName
                    )

                else ->
                    itemView.getString(
                        R.string.flight_info_duration_on_airpline,
                        flightDurationString,
                        flightAircraftDetails.planeName
                    )
            }

            planeInfo.let { planeInfoText.text = it }
        }

        private fun FlightInfoViewItem.FlightAircraftDetails.isLessHourDurationFlightOnUnknownPlane(): Boolean {
            return planeName.isEmpty() && !isMoreHourDuration()
        }

        private fun FlightInfoViewItem.FlightAircraftDetails.isMoreHourDurationFlightOnUnknownPlane(): Boolean {
            return planeName.isEmpty() && isMoreHourDuration()
        }

        private fun FlightInfoViewItem.FlightAircraftDetails.isLessHourDurationFlightOnKnownPlane(): Boolean {
            return planeName.isNotEmpty() && !isMoreHourDuration()
        }

        // flightDuration is compared with TimeUnit.HOURS.toMinutes(1), which is 60, so it is read
        // as minutes. A value of exactly 60 already counts as the long case.
        private fun FlightInfoViewItem.FlightAircraftDetails.isMoreHourDuration(): Boolean {
            return flightDuration >= TimeUnit.HOURS.toMinutes(1)
        }

        private fun setCabinInfo(aircraftWidthType: AircraftWidthType) {
            // The when is used as a value without an else, so a new AircraftWidthType constant
            // will not compile until it gets a branch here.
            val cabinInfo = when (aircraftWidthType) {
                AircraftWidthType.NARROW -> itemView.getString(R.string.flight_info_aircraft_narrow)
                AircraftWidthType.WIDE -> itemView.getString(R.string.flight_info_aircraft_wide)
                // UNKNOWN gives an empty string, so cabinInfoText is cleared of any text it
                // already had.
                AircraftWidthType.UNKNOWN -> ""
            }

            cabinInfo.let { cabinInfoText.text = it }
        }
    }
}
