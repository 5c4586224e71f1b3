package cyvatix.common.places.service.api

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The places service's Retrofit interface (made by PlacesApi).
 */
interface PlacesService {

    /** The places whose code is [term] or whose name starts with it: cities, then airports, then countries. */
    @GET("v2/places.json")
    fun getPlaces(@Query("term") term: String): Single<List<PlaceAutocompleteItem>>
}
