package com.calbelor.dependencies

import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability

/** The favorites feature the graph hands to the favorites component. */
internal object FavoritesFeatureAvailabilityFactory {

    fun create(): FavoritesFeatureAvailability = FavoritesFeatureAvailability()
}
