package com.calbelor.api

import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Currency
import com.calbelor.api.model.GateReviews
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Review
import com.calbelor.api.service.AutocompleteCityDto
import com.calbelor.api.service.CalbelorService
import com.calbelor.api.service.HotelResultDto
import com.calbelor.api.service.SearchResultsResponse
import com.calbelor.api.service.SearchStartRequest
import com.calbelor.api.service.SearchStartResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The main hotels REST client: currencies, the destinations' autocomplete, the cities near a point, the hotels search
 * and a hotel's reviews, mapped to the API's models.
 */
class CalbelorApi(private val service: CalbelorService) {

    fun currencies(): Single<List<Currency>> =
        service.currencies().map { list ->
            list.map { dto ->
                Currency(
                    code = dto.code,
                    sign = dto.sign,
                    rate = dto.rate,
                    abbreviation = dto.abbreviation?.let {
                        Currency.Abbreviation(it.divider, it.suffix, it.fractionDigits)
                    },
                )
            }
        }

    fun searchStart(request: SearchStartRequest): Single<SearchStartResponse> =
        service.searchStart(request)

    fun searchResults(searchId: String): Single<SearchResults> =
        service.searchResults(searchId).map { it.toSearchResults() }

    /** The cities and hotels whose names hold [query]. */
    fun autocomplete(query: String): Single<Autocomplete> =
        service.autocomplete(query).map { response ->
            Autocomplete(
                cities = response.cities.map { AutocompleteCity(it.toCity(), it.hotelsCount) },
                hotels = response.hotels.map { AutocompleteHotel(it.id, it.name, it.city.toCity()) },
            )
        }

    /** The cities near [coordinates], nearest first; [client] names the app that asks. */
    fun nearestCities(coordinates: Coordinates, client: String): Single<List<AutocompleteCity>> =
        service.nearest(coordinates.lat, coordinates.lon, client).map { cities -> cities.map { AutocompleteCity(it.toCity(), it.hotelsCount) } }

    /** The hotel's reviews on each gate that has some. */
    fun reviews(hotelId: Int): Single<List<GateReviews>> =
        service.reviews(hotelId).map { gates ->
            gates.map { dto ->
                GateReviews(
                    Proposal.Gate(dto.gateId, dto.gateName), dto.score, dto.link,
                    dto.reviews.map { Review(it.author, LocalDate.parse(it.date), it.score, it.text) },
                )
            }
        }

    data class Autocomplete(val cities: List<AutocompleteCity>, val hotels: List<AutocompleteHotel>)

    data class AutocompleteCity(val city: City, val hotelsCount: Int)

    data class AutocompleteHotel(val id: Int, val name: String, val city: City)

    /** The autocomplete names a city and its country only, so its other names are these. */
    private fun AutocompleteCityDto.toCity() = City(
        id, "", name, name, name, country, "", 0, country, country, country, Coordinates(lat, lon), 0, emptyList(), emptyList(), false,
    )

    /** The hotels with their offers so far, and their cities' points of interest; every gate has answered when [finished]. */
    data class SearchResults(
        val hotels: List<HotelResult>,
        val gatesAnswered: Int,
        val gatesTotal: Int,
        val poisInCities: Map<City, List<Poi>>,
    ) {
        val finished: Boolean
            get() = gatesAnswered >= gatesTotal
    }

    data class HotelResult(
        val hotel: Hotel,
        val hasRooms: Boolean,
        val offers: List<Proposal>,
    )

    private fun SearchResultsResponse.toSearchResults(): SearchResults {
        val poisInCities = pois.associate { (city, pois) -> city.toCity() to pois.map { Poi(it.id, it.name, it.category, Coordinates(it.lat, it.lon)) } }
        val cities = poisInCities.keys.associateBy { it.id }
        return SearchResults(hotels.map { it.toHotelResult(cities[it.hotel.cityId]) }, gatesAnswered, gatesTotal, poisInCities)
    }

    /** The hotel's result, in its [city] when the results name it. */
    private fun HotelResultDto.toHotelResult(city: City?) = HotelResult(
        hotel = Hotel(
            id = hotel.id,
            name = hotel.name,
            cityId = hotel.cityId,
            stars = hotel.stars,
            rating = hotel.rating,
            address = hotel.address,
            coordinates = Coordinates(hotel.lat, hotel.lon),
            propertyType = PropertyType.values().firstOrNull { it.name.equals(hotel.propertyType, true) } ?: PropertyType.OTHER,
            amenities = hotel.amenities,
            reviewsCount = hotel.reviewsCount,
            reviewsByLanguage = hotel.reviewsByLanguage,
            district = hotel.district,
            chain = hotel.chain,
            vibes = hotel.vibes.mapNotNull { vibe -> Hotel.Vibe.values().firstOrNull { it.name.equals(vibe, true) } }.toSet(),
            checkIn = hotel.checkIn?.let(LocalTime::parse),
            checkOut = hotel.checkOut?.let(LocalTime::parse),
            city = city,
        ),
        hasRooms = hasRooms,
        offers = offers.map {
            val meal = Proposal.MealType.values().firstOrNull { meal -> meal.name.equals(it.meal, true) } ?: Proposal.MealType.NONE
            val highlight = SearchResultsResponse.Highlight.values().firstOrNull { highlight -> highlight.name.equals(it.highlight, true) }
            Proposal(
                it.roomId, it.roomName, Proposal.Gate(it.gateId, it.gateName), it.price, Proposal.Options(meal, it.options, hotelWebsite = it.link),
                highlight = highlight,
            )
        },
    )

    companion object {

        /**
         * A client of the hotels server at [baseUrl] (ending in '/'); each request goes to the
         * scheme, host and port that [host] names when it is sent.
         */
        fun create(baseUrl: String, host: () -> String = { baseUrl }): CalbelorApi = CalbelorApi(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().addInterceptor(followHost(host)).build())
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(CalbelorService::class.java)
        )

        /** Sends each request to the scheme, host and port that [host] names when it is sent. */
        fun followHost(host: () -> String) = Interceptor { chain ->
            val to = host().toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }
}
