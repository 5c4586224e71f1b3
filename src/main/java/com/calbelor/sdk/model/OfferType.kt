package com.calbelor.sdk.model

/** Whether an offer is sold at its usual price or below it. */
enum class OfferType { REGULAR, DISCOUNT }
