package com.calbelor.ui.screen.hotel.analytics

/** Where the offer whose booking page opened was chosen: the hotel screen, its offers or its reviews. */
enum class SelectSource { HOTEL, OFFERS, REVIEW }
