package cyvatix.flights.search.filters.data

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** Filter values a search is started with (e.g. "filter_stops" -> "0" for direct flights), by key. */
@Singleton
class FilterPresetsRepository @Inject constructor() {

    private val presets = ConcurrentHashMap<String, String>()

    fun put(key: String, value: String) {
        presets[key] = value
    }

    /** A snapshot of the presets. */
    fun getAll(): Map<String, String> = presets.toMap()

    fun clear() = presets.clear()
}
