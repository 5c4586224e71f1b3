package ru.cyvatix.core.search.`object`

/** An airline of a v1 search, by its name, and the alliance it belongs to, if any. */
class AirlineData(val name: String, val allianceName: String? = null)
