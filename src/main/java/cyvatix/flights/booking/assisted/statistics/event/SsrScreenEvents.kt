package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.statistics.internal.mapper.AdditionalServiceParamsMapper
import cyvatix.flights.booking.assisted.statistics.internal.mapper.InsuranceParamsMapper
import cyvatix.flights.booking.assisted.statistics.internal.mapper.SsrParamsMapper
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** An insurance switched on ([added]) or off on the insurances page, sent as JSON. */
class InsuranceToggledEvent(
    insurance: AdditionalFeatures.Insurance,
    added: Boolean,
) : AssistedBookingEvent(
    analytics = true,
    parameters = mapOf("insurance" to Json.encodeToString(InsuranceParamsMapper.InsuranceParams(insurance))),
    trackingSystem = TrackingSystemData.Snowplow(
        action = if (added) "added" else "removed",
        component = "insurance",
        screen = "insurances",
    )
)

/** A service switched on ([added]) or off on the services page, sent as JSON. */
class AdditionalServiceToggledEvent(
    additionalService: AdditionalFeatures.AdditionalService,
    added: Boolean,
) : AssistedBookingEvent(
    analytics = true,
    parameters = mapOf(
        "additional_service" to Json.encodeToString(AdditionalServiceParamsMapper.AdditionalServiceParams(additionalService))
    ),
    trackingSystem = TrackingSystemData.Snowplow(
        action = if (added) "added" else "removed",
        component = "additional_service",
        screen = "services",
    )
)

/** The proceed button of [screen] with the extras chosen there (an empty choice sends "[]"). */
class SsrSubmitEvent(
    screen: String,
    selectedSsr: List<Ssr>,
) : AssistedBookingEvent(
    analytics = true,
    parameters = mapOf("selected_ssr" to Json.encodeToString(selectedSsr.map(SsrParamsMapper::SsrParams))),
    trackingSystem = TrackingSystemData.Snowplow(action = "submit", component = "proceed", screen = screen)
)

/** A booking page ([screen]) opened. */
class PageShownEvent(
    screen: String,
) : AssistedBookingEvent(
    analytics = false,
    parameters = emptyMap(),
    trackingSystem = TrackingSystemData.Snowplow(action = "shown", component = "page", screen = screen)
)
