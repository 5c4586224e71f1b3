/*
 * Binds BarChartColumnItem values to fixed-width bar columns in a RecyclerView. Each bar's height
 * is its value scaled by barHeight, and its colour is chosen by placeholder id, zero value, accent
 * flag and selection. The selection and click callback are held here, and clicks report the
 * adapter position. Changing items or selectedItem only affects views on their next bind.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class BarchartColumnAdapter(
    @Px private val barWidth: Int,
    @Px private val barHeight: Int,
    @Px private val unknownBarHeight: Int,
    @Px private val barMargin: Int,
    @ColorInt var textColor: Int,
    @ColorInt var unknownTextColor: Int,
    @ColorInt var unknownTextColorHighlight: Int,
    @ColorInt var colorNormal: Int,
    @ColorInt var colorHighlight: Int,
    @ColorInt var colorAccent: Int,
    @ColorInt var colorUnknown: Int,
    @ColorInt var colorUnknownSelected: Int
) : RecyclerView.Adapter<BarchartColumnAdapter.ViewHolder>() {
    /**
     * Receives the adapter position of a tapped column.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    var items: List<BarChartColumnItem> = emptyList()
    /**
     * Compared against each holder's adapterPosition during bind, and NO_POSITION means none is
     * selected.
     */
    var selectedItem: Int = RecyclerView.NO_POSITION

    /**
     * This is the full horizontal space one column takes, matching the width and both margins set
     * in ViewHolder init.
     */
    @get:Px
    val viewWidth: Int
        get() = barWidth + barMargin * 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_barchart_column, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class ViewHolder(
        override val containerView: View,
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val valueView = containerView.findViewById<View>(R.id.columnValueView)

        /**
         * Sizing is done once per holder, so every recycled column keeps the same width, margins
         * and initial bar height.
         */
        init {
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.width = barWidth
            params.marginStart = barMargin
            params.marginEnd = barMargin
            itemView.layoutParams = params

            valueView.apply {
                val valueParams = valueView.layoutParams as ConstraintLayout.LayoutParams
                valueParams.height = barHeight

                layoutParams = valueParams
            }

            itemView.setOnClickListener(ViewHolderClickListener())
        }

        fun bind(item: BarChartColumnItem) {
            // A placeholder column gets the normal colour, a one-pixel bar and an empty unknown
            // label.
            val isNoId = item.id == "NO_ID"
            val barChartHeight = calcBarChartHeight(item, isNoId)
            val selected = adapterPosition == selectedItem
            // A zero value is treated as an unknown price. It shows a "?" and uses the unknown
            // colours instead of a scaled bar.
            val showUnknownPrice = item.value == 0f

            // The branches run in priority order: placeholder, then unknown (selected before
            // unselected), then accent, then selected. So an accent bar that is also selected
            // stays in the accent colour.
            val barchartColumnColor = when {
                isNoId -> colorNormal
                showUnknownPrice && selected -> colorUnknownSelected
                showUnknownPrice -> colorUnknown
                item.isAccent -> colorAccent
                selected -> colorHighlight
                else -> colorNormal
            }

            // Selected or accent labels take the bar's own colour, and all other labels use the
            // plain text colour.
            val barchartColumnLabelColor = if (selected || item.isAccent) barchartColumnColor else textColor

            val unknownPriceTextColor = if (selected || item.isAccent) unknownTextColorHighlight else unknownTextColor

            containerView.findViewById<TextView>(R.id.unknownPriceTextView).apply {
                setTextColor(unknownPriceTextColor)

                visibility = if (item.value != 0f) View.GONE else View.VISIBLE
                text = if (isNoId) "" else "?"
            }

            containerView.findViewById<TextView>(R.id.columnDateTextView).apply {
                text = item.label
                typeface = Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(barchartColumnLabelColor)
            }
            containerView.findViewById<View>(R.id.columnValueView).apply {
                val params = layoutParams as ConstraintLayout.LayoutParams

                // The height is compared first to skip needless changes, but layoutParams is
                // reassigned either way so the view is laid out again.
                if (params.height != barChartHeight) {
                    params.height = barChartHeight
                }

                layoutParams = params
                backgroundTintList = ColorStateList.valueOf(barchartColumnColor)
            }
        }

        /**
         * For example, with barHeight 200 and value 0.35 the bar is 70 px. A value of 0, a
         * negative value or 0.004 truncates to 0 or below, so unknownBarHeight is used instead.
         */
        private fun calcBarChartHeight(item: BarChartColumnItem, isNoId: Boolean): Int =
            if (isNoId) {
                1
            } else {
                val calcBarChartHeight = (barHeight * item.value).toInt()
                if (calcBarChartHeight <= 0) unknownBarHeight else calcBarChartHeight
            }

        inner class ViewHolderClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is read at click time, and it is NO_POSITION while the holder's
                // item is being removed or is not yet laid out, so such clicks are dropped.
                val adapterPosition = adapterPosition
                val noPositionIsAdapterPosition = adapterPosition != RecyclerView.NO_POSITION
                if (noPositionIsAdapterPosition) {
                    itemClickListener?.invoke(adapterPosition)
                }
            }
        }
    }
}
