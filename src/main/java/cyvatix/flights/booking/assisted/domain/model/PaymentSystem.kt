package cyvatix.flights.booking.assisted.domain.model

/**
 * Card payment systems, told apart by the leading digits (IIN ranges) of the card number; each
 * accepts card numbers of [cardNumberLengths] digits.
 */
enum class PaymentSystem(
    val cardNumberLengths: List<Int>,
    private val prefixes: List<IntRange>,
) {
    AMERICAN_EXPRESS(listOf(15), listOf(34..34, 37..37)),
    DANKORT(listOf(16), listOf(5019..5019)),
    DINERS_CLUB(listOf(14, 15, 16, 17, 18, 19), listOf(300..305, 36..36, 38..39)),
    DISCOVER(listOf(16, 17, 18, 19), listOf(6011..6011, 644..649, 65..65)),
    JCB(listOf(16, 17, 18, 19), listOf(3528..3589)),
    MIR(listOf(16, 17, 18, 19), listOf(2200..2204)),
    UNION_PAY(listOf(16, 17, 18, 19), listOf(62..62)),
    RU_PAY(listOf(16), listOf(60..60, 65..65, 81..82, 508..508)),
    VISA_ELECTRON(listOf(16), listOf(4026..4026, 417500..417500, 4405..4405, 4508..4508, 4844..4844, 4913..4913, 4917..4917)),
    VISA(listOf(13, 16, 19), listOf(4..4)),
    MAESTRO(listOf(12, 13, 14, 15, 16, 17, 18, 19), listOf(50..50, 56..58, 6..6)),
    MASTER_CARD(listOf(16), listOf(51..55, 2221..2720));

    private fun matches(cardNumber: String): Boolean = prefixes.any { range ->
        val length = range.first.toString().length
        cardNumber.length >= length && cardNumber.take(length).toIntOrNull()?.let { it in range } == true
    }

    companion object {
        /**
         * The system whose longest matching prefix is longest (so Visa Electron wins over Visa and
         * Mastercard's 2221-2720 over Maestro's 6), or null for no match or non-digit input.
         */
        fun fromCardNumber(cardNumber: String): PaymentSystem? {
            if (cardNumber.isEmpty() || !cardNumber.all(Char::isDigit)) return null
            return values()
                .filter { it.matches(cardNumber) }
                .maxByOrNull { system ->
                    system.prefixes.filter { range ->
                        val length = range.first.toString().length
                        cardNumber.length >= length && cardNumber.take(length).toInt() in range
                    }.maxOf { it.first.toString().length }
                }
        }
    }
}
