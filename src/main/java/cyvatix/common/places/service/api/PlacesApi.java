/*
 * Builds a Retrofit client for the places endpoint from a caller-supplied OkHttp builder and
 * returns a PlacesService proxy whose JSON bodies are converted with Gson. Each call builds a
 * fresh client and Retrofit instance, and nothing is cached between calls.
 */
package cyvatix.common.places.service.api;

import cyvatix.common.network.BaseRetrofitBuilder;
import cyvatix.common.network.TLSSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlacesApi {

	/**
	 * Retrofit requires a base URL ending in "/" so that relative paths declared in PlacesService
	 * resolve beneath it.
	 */
	private final static String PLACES_RU_BASE_URL = "https://places.flights.example/";

	public static PlacesService getPlacesService(OkHttpClient.Builder builder) {
			// Runs before builder.build() so that whatever it sets on the builder is part of the
			// client handed to Retrofit; if it ran after build(), this client would not carry it.
			TLSSocketFactory.addTlsProtocolSupport(builder);

		Retrofit.Builder retrofitBuilder = BaseRetrofitBuilder.create(builder.build());
		retrofitBuilder.baseUrl(PLACES_RU_BASE_URL);
		// Without a converter, Retrofit can only return raw bodies and could not map JSON
		// responses to the model types declared in PlacesService.
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

		return retrofitBuilder.build().create(PlacesService.class);
	}
}
