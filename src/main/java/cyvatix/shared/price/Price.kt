/*
 * Models an amount in one currency for a count of units; subtraction and comparison require equal
 * currencies.
 */
package cyvatix.shared.price

data class Price(
    val value: Double,
    val currency: Currency,
    val units: Int
) : Comparable<Price> {

    /**
     * Fixed at construction; units of 0 yields Infinity or NaN.
     */
    val perUnit = value / units

    val forAll get() = value

    operator fun minus(another: Price): Price {
        require(currency == another.currency)
        // copy keeps this units, so 10 for 2 minus 4 gives 6 for 2.
        return copy(value = this.value - another.value)
    }

    operator fun times(another: Number): Price = copy(value = this.value * another.toDouble())

    override operator fun compareTo(other: Price): Int {
        require(this.currency == other.currency)
        return this.value.compareTo(other.value)
    }

    // Equality compares value and currency only; units are ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Price

        if (value != other.value) return false
        if (currency != other.currency) return false

        return true
    }

    /**
     * Uses only the fields equals checks, keeping equal prices' hashes equal.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }
}
