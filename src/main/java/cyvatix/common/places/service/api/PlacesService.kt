package cyvatix.common.places.service.api

/**
 * The places service's Retrofit interface. Its endpoints come with PlacesRepository, its only
 * caller, which is not in the build yet.
 */
interface PlacesService
