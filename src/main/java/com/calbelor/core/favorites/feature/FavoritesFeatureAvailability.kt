package com.calbelor.core.favorites.feature

/** The favorites feature as this build offers it; the favorites component keeps it. */
class FavoritesFeatureAvailability
