package cyvatix.flights.booking.assisted.statistics.param

import kotlinx.serialization.serializer

/** The name the constant is serialized under (its @SerialName). */
internal inline fun <reified T : Enum<T>> T.serialName(): String =
    serializer<T>().descriptor.getElementName(ordinal)
