package ru.cyvatix.core.search.`object`

/** An airline of a v1 search, by its name. */
class AirlineData(val name: String)
