package com.calbelor.api.model

/**
 * A city of the hotels API, in the argument order that SearchParamsFactory builds it.
 */
data class City(
    val id: Int,
    val code: String,
    val name: String,
    val latinName: String,
    val fullName: String,
    val countryName: String,
    val countryCode: String,
    val countryId: Int,
    val fullCountryName: String,
    val localCountryName: String,
    val latinCountryName: String,
    val coordinates: Coordinates,
    val popularity: Int,
    val airports: List<String>,
    val districts: List<String>,
    val hasSeasons: Boolean,
    /** The regions above the city, e.g. its state, or empty. */
    val parentNames: String = "",
) {

    /** The city's latin name with its country's, as analytics name the place. */
    val latinFullName: String
        get() = listOf(latinName, latinCountryName).filter { it.isNotEmpty() }.joinToString(", ")
}
