package com.calbelor.core.filters.filter

/** Offers paid when booked. */
class PaymentNowFilter : OfferOptionFilter("pay_now")

/** Offers paid at the hotel. */
class PaymentAtHotelFilter : OfferOptionFilter("pay_at_hotel")

/** Offers with free cancellation. */
class RefundableFilter : OfferOptionFilter("refundable")
