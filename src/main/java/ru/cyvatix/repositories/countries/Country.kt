package ru.cyvatix.repositories.countries

/**
 * A country as the bundled assets/countries/countries_<lang>.json lists it: localized name and
 * ISO code.
 */
data class Country(
    val name: String,
    val code: String
)
