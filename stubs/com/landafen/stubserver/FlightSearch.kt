/*
 * Stand-in for the app's REST services, which can't be had: computes the flight search server's
 * answers (places, tickets with their flights, carriers, agents and prices) from flights.json.
 */
package com.landafen.stubserver

import cyvatix.flights.search.engine.service.model.AirportDto
import cyvatix.flights.search.engine.service.model.CityDto
import cyvatix.flights.search.engine.service.model.CountryDto
import cyvatix.flights.search.engine.service.model.LocalizableContextStringDto
import cyvatix.flights.search.engine.service.model.PlacesDto
import cyvatix.flights.search.engine.service.model.result.response.AgentDto
import cyvatix.flights.search.engine.service.model.result.response.AirlineInfoDto
import cyvatix.flights.search.engine.service.model.result.response.BaggageDto
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.result.response.EquipmentDto
import cyvatix.flights.search.engine.service.model.result.response.FlightLegDto
import cyvatix.flights.search.engine.service.model.result.response.PriceDto
import cyvatix.flights.search.engine.service.model.result.response.ProposalDto
import cyvatix.flights.search.engine.service.model.result.response.TariffDto
import cyvatix.flights.search.engine.service.model.result.response.TicketDto
import cyvatix.flights.search.engine.service.model.result.response.TicketSegmentDto
import cyvatix.flights.search.engine.service.model.result.response.debug.DebugInfoDto
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToLong

internal class FlightSearch(private val data: FlightData) {

    private val airports = data.airports.associateBy { it.code }
    private val cities = data.cities.associateBy { it.code }
    private val carriers = data.carriers.associateBy { it.iata }

    /** A scheduled flight on one day, with its times local to its airports. */
    private class Leg(val flight: FlightData.ScheduledFlight, val departure: ZonedDateTime, val arrival: ZonedDateTime) {
        val signature = "${flight.carrier}${flight.number}-${departure.toLocalDate()}"
    }

    fun places(language: String) = PlacesDto(
        countries = data.countries.associate { it.code to CountryDto(name(language, it.name)) },
        cities = data.cities.associate { city ->
            city.code to CityDto(name(language, city.name), city.country, city.timezone, data.airports.filter { it.city == city.code }.map { it.code })
        },
        airports = data.airports.associate { it.code to AirportDto(name(language, it.name), it.city, it.latitude, it.longitude) },
    )

    /**
     * The tickets that the schedule gives for the request, cheapest first, in [chunkCount] chunks
     * (fewer when there are fewer tickets).
     */
    fun search(searchId: String, request: SearchStartRequest, chunkCount: Int): List<ChunkDto> {
        val routes = request.segments.map { segment ->
            routes(segment.origin, segment.destination, LocalDate.parse(segment.date), request.tripClass)
        }
        val tickets = combinations(routes).map { ticket(it, request) }.sortedBy { it.first.proposals.minOf { p -> p.unifiedPrice } }
        if (tickets.isEmpty()) return emptyList()
        val size = (tickets.size + chunkCount - 1) / chunkCount
        return tickets.chunked(size).mapIndexed { index, part -> chunk("$searchId-${index + 1}", part, request.language) }
    }

    /** Direct flights from origin to destination on date, and one-stop pairs through a hub. */
    private fun routes(origin: String, destination: String, date: LocalDate, tripClass: String): List<List<Leg>> {
        val from = airportsOf(origin)
        val to = airportsOf(destination)
        val direct = legs(date, tripClass) { it.from in from && it.to in to }.map { listOf(it) }
        val oneStop = data.hubs.filter { it !in from && it !in to }.flatMap { hub ->
            legs(date, tripClass) { it.from in from && it.to == hub }.flatMap { first ->
                (legs(date, tripClass) { it.from == hub && it.to in to } + legs(date.plusDays(1), tripClass) { it.from == hub && it.to in to })
                    .filter {
                        val minutes = Duration.between(first.arrival, it.departure).toMinutes()
                        minutes in data.minConnectionMinutes..data.maxConnectionMinutes
                    }
                    .map { listOf(first, it) }
            }
        }
        return direct + oneStop
    }

    private fun airportsOf(code: String): Set<String> =
        if (code in cities) data.airports.filter { it.city == code }.map { it.code }.toSet()
        else setOfNotNull(airports[code]?.code)

    private fun legs(date: LocalDate, tripClass: String, where: (FlightData.ScheduledFlight) -> Boolean): List<Leg> =
        data.flights.filter { where(it) && date.dayOfWeek.value in it.days && tripClass in it.fares }.map { flight ->
            val departure = ZonedDateTime.of(date, LocalTime.parse(flight.departs), zoneOf(flight.from))
            Leg(flight, departure, departure.plusMinutes(flight.minutes).withZoneSameInstant(zoneOf(flight.to)))
        }

    private fun zoneOf(airport: String) = ZoneId.of(cities.getValue(airports.getValue(airport).city).timezone)

    /** Every way to take one route per segment. */
    private fun combinations(routes: List<List<List<Leg>>>): List<List<List<Leg>>> =
        routes.fold(listOf(emptyList())) { tickets, options -> tickets.flatMap { ticket -> options.map { ticket + listOf(it) } } }

    /** A ticket and its flights; each agent that sells all its carriers offers it at the fares plus its markup. */
    private fun ticket(segments: List<List<Leg>>, request: SearchStartRequest): Pair<TicketDto, List<Leg>> {
        val legs = segments.flatten()
        val passengers = request.passengers
        val fare = legs.sumOf { leg ->
            val fare = leg.flight.fares.getValue(request.tripClass)
            fare.adult * passengers.adults + fare.child * passengers.children + fare.infant * passengers.infants
        }
        val signature = legs.joinToString("_") { it.signature }
        val rate = data.rates[request.currency]
        val proposals = data.agents.filter { agent -> legs.all { it.flight.carrier in agent.carriers } }.map { agent ->
            val unified = (fare * (100 + agent.markupPercent) / 100).roundToLong().toDouble()
            ProposalDto(
                id = "$signature-${agent.id}",
                agentId = agent.id,
                price = if (rate != null) PriceDto((unified * rate * 100).roundToLong() / 100.0, request.currency) else PriceDto(unified, data.currency),
                unifiedPrice = unified,
                tariffs = legs.associate { leg ->
                    leg.signature to TariffDto(
                        code = request.tripClass + leg.flight.carrier,
                        tripClass = request.tripClass,
                        seatsAvailable = leg.flight.seats,
                        baggage = BaggageDto(leg.flight.baggage, if (leg.flight.baggage > 0) 23.0 else null),
                        handbags = BaggageDto(1, 10.0),
                        marketingCarrier = leg.flight.carrier,
                    )
                },
            )
        }
        val ticket = TicketDto(
            signature = signature,
            segments = segments.map { route -> TicketSegmentDto(route.map { it.signature }) },
            proposals = proposals,
            tags = if (segments.all { it.size == 1 }) listOf("direct") else emptyList(),
        )
        return ticket to legs
    }

    private fun chunk(id: String, tickets: List<Pair<TicketDto, List<Leg>>>, language: String): ChunkDto {
        val legs = tickets.flatMap { it.second }.distinctBy { it.signature }
        val agentIds = tickets.flatMap { (ticket, _) -> ticket.proposals.map { it.agentId } }.toSet()
        return ChunkDto(
            id = id,
            tickets = tickets.map { it.first },
            flightLegs = legs.map { leg ->
                FlightLegDto(
                    signature = leg.signature,
                    origin = leg.flight.from,
                    destination = leg.flight.to,
                    departureDateTime = leg.departure.format(TIME),
                    arrivalDateTime = leg.arrival.format(TIME),
                    operatingCarrier = leg.flight.carrier,
                    number = leg.flight.number,
                    equipment = EquipmentDto(leg.flight.equipment, "plane"),
                )
            },
            airlines = legs.map { it.flight.carrier }.distinct().associateWith { code ->
                val carrier = carriers.getValue(code)
                AirlineInfoDto(carrier.iata, carrier.lowcost, name(language, carrier.name), siteName = carrier.site, brandColor = carrier.brandColor)
            },
            places = places(language),
            agents = data.agents.filter { it.id in agentIds }.associate { agent ->
                agent.id to AgentDto(name(language, agent.name), assisted = agent.assisted, airlineCodes = agent.carriers)
            },
            debugInfo = DebugInfoDto(System.currentTimeMillis()),
        )
    }

    private fun name(language: String, name: String) = mapOf(language to LocalizableContextStringDto(default = name))

    private companion object {
        /** ISO-8601 with the offset, e.g. 2024-05-01T07:30+03:00. */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx")
    }
}
