package cyvatix.flights.search.engine.model.request

/**
 * One HTTP request of a search: its url, the response code (null when no response came) and
 * when it was sent and answered (epoch millis).
 */
data class RequestMeta(
    val url: String,
    val responseCode: Int?,
    val sentAtMillis: Long,
    val receivedAtMillis: Long?,
)
