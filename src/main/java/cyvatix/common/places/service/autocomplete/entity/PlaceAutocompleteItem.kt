package cyvatix.common.places.service.autocomplete.entity

import com.google.gson.annotations.SerializedName

/**
 * A place of the places service: a country, city or airport ([type]) under its [code]. Cities and
 * airports name their country, airports their city; a city with one airport names it in
 * [mainAirportName]. An item without a code stands for "no such place" ([isEmpty]).
 */
open class PlaceAutocompleteItem(
    val type: String? = null,
    val code: String? = null,
    val name: String? = null,
    @SerializedName("city_code") val cityCode: String? = null,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("country_name") val countryName: String? = null,
    @SerializedName("state_code") val stateCode: String? = null,
    @SerializedName("main_airport_name") val mainAirportName: String? = null,
) {
    fun isEmpty(): Boolean = code.isNullOrEmpty()
}
