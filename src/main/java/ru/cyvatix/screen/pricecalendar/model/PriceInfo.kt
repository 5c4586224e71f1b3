package ru.cyvatix.screen.pricecalendar.model

/**
 * The min price of a calendar day: [price] formatted without the currency (the cell's text),
 * [priceWithCurrency] with it, and [priceState] LOW where it is among the cheap ones.
 */
data class PriceInfo(
    val price: String,
    val priceWithCurrency: String,
    val priceState: PriceState,
) {
    enum class PriceState { LOW, DEFAULT }
}
