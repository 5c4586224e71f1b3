package com.calbelor.core.db.history

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData

/**
 * A picked city, or a hotel with its city, and when it was picked (ms). The [key] names the destination, so
 * picking it again replaces its row.
 */
@Entity(tableName = "destination_history")
data class DestinationHistoryEntity(
    @PrimaryKey val key: String,
    val hotelId: Int?,
    val hotelName: String?,
    val cityId: Int,
    val cityName: String,
    val countryName: String,
    val lat: Double,
    val lon: Double,
    val hotelsCount: Int,
    val pickedAt: Long,
) {

    fun toDestination(): DestinationData {
        val city = City(
            cityId, "", cityName, cityName, cityName, countryName, "", 0, countryName, countryName, countryName,
            Coordinates(lat, lon), 0, emptyList(), emptyList(), false,
        )
        return if (hotelId != null && hotelName != null) {
            DestinationData.Hotel(DestinationData.Hotel.HotelData(hotelId, hotelName, city))
        } else {
            DestinationData.City(city, hotelsCount)
        }
    }

    companion object {

        /** Null for a point of interest or on the map, which the history doesn't keep. */
        fun of(destination: DestinationData, pickedAt: Long): DestinationHistoryEntity? = when (destination) {
            is DestinationData.City -> with(destination.city) {
                DestinationHistoryEntity("city:$id", null, null, id, name, countryName, coordinates.lat, coordinates.lon, destination.hotelsCount, pickedAt)
            }
            is DestinationData.Hotel -> with(destination.hotel.city) {
                DestinationHistoryEntity(
                    "hotel:${destination.hotel.id}", destination.hotel.id, destination.hotel.name, id, name, countryName,
                    coordinates.lat, coordinates.lon, 0, pickedAt,
                )
            }
            is DestinationData.Poi, is DestinationData.MapPoint -> null
        }
    }
}
