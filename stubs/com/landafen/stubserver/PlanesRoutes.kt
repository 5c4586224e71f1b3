/*
 * Stand-in for the app's REST services, which can't be had: the planes service that the app's
 * PlanesService calls (GET planes, naming the aircraft types of planes.json, and GET flights/{flight},
 * what planes.json and the flight schedule of flights.json tell about one flight).
 */
package com.landafen.stubserver

import com.sun.net.httpserver.HttpServer
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Every aircraft type by its equipment code, its model named with the manufacturer's name first; and
 * a flight's details: the cabin of the asked trip class on the aircraft that the schedule names for it
 * with its carrier's services, the aircraft that have flown it by their share of its departures (the
 * largest first), and its punctuality over its recent arrivals (on time when at most 15 minutes late).
 */
internal class PlanesRoutes(private val data: PlanesData, private val flights: FlightData) {

    fun register(server: HttpServer) {
        server.createContext("/planes") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val planes = data.aircrafts.associate { plane -> plane.code to AircraftDto("${plane.manufacturer} ${plane.model}") }
                Answer(200, Json.encodeToString(MapSerializer(String.serializer(), AircraftDto.serializer()), planes))
            }
        }
        server.createContext("/flights/") { exchange ->
            exchange.answer {
                if (it.requestMethod != "GET") return@answer Answer(405)
                val flight = it.requestURI.path.removePrefix("/flights/")
                val tripClass = it.queryParams()["trip_class"] ?: return@answer Answer(400, "No trip_class")
                Answer(200, Json.encodeToString(FlightDetailsDto.serializer(), details(flight, tripClass)))
            }
        }
    }

    private fun details(flight: String, tripClass: String): FlightDetailsDto {
        val scheduled = flights.flights.firstOrNull { "${it.carrier}${it.number}" == flight }
        val cabin = data.aircrafts.firstOrNull { it.code == scheduled?.equipment }?.cabins?.get(tripClass)
        val services = data.carriers.firstOrNull { it.iata == scheduled?.carrier }?.services
        val history = data.flights.firstOrNull { it.flight == flight }
        val flightInfo = if (cabin == null && services == null) null else FlightInfoDto(
            seat = cabin?.let {
                SeatDto(it.pitch, INCH, describe(it.pitch, NARROW_PITCH, WIDE_PITCH), it.width, INCH, describe(it.width, NARROW_WIDTH, WIDE_WIDTH))
            },
            amenities = AmenitiesDto(services?.food, services?.wifi, services?.entertainment, services?.power, cabin?.let { SeatsLayoutDto(it.layout) }),
        )
        val departures = history?.departures?.values?.sum()
        val aircrafts = history?.departures?.entries?.sortedByDescending { it.value }
            ?.associate { (code, count) -> code to count.toFloat() / checkNotNull(departures) }
        val rating = history?.arrivalDelays?.takeIf { it.isNotEmpty() }?.let { delays ->
            val late = delays.filter { it > ON_TIME_MINUTES }
            RatingDto(
                onTimePercent = ((delays.size - late.size) * 100.0 / delays.size).roundToInt(),
                averageDelayMinutes = if (late.isEmpty()) 0 else late.average().roundToInt(),
            )
        }
        return FlightDetailsDto(flightInfo, aircrafts, rating)
    }

    /** "narrow" under [narrowBelow] inches, "wider" over [widerAbove], else "standard". */
    private fun describe(inches: Double, narrowBelow: Double, widerAbove: Double) = when {
        inches < narrowBelow -> "narrow"
        inches > widerAbove -> "wider"
        else -> "standard"
    }

    companion object {
        private const val INCH = "inch"
        private const val NARROW_PITCH = 30.0
        private const val WIDE_PITCH = 32.0
        private const val NARROW_WIDTH = 17.0
        private const val WIDE_WIDTH = 18.0
        private const val ON_TIME_MINUTES = 15

        fun load(flights: FlightData, resource: String = "planes.json"): PlanesRoutes {
            val text = checkNotNull(PlanesRoutes::class.java.getResourceAsStream(resource)) { "No $resource" }
                .bufferedReader().use { it.readText() }
            return PlanesRoutes(Json.decodeFromString(PlanesData.serializer(), text), flights)
        }
    }
}

/** Aircraft types; the on-board services of [carriers]; the departures (by aircraft) and arrival delays (minutes) of [flights]. */
@Serializable
internal class PlanesData(val aircrafts: List<PlaneData>, val carriers: List<CarrierServices>, val flights: List<FlightHistory>)

/** An aircraft type and its cabins by trip class code. */
@Serializable
internal class PlaneData(val code: String, val manufacturer: String, val model: String, val cabins: Map<String, Cabin>? = null)

/** A cabin's row layout ("3-3") and its seats' pitch and width in inches. */
@Serializable
internal class Cabin(val layout: String, val pitch: Double, val width: Double)

@Serializable
internal class CarrierServices(val iata: String, val services: Services)

@Serializable
internal class Services(val food: AmenityDto? = null, val wifi: AmenityDto? = null, val entertainment: AmenityDto? = null, val power: AmenityDto? = null)

@Serializable
internal class FlightHistory(val flight: String, val departures: Map<String, Int>, val arrivalDelays: List<Int>)

@Serializable
internal class AircraftDto(val model: String)

@Serializable
internal class FlightDetailsDto(val flightInfo: FlightInfoDto?, val aircrafts: Map<String, Float>?, val rating: RatingDto?)

@Serializable
internal class FlightInfoDto(val seat: SeatDto?, val amenities: AmenitiesDto?)

@Serializable
internal class SeatDto(
    val pitch: Double, val pitchNotation: String, val pitchDescription: String,
    val width: Double, val widthNotation: String, val widthDescription: String,
)

@Serializable
internal class AmenitiesDto(val food: AmenityDto?, val wifi: AmenityDto?, val entertainment: AmenityDto?, val power: AmenityDto?, val layout: SeatsLayoutDto?)

@Serializable
internal class AmenityDto(val description: String, val paid: Boolean, val exists: Boolean)

@Serializable
internal class SeatsLayoutDto(val rowLayout: String)

@Serializable
internal class RatingDto(val onTimePercent: Int, val averageDelayMinutes: Int)
