/*
 * Shows a month name as a list header, or an "all variants" label when the month is null.
 */
package cyvatix.explore.direction.offers.view.model

import androidx.core.os.ConfigurationCompat
import cyvatix.explore.direction.offers.R
import com.ixdelia.utils.kotlin.getDisplayName
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.item_direction_offers_month_header.view.*
import org.threeten.bp.Month

data class DirectionOffersHeaderItem(val month: Month?) : Item() {
    override fun getLayout(): Int = VIEW_TYPE

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The display name uses the first locale in the view's configuration and is capitalized,
        // since month names can come back lowercase. When the month is null, the fallback string
        // is used instead.
        with(viewHolder.containerView.monthNameView) {
            text = month
                ?.getDisplayName(ConfigurationCompat.getLocales(resources.configuration).get(0))
                ?.capitalize()
                ?: resources.getString(R.string.direction_offers_all_variants)
        }
    }

    companion object {
        val VIEW_TYPE = R.layout.item_direction_offers_month_header
    }
}
