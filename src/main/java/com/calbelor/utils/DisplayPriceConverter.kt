package com.calbelor.utils

/** A stay's price as shown: whole when [showTotalPrice], else per night of the [nightsCount]. */
class DisplayPriceConverter(
    private val showTotalPrice: Boolean,
    private val nightsCount: Int,
) {

    fun displayPrice(price: Double): Double = if (showTotalPrice) price else price / nightsCount

    companion object {
        /** The results map names [showTotalPrice] isTotalPrice. */
        operator fun invoke(isTotalPrice: Boolean, nightsCount: Int) = DisplayPriceConverter(showTotalPrice = isTotalPrice, nightsCount = nightsCount)
    }
}
