/*
 * Stand-in for the app's REST services, which can't be had: the hotels account service that
 * AccountApi asks (hotels/v1/account/... and hotels/v1/favorites...), for the one account of
 * account.json, its favorites resolved against hotels.json. Request bodies are the app's protobuf
 * messages, answers JSON.
 */
package com.landafen.stubserver

import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import com.calbelor.api.service.AccountInfoDto
import com.calbelor.api.service.AccountReportDto
import com.calbelor.api.service.AccountSettingsDto
import com.calbelor.api.service.FavoriteHotelDto
import com.calbelor.api.service.FavoritesCreateDto
import com.calbelor.api.service.FavoritesDeleteDto
import com.calbelor.api.service.FavoritesDto
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The account of [account] as this server's run changes it: settings actualized, favorites added,
 * migrated and removed, GDPR reports made of the account's data at the time they are asked for.
 */
internal class HotelsAccountRoutes(private val hotels: HotelData, account: AccountData) {

    private val json = Json { encodeDefaults = true }
    private val name = account.name
    private val avatarUrl = account.avatarUrl
    private var settings = account.settings
    private val favorites = account.favoriteHotelIds.toMutableList()
    private val reports = mutableListOf<String>()

    fun register(server: HttpServer) {
        server.createContext("/hotels/v1/account/") { exchange -> exchange.answer { synchronized(this) { account(it) } } }
        server.createContext("/hotels/v1/favorites") { exchange -> exchange.answer { synchronized(this) { favorites(it) } } }
    }

    private fun account(exchange: HttpExchange): Answer = when (exchange.route()) {
        "GET account/info" -> ok(json.encodeToString(AccountInfoDto.serializer(), AccountInfoDto(name, avatarUrl)))
        "GET account/settings" -> ok(json.encodeToString(AccountSettingsDto.serializer(), settings))
        "POST account/settings/actualize" -> {
            val request = SettingsActualizeRequest.parseFrom(exchange.requestBody.readBytes()).settings
            // An unset wrapper keeps the account's value.
            settings = AccountSettingsDto(
                currency = if (request.hasCurrency()) request.currency.value else settings.currency,
                dormitoryAndSharedBathroomsEnabled = if (request.hasDormitoryAndSharedBathroomsEnabled()) {
                    request.dormitoryAndSharedBathroomsEnabled.value
                } else {
                    settings.dormitoryAndSharedBathroomsEnabled
                },
                displayPricesMode = if (request.hasDisplayPricesMode()) request.displayPricesMode.value else settings.displayPricesMode,
                unitSystem = if (request.hasUnitSystem()) request.unitSystem.value else settings.unitSystem,
            )
            ok(json.encodeToString(AccountSettingsDto.serializer(), settings))
        }
        "POST account/report/create", "POST account/report/restart" -> {
            reports += accountExport()
            report()
        }
        "GET account/report/latest" -> report()
        "GET account/report/download" -> {
            val index = exchange.queryParams()["file_id"]?.removePrefix(REPORT_PREFIX)?.toIntOrNull()
            reports.getOrNull(index ?: -1)?.let { ok(it) } ?: Answer(404)
        }
        else -> Answer(404)
    }

    private fun favorites(exchange: HttpExchange): Answer {
        val route = exchange.route()
        return when {
            route == "GET favorites" -> ok(favoritesBody())
            route == "POST favorites/migrate" -> {
                FavoritesMigrateRequest.parseFrom(exchange.requestBody.readBytes()).hotelIdsList
                    .filter { id -> hotels.hotels.any { it.id == id } && id !in favorites }
                    .forEach { favorites += it }
                ok(favoritesBody())
            }
            route == "POST favorites/create" -> {
                val hotelId = FavoritesCreateRequest.parseFrom(exchange.requestBody.readBytes()).hotelId
                val hotel = favoriteHotel(hotelId) ?: return Answer(404)
                if (hotelId !in favorites) favorites += hotelId
                ok(json.encodeToString(FavoritesCreateDto.serializer(), FavoritesCreateDto(hotel)))
            }
            route.startsWith("DELETE favorites/") -> {
                val hotelId = route.removePrefix("DELETE favorites/").toIntOrNull()
                if (hotelId == null || !favorites.remove(hotelId)) Answer(404)
                else ok(json.encodeToString(FavoritesDeleteDto.serializer(), FavoritesDeleteDto(hotelId)))
            }
            else -> Answer(404)
        }
    }

    private fun report(): Answer = ok(
        json.encodeToString(
            AccountReportDto.serializer(),
            if (reports.isEmpty()) AccountReportDto("none") else AccountReportDto("ready", REPORT_PREFIX + reports.lastIndex),
        )
    )

    /** What the account service keeps of the user now: the GDPR report's content. */
    private fun accountExport(): String = json.encodeToString(
        AccountExport.serializer(),
        AccountExport(AccountInfoDto(name, avatarUrl), settings, favorites.mapNotNull(::favoriteHotel)),
    )

    private fun favoritesBody() =
        json.encodeToString(FavoritesDto.serializer(), FavoritesDto(favorites.mapNotNull(::favoriteHotel)))

    private fun favoriteHotel(hotelId: Int): FavoriteHotelDto? {
        val hotel = hotels.hotels.find { it.id == hotelId } ?: return null
        val city = hotels.cities.first { it.id == hotel.cityId }
        return FavoriteHotelDto(hotel.id, hotel.name, city.id, city.name)
    }

    private fun ok(body: String) = Answer(200, body)

    /** "GET account/info" for GET /hotels/v1/account/info. */
    private fun HttpExchange.route() = requestMethod + " " + requestURI.path.removePrefix("/hotels/v1/").trimEnd('/')

    @Serializable
    private data class AccountExport(val account: AccountInfoDto, val settings: AccountSettingsDto, val favorites: List<FavoriteHotelDto>)

    private companion object {
        const val REPORT_PREFIX = "report-"
    }
}

/** The account of account.json (next to this file): the user, their settings and favorite hotels. */
@Serializable
internal data class AccountData(
    val name: String?,
    val avatarUrl: String?,
    val settings: AccountSettingsDto,
    val favoriteHotelIds: List<Int>,
) {
    companion object {
        fun load(): AccountData {
            val text = checkNotNull(AccountData::class.java.getResource("account.json")) { "account.json is missing" }.readText()
            return Json.decodeFromString(serializer(), text)
        }
    }
}
