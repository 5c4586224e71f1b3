package cyvatix.common.ui.widget.multicarrierlogo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * The logos of a ticket's carriers in a row, one square per carrier, in the given order.
 */
class MultiCarrierLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setData(carriers: List<CarrierLogoMeta>) {
        removeAllViews()
        val size = (resources.displayMetrics.density * LOGO_SIZE_DP).toInt()
        val gap = (resources.displayMetrics.density * LOGO_GAP_DP).toInt()
        carriers.forEachIndexed { index, carrier ->
            val logo = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(carrier.carrierPlaceholderRes)
                contentDescription = carrier.carrierCode
            }
            addView(logo, LayoutParams(size, size).apply { if (index > 0) marginStart = gap })
        }
    }

    private companion object {
        const val LOGO_SIZE_DP = 24
        const val LOGO_GAP_DP = 4
    }
}
