package com.calbelor.api.service

import kotlinx.serialization.Serializable

@Serializable
data class AccountInfoDto(val name: String? = null, val avatarUrl: String? = null)

/** [displayPricesMode] is "total" or "pernight", [unitSystem] "kilometers" or "miles". */
@Serializable
data class AccountSettingsDto(
    val currency: String? = null,
    val dormitoryAndSharedBathroomsEnabled: Boolean? = null,
    val displayPricesMode: String? = null,
    val unitSystem: String? = null,
)

/** [status] is "none", "in_progress", "ready" (then [fileId] names the file) or "failed". */
@Serializable
data class AccountReportDto(val status: String, val fileId: String? = null)

@Serializable
data class FavoriteHotelDto(val hotelId: Int, val name: String, val cityId: Int, val cityName: String)

@Serializable
data class FavoritesDto(val hotels: List<FavoriteHotelDto>)

@Serializable
data class FavoritesCreateDto(val addedFavorite: FavoriteHotelDto)

@Serializable
data class FavoritesDeleteDto(val hotelId: Int)
