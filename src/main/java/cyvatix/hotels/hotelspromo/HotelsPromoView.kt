package cyvatix.hotels.hotelspromo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the item_result_hotels_promo layout; a plain FrameLayout, as no code calls members of its own yet. */
class HotelsPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
