package com.calbelor.ui.screen.hotel.browser

/** Where the gate's booking page of an offer was opened from: the best offer, the rates or the reviews. */
enum class BrowserSource { BEST_OFFER, RATES, REVIEWS }
