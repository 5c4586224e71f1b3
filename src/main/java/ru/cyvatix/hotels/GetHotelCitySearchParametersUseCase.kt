package ru.cyvatix.hotels

import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/**
 * The hotel search that fits the current flight search: in the first leg's destination, from its
 * date to the next leg's (one night for a one-way trip), for its adults.
 */
class GetHotelCitySearchParametersUseCase @Inject constructor(
    private val searchParamsRepository: SearchParamsRepository,
) {

    /** Null while no flight search has started. */
    operator fun invoke(): HotelCitySearchParameters? {
        val params = runCatching { searchParamsRepository.get() }.getOrNull() ?: return null
        val segment = params.segments.first()
        val checkIn = LocalDate.parse(segment.date)
        val checkOut = params.segments.getOrNull(1)?.let { LocalDate.parse(it.date) } ?: checkIn.plusDays(1)
        return HotelCitySearchParameters(segment.destination, checkIn, checkOut, params.passengers.adults)
    }
}

/** A hotel search in the city (or the airport's city) [iata]. */
data class HotelCitySearchParameters(
    val iata: String,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val adults: Int,
)
