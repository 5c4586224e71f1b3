/*
 * Holds one row per favorite hotel, keyed by hotel id, and maps to and from the API's
 * FavoriteHotel field for field.
 */
package com.calbelor.core.db.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.FavoriteHotel

@Entity(tableName = "favorite_hotels")
data class FavoriteHotelEntity(
    @PrimaryKey val hotelId: Int,
    val name: String,
    val cityId: Int,
    val cityName: String,
) {
    constructor(hotel: FavoriteHotel) : this(hotel.hotelId, hotel.name, hotel.cityId, hotel.cityName)

    fun toFavoriteHotel() = FavoriteHotel(hotelId, name, cityId, cityName)
}
