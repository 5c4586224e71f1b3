package com.calbelor.sdk.model.params

/** Where the user searches hotels. */
sealed class DestinationData {

    data class City(val city: com.calbelor.api.model.City) : DestinationData()
}
