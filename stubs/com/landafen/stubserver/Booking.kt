/*
 * Stand-in for the app's REST services, which can't be had: computes the assisted booking server's
 * answers (the order for a ticket found in search, its fares and extras, booking it, adding extras, paying)
 * from flights.json and booking.json. Payment is a plain stand-in: it never takes money and answers
 * unpaid; only a payment that test code hands in can take an order ([payment]), raise its price
 * ([priceRise]) or ask for 3-D Secure first ([threeDs]: the bank's page, [passThreeDs], returns to the app).
 */
package com.landafen.stubserver

import cyvatix.flights.booking.assisted.data.api.model.AddSsrParamsDto
import cyvatix.flights.booking.assisted.data.api.model.AddSsrResponse
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto
import cyvatix.flights.booking.assisted.data.api.model.BookParamsDto
import cyvatix.flights.booking.assisted.data.api.model.ErrorDto
import cyvatix.flights.booking.assisted.data.api.model.InitRequestDto
import cyvatix.flights.booking.assisted.data.api.model.InitResponse
import cyvatix.flights.booking.assisted.data.api.model.PassengersCountDto
import cyvatix.flights.booking.assisted.data.api.model.PayParamsDto
import cyvatix.flights.booking.assisted.data.api.model.PayResponse
import cyvatix.flights.booking.assisted.data.api.model.PriceDto
import cyvatix.flights.booking.assisted.data.api.model.RepriceResponse
import cyvatix.flights.booking.assisted.data.internal.mapper.BookParamsMapper
import cyvatix.flights.booking.assisted.domain.model.BookParams
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

internal class Booking(private val flights: FlightData, private val booking: BookingData) {

    /** An opened order: its offer, prices (in [currency]) and the extras added so far. */
    private class Order(
        val id: String,
        val currency: String,
        val tariffPrices: Map<String, Double>,
        val selectedTariffId: String,
        val features: AdditionalFeaturesDto,
    ) {
        val ssr = mutableListOf<AddSsrParamsDto.SsrDto>()

        /** The passengers and contacts the order is booked for, once it is. */
        @Volatile
        var booked: BookParams? = null

        /** Where the bank's 3-D Secure page returns to, once a payment asked for it; [threeDsPassed] once passed. */
        @Volatile
        var threeDsReturn: String? = null
        @Volatile
        var threeDsPassed = false
    }

    private class Leg(val flight: FlightData.ScheduledFlight, val departure: ZonedDateTime, val arrival: ZonedDateTime)

    private val airports = flights.airports.associateBy { it.code }
    private val cities = flights.cities.associateBy { it.code }
    private val countries = flights.countries.associateBy { it.code }
    private val carriers = flights.carriers.associateBy { it.iata }
    private val orders = ConcurrentHashMap<String, Order>()
    private val json = Json

    /** Whether the payment takes order [orderId]: never, unless a test hands in its own (the app can't reach this). */
    @Volatile
    var payment: (orderId: String) -> Boolean = { false }

    /** How much the fare of order [orderId] has gone up by: nothing, unless a test hands in its own. */
    @Volatile
    var priceRise: (orderId: String) -> Double = { 0.0 }

    /** Whether the payment of order [orderId] asks for 3-D Secure: never, unless a test hands in its own. */
    @Volatile
    var threeDs: (orderId: String) -> Boolean = { false }

    /**
     * Opens an order for the ticket [InitRequestDto.proposalSign] ("SU30-2024-03-01_TK413-..." as
     * the search gives it) sold by agent [InitRequestDto.gateId]. A ticket or agent that the data
     * doesn't know, or a currency without a rate, is unavailable.
     */
    fun init(request: InitRequestDto): InitResponse {
        val agent = flights.agents.find { it.id == request.gateId }
        val legs = request.proposalSign.split('_').map { leg(it) ?: return unavailable() }
        val rate = flights.rates[request.currency()]
        if (agent == null || rate == null || legs.isEmpty()) return unavailable()

        val segments = segments(legs, request.destinationAirport)
        val orderId = UUID.randomUUID().toString()
        val currency = request.price.currencyCode
        val tariffPrices = booking.tariffs.associate { it.id to round(request.price.value * (100 + it.markupPercent) / 100) }
        val selectedTariffId = (booking.tariffs.find { it.selected } ?: booking.tariffs.first()).id
        val features = features(currency, rate, request.passengers, segments.size)
        orders[orderId] = Order(orderId, currency, tariffPrices, selectedTariffId, features)

        val ticketLegs = segments.flatten()
        return InitResponse(
            status = InitResponse.InitStatusDto.SUCCESS,
            success = InitResponse.InitSuccessDto(
                airlines = ticketLegs.map { it.flight.carrier }.distinct().associateWith { iata ->
                    carriers.getValue(iata).let { InitResponse.AirlineDto(it.iata, it.name, it.lowcost) }
                },
                airports = ticketLegs.flatMap { listOf(it.flight.from, it.flight.to) }.distinct().associateWith { code ->
                    val airport = airports.getValue(code)
                    val city = cities.getValue(airport.city)
                    InitResponse.AirportDto(airport.name, city.name, countries[city.country]?.name ?: city.country, city.country)
                },
                passengersCount = request.passengers,
                tariffs = booking.tariffs.map { tariff ->
                    InitResponse.TariffDto(
                        id = tariff.id,
                        name = tariff.name,
                        tariffCode = tariff.code,
                        features = InitResponse.TariffFeaturesDto(
                            baggage = tariff.baggage,
                            handbags = tariff.handbags,
                            main = tariff.features.map { (key, status) ->
                                InitResponse.TariffFeatureValueDto(key, enumOf(InitResponse.TariffFeatureStatusDto.serializer(), status))
                            },
                        ),
                    )
                },
                tariffsPriceInfo = RepriceResponse.PricingInfoDto(
                    currency = currency,
                    tariffs = tariffPrices.map { (id, price) -> RepriceResponse.TariffPricingDto(id, RepriceResponse.PriceInfoDto(price)) },
                ),
                selectedTariffId = selectedTariffId,
                ticket = ticket(request, agent, segments),
                agentInfo = InitResponse.AgentInfoDto(
                    id = agent.id.toInt(),
                    label = agent.name,
                    legalUrl = booking.legalUrlTemplate.replace("{gate}", agent.id),
                    contactNumber = booking.contactNumber,
                ),
                currencyRates = flights.rates,
                additionalFeatures = features,
                clickId = UUID.randomUUID().toString(),
                orderId = orderId,
            ),
        )
    }

    /** Books order [orderId] for [params]: false for an unknown order or a fare it doesn't have. */
    fun book(orderId: String, params: BookParamsDto): Boolean {
        val order = orders[orderId] ?: return false
        if (params.selectedTariffId !in order.tariffPrices) return false
        order.booked = BookParamsMapper.BookParams(params)
        return true
    }

    /**
     * Adds the extras to order [orderId] if every one is offered (for its passenger and segment)
     * and not added yet; otherwise adds none and names the error of each kind of extra.
     */
    fun addSsr(orderId: String, params: AddSsrParamsDto): AddSsrResponse {
        val order = orders[orderId] ?: return AddSsrResponse(AddSsrResponse.AddSsrStatusDto.UNAVAILABLE)
        synchronized(order) {
            val errors = mutableMapOf<AdditionalFeaturesDto.SsrCodeDto, AddSsrResponse.AddSsrErrorCodeDto>()
            params.ssr.forEachIndexed { index, ssr ->
                val error = when {
                    price(order, ssr, order.ssr + params.ssr.take(index)) == null -> AddSsrResponse.AddSsrErrorCodeDto.NOT_MATCH
                    ssr.code != AdditionalFeaturesDto.SsrCodeDto.BAGGAGE && ssr.code != AdditionalFeaturesDto.SsrCodeDto.HAND_BAGGAGE &&
                        (order.ssr + params.ssr.take(index)).any { it.code == ssr.code && it.value == ssr.value } ->
                        AddSsrResponse.AddSsrErrorCodeDto.ALREADY_ADDED
                    else -> null
                }
                if (error != null) errors.putIfAbsent(ssr.code, error)
            }
            if (errors.isNotEmpty()) {
                return AddSsrResponse(AddSsrResponse.AddSsrStatusDto.ADD_SSR_ERROR, addSsrError = AddSsrResponse.AddSsrErrorDto(errors))
            }
            order.ssr += params.ssr
            return AddSsrResponse(AddSsrResponse.AddSsrStatusDto.SUCCESS)
        }
    }

    /**
     * Pays for order [orderId]: a price other than the order's total is a price change; a payment
     * that asks for 3-D Secure sends the user to [bankPage] first; otherwise the stand-in payment answers
     * unpaid (PAYMENT_ERROR) unless a test's [payment] takes the order.
     */
    fun pay(orderId: String, params: PayParamsDto, bankPage: String): PayResponse {
        val order = orders[orderId] ?: return PayResponse(PayResponse.PayStatusDto.UNAVAILABLE)
        val total = synchronized(order) { round(total(order) + priceRise(order.id)) }
        if (params.agreedPrice.currencyCode != order.currency || round(params.agreedPrice.value) != total) {
            return PayResponse(PayResponse.PayStatusDto.PRICE_CHANGE, priceChange = RepriceResponse(order.currency, RepriceResponse.PriceInfoDto(total)))
        }
        if (threeDs(order.id) && !order.threeDsPassed) {
            order.threeDsReturn = params.threeDsRedirectUrl
            return PayResponse(PayResponse.PayStatusDto.THREE_DS, threeDsUrl = bankPage)
        }
        return if (payment(order.id)) {
            PayResponse(PayResponse.PayStatusDto.SUCCESS, bookingReference = order.id.take(6).uppercase())
        } else {
            PayResponse(PayResponse.PayStatusDto.PAYMENT_ERROR, error = ErrorDto("Payment declined"))
        }
    }

    /** The bank's 3-D Secure page of order [orderId], passed: where it returns to, null when none was asked. */
    fun passThreeDs(orderId: String): String? =
        orders[orderId]?.takeIf { it.threeDsReturn != null }?.also { it.threeDsPassed = true }?.threeDsReturn

    private fun total(order: Order): Double =
        round(order.tariffPrices.getValue(order.selectedTariffId) + order.ssr.indices.sumOf { price(order, order.ssr[it], order.ssr.take(it)) ?: 0.0 })

    /** The price of [ssr] after [before] were added, or null if the order doesn't offer it. */
    private fun price(order: Order, ssr: AddSsrParamsDto.SsrDto, before: List<AddSsrParamsDto.SsrDto>): Double? =
        when (ssr.code) {
            AdditionalFeaturesDto.SsrCodeDto.BAGGAGE, AdditionalFeaturesDto.SsrCodeDto.HAND_BAGGAGE -> {
                val offers = if (ssr.code == AdditionalFeaturesDto.SsrCodeDto.BAGGAGE) order.features.baggages else order.features.handBaggages
                val offer = offers.orEmpty().find {
                    it.weight == ssr.value && it.segmentIndex == ssr.segmentIndex && it.passengerIndex == ssr.passengerIndex
                }
                val position = before.count {
                    it.code == ssr.code && it.value == ssr.value && it.segmentIndex == ssr.segmentIndex && it.passengerIndex == ssr.passengerIndex
                }
                offer?.prices?.getOrNull(position)
            }
            AdditionalFeaturesDto.SsrCodeDto.INSURANCE -> order.features.insurances.orEmpty().find { it.id == ssr.value }?.price?.value
            AdditionalFeaturesDto.SsrCodeDto.ADDITIONAL_SERVICE -> order.features.services.orEmpty().find { it.id == ssr.value }?.price?.value
        }

    /** Bags for each passenger with a seat on each segment; insurances for all passengers; services per order. */
    private fun features(currency: String, rate: Double, passengers: PassengersCountDto, segments: Int): AdditionalFeaturesDto {
        val seated = passengers.adults + passengers.children
        fun bags(code: AdditionalFeaturesDto.SsrCodeDto, offers: List<BookingData.Baggage>) = (0 until segments).flatMap { segment ->
            (0 until seated).flatMap { passenger ->
                offers.map { AdditionalFeaturesDto.AdditionalBaggageDto(code, it.weight, it.prices.map { price -> round(price * rate) }, segment, passenger) }
            }
        }
        val everyone = seated + passengers.infants
        return AdditionalFeaturesDto(
            currencyCode = currency,
            baggages = bags(AdditionalFeaturesDto.SsrCodeDto.BAGGAGE, booking.baggages),
            handBaggages = bags(AdditionalFeaturesDto.SsrCodeDto.HAND_BAGGAGE, booking.handBaggages),
            insurances = booking.insurances.map { insurance ->
                AdditionalFeaturesDto.InsuranceDto(
                    code = AdditionalFeaturesDto.SsrCodeDto.INSURANCE,
                    id = insurance.id,
                    type = enumOf(AdditionalFeaturesDto.InsuranceTypeDto.serializer(), insurance.type),
                    infoLink = insurance.infoLink,
                    details = insurance.details.map { AdditionalFeaturesDto.InsuranceDetailsDto(it.title, it.values) },
                    price = PriceDto(currency, round(insurance.price * rate * everyone)),
                    incompatibleInsuranceIds = insurance.incompatible,
                )
            },
            services = booking.services.map { service ->
                AdditionalFeaturesDto.AdditionalServiceDto(
                    code = AdditionalFeaturesDto.SsrCodeDto.ADDITIONAL_SERVICE,
                    id = service.id,
                    type = enumOf(AdditionalFeaturesDto.AdditionalServiceTypeDto.serializer(), service.type),
                    price = PriceDto(currency, round(service.price * rate)),
                )
            },
            config = AdditionalFeaturesDto.ConfigDto(
                booking.insurances.map { AdditionalFeaturesDto.InsuranceConfigDto(it.id, enumOf(AdditionalFeaturesDto.AdditionalFeatureCategoryDto.serializer(), it.category)) }
            ),
        )
    }

    private fun ticket(request: InitRequestDto, agent: FlightData.Agent, segments: List<List<Leg>>): InitResponse.TicketDto {
        val legs = segments.flatten()
        val stops = segments.flatMap { segment -> segment.zipWithNext { from, to -> Duration.between(from.arrival, to.departure).toMinutes().toInt() } }
        return InitResponse.TicketDto(
            terms = mapOf(agent.id.toInt() to InitResponse.TicketDto.TermDto(request.price.currencyCode, request.price.value, request.price.value, agent.id.toInt())),
            segments = segments.map { segment ->
                InitResponse.TicketDto.SegmentDto(
                    flights = segment.mapIndexed { index, leg -> flight(leg, segment.getOrNull(index - 1)) },
                    transfers = segment.zipWithNext { from, to ->
                        val city = cities.getValue(airports.getValue(to.flight.from).city)
                        InitResponse.TicketDto.TransferDto(
                            at = from.flight.to, to = to.flight.from, airlines = listOf(from.flight.carrier, to.flight.carrier).distinct(),
                            airports = listOf(from.flight.to, to.flight.from).distinct(), countryCode = city.country, cityCode = city.code,
                            visaRules = InitResponse.TicketDto.VisaRulesDto(required = false),
                        )
                    },
                )
            },
            segmentDurations = segments.map { Duration.between(it.first().departure, it.last().arrival).toMinutes().toInt() },
            segmentsTime = segments.map { listOf(it.first().departure.toEpochSecond(), it.last().arrival.toEpochSecond()) },
            segmentAirports = segments.map { listOf(it.first().flight.from, it.last().flight.to) },
            maxStops = segments.maxOf { it.size - 1 },
            stopsAirports = segments.flatMap { segment -> segment.dropLast(1).map { it.flight.to } },
            maxStopDuration = stops.maxOrNull() ?: 0,
            minStopDuration = stops.minOrNull() ?: 0,
            totalDuration = segments.sumOf { Duration.between(it.first().departure, it.last().arrival).toMinutes() },
            carriers = legs.map { it.flight.carrier }.distinct(),
            validatingCarrier = legs.first().flight.carrier,
            sign = request.proposalSign,
            isDirect = segments.all { it.size == 1 },
        )
    }

    private fun flight(leg: Leg, previous: Leg?) = InitResponse.TicketDto.FlightDto(
        number = leg.flight.number,
        arrival = leg.flight.to,
        arrivalDate = leg.arrival.toLocalDate().toString(),
        arrivalTime = leg.arrival.toLocalTime().toString(),
        arrivalTimestamp = leg.arrival.toEpochSecond(),
        localArrivalTimestamp = leg.arrival.toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        delay = previous?.let { Duration.between(it.arrival, leg.departure).toMinutes().toInt() } ?: 0,
        departure = leg.flight.from,
        departureDate = leg.departure.toLocalDate().toString(),
        departureTime = leg.departure.toLocalTime().toString(),
        departureTimestamp = leg.departure.toEpochSecond(),
        localDepartureTimestamp = leg.departure.toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        duration = leg.flight.minutes.toInt(),
        equipment = leg.flight.equipment,
        operatingCarrier = leg.flight.carrier,
        operatedBy = leg.flight.carrier,
        tripClass = "Y",
    )

    /** "SU30-2024-03-01": the scheduled flight SU 30 on that day, or null if it doesn't fly then. */
    private fun leg(signature: String): Leg? {
        val date = runCatching { LocalDate.parse(signature.substringAfter('-')) }.getOrNull() ?: return null
        val flight = flights.flights.find { "${it.carrier}${it.number}" == signature.substringBefore('-') && date.dayOfWeek.value in it.days }
            ?: return null
        val departure = ZonedDateTime.of(date, LocalTime.parse(flight.departs), zoneOf(flight.from))
        return Leg(flight, departure, departure.plusMinutes(flight.minutes).withZoneSameInstant(zoneOf(flight.to)))
    }

    /** The outbound segment ends with the first leg that reaches [destination] (an airport or city). */
    private fun segments(legs: List<Leg>, destination: String): List<List<Leg>> {
        val end = legs.indexOfFirst { it.flight.to == destination || airports[it.flight.to]?.city == destination }
        return if (end < 0 || end == legs.lastIndex) listOf(legs) else listOf(legs.take(end + 1), legs.drop(end + 1))
    }

    private fun zoneOf(airport: String) = ZoneId.of(cities.getValue(airports.getValue(airport).city).timezone)

    private fun InitRequestDto.currency() = price.currencyCode.lowercase()

    private fun <T> enumOf(serializer: KSerializer<T>, name: String): T = json.decodeFromJsonElement(serializer, JsonPrimitive(name))

    private fun round(value: Double) = (value * 100).roundToLong() / 100.0

    private fun unavailable() = InitResponse(InitResponse.InitStatusDto.UNAVAILABLE)
}
