package ru.cyvatix.core.search.`object`

/** An airport of a v1 search, by its name. */
class AirportData(val name: String)
