/*
 * Binds the baggage upsell row of the ticket list. One part shows whether baggage is included; the
 * other shows an add-baggage switch with its extra price, or hides it. The delegate claims
 * TicketBaggageUpsellItem entries, inflates the row and passes each item to ViewHolder.bind, which
 * applies the baggage state first and the upsell state second. Clicks go to the Listener: the
 * switch container always reports a switcher click. The whole row reports an info click only when
 * baggage is not included and no upsell is available.
 */
package ru.cyvatix.screen.ticket.presentation.adapter.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.setTintedImageResource
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_ticket_baggage_upsell.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.BaggageState.Included
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.BaggageState.NotIncluded
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.UpsellState.Available
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.UpsellState.Available.Added
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.UpsellState.Available.NotAdded
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketBaggageUpsellItem.UpsellState.NotAvailable
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem

class TicketBaggageUpsellDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<TicketBaggageUpsellItem, TicketItem, TicketBaggageUpsellDelegate.ViewHolder>() {

    override fun isForViewType(item: TicketItem, items: MutableList<TicketItem>, position: Int): Boolean {
        return item is TicketBaggageUpsellItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself; parent
        // only supplies layout params.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_ticket_baggage_upsell, parent, false))
    }

    override fun onBindViewHolder(item: TicketBaggageUpsellItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Inner so click handlers can reach the delegate's listener; LayoutContainer lets the
     * synthetic view references resolve against containerView.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        private val context: Context = itemView.context

        init {
            // Set once per holder rather than in bind, since the callback needs no item data and
            // the holder is reused across binds.
            addBaggageContainer.setOnClickListener { listener.onBaggageUpsellSwitcherClicked() }
        }

        fun bind(item: TicketBaggageUpsellItem) {
            // Each branch resets every view property and click listener it uses, because a
            // recycled holder keeps whatever the previous item set.
            when (item.baggageState) {
                is Included -> bindBaggageStateIncluded(item.baggageState)
                is NotIncluded -> bindBaggageStateNotIncluded(item.upsellState is Available)
            }

            // Available covers both Added and NotAdded, so the baggage text treats the switch as
            // enabled whenever an upsell exists in either form.
            when (item.upsellState) {
                is Added -> bindUpsellStateAdded()
                is NotAdded -> bindUpsellStateNotAdded(item.upsellState)
                is NotAvailable -> bindUpsellStateNotAvailable()
            }
        }

        fun bindUpsellStateNotAvailable() {
            addBaggageGroup.isVisible = false
        }

        fun bindUpsellStateNotAdded(upsellState: NotAdded) {
            addBaggageGroup.isVisible = true

            // Builds two styled runs, then copies them into an immutable SpannedString for the
            // switch label.
            addBaggageSwitch.text = SpannedString(SpannableStringBuilder().apply {
                val mediumTextSpan =
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.ticket_details_baggage_sale_up_text_primary))
                // Example: if the label were "Add" and the price "+20", the first span would cover
                // 0..4 (label plus space) and the price spans 4..7.
                var spanStart = length
                append(context.resources.getString(R.string.ticket_details_baggage_upsell_add))
                append(" ")
                // INCLUSIVE_EXCLUSIVE keeps text appended at a span's end outside it, so the price
                // appended next does not take the primary color.
                setSpan(mediumTextSpan, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val accentTextSpan =
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.ticket_details_baggage_sale_up_text_accent))
                val semiboldSpanStyle = StyleSpan(Typeface.BOLD)
                spanStart = length
                append(upsellState.extraPriceString)
                // Bold and accent color both cover exactly the price range and nothing before it.
                setSpan(semiboldSpanStyle, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(accentTextSpan, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            addBaggageSwitch.isChecked = false
        }

        fun bindUpsellStateAdded() {
            addBaggageGroup.isVisible = true
            addBaggageSwitch.isChecked = true
            // Label only: once baggage is added, the extra price is no longer shown.
            addBaggageSwitch.text = SpannedString(SpannableStringBuilder().apply {
                val mediumTextSpan =
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.ticket_details_baggage_sale_up_text_primary))
                val spanStart = length
                append(context.resources.getString(R.string.ticket_details_baggage_upsell_add))
                setSpan(mediumTextSpan, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }

        fun bindBaggageStateIncluded(baggageState: Included) {
            val color = itemView.getColor(R.color.ticket_details_baggage_sale_up_text_positive)

            baggageIcon.setTintedImageResource(R.drawable.ic_luggage_included, color)
            baggageIcon.isVisible = true

            baggageInfoIcon.isVisible = false
            // Clears any info-click handler that an earlier NotIncluded bind left on this recycled
            // view.
            itemView.setOnClickListener(null)

            baggageValue.setTextColor(color)
            // Medium weight marks included baggage. The NotIncluded branch sets regular weight
            // back, so a reused view never keeps the wrong one.
            baggageValue.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium), Typeface.NORMAL)
            baggageValue.text = baggageState.description
        }

        fun bindBaggageStateNotIncluded(enableSwitcher: Boolean) {
            val color = itemView.getColor(R.color.ticket_details_baggage_sale_up_text_negative)
            val infoIconColor = itemView.getColor(R.color.ticket_details_baggage_sale_up_icon)
            // The text depends on whether an upsell can still be added, in either its added or
            // not-added form.
            val descriptionRes = if (enableSwitcher) R.string.ticket_details_baggage_upsell_not_included
            else R.string.ticket_details_baggage_upsell_not_included_not_available

            // The icon is tinted with the separate icon color, not the negative text color used
            // for baggageValue.
            baggageIcon.setTintedImageResource(R.drawable.ic_luggage_not_included, infoIconColor)
            baggageIcon.isVisible = true

            // The info icon shows only when no upsell is available, which matches the row becoming
            // clickable below.
            baggageInfoIcon.isVisible = !enableSwitcher

            baggageValue.setTextColor(color)
            baggageValue.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular), Typeface.NORMAL)
            baggageValue.text = context.getString(descriptionRes)

            // Without an available upsell the whole item opens the baggage info
            if (enableSwitcher) {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener { listener.onBaggageUpsellInfoClicked() }
            }
        }
    }

    interface Listener {
        fun onBaggageUpsellSwitcherClicked()
        fun onBaggageUpsellInfoClicked()
    }
}
