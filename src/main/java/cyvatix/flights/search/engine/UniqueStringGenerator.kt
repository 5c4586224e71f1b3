package cyvatix.flights.search.engine

import java.util.UUID
import javax.inject.Inject

/** Makes the signs and ids of searches and results. */
class UniqueStringGenerator @Inject constructor() {
    fun generate(): String = UUID.randomUUID().toString()
}
