package com.calbelor.ui.screen.hotel.di.dependencies

/** The screens outside the hotel feature that the hotel screen opens. */
interface HotelFeatureExternalNavigator
