/*
 * Turns the response of the assisted-booking init request into the domain InitResult. InitResult
 * switches on the response status, and only SUCCESS goes on to AssistedBookingInitData, which
 * passes the payload to the airline, airport, passenger-count, tariff, ticket and gate converters.
 * Each tariff is also joined against the separate pricing block and the selected tariff id from
 * the same success payload. Feature lookups, and baggage that cannot be parsed, fall back to
 * Unknown. A tariff with no pricing entry, or a SUCCESS status with no success body, throws
 * instead.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.InitResponse
import cyvatix.flights.booking.assisted.data.api.model.PassengersCountDto
import cyvatix.flights.booking.assisted.data.api.model.RepriceResponse
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.InitResult
import cyvatix.flights.booking.assisted.domain.model.PassengersCount

internal object InitResultMapper {

    fun InitResponse.AirlineDto.Airline(): AssistedBookingInitData.Airline {
        return AssistedBookingInitData.Airline(
            id = id,
            name = name,
            isLowCost = lowCost,
        )
    }

    fun InitResponse.AirportDto.Airport(): AssistedBookingInitData.Airport {
        return AssistedBookingInitData.Airport(
            name = name,
            city = city,
            country = country,
            countryCode = countryCode,
            cases = cases,
        )
    }

    fun PassengersCountDto.PassengersCount(): PassengersCount =
        PassengersCount(adults, children, infants)

    fun InitResponse.TariffDto.Tariff(
        pricingInfo: RepriceResponse.PricingInfoDto,
        selectedTariffId: String?,
    ): AssistedBookingInitData.Tariff {
        // first throws NoSuchElementException when the pricing block has no tariff with this id,
        // so the whole init mapping fails instead of skipping that tariff. If several entries
        // share the id, the earliest one is used.
        val matchingPricingTariff = pricingInfo.tariffs.first { it.id == this.id }
        // The arguments after totalPrice are positional, so they follow the domain constructor's
        // parameter order. The selection flag is true only for the tariff whose id equals
        // selectedTariffId.
        return AssistedBookingInitData.Tariff(
            id = id,
            name = name,
            link = link,
            code = tariffCode,
            features = features.TariffFeatures(),
            totalPrice = TariffPaymentInfoMapper.TariffPaymentInfo(
                paymentInfo = matchingPricingTariff.priceInfo,
                currency = pricingInfo.currency,
            ),
            false,
            this.id == selectedTariffId,
            null,
            null,
            null,
        )
    }

    /**
     * All six main features are looked up by string key in the same main list, so each key must
     * match the server's spelling exactly, including "discont_for_childrens_with_parents". A key
     * that is not present gives Unknown, and a null other list becomes empty.
     */
    fun InitResponse.TariffFeaturesDto.TariffFeatures(): AssistedBookingInitData.TariffFeatures {
        return AssistedBookingInitData.TariffFeatures(
            baggage = TariffBaggageStatus(baggage),
            handBaggage = TariffBaggageStatus(handbags),
            canChange = tariffFeatureStatus(main, key = "changing"),
            seatChoice = tariffFeatureStatus(main, key = "can_choose_seats"),
            children = tariffFeatureStatus(main, key = "discont_for_childrens_with_parents"),
            miles = tariffFeatureStatus(main, key = "miles"),
            refund = tariffFeatureStatus(main, key = "refund"),
            upgrade = tariffFeatureStatus(main, key = "upgrade"),
            other = other ?: emptyList(),
        )
    }

    /**
     * The result has three cases. When the parser returns null, the status is Unknown. A parsed
     * allowance with 0 pieces is NotAllowed. Any other count, for example 1 piece, is Allowed and
     * carries the parsed allowance.
     */
    fun TariffBaggageStatus(baggageStr: String?): AssistedBookingInitData.TariffBaggageStatus {
        val baggageAllowance = BaggageAllowanceMapper.BaggageAllowance(baggageStr)

        return when {
            baggageAllowance == null -> AssistedBookingInitData.TariffBaggageStatus.Unknown
            baggageAllowance.pieces == 0 -> AssistedBookingInitData.TariffBaggageStatus.NotAllowed
            else -> AssistedBookingInitData.TariffBaggageStatus.Allowed(baggageAllowance)
        }
    }

    fun tariffFeatureStatus(
        values: List<InitResponse.TariffFeatureValueDto>,
        key: String,
    ): AssistedBookingInitData.TariffFeatureStatus {
        // Only the first entry with a matching key is used, so later duplicates are ignored. An
        // empty list, or no match, gives Unknown.
        return values
            .firstOrNull { it.key == key }
            ?.TariffFeatureStatus()
            ?: AssistedBookingInitData.TariffFeatureStatus.Unknown
    }

    fun InitResponse.TariffFeatureValueDto.TariffFeatureStatus(): AssistedBookingInitData.TariffFeatureStatus {
        // ALLOWED and VALUE both become Allowed carrying the raw value, so the two cannot be told
        // apart after mapping.
        return when (status) {
            InitResponse.TariffFeatureStatusDto.ALLOWED -> AssistedBookingInitData.TariffFeatureStatus.Allowed(value = value)
            InitResponse.TariffFeatureStatusDto.NOT_ALLOWED -> AssistedBookingInitData.TariffFeatureStatus.NotAllowed
            InitResponse.TariffFeatureStatusDto.VALUE -> AssistedBookingInitData.TariffFeatureStatus.Allowed(value = value)
            InitResponse.TariffFeatureStatusDto.FREE -> AssistedBookingInitData.TariffFeatureStatus.Free
            InitResponse.TariffFeatureStatusDto.PAID -> AssistedBookingInitData.TariffFeatureStatus.Paid
            InitResponse.TariffFeatureStatusDto.RESTRICT -> AssistedBookingInitData.TariffFeatureStatus.Restrict
            InitResponse.TariffFeatureStatusDto.UNKNOWN -> AssistedBookingInitData.TariffFeatureStatus.Unknown
        }
    }

    /**
     * Term keys are turned into Strings with toString, and totalDuration is narrowed to Int with
     * toInt(). All other ticket fields are copied as they are.
     */
    fun InitResponse.TicketDto.Ticket(): AssistedBookingInitData.Ticket {
        return AssistedBookingInitData.Ticket(
            terms = terms
                .mapKeys { (key, _) -> key.toString() }
                .mapValues { (_, term) -> term.Term() },
            segments = segments.map { it.Segment() },
            segmentDurations = segmentDurations,
            segmentsTime = segmentsTime,
            segmentAirports = segmentAirports,
            maxStops = maxStops,
            stopsAirports = stopsAirports,
            maxStopDuration = maxStopDuration,
            minStopDuration = minStopDuration,
            totalDuration = totalDuration.toInt(),
            carriers = carriers,
            validatingCarrier = validatingCarrier,
            sign = sign,
            isDirect = isDirect,
        )
    }

    fun InitResponse.TicketDto.TermDto.Term(): AssistedBookingInitData.Ticket.Term {
        return AssistedBookingInitData.Ticket.Term(
            currency = currency,
            price = price,
            unifiedPrice = unifiedPrice,
            url = url,
        )
    }

    /**
     * A null transfers list becomes an empty list, so code that reads the domain segment needs no
     * null check.
     */
    fun InitResponse.TicketDto.SegmentDto.Segment(): AssistedBookingInitData.Ticket.Segment {
        return AssistedBookingInitData.Ticket.Segment(
            flights = flights.map { it.Flight() },
            transfers = transfers?.map { it.Transfer() } ?: emptyList(),
        )
    }

    fun InitResponse.TicketDto.FlightDto.Flight(): AssistedBookingInitData.Ticket.Flight {
        return AssistedBookingInitData.Ticket.Flight(
            number = number,
            aircraft = aircraft,
            arrival = arrival,
            arrivalDate = arrivalDate,
            arrivalTime = arrivalTime,
            arrivalTimestamp = arrivalTimestamp,
            localArrivalTimestamp = localArrivalTimestamp,
            delay = delay,
            departure = departure,
            departureDate = departureDate,
            departureTime = departureTime,
            departureTimestamp = departureTimestamp,
            localDepartureTimestamp = localDepartureTimestamp,
            duration = duration,
            equipment = equipment,
            operatingCarrier = operatingCarrier,
            operatedBy = operatedBy,
            rating = rating,
            technicalStops = technicalStops?.map {
                // Only the airport code is kept from each technical stop, and a null stop list
                // becomes an empty list.
                AssistedBookingInitData.Ticket.Flight.TechnicalStop(it.airportCode)
            } ?: emptyList(),
            tripClass = tripClass,
        )
    }

    fun InitResponse.TicketDto.TransferDto.Transfer(): AssistedBookingInitData.Ticket.Transfer {
        return AssistedBookingInitData.Ticket.Transfer(
            at = at,
            to = to,
            airlines = airlines,
            airports = airports,
            countryCode = countryCode,
            cityCode = cityCode,
            visaRules = AssistedBookingInitData.Ticket.Transfer.VisaRules(required = visaRules.required),
        )
    }

    fun InitResponse.AgentInfoDto.GateInfo(): AssistedBookingInitData.GateInfo {
        return AssistedBookingInitData.GateInfo(
            id = id,
            name = label,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            termsUrl = legalUrl,
            contactNumber = contactNumber,
        )
    }

    /**
     * The airline and airport maps keep their original keys, and only their values are converted.
     * Every tariff receives the same pricing block and selected id. Missing additional features
     * fall back to AdditionalFeatures.EMPTY.
     */
    fun AssistedBookingInitData(initSuccess: InitResponse.InitSuccessDto): AssistedBookingInitData {
        return AssistedBookingInitData(
            airlines = initSuccess.airlines.mapValues { (_, airline) -> airline.Airline() },
            airports = initSuccess.airports.mapValues { (_, airport) -> airport.Airport() },
            passengersCount = initSuccess.passengersCount.PassengersCount(),
            tariffs = initSuccess.tariffs.map { tariff ->
                tariff.Tariff(
                    pricingInfo = initSuccess.tariffsPriceInfo,
                    selectedTariffId = initSuccess.selectedTariffId,
                )
            },
            ticket = initSuccess.ticket.Ticket(),
            gateInfo = initSuccess.agentInfo.GateInfo(),
            currencyRates = initSuccess.currencyRates,
            additionalFeatures = initSuccess.additionalFeatures
                ?.let { AdditionalFeaturesMapper.AdditionalFeatures(it) }
                ?: AdditionalFeatures.EMPTY,
            clickId = initSuccess.clickId,
            orderId = initSuccess.orderId,
        )
    }

     /**
      * checkNotNull throws IllegalStateException when the status is SUCCESS but the success body
      * is null. For ERROR, the error message is passed through, and it is null when the error
      * block is absent.
      */
     fun InitResult(initResponse: InitResponse): InitResult {
            return when (initResponse.status) {
                InitResponse.InitStatusDto.SUCCESS -> {
                    InitResult.Success(AssistedBookingInitData(checkNotNull(initResponse.success)))
                }
                InitResponse.InitStatusDto.ERROR -> {
                    InitResult.Failure.GenericError(initResponse.error?.message)
                }
                InitResponse.InitStatusDto.UNAVAILABLE -> {
                    InitResult.Failure.NotAvailableError
                }
                InitResponse.InitStatusDto.UNKNOWN -> {
                    InitResult.Failure.UnknownError
                }
            }
        }

}
