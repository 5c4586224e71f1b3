/*
 * Turns the account service's DTOs into the API's models, one stateless object per answer. Each is
 * a pure function of its DTO. The favorites list and migrate mappers share FavoriteHotelMapper for
 * each hotel and keep the server's order, so an empty hotels list maps to an empty response.
 */
package com.calbelor.api

import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.FavoritesMigrateResponse
import com.calbelor.api.model.GdprState
import com.calbelor.api.service.AccountInfoDto
import com.calbelor.api.service.AccountReportDto
import com.calbelor.api.service.AccountSettingsDto
import com.calbelor.api.service.FavoriteHotelDto
import com.calbelor.api.service.FavoritesDeleteDto
import com.calbelor.api.service.FavoritesDto

/** The account service's answers as the API's models. */
object AccountInfoMapper {
    fun map(dto: AccountInfoDto) = AccountInfo(dto.name, dto.avatarUrl)
}

/** A mode or unit system the app doesn't know is no value. */
object AccountSettingsMapper {
    /**
     * Keys match exactly and case-sensitively: "pernight" gives PER_NIGHT, while "PerNight" or
     * "weekly" gives null, as does a null key.
     */
    fun map(dto: AccountSettingsDto) = AccountSettings(
        currency = dto.currency,
        dormitoryAndSharedBathroomsEnabled = dto.dormitoryAndSharedBathroomsEnabled,
        displayPricesMode = AccountSettings.DisplayPricesMode.values().find { it.key == dto.displayPricesMode },
        unitSystem = AccountSettings.UnitSystem.values().find { it.key == dto.unitSystem },
    )
}

/** A ready report without a file, or a status the app doesn't know, is a failed one. */
object AccountReportMapper {
    /**
     * "failed" has no branch of its own and reaches else; the match is exact, so "Ready" also maps
     * to Failed.
     */
    fun map(dto: AccountReportDto): GdprState = when (dto.status) {
        "none" -> GdprState.NotRequested
        "in_progress" -> GdprState.InProgress
        "ready" -> dto.fileId?.let { GdprState.Ready(it) } ?: GdprState.Failed
        else -> GdprState.Failed
    }
}

object FavoriteHotelMapper {
    fun map(dto: FavoriteHotelDto) = FavoriteHotel(dto.hotelId, dto.name, dto.cityId, dto.cityName)
}

object FavoritesGetResponseMapper {
    fun map(dto: FavoritesDto) = FavoritesGetResponse(dto.hotels.map(FavoriteHotelMapper::map))
}

object FavoritesMigrateResponseMapper {
    fun map(dto: FavoritesDto) = FavoritesMigrateResponse(dto.hotels.map(FavoriteHotelMapper::map))
}

object FavoritesDeleteResponseMapper {
    /**
     * Carries just the removed id; the answer holds none of the remaining favorites.
     */
    fun map(dto: FavoritesDeleteDto) = FavoritesDeleteResponse(dto.hotelId)
}
