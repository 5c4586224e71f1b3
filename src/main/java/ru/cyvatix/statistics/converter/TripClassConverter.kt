package ru.cyvatix.statistics.converter

/** The search's trip class code (Y, W, C, F) as reported; other codes pass as they are. */
object TripClassConverter {

    fun convert(tripClass: String?): String? = when (tripClass) {
        "Y" -> "Economy"
        "W" -> "Premium Economy"
        "C" -> "Business"
        "F" -> "First"
        else -> tripClass
    }
}
