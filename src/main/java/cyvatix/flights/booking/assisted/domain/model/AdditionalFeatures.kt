/*
 * Domain model of the extras offered with a booking, kept in four lists. Every item carries an
 * SsrCode naming its kind. The same code keys the per-kind error maps in AddSsrResult and
 * PayResult. EMPTY stands for an order with nothing extra on offer.
 */
package cyvatix.flights.booking.assisted.domain.model

/** The extras (SSRs) a gate offers with a booking: baggage, insurances and services. */
data class AdditionalFeatures(
    val baggages: List<AdditionalBaggage>,
    val handBaggages: List<AdditionalBaggage>,
    val insurances: List<Insurance>,
    val services: List<AdditionalService>,
) {
    enum class SsrCode { BAGGAGE, HAND_BAGGAGE, INSURANCE, ADDITIONAL_SERVICE }

    /** One bag of [weight] for one passenger on one segment; [prices] by the bag's position. */
    data class AdditionalBaggage(
        val code: SsrCode,
        val weight: BaggageAllowance,
        val prices: List<Price>,
        val segmentIndex: Int,
        val passengerIndex: Int,
    )

    /**
     * incompatibleInsuranceIds lists, by id, the insurances that cannot be chosen together with
     * this one. details gives titled text blocks describing the cover.
     */
    data class Insurance(
        val code: SsrCode,
        val id: String,
        val type: InsuranceType,
        val infoLink: String?,
        val details: List<InsuranceDetails>,
        val price: Price,
        val category: AdditionalFeatureCategory,
        val iconType: String?,
        val isNotInsurance: Boolean,
        val incompatibleInsuranceIds: List<String>,
    )

    data class InsuranceDetails(
        val title: String,
        val values: List<String>,
    )

    enum class InsuranceType { ACCIDENT, BAGGAGE, CANCELLATION }

    enum class AdditionalFeatureCategory { DEFAULT, POPULAR, RELEVANT }

    /**
     * A paid service of the given type, with its price and its SsrCode.
     */
    data class AdditionalService(
        val code: SsrCode,
        val id: String,
        val type: AdditionalServiceType,
        val price: Price,
    )

    enum class AdditionalServiceType {
        WARRANTY_RETURN_TICKET,
        WARRANTY_QUICK_RETURN_MONEY,
        NOTICE_SMS_FLIGHT_CANCEL,
        NOTICE_SMS_ABOUT_ROUTE,
        NOTICE_SMS_ABOUT_TICKET,
        SMS_FOR_RELATIVES,
        ONLINE_CHECK_IN,
    }

    companion object {
        /**
         * A shared instance with all four lists empty. Through data class equality, any other
         * all-empty AdditionalFeatures equals it.
         */
        val EMPTY = AdditionalFeatures(emptyList(), emptyList(), emptyList(), emptyList())
    }
}
