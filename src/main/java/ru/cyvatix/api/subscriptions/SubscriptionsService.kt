/*
 * Declares the Retrofit calls of the price subscriptions service: subscribing to a route, removing
 * a direction subscription or changing how many days around its dates it watches, and removing a
 * flexible subscription or reporting its new cheapest price. Each call after subscribing puts the
 * installation's token and the subscription's id in its path. Only the subscribe call returns a
 * body; the rest are Completable, so the caller learns only success or failure. Removing a
 * direction uses @HTTP with hasBody, because Retrofit's @DELETE does not allow the signature body.
 */
package ru.cyvatix.api.subscriptions

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import ru.cyvatix.api.subscriptions.flexible.request.PriceInfoUpdate
import ru.cyvatix.api.subscriptions.objects.response.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriptionFlexibilityParams
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams

/** The price subscriptions service (made by SubscriptionsServiceFactory). */
interface SubscriptionsService {

    /**
     * The answer wraps the new subscription in info.direction, with its id, the min price and the
     * flexibility the service keeps.
     */
    @POST("subscriptions/directions")
    fun subscribeToRoute(@Body params: DirectionSubscribeParams): Single<ExtendedDirectionSubscriptionApiModel>

    /** A direction the service doesn't know answers 404. */
    @HTTP(method = "DELETE", path = "subscriptions/{token}/directions/{id}", hasBody = true)
    fun removeDirectionSubscription(
        @Path("token") token: String,
        @Path("id") directionId: String,
        @Body signature: SignatureParams,
    ): Completable

    /**
     * The id is a direction subscription's id, the same one removeDirectionSubscription takes.
     */
    @PUT("subscriptions/{token}/directions/{id}/flexibility")
    fun updateFlexibility(
        @Path("token") token: String,
        @Path("id") directionId: String,
        @Body params: SubscriptionFlexibilityParams,
    ): Completable

    /** A flexible subscription the service doesn't know answers 404. */
    @DELETE("subscriptions/{token}/flexible/{id}")
    fun removeFlexibleSubscription(@Path("token") token: String, @Path("id") subscriptionId: String): Completable

    /** Tells the service the cheapest price the app found for the flexible subscription [trackerId]. */
    @PUT("subscriptions/{token}/flexible/{id}/price")
    fun updateFlexibleSubscriptionPrice(
        @Path("token") token: String,
        @Path("id") trackerId: String,
        @Body priceInfo: PriceInfoUpdate,
    ): Completable
}
