package com.calbelor.analytics.favorites

/** Where a hotel was added to or dropped from the favorites. */
enum class FavoritesActionSource { HOTEL }
