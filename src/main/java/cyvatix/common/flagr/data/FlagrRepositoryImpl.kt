package cyvatix.common.flagr.data

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.common.flagr.data.service.EvaluationRequest
import cyvatix.common.flagr.data.service.FlagrService
import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.model.FlagResult
import cyvatix.common.flagr.domain.model.Variant
import cyvatix.common.flagr.domain.repository.FlagrRepository
import cyvatix.common.remoteconfig.flagr.cache.FlagrCache
import io.reactivex.Maybe
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Evaluates flags at the flag service. The variants assigned to flags without context are kept in
 * [cache] (a flag with context may get another variant per context, so its key alone names none);
 * when the service can't be reached, such a flag's cached variant answers instead, and without one
 * the error goes on.
 */
internal class FlagrRepositoryImpl(
    private val service: FlagrService,
    private val cache: FlagrCache,
) : FlagrRepository {

    override fun requestSingle(flag: Flag): Maybe<Map<Flag, FlagResult>> =
        service.evaluate(EvaluationRequest(flag.key, flag.context))
            .flatMapMaybe { response ->
                when {
                    response.code() == 404 -> Maybe.empty()
                    !response.isSuccessful -> Maybe.error(HttpException(response))
                    else -> {
                        val body = response.body()
                        val variantKey = body?.variantKey ?: return@flatMapMaybe Maybe.empty()
                        val variant = Variant(variantKey, body.variantAttachment.orEmpty())
                        if (flag.context.isEmpty()) cache.putAll(mapOf(flag.key to variant))
                        Maybe.just<Map<Flag, FlagResult>>(mapOf(flag to FlagResult.Enabled(variant)))
                    }
                }
            }
            .onErrorResumeNext { error: Throwable ->
                val cached = if (flag.context.isEmpty()) cache.get(flag.key) else null
                if (error !is HttpException && cached != null) {
                    Maybe.just<Map<Flag, FlagResult>>(mapOf(flag to FlagResult.Enabled(cached)))
                } else {
                    Maybe.error(error)
                }
            }

    companion object {
        /** A repository for the flag service at [baseUrl] (ending in a slash). */
        fun create(baseUrl: String, cache: FlagrCache): FlagrRepository =
            FlagrRepositoryImpl(
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                    .build()
                    .create(FlagrService::class.java),
                cache,
            )
    }
}
