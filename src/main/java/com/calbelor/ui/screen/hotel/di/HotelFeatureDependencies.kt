package com.calbelor.ui.screen.hotel.di

/**
 * What the hotel screen's graph takes from the hotels graph. The hotel screen's own component is
 * not in the build yet, so nothing reads a binding through this interface so far.
 */
interface HotelFeatureDependencies
