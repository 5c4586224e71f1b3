/*
 * Renders the seat-details card of a flight info list inside a RecyclerView adapter built from
 * adapter delegates. The delegate claims FlightSeatsDetails items, inflates the card and passes
 * each item to the view holder's bind. Bind hides the three sections (pitch, width, seat scheme).
 * Each show-method then fills its texts and sets its own visibility, and only after that are the
 * visible sections counted to adjust layout. A lone section is pinned across the parent, while
 * three visible sections switch the titles to a compact centered style.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.api.planes.model.Seat
import ru.cyvatix.api.planes.model.SeatsLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

class FlightSeatsDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewItem.FlightSeatsDetails, FlightInfoViewItem, FlightSeatsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view to the list
        // itself.
        return ViewHolder(
            (parent
                .context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_flight_info_seats, parent, false)
        )
    }

    override fun isForViewType(item: FlightInfoViewItem, items: MutableList<FlightInfoViewItem>, position: Int): Boolean {
        // Any other FlightInfoViewItem at this position returns false, so this delegate never
        // binds it.
        return item is FlightInfoViewItem.FlightSeatsDetails
    }

    override fun onBindViewHolder(
        item: FlightInfoViewItem.FlightSeatsDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so a partial rebind redraws the whole card.
        holder.bind(item)
    }

    class ViewHolder(
        override val containerView: View,
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Bind reads the visibility of these three containers, and only these, to choose between
         * the single-section layout and the compact titles.
         */
        val containers: List<ConstraintLayout> = listOf(
            containerView.findViewById(R.id.pitchLayout),
            containerView.findViewById(R.id.seatsWidthLayout),
            containerView.findViewById(R.id.seatsSchemeLayout),
        )

        fun bind(item: FlightInfoViewItem.FlightSeatsDetails) {
            val flightInfo = item.flightInfo
            // Hiding everything first stops a recycled holder from keeping a section visible that
            // the new item leaves empty.
            containers.forEach { it.isVisible = false }
            // A null seat skips both pitch and width, so both stay hidden.
            flightInfo.seat?.let {
                showSeatsPitchContainer(it)
                showSeatsWidthContainer(it)
            }
            flightInfo.amenities?.layout?.let { showSeatsSchemeContainer(it) }
            when {
                // Example: only the scheme is visible, so the count is 1 and every container,
                // hidden ones included, is pinned across the parent.
                calculateVisibleContainersCount() == 1 -> {
                    containers.forEach { setItemFullWidth(it) }
                }
                // With three containers and a threshold of 2, this branch runs only when all three
                // sections are visible.
                calculateVisibleContainersCount() > COMPACT_TITLES_THRESHOLD -> {
                    changeTitleStyle()
                }
            }
        }

        fun showSeatsPitchContainer(seat: Seat) {
            val pitchSize = seat.pitch
            val pitchNotation = seat.pitchNotation
            val pitchDescription = seat.pitchDescription

            // Clearing both texts before the check stops a recycled holder from showing the
            // previous flight's pitch when this seat's data is missing.
            containerView.findViewById<TextView>(R.id.seatPitchSizeTextView).text = null
            containerView.findViewById<TextView>(R.id.seatPitchTypeTextView).text = null
            // All four conditions must hold. A zero or negative pitch, or any missing field,
            // leaves both texts empty and the section hidden.
            if (pitchSize != null && pitchSize > 0 && pitchNotation != null && pitchDescription != null) {
                // toInt drops any fractional part, so a pitch of 31.9 is shown as 31, and the
                // truncated number also picks the plural form.
                val size = pitchSize.toInt()
                setSize(
                    notation = pitchNotation,
                    size = size,
                    textView = containerView.findViewById<TextView>(R.id.seatPitchSizeTextView),
                )
                setPitchDescription(
                    pitchDescription = pitchDescription,
                    textView = containerView.findViewById<TextView>(R.id.seatPitchTypeTextView),
                )
            }

            // The section is visible only when both texts are non-blank. A description that
            // matches no branch in setPitchDescription leaves its text null, which hides the
            // section even with a valid size.
            containerView.findViewById<ConstraintLayout>(R.id.pitchLayout).isVisible =
                containerView.findViewById<TextView>(R.id.seatPitchSizeTextView).text.isNullOrBlank().not() &&
                    containerView.findViewById<TextView>(R.id.seatPitchTypeTextView).text.isNullOrBlank().not()
        }

        fun setPitchDescription(pitchDescription: String, textView: TextView) {
            // Only these three exact strings set a text and a color (red, yellow, green). Any
            // other value leaves the view untouched, so it stays empty after the earlier clearing.
            when (pitchDescription) {
                "narrow" -> {
                    textView.setText(R.string.seat_pitch_narrow)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_500))
                }
                "standard" -> {
                    textView.setText(R.string.seat_pitch_standard)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.yellow_500))
                }
                "wider" -> {
                    textView.setText(R.string.seat_pitch_wider)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green_500))
                }
            }
        }

        fun showSeatsWidthContainer(seat: Seat) {
            val width = seat.width
            val widthDescription = seat.widthDescription
            val widthNotation = seat.widthNotation

            containerView.findViewById<TextView>(R.id.seatWidthSizeTextView).text = null
            containerView.findViewById<TextView>(R.id.widthTypeTextView).text = null
            // The rules match the pitch check: the width must be positive, and both notation and
            // description must be present.
            if (width != null && width > 0 && widthNotation != null && widthDescription != null) {
                val size = width.toInt()
                setSize(
                    notation = widthNotation,
                    size = size,
                    textView = containerView.findViewById<TextView>(R.id.seatWidthSizeTextView),
                )
                setWidthDescription(
                    widthDescription = widthDescription,
                    textView = containerView.findViewById<TextView>(R.id.widthTypeTextView),
                )
            }

            // The width section uses the same both-texts-non-blank rule as the pitch section.
            containerView.findViewById<ConstraintLayout>(R.id.seatsWidthLayout).isVisible =
                containerView.findViewById<TextView>(R.id.seatWidthSizeTextView).text.isNullOrBlank().not() &&
                    containerView.findViewById<TextView>(R.id.widthTypeTextView).text.isNullOrBlank().not()
        }

        /**
         * This mirrors setPitchDescription with the width strings; a value that matches none of
         * them leaves the cleared text empty.
         */
        fun setWidthDescription(widthDescription: String, textView: TextView) {
            when (widthDescription) {
                "narrow" -> {
                    textView.setText(R.string.seat_width_narrow)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_500))
                }
                "standard" -> {
                    textView.setText(R.string.seat_width_standard)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.yellow_500))
                }
                "wider" -> {
                    textView.setText(R.string.seat_width_wider)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green_500))
                }
            }
        }

        fun setSize(notation: String, size: Int, textView: TextView) {
            val notationStr = getSeatNotation(notation, size)
            // The same size is both the displayed number and, through getSeatNotation, the count
            // that chooses the unit's plural form.
            val seatSize = itemView.getString(R.string.seat_dimen, size, notationStr)
            textView.text = seatSize
        }

        /**
         * Only the exact string "cm" gives the centimetre unit. Every other notation falls back to
         * the inch plural, whose form for 1 or 31 follows the locale's plural rules.
         */
        fun getSeatNotation(notation: String, size: Int): String {
            return when (notation) {
                "cm" -> itemView.getString(R.string.cm)
                else -> {
                    itemView.getQuantityString(R.plurals.inch, size)
                }
            }
        }

        fun showSeatsSchemeContainer(layout: SeatsLayout) {
            // The plan is rebuilt first, but the section's visibility then depends only on the
            // row-layout text, so a plan with columns and no row text stays hidden.
            createSeatsPlan(layout.rowColumnsCount())
            showSeatsScheme(layout)
            containerView.findViewById<ConstraintLayout>(R.id.seatsSchemeLayout).isVisible =
                containerView.findViewById<TextView>(R.id.seatsRowSchemeTextView).text.isNullOrBlank().not()
        }

        // Each entry is a group of seat columns; groups are separated by a passage
        fun createSeatsPlan(rowColumnsCount: List<Int>) {
            // Removing old children first stops columns from an earlier bind from piling up when
            // the holder is reused.
            containerView.findViewById<LinearLayout>(R.id.planView).removeAllViews()
            // Example: [3, 3] yields three columns, a passage and three columns. [2, 4, 2] yields
            // 2, passage, 4, passage, 2. An empty list leaves the plan empty.
            rowColumnsCount.forEachIndexed { index, count ->
                if (index > 0) {
                    containerView.findViewById<LinearLayout>(R.id.planView).addView(createPassView())
                }
                repeat(count) {
                    containerView.findViewById<LinearLayout>(R.id.planView).addView(createSeatsColumnView())
                }
            }
        }

        fun createSeatsColumnView(): ImageView {
            val column = ImageView(itemView.context)
            column.setImageResource(R.drawable.ic_seats_column)
            val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // The margin is the display density truncated to whole pixels, roughly one dp per
            // side: a density of 2.75 gives 2 px and 1.0 gives 1 px.
            layoutParams.leftMargin = column.resources.displayMetrics.density.toInt()
            layoutParams.rightMargin = column.resources.displayMetrics.density.toInt()
            column.layoutParams = layoutParams
            return column
        }

        fun createPassView(): View {
            val passageView = View(itemView.context)
            // Zero width with weight 1 makes the passages split the row's leftover width equally,
            // which pushes the seat groups apart.
            passageView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
            return passageView
        }

        fun showSeatsScheme(layout: SeatsLayout) {
            // A null row layout clears the text.
            containerView.findViewById<TextView>(R.id.seatsRowSchemeTextView).text = layout.rowLayout
        }

        fun calculateVisibleContainersCount(): Int {
            // This reads the flags set during the current bind, so its result only means something
            // after the show-methods have run.
            return containers.filter { it.isVisible }.size
        }

        fun changeTitleStyle() {
            // The three section titles switch to the caption style and are centered, along with
            // the pitch and width type texts. The size texts and the row-scheme text keep their
            // gravity.
            containerView.findViewById<TextView>(R.id.pitchTitleTextView).setTextAppearance(R.style.TextAppearance_Caption_Medium)
            containerView.findViewById<TextView>(R.id.pitchTitleTextView).gravity = Gravity.CENTER
            containerView.findViewById<TextView>(R.id.seatPitchTypeTextView).gravity = Gravity.CENTER

            containerView.findViewById<TextView>(R.id.widthTitleTextView).setTextAppearance(R.style.TextAppearance_Caption_Medium)
            containerView.findViewById<TextView>(R.id.widthTitleTextView).gravity = Gravity.CENTER
            containerView.findViewById<TextView>(R.id.widthTypeTextView).gravity = Gravity.CENTER

            containerView.findViewById<TextView>(R.id.schemeTitleTextView).setTextAppearance(R.style.TextAppearance_Caption_Medium)
            containerView.findViewById<TextView>(R.id.schemeTitleTextView).gravity = Gravity.CENTER
        }

        fun setItemFullWidth(layout: ConstraintLayout) {
            // The cast requires each container's layout params to be
            // ConstraintLayout.LayoutParams. Both edges are then anchored to the parent with zero
            // margins.
            val params = layout.layoutParams as ConstraintLayout.LayoutParams
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = 0
            params.marginEnd = 0
            layout.layoutParams = params
        }
    }

    companion object {
        // Above this many visible containers the titles switch to the compact style
        private const val COMPACT_TITLES_THRESHOLD = 2
    }
}
