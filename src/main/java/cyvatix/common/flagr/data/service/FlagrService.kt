package cyvatix.common.flagr.data.service

import io.reactivex.Single
import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The Flagr evaluation endpoint. */
interface FlagrService {
    @POST("api/v1/evaluation")
    fun evaluate(@Body request: EvaluationRequest): Single<Response<EvaluationResponse>>
}

@Serializable
data class EvaluationRequest(
    val flagKey: String,
    val entityContext: Map<String, String> = emptyMap(),
)

/** [variantKey] is null when no segment of the flag matched the context or the flag is off. */
@Serializable
data class EvaluationResponse(
    val flagKey: String,
    val variantKey: String? = null,
    val variantAttachment: Map<String, String>? = null,
)
