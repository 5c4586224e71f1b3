package cyvatix.flights.booking.api.model

import com.google.gson.annotations.SerializedName
import cyvatix.common.util.urlEncode

/**
 * The agency's booking link for one click on an offer: its address and the query parameters the
 * agency expects with it.
 */
class BuyData(
    @SerializedName("url") val url: String? = null,
    @SerializedName("params") private val params: MutableMap<String, String> = LinkedHashMap(),
) {

    /** Adds (or replaces) query parameters of the link, e.g. an advert's UTM tags. */
    fun addParams(params: Map<String, String>) {
        this.params.putAll(params)
    }

    /**
     * The link with its parameters URL-encoded in the query; null when the answer has no link.
     */
    fun generateBuyUrl(): String? {
        val url = url?.takeIf { it.isNotBlank() } ?: return null
        if (params.isEmpty()) return url
        val query = params.entries.joinToString("&") { (key, value) -> "${key.urlEncode()}=${value.urlEncode()}" }
        return url + (if ('?' in url) "&" else "?") + query
    }
}
