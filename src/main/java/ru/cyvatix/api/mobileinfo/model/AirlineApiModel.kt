package ru.cyvatix.api.mobileinfo.model

import kotlinx.serialization.Serializable

/** An airline of the mobile-info service (and of the bundled airlines_info.json): its IATA [code] and contacts. */
@Serializable
data class AirlineApiModel(
    val code: String,
    val name: String? = null,
    val websiteUrl: String? = null,
    val phoneNumber: String? = null,
    val feedback: String? = null,
    val address: String? = null,
    val baggageRulesUrl: String? = null,
    val animalRulesUrl: String? = null,
    val checkinUrl: String? = null,
    val wikiUrl: String? = null,
    val uiColor: String? = null,
)
