/*
 * Builds the additional-services screen as one Groupie adapter. It holds a section headed by the
 * header item and filled with service groups, then the price block, then the proceed button, in
 * that fixed order. additionalServiceItems and priceGroupItem stay reachable as properties; the
 * header and button do not.
 */
package cyvatix.flights.booking.assisted.services.adapter

import cyvatix.flights.booking.assisted.prices.item.PriceGroupItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServiceItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServicesGroupItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServicesHeaderItem
import cyvatix.flights.booking.assisted.services.item.ProceedButtonItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

internal class ServicesGroupAdapter(
    additionalServicesHeaderItem: AdditionalServicesHeaderItem,
    val additionalServiceItems: List<AdditionalServiceItem>,
    val priceGroupItem: PriceGroupItem,
    proceedButtonItem: ProceedButtonItem
) : GroupAdapter<GroupieViewHolder>() {

    init {
        add(
            Section().apply {
                setHeader(additionalServicesHeaderItem)
                // Services sharing the same tint are shown together in one group
                addAll(
                    additionalServiceItems.groupBy { it.model.additionalService.type.tint }
                        .map { AdditionalServicesGroupItem(it.value) }
                )
            }
        )
        // Added after the section, so the price block and the button always stay below every
        // group.
        add(priceGroupItem)
        add(proceedButtonItem)
    }
}
