package com.calbelor.api.model

/** The account's favorite hotels. */
data class FavoritesGetResponse(val hotels: List<FavoriteHotel>)

/** The account's favorite hotels once the migrated ones are added. */
data class FavoritesMigrateResponse(val hotels: List<FavoriteHotel>)

/** The favorite hotel that was removed. */
data class FavoritesDeleteResponse(val hotelId: Int)
