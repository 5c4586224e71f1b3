/*
 * Converts one response chunk into a SearchResult. Carriers and places are built first, flight
 * legs are resolved against them into a map keyed by signature, and tickets then look up their
 * flights by that signature. Any reference to an unknown airport, carrier or flight, or a ticket
 * with no proposals, aborts the whole chunk with MappingException. Results go into mutable
 * containers, and currency rates and hidden-gate tickets start empty.
 */
package cyvatix.flights.search.engine.processing.internal.mapper

import cyvatix.flights.search.engine.model.Baggage
import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.PaymentMethod
import cyvatix.flights.search.engine.model.Tariff
import cyvatix.flights.search.engine.model.TechnicalStop
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.engine.model.Vehicle
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.model.result.SearchResultId
import cyvatix.flights.search.engine.processing.exception.MappingException
import cyvatix.flights.search.engine.processing.internal.model.Airlines
import cyvatix.flights.search.engine.processing.internal.model.MutableFlight
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket
import cyvatix.flights.search.engine.processing.internal.model.MutableTransfer
import cyvatix.flights.search.engine.service.model.PlacesDto
import cyvatix.flights.search.engine.service.model.result.response.BaggageDto
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.result.response.FlightLegDto
import cyvatix.flights.search.engine.service.model.result.response.ProposalDto
import cyvatix.flights.search.engine.service.model.result.response.TariffDto
import cyvatix.flights.search.engine.service.model.result.response.TicketDto
import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.search.shared.modelids.FlightSign
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.TariffCode
import cyvatix.search.shared.modelids.VehicleCode
import cyvatix.shared.places.Airport
import cyvatix.shared.places.LocationIata
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import org.threeten.bp.ZonedDateTime

internal object SearchResultMapper {
    /**
     * Carriers are mapped first so the Airlines lookup can resolve them by key. Language localizes
     * both carriers and countries. Prices are for paidAdultsCount passengers.
     */
    fun map(chunkDto: ChunkDto, searchSign: String, language: String, paidAdultsCount: Int): SearchResult {
        val dto = chunkDto
        val carriers = CarriersMapper.map(dto.airlines, language)
        // Airlines resolves a carrier code through the carriers map; an unknown code gives null,
        // which toFlight turns into an error and toTariff keeps as a null marketing carrier.
        val airlines = Airlines { carriers[it] }
        // A chunk without places falls back to an empty PlacesDto, so any flight leg in it then
        // fails its airport lookup.
        val places = dto.places ?: PlacesDto()
        // Countries, cities and airports are built in this order because each level takes the
        // previous map to link to.
        val countries = CountriesMapper.map(places.countries, language)
        val cities = CitiesMapper.map(places.cities, countries, language)
        val airports = AirportsMapper.map(places.airports, cities, language)
        // associateBy keeps the last leg for a repeated signature, so duplicate legs collapse into
        // one Flight.
        val flights = dto.flightLegs.orEmpty().map { it.toFlight(airports, airlines) }.associateBy { it.signature }
        // Tickets must be mapped after flights because their segments look up each flight by
        // signature in this map.
        val tickets = dto.tickets.orEmpty().map { it.toTicket(flights, airlines, paidAdultsCount) }
        // The chunk id is used when present, otherwise searchSign becomes the id; the result's
        // tags are the distinct union of all ticket tags.
        return MutableSearchResult(
            id = SearchResultId(dto.id ?: searchSign),
            searchSign = searchSign,
            tickets = tickets.toMutableList(),
            flights = flights.values.toMutableList(),
            carriers = carriers.toMutableMap(),
            airports = airports.toMutableMap(),
            cities = cities.toMutableMap(),
            countries = countries.toMutableMap(),
            gates = dto.agents.orEmpty().map { (id, agent) ->
                GateId(id) to Gate(
                    id = GateId(id),
                    name = ContextStringMapper.map(agent.name, language),
                    paymentMethods = agent.paymentMethods?.map(::PaymentMethod),
                    mobileVersion = agent.mobileVersion,
                    hideProposals = agent.hideProposals,
                    assisted = agent.assisted,
                    mobileType = agent.mobileType,
                    airlineCodes = agent.airlineCodes?.map(CarrierIataMapper::map),
                )
            }.toMap(mutableMapOf()),
            currencyRates = mutableMapOf(),
            hiddenGatesTickets = mutableListOf(),
            tags = tickets.flatMap { it.tags }.distinct().toMutableList(),
        )
    }

    /**
     * Origin, destination and operating carrier must be known or MappingException is raised;
     * ZonedDateTime.parse keeps each time's zone offset and throws on malformed text.
     */
    private fun FlightLegDto.toFlight(airports: Map<LocationIata, Airport>, airlines: Airlines): Flight =
        MutableFlight(
            signature = FlightSign(signature),
            origin = airports.require(origin),
            destination = airports.require(destination),
            departureDateTime = ZonedDateTime.parse(departureDateTime),
            arrivalDateTime = ZonedDateTime.parse(arrivalDateTime),
            carrier = airlines[CarrierIataMapper.map(operatingCarrier)]
                ?: throw MappingException("Unknown carrier $operatingCarrier"),
            vehicle = Vehicle().also { vehicle ->
                equipment?.let {
                    // With no equipment the Vehicle keeps its default properties; with equipment
                    // the code is always set.
                    vehicle.code = VehicleCode(it.code)
                    // The input is uppercased and compared with each constant's name, so an
                    // unknown type gives null rather than an error.
                    vehicle.type = it.type?.let { type -> VehicleType.values().find { v -> v.name == type.uppercase() } }
                    vehicle.name = it.name
                }
            },
            technicalStops = technicalStops.map { TechnicalStop().apply { airport = LocationIata(it) } },
            number = number.orEmpty(),
        )

    /**
     * paid is the count of paying adults, passed into every proposal's prices.
     */
    private fun TicketDto.toTicket(flights: Map<FlightSign, Flight>, airlines: Airlines, paid: Int): MutableTicket {
        val segments = segments.map { segmentDto ->
            val segmentFlights = segmentDto.flights.map { flights[FlightSign(it)] ?: throw MappingException("Unknown flight $it") }
            TicketSegment().apply {
                this.flights = segmentFlights
                // zipWithNext pairs each arrival with the next departure, so a segment of three
                // flights has two transfers; the transfer DTO is matched by position, a missing
                // one gives null minutes and no tags, and unknown tag strings are dropped.
                transfers = segmentFlights.zipWithNext().mapIndexed { index, (arrival, departure) ->
                    val transferDto = segmentDto.transfers.getOrNull(index)
                    MutableTransfer(
                        origin = arrival.destination,
                        destination = departure.origin,
                        arrivalDateTime = arrival.arrivalDateTime,
                        departureDateTime = departure.departureDateTime,
                        substituteMinutes = transferDto?.substituteMinutes,
                        tags = transferDto?.tags.orEmpty().mapNotNull { tag -> TransferTag.values().find { it.origin == tag } },
                    )
                }
                // A segment is direct exactly when it has a single flight.
                isDirect = transfers.isEmpty()
                // Duration runs from the first departure to the last arrival, layovers included,
                // and zone offsets make cross-zone legs measure correctly; a segment with no
                // flights throws at first().
                duration = org.threeten.bp.Duration.between(segmentFlights.first().departureDateTime, segmentFlights.last().arrivalDateTime)
            }
        }
        // Proposals are sorted by unified price ascending, so first() is the cheapest; sortedBy is
        // stable, so equal prices keep response order.
        val proposals = proposals.map { it.toProposal(airlines, paid) }.sortedBy { it.unifiedPrice.value }
        // This check must come before first() below, which would throw on an empty list.
        if (proposals.isEmpty()) throw MappingException("Ticket $signature without proposals")
        // baggage is the cheapest proposal whose minBaggage is Included, or null when no proposal
        // has one.
        return MutableTicket(
            badges = mutableListOf(),
            proposals = MutableTicket.MutableProposals(
                all = proposals.toMutableList(),
                main = proposals.first(),
                baggage = proposals.firstOrNull { it.minBaggage is Baggage.Included },
            ),
            rating = rating,
            segments = segments,
            signature = signature,
            tags = tags.mapNotNull { tag -> TicketTag.values().find { it.origin == tag } }.toMutableList(),
        )
    }

    /**
     * originPrice keeps the agent's currency while unifiedPrice uses Currency.UNIFIED, both for
     * paid passengers; tariffs are keyed by FlightSign typed as Any, and a repeated flight keeps
     * its last tariff.
     */
    private fun ProposalDto.toProposal(airlines: Airlines, paid: Int) = MutableProposal(
        badges = mutableListOf(),
        gateId = agentId,
        id = id,
        originPrice = Price(price.value, Currency(price.currency), paid),
        tariffs = tariffs.map { (flight, tariff) -> FlightSign(flight) as Any to tariff.toTariff(airlines) }.toMap(),
        unifiedPrice = Price(unifiedPrice, Currency.UNIFIED, paid),
        weight = weight,
    )

    /**
     * An unknown tripClass value becomes null rather than an error, as does a marketing carrier
     * code missing from airlines.
     */
    private fun TariffDto.toTariff(airlines: Airlines) = Tariff().also { tariff ->
        tariff.code = TariffCode(code)
        tariff.tripClass = tripClass?.let { value -> TripClass.values().find { it.value == value } }
        tariff.seatsAvailable = seatsAvailable
        tariff.baggage = baggage.toBaggage()
        tariff.handbags = handbags.toBaggage()
        tariff.marketingCarrier = marketingCarrier?.let { airlines[CarrierIataMapper.map(it)] }
        tariff.isCharter = isCharter
    }

    /**
     * Example: a null DTO or null count gives Unknown, count 0 gives NotIncluded, and count 2 with
     * weight 23 gives Included(2, 23, null).
     */
    private fun BaggageDto?.toBaggage(): Baggage = when {
        this?.count == null -> Baggage.Unknown
        count == 0 -> Baggage.NotIncluded
        else -> Baggage.Included(count, weight, null)
    }

    /**
     * Looks up an airport by IATA code and raises MappingException for a code missing from the
     * places data.
     */
    private fun Map<LocationIata, Airport>.require(code: String): Airport =
        this[LocationIata(code)] ?: throw MappingException("Unknown airport $code")
}
