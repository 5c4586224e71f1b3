package ru.cyvatix.api.profile

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.cyvatix.api.profile.entity.DocumentApiModel

/** The account service's passenger documents of a signed-in user. */
interface ProfileService {

    @GET("v1/profile/{userId}/documents")
    fun getDocuments(@Path("userId") userId: String): Single<List<DocumentApiModel>>

    /** The user's documents on the service become [documents]. */
    @PUT("v1/profile/{userId}/documents")
    fun putDocuments(@Path("userId") userId: String, @Body documents: List<DocumentApiModel>): Completable
}
