package ru.cyvatix.core.search.`object`

/** An airport of a v1 search, by its name, and the name of its city when known. */
class AirportData(val name: String, val cityName: String = "")
